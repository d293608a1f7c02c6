/*
 * Checks VIPServiceActivity against the test server. A newly registered member sees the non-VIP
 * state, three cards and no key. Buying the third card creates a VIP order that is handed to
 * OrderPayActivity. The test then pays that order, reads the message centre for it, signs in as a
 * VIP member and checks the end date and key line. The second test runs without a member.
 */
package com.tortelin.baipin.ui.personInfo;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.bean.VIPOrderBean;
import com.tortelin.baipin.ui.msg.Screens;
import com.tortelin.baipin.ui.order.OrderPayActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** VIP service: the member's VIP state and the VIP cards from the server; buying one makes a VIP order to pay. */
@RunWith(RobolectricTestRunner.class)
public class VIPServiceActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    @Test
    public void cardsAndStateShowAndBuyingOneOpensItsPayment() {
        UserInfoBean user = Members.registerNew();
        VIPServiceActivity activity = Robolectric.buildActivity(VIPServiceActivity.class).setup().get();
        // Waits for both the card list and the state text, since the asserts below read both.
        idleUntil("cards and state", () -> activity.rvContent.getAdapter().getItemCount() == 3
                && activity.tvVipState.getText().length() > 0);
        assertEquals("您还不是VIP会员", activity.tvVipState.getText().toString());
        assertEquals(View.GONE, activity.tvSecretKey.getVisibility());
        List<View> rows = Screens.rows(activity.rvContent);
        assertTrue(Members.texts(rows.get(0)).containsAll(Arrays.asList("月卡会员", "¥30.00")));
        assertTrue(Members.texts(rows.get(2)).containsAll(Arrays.asList("年卡会员", "¥298.00")));

        // Buying the third row, the yearly card, must start the pay screen with a VIPOrderBean
        // under vip_order. Its fee 298.00 matches that row's price, and its order number begins
        // with V.
        rows.get(2).findViewById(R.id.item_tv_buy_now).performClick();
        Intent[] next = new Intent[1];
        idleUntil("pay screen", () -> (next[0] = Screens.next(activity)) != null);
        assertEquals(OrderPayActivity.class.getName(), next[0].getComponent().getClassName());
        VIPOrderBean order = next[0].getParcelableExtra("vip_order");
        assertEquals("298.00", order.getPayFee());
        assertTrue(order.getOrderNo().startsWith("V"));

        // the pay screen shows the VIP order and pays it through the server; the Alipay stand-in answers unpaid
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, next[0]).setup().get();
        assertEquals("购买VIP", ((TextView) pay.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("¥298.00", ((TextView) pay.findViewById(R.id.tv_pay_price)).getText().toString());
        pay.findViewById(R.id.btn_pay).performClick();
        idleUntil("unpaid", () -> Members.dialogShows("支付失败"));

        // the order is the member's, still to pay, and the message centre tells of it
        JsonObject messages = Members.call("GET", "api/v1/message_center/message_list?Page=1&Limit=10", null,
                user.getToken()).getAsJsonObject("Data");
        assertEquals("您的年卡会员订单（" + order.getOrderNo() + "）已生成，应付¥298.00，请尽快完成支付。",
                messages.getAsJsonArray("MessageCenterList").get(0).getAsJsonObject().get("Message").getAsString());
        // The VIP screen, still open, keeps the non-VIP state because the order stays unpaid.
        assertEquals("您还不是VIP会员", activity.tvVipState.getText().toString());

        // a VIP member sees the end date and the key
        AppTestSupport.signIn("13800000002", "e14fcd72fc01736928c70c08a0328de5");
        VIPServiceActivity vip = Robolectric.buildActivity(VIPServiceActivity.class).setup().get();
        idleUntil("VIP state", () -> vip.tvVipState.getText().length() > 0);
        assertEquals("VIP会员，有效期至：2027-12-31", vip.tvVipState.getText().toString());
        assertEquals("专属密钥：VIP2026", vip.tvSecretKey.getText().toString());
    }

    @Test
    public void vipServiceNeedsALoggedInMember() {
        VIPServiceActivity activity = Robolectric.buildActivity(VIPServiceActivity.class).setup().get();
        idleUntil("refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused load leaves the state text empty.
        assertEquals("", activity.tvVipState.getText().toString());
    }
}
