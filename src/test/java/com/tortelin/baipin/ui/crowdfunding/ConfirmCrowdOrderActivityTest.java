/*
 * Follows a crowd order from the crowd item's detail to the pay screen, against the test backend.
 * confirmTwoIpas opens item z3, raises the buy dialog's quantity by one and goes on, returning the
 * confirm screen that the detail started. The tests then wait for the freight the server sends
 * back and check the address, freight and total the screen shows. Submitting creates the order on
 * the server and moves to OrderPayActivity, and the order's status is read back through
 * CrowdTestViews.order. tearDown closes every screen the helpers opened.
 */
package com.tortelin.baipin.ui.crowdfunding;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.Members.text;
import static com.tortelin.baipin.ui.crowdfunding.CrowdTestViews.call;
import static com.tortelin.baipin.ui.crowdfunding.CrowdTestViews.waitText;
import static com.tortelin.baipin.ui.main.HomeTestViews.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ConfirmCrowdBean;
import com.tortelin.baipin.ui.addr.AddrManagerActivity;
import com.tortelin.baipin.ui.order.OrderPayActivity;
import com.tortelin.baipin.view.dialog.CrowdDetailSpecDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Confirming a crowd order: address, freight and total from the server, another address, submitting, paying. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmCrowdOrderActivityTest {

    @After
    public void tearDown() {
        CrowdTestViews.closeAll();
    }

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    /** The confirm screen for two shares of the IPA, reached from its detail's buy dialog. */
    private static ConfirmCrowdOrderActivity confirmTwoIpas() {
        CrowdHomeDetailAct detail = CrowdHomeDetailActTest.open("z3", "山海精酿IPA首酿");
        CrowdDetailSpecDialog dialog = CrowdHomeDetailActTest.buy(detail);
        View content = dialog.getWindow().getDecorView();
        content.findViewById(R.id.tv_add).performClick();
        content.findViewById(R.id.btn_add_cart).performClick();
        // The confirm screen is the one the detail started after the dialog's button was tapped.
        return CrowdTestViews.startNext(detail, ConfirmCrowdOrderActivity.class);
    }

    @Test
    public void showsAddressFreightAndTotalThenSubmitsToThePayScreen() {
        CrowdTestViews.newMemberWithAddress("110000", "北京市");
        ConfirmCrowdOrderActivity confirm = confirmTwoIpas();
        assertEquals("确认订单", text(confirm, R.id.toolbar_title));
        // Joined into one string, so a mismatch shows all four fields at once.
        assertEquals("[山海精酿IPA首酿, 尝鲜装 330ml×6, ¥129.00, x2]", "[" + text(confirm, R.id.tv_product_name) + ", "
                + text(confirm, R.id.tv_product_spec) + ", " + text(confirm, R.id.tv_product_price) + ", "
                + text(confirm, R.id.tv_product_num) + "]");
        // Freight comes from the server after the screen opens, so the test waits for it; it is
        // 10.00 for the Beijing address.
        waitText(confirm, R.id.tv_postage, "¥10.00");
        assertEquals("收货人:张三", text(confirm, R.id.tv_addr_name));
        assertEquals("收货地址:北京市北京市中心区人民路1号", text(confirm, R.id.tv_addr_detail));
        // The total is 2 × 129.00 plus 10.00 freight.
        assertEquals("¥268.00", text(confirm, R.id.tv_total_price));

        ((EditText) confirm.findViewById(R.id.et_remark)).setText("请工作日送货");
        confirm.findViewById(R.id.btn_submit).performClick();
        OrderPayActivity pay = CrowdTestViews.startNext(confirm, OrderPayActivity.class);
        // Submitting closes the confirm screen.
        assertTrue(confirm.isFinishing());
        ConfirmCrowdBean placed = pay.getIntent().getParcelableExtra("crowd_order");
        JsonObject order = CrowdTestViews.order(placed.getOrderNo());
        // Status 1 is the order just placed and not yet paid; it is still 1 after the failed
        // payment below.
        assertEquals(1, order.get("OrderStatus").getAsInt());
        // GoodsAmount holds the sum including freight, 268.
        assertEquals(268.0, order.get("GoodsAmount").getAsDouble(), 0.001);
        assertEquals(2, order.get("Quantity").getAsInt());
        assertEquals("请工作日送货", order.get("Remark").getAsString());

        // the pay screen asks the server to pay this crowd order; the Alipay stand-in leaves it unpaid
        assertEquals("¥268.00", text(pay, R.id.tv_pay_price));
        pay.findViewById(R.id.btn_pay).performClick();
        idleUntil("pay failed", () -> Members.dialogShows("支付失败"));
        assertEquals(1, CrowdTestViews.order(placed.getOrderNo()).get("OrderStatus").getAsInt());
    }

    @Test
    public void anotherAddressChangesFreightAndTotal() {
        CrowdTestViews.newMemberWithAddress("110000", "北京市");
        // A second address, in Shanghai, is made on the server; the confirm screen still opens
        // with the Beijing one, as its total of 268.00 shows.
        call("POST", "api/v1/member/address", "{\"Contact\":\"李四\",\"Phone\":\"13700000001\",\"Code\":\"200000\","
                + "\"Province\":\"310000\",\"City\":\"310100\",\"District\":\"310101\",\"ProvinceName\":\"上海市\","
                + "\"CityName\":\"上海市\",\"DistrictName\":\"黄浦区\",\"Address\":\"外滩1号\"}");
        ConfirmCrowdOrderActivity confirm = confirmTwoIpas();
        waitText(confirm, R.id.tv_total_price, "¥268.00");

        confirm.findViewById(R.id.rl_addr).performClick();
        AddrManagerActivity addresses = CrowdTestViews.startNext(confirm, AddrManagerActivity.class);
        RecyclerView list = addresses.findViewById(R.id.rv_content);
        // Waits until both addresses are listed.
        idleUntil("addresses", () -> list.getAdapter().getItemCount() == 2);
        // Choosing 李四's row returns that address to the confirm screen and closes the list.
        CrowdTestViews.tapRow(list, "李四");
        assertTrue(addresses.isFinishing());

        // Freight to the Shanghai address is 0.00, so the total drops to 2 × 129.00 = 258.00.
        waitText(confirm, R.id.tv_postage, "¥0.00");
        assertEquals("收货人:李四", text(confirm, R.id.tv_addr_name));
        assertEquals("¥258.00", text(confirm, R.id.tv_total_price));
    }

    @Test
    public void submittingNeedsAnAddress() {
        Members.registerNew();
        ConfirmCrowdOrderActivity confirm = confirmTwoIpas();
        // A member without addresses sees the add-address row in place of the address row.
        idleUntil("add-address row", () -> confirm.findViewById(R.id.rl_add_addr).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, confirm.findViewById(R.id.rl_addr).getVisibility());
        confirm.findViewById(R.id.btn_submit).performClick();
        // The refusal shows as a toast at once, within the click itself.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // No crowd order was made: the member's order list counts zero.
        assertEquals(0, call("GET", "api/v1/zcorder/list?Type=0&Page=1&Limit=10", null).getAsJsonObject().get("Count").getAsInt());
    }
}
