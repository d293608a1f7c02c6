/*
 * Tests ConfirmOrderActivity against the backend, opened either the way buy-now opens it or the
 * way the cart does. Each test signs in a member, sets up addresses, coupons or cart rows through
 * the OrderTestSupport helpers, and builds the confirm screen from the intent its startAct
 * recorded on a host activity. idleUntil then waits for the screen's asynchronous loads, such as
 * address, freight, coupons, points and balance, before the test taps it. Results are checked both
 * in the screen's text and in the server's order lists, which orders reads by order type.
 */
package com.tortelin.baipin.ui.order;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.ui.order.OrderTestSupport.addAddress;
import static com.tortelin.baipin.ui.order.OrderTestSupport.call;
import static com.tortelin.baipin.ui.order.OrderTestSupport.dialogShows;
import static com.tortelin.baipin.ui.order.OrderTestSupport.dialogWith;
import static com.tortelin.baipin.ui.order.OrderTestSupport.idle;
import static com.tortelin.baipin.ui.order.OrderTestSupport.newMember;
import static com.tortelin.baipin.ui.order.OrderTestSupport.next;
import static com.tortelin.baipin.ui.order.OrderTestSupport.host;
import static com.tortelin.baipin.ui.order.OrderTestSupport.row;
import static com.tortelin.baipin.ui.order.OrderTestSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.CartBean;
import com.tortelin.baipin.bean.CartProductBean;
import com.tortelin.baipin.bean.ProductSpecBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.UseCouponBean;
import com.tortelin.baipin.ui.addr.AddrManagerActivity;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.RxBusUtil;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Confirming an order (from buy-now or the cart): address, freight, coupon, points, balance, totals and submitting. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of any sign-in the test makes.
        AppTestSupport.freshApp();
    }

    /** The confirm screen as buy-now opens it, with the SKU the spec dialog was given by the server. */
    static ConfirmOrderActivity buyNow(String goodsId, String skuId, int quantity) {
        // Fetches the same spec the goods page's spec dialog gets (Channel=1) and parses it into
        // the bean that startAct expects.
        ProductSpecBean spec = new Gson().fromJson(call("GET", "api/v1/mall/commodity/commodity_spec?Id=" + goodsId
                + "&Channel=1", null), ProductSpecBean.class);
        ProductSpecBean.SingleGoodsListBean sku = null;
        // Picks the SKU whose id matches. If none matches, sku stays null and startAct receives
        // null.
        for (ProductSpecBean.SingleGoodsListBean s : spec.getSingleGoodsList()) {
            if (s.getSingleGoodsId().equals(skuId)) {
                sku = s;
            }
        }
        Activity product = host();
        // Robolectric only records the intent that startAct starts on the host. next hands that
        // intent back, and building the activity from it lets the extras reach onCreate as they
        // would in the app.
        ConfirmOrderActivity.startAct(product, spec.getGoods(), sku, quantity, 1, null);
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class,
                next(product, ConfirmOrderActivity.class)).setup().get();
        // Runs what onCreate posted, so the loads that follow have started before the test begins
        // to wait.
        idle();
        return activity;
    }

    static String text(ConfirmOrderActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonArray orders(int type) {
        // Reads up to 50 orders of one type. As the tests use it, type 1 lists unpaid orders and
        // type 2 paid ones.
        return call("GET", "api/v1/order?OrderType=" + type + "&Page=1&Limit=50", null).getAsJsonObject().getAsJsonArray("Orders");
    }

    @Test
    public void buyNowShowsDefaultAddressFreightAndTotalThenOpensPay() {
        newMember();
        addAddress("李雷", false);
        ConfirmOrderActivity activity = buyNow("g102", "g102-1", 2);
        // The wait needs both the ¥10.00 freight and some coupon text, because these arrive from
        // separate requests.
        idleUntil("address, freight and coupons", () -> "¥10.00".equals(text(activity, R.id.tv_postage))
                && !text(activity, R.id.tv_coupon_num).isEmpty());
        assertEquals("收货人:李雷", text(activity, R.id.tv_addr_name));
        assertEquals("收货地址:北京市北京市朝阳区李雷路1号", text(activity, R.id.tv_addr_detail));
        assertEquals("共2件商品  小计:", text(activity, R.id.tv_total_num));
        assertEquals("暂无可用优惠券", text(activity, R.id.tv_coupon_num));
        // Two pieces make a goods subtotal of ¥158.00, and adding ¥10.00 freight gives ¥168.00 to
        // pay.
        assertEquals("¥158.00", text(activity, R.id.tv_total_price_top));
        assertEquals("¥168.00", text(activity, R.id.tv_total_price));

        activity.findViewById(R.id.btn_submit).performClick();
        // A successful submit shows its toast and closes the confirm screen before the pay screen
        // is started.
        idleUntil("submitted", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing());
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, next(activity, OrderPayActivity.class)).setup().get();
        // The pay screen formats the same 168 with a single decimal.
        assertEquals("¥168.0", ((TextView) pay.findViewById(R.id.tv_pay_price)).getText().toString());

        JsonArray unpaid = orders(1);
        assertEquals(1, unpaid.size());
        JsonObject order = unpaid.get(0).getAsJsonObject();
        // The server recorded the order with the total, the freight and the quantity the screen
        // showed.
        assertEquals(168.0, order.get("PayFee").getAsDouble(), 0.001);
        assertEquals(10.0, order.get("ShippingFee").getAsDouble(), 0.001);
        assertEquals(2, order.getAsJsonArray("OrderGoods").get(0).getAsJsonObject().get("Quantity").getAsInt());
    }

    @Test
    public void cartRowsBecomeTheOrderAndLeaveTheCart() {
        newMember();
        addAddress("韩梅梅", true);
        // The cart holds 2 × 59.00 + 1 × 89.00 = 207.00. Delivery is free for this address, so the
        // screen's total is also ¥207.00.
        call("POST", "api/v1/mall/cart", "{\"GoodsId\":\"g2\",\"SingleGoodsId\":\"g2-1\",\"Quantity\":\"2\",\"JoinPrice\":\"59.00\",\"Channel\":\"1\"}");
        call("POST", "api/v1/mall/cart", "{\"GoodsId\":\"g8\",\"SingleGoodsId\":\"g8-1\",\"Quantity\":\"1\",\"JoinPrice\":\"89.00\",\"Channel\":\"1\"}");
        CartBean cart = new Gson().fromJson(call("GET", "api/v1/mall/cart", null), CartBean.class);
        ArrayList<CartProductBean> rows = new ArrayList<>(cart.getOrdinaryCommodityList());
        Activity cartTab = host();
        ConfirmOrderActivity.startAct(cartTab, rows);
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class,
                next(cartTab, ConfirmOrderActivity.class)).setup().get();
        idleUntil("free delivery", () -> "包邮".equals(text(activity, R.id.tv_postage)));
        assertEquals("共3件商品  小计:", text(activity, R.id.tv_total_num));
        assertEquals("¥207.00", text(activity, R.id.tv_total_price));

        activity.findViewById(R.id.btn_submit).performClick();
        idleUntil("submitted", () -> activity.isFinishing());
        next(activity, OrderPayActivity.class);
        // Submitting from the cart removes the ordered rows, so the cart count drops to zero and
        // both rows end up in one order.
        assertEquals(0, call("GET", "api/v1/mall/getCartsNum", null).getAsJsonObject().get("Count").getAsInt());
        JsonObject order = orders(1).get(0).getAsJsonObject();
        assertEquals(207.0, order.get("PayFee").getAsDouble(), 0.001);
        assertEquals(2, order.getAsJsonArray("OrderGoods").size());
    }

    @Test
    public void withoutAnAddressTheAddRowShowsAndSubmitIsCaught() {
        newMember();
        ConfirmOrderActivity activity = buyNow("g2", "g2-1", 1);
        // The discount title is filled in only when the confirm data has arrived, so this wait
        // marks a fully loaded screen that has no address.
        idleUntil("confirm data", () -> text(activity, R.id.tv_discount_title).startsWith("可用折扣"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_add_addr).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_addr).getVisibility());

        // Submitting without an address shows a tip dialog and keeps the screen open, and the
        // server lists no order at all.
        activity.findViewById(R.id.btn_submit).performClick();
        idleUntil("tip", () -> dialogShows("请选择收货地址"));
        assertFalse(activity.isFinishing());
        assertEquals(0, orders(0).size());

        activity.findViewById(R.id.rl_add_addr).performClick();
        // The add row opens the address list with isConfirmOrder true.
        assertTrue(next(activity, AddrManagerActivity.class).getBooleanExtra("isConfirmOrder", false));
    }

    @Test
    public void anAddressPickedInTheListComesBackWithItsFreight() {
        newMember();
        // The default address is shown first and has free delivery. The second address, added
        // without being the default, costs ¥10.00 freight.
        addAddress("韩梅梅", true);
        addAddress("李雷", false);
        ConfirmOrderActivity activity = buyNow("g2", "g2-1", 1);
        idleUntil("default address", () -> "包邮".equals(text(activity, R.id.tv_postage)));
        assertEquals("收货人:韩梅梅", text(activity, R.id.tv_addr_name));

        activity.findViewById(R.id.rl_addr).performClick();
        AddrManagerActivity pick = Robolectric.buildActivity(AddrManagerActivity.class, next(activity, AddrManagerActivity.class))
                .setup().get();
        RecyclerView list = pick.findViewById(R.id.rv_content);
        // Waits for both the data and the bound view of row 1, because row returns null for a row
        // that is not laid out yet.
        idleUntil("addresses", () -> list.getAdapter().getItemCount() == 2 && row(list, 1) != null);
        row(list, 1).performClick();
        // Picking a row closes the list and returns the address. The confirm screen then fetches
        // that address's freight, so the total becomes 59 + 10 = ¥69.00.
        idleUntil("picked address and its freight", () -> "¥10.00".equals(text(activity, R.id.tv_postage)));
        assertTrue(pick.isFinishing());
        assertEquals("收货人:李雷", text(activity, R.id.tv_addr_name));
        assertEquals("¥69.00", text(activity, R.id.tv_total_price));
    }

    @Test
    public void deletingThePickedAddressInTheListBringsBackTheAddRow() {
        newMember();
        addAddress("韩梅梅", true);
        ConfirmOrderActivity activity = buyNow("g2", "g2-1", 1);
        idleUntil("default address", () -> "收货人:韩梅梅".equals(text(activity, R.id.tv_addr_name)));

        activity.findViewById(R.id.rl_addr).performClick();
        ActivityController<AddrManagerActivity> pick = Robolectric.buildActivity(AddrManagerActivity.class,
                next(activity, AddrManagerActivity.class)).setup();
        RecyclerView list = pick.get().findViewById(R.id.rv_content);
        // Waits until the list's adapter holds the single address before its delete button is
        // tapped.
        idleUntil("address", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        row(list, 0).findViewById(R.id.item_tv_del).performClick();
        idle();
        // Deleting asks for confirmation first. The confirm button is found by its text in the
        // dialog's view tree.
        tapText(dialogWith("是否确定删除该地址?").getWindow().getDecorView(), "确定");
        idleUntil("deleted", () -> dialogShows("删除地址成功"));
        // back to the confirm screen without picking: it asks for its address again, which is gone
        pick.pause().stop().destroy();
        // Destroying the list without a pick sends the test back to the confirm screen, which asks
        // for its address again and then shows the add row.
        idleUntil("add row", () -> activity.findViewById(R.id.rl_add_addr).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_addr).getVisibility());
        activity.findViewById(R.id.btn_submit).performClick();
        idleUntil("tip", () -> dialogShows("请选择收货地址"));
    }

    @Test
    public void pointsAndBalanceFollowTheCodesRules() {
        AppTestSupport.signInSeededMember();
        JsonObject wallet = call("GET", "api/v1/coupon/coupon_integra?TotalPrice=0", null).getAsJsonObject();
        // The member needs at least 100 points and a balance of 716 so that both offers below
        // reach their full values.
        assertTrue(wallet.get("Integral").getAsInt() >= 100 && wallet.get("RemainAccount").getAsDouble() >= 716);
        ConfirmOrderActivity activity = buyNow("g100", "g100-1", 2);
        // points: the goods allow 50 a piece, worth 1/100 yuan each
        idleUntil("points offer", () -> "可用100积分,可抵扣¥1.00".equals(text(activity, R.id.tv_score_title)));
        // Two pieces total 716.00, and the balance offer is limited to that amount. The 100 points
        // are offered as ¥1.00.
        assertEquals("可用折扣716.00,可抵扣¥716.00", text(activity, R.id.tv_discount_title));
        assertEquals("¥716.00", text(activity, R.id.tv_total_price));

        CheckBox points = activity.findViewById(R.id.cb_use_score);
        points.performClick();
        // Using the points takes ¥1.00 off: 716 − 1 = 715.
        assertEquals("¥715.00", text(activity, R.id.tv_total_price));

        // the balance covers the goods: points are switched off and can no longer take anything off
        activity.findViewById(R.id.cb_use_discount).performClick();
        // Once the balance is used, nothing is left for points to cover. The points offer is
        // recomputed to zero, its checkbox is cleared and ¥0.00 remains to pay.
        idleUntil("points recomputed", () -> "可用0积分,可抵扣¥0.00".equals(text(activity, R.id.tv_score_title)));
        assertFalse(points.isChecked());
        assertEquals("¥0.00", text(activity, R.id.tv_total_price));
    }

    @Test
    public void anOrderCostingNothingIsMarkedPaidWithoutThePayScreen() {
        AppTestSupport.signInSeededMember();
        double balance = call("GET", "api/v1/coupon/coupon_integra?TotalPrice=0", null).getAsJsonObject()
                .get("RemainAccount").getAsDouble();
        ConfirmOrderActivity activity = buyNow("g2", "g2-1", 1);
        // The balance offer equals the 59.00 goods price and delivery is free, so using the
        // balance leaves nothing to pay.
        idleUntil("discount offer and address", () -> "可用折扣59.00,可抵扣¥59.00".equals(text(activity, R.id.tv_discount_title))
                && "包邮".equals(text(activity, R.id.tv_postage)));
        activity.findViewById(R.id.cb_use_discount).performClick();
        // The wait also requires the balance checkbox to be enabled again, not only the ¥0.00
        // total.
        idleUntil("nothing to pay", () -> "¥0.00".equals(text(activity, R.id.tv_total_price))
                && activity.findViewById(R.id.cb_use_discount).isEnabled());

        activity.findViewById(R.id.btn_submit).performClick();
        idleUntil("closed after the zero payment", activity::isFinishing);
        // Nothing was started from the screen, so no pay screen opened. The order is listed among
        // the paid orders with 59.00 taken from the balance.
        assertNull(shadowOf(activity).getNextStartedActivity());
        JsonObject paid = orders(2).get(0).getAsJsonObject();
        assertEquals("1", paid.get("OrderStatus").getAsString());
        assertEquals("g2", paid.getAsJsonArray("OrderGoods").get(0).getAsJsonObject().get("GoodsId").getAsString());
        assertEquals("59.00", paid.get("AccountMoney").getAsString());
        // The balance fell by exactly the 59.00 the order used.
        assertEquals(balance - 59, call("GET", "api/v1/coupon/coupon_integra?TotalPrice=0", null).getAsJsonObject()
                .get("RemainAccount").getAsDouble(), 0.001);
    }

    @Test
    public void aCouponChosenOnTheCouponPageTakesItsAmountOff() {
        newMember();
        addAddress("李雷", false);
        call("POST", "api/v1/coupon/receive/new_user_coupon", null);
        ConfirmOrderActivity activity = buyNow("g1", "g1-1", 1);
        // The new-user gift gives two usable coupons for this goods. With ¥10.00 freight, the
        // total is 299 + 10 = ¥309.00.
        idleUntil("coupons and freight", () -> "2个可用".equals(text(activity, R.id.tv_coupon_num))
                && "¥10.00".equals(text(activity, R.id.tv_postage)));
        assertEquals("¥309.00", text(activity, R.id.tv_total_price));

        activity.findViewById(R.id.ll_coupon).performClick();
        // The coupon row opens the coupon page in WebViewActivity with the member id in its url.
        assertTrue(next(activity, WebViewActivity.class).getStringExtra("url")
                .startsWith("https://app.mall.example:8080/web/v1/mall/use_coupon?CurrentMemberId="));
        // what the coupon page hands back when the member picks the 100-20 coupon
        RxBusUtil.getIntanceBus().post(new RxBusMessage(1012,
                new Gson().fromJson("{\"oid\":\"c1\",\"moneySubtract\":\"20\"}", UseCouponBean.class)));
        // The posted coupon takes 20 off, so the total becomes 309 − 20 = ¥289.00.
        idleUntil("coupon applied", () -> "-¥20.00".equals(text(activity, R.id.tv_coupon_price)));
        assertEquals("¥289.00", text(activity, R.id.tv_total_price));

        activity.findViewById(R.id.btn_submit).performClick();
        idleUntil("submitted", activity::isFinishing);
        JsonObject order = orders(1).get(0).getAsJsonObject();
        // The order stores the coupon amount and the reduced price, and the coupon query for a 299
        // total now counts one coupon where there were two.
        assertEquals("20.00", order.get("CouponMoney").getAsString());
        assertEquals(289.0, order.get("PayFee").getAsDouble(), 0.001);
        assertEquals(1, call("GET", "api/v1/coupon/coupon_integra?TotalPrice=299", null).getAsJsonObject().get("Count").getAsInt());
    }

    @Test
    public void aRefusalOfTheServerIsShownAndTheScreenStays() {
        newMember();
        // addAddress returns the new address's id, which the competing order below needs.
        String address = addAddress("李雷", false);
        call("POST", "api/v1/coupon/receive/new_user_coupon", null);
        ConfirmOrderActivity activity = buyNow("g1", "g1-1", 1);
        idleUntil("coupons and address", () -> "2个可用".equals(text(activity, R.id.tv_coupon_num))
                && "¥10.00".equals(text(activity, R.id.tv_postage)));
        RxBusUtil.getIntanceBus().post(new RxBusMessage(1012,
                new Gson().fromJson("{\"oid\":\"c1\",\"moneySubtract\":\"20\"}", UseCouponBean.class)));
        // Lets the screen apply the coupon before it is spent on another order.
        idle();
        // meanwhile the coupon is spent on another order
        call("POST", "api/v1/order", "{\"GoodsId\":\"g1\",\"SingleGoodsId\":\"g1-1\",\"Quantity\":\"1\",\"AddressId\":\""
                + address + "\",\"CouponsId\":\"c1\",\"UsedIntegral\":0,\"UsedAccount\":0}");

        activity.findViewById(R.id.btn_submit).performClick();
        // The server refuses the spent coupon. The screen shows the refusal as a toast, stays open
        // and creates no order, so only the competing unpaid order exists.
        idleUntil("refusal", () -> "优惠券不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(1, orders(1).size());
    }
}
