/*
 * Opens the pay screen from a new member's unpaid order and presses pay with each method.
 * payScreen opens the detail screen, waits for "未付款", taps the red button and builds
 * OrderPayActivity from the intent that the tap started. Neither method completes a payment here.
 * Both tests therefore check that the pay screen stays open and that the server's OrderStatus is
 * still "0".
 */
package com.tortelin.baipin.ui.order;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.ui.order.OrderTestSupport.addAddress;
import static com.tortelin.baipin.ui.order.OrderTestSupport.detail;
import static com.tortelin.baipin.ui.order.OrderTestSupport.dialogShows;
import static com.tortelin.baipin.ui.order.OrderTestSupport.host;
import static com.tortelin.baipin.ui.order.OrderTestSupport.newMember;
import static com.tortelin.baipin.ui.order.OrderTestSupport.next;
import static com.tortelin.baipin.ui.order.OrderTestSupport.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paying an unpaid order from its detail screen: Alipay (its stand-in answers unpaid) and WeChat (not installed). */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    /** The pay screen as the unpaid order's 立即付款 opens it. */
    private static OrderPayActivity payScreen(String orderId) {
        Activity from = host();
        OrderDetailActivity.startAct(from, orderId);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next(from, OrderDetailActivity.class))
                .setup().get();
        // Waiting for the unpaid state ensures the red button is the pay action before it is
        // tapped.
        idleUntil("unpaid order", () -> "未付款".equals(((TextView) detail.findViewById(R.id.tv_state)).getText().toString()));
        detail.findViewById(R.id.btn_red).performClick();
        // If the tap started no screen, or a different one, next() fails with AssertionError.
        return Robolectric.buildActivity(OrderPayActivity.class, next(detail, OrderPayActivity.class)).setup().get();
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() {
        newMember();
        JsonObject submitted = order(addAddress("李雷", false), "g2", "g2-1", 1, 0);
        OrderPayActivity pay = payScreen(submitted.get("OrderId").getAsString());
        // One unit of g2 to the Beijing address with no balance used is shown as "¥69.0", with a
        // yen sign and one decimal.
        assertEquals("¥69.0", ((TextView) pay.findViewById(R.id.tv_pay_price)).getText().toString());

        pay.findViewById(R.id.btn_pay).performClick();
        // A failed Alipay payment appears as a dialog containing "支付失败", not as a toast.
        idleUntil("failure", () -> dialogShows("支付失败"));
        assertFalse(pay.isFinishing());
        // The failure leaves the order unpaid on the server.
        assertEquals("0", detail(submitted.get("OrderId").getAsString()).get("OrderStatus").getAsString());
    }

    @Test
    public void wechatPayReportsThatWechatIsMissing() {
        newMember();
        JsonObject submitted = order(addAddress("李雷", false), "g2", "g2-1", 1, 0);
        OrderPayActivity pay = payScreen(submitted.get("OrderId").getAsString());

        // The WeChat radio button has to be selected before pay, or the default method is used.
        pay.findViewById(R.id.rb_pay_wechat).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // WeChat is not installed here, so pressing pay only produces this toast.
        idleUntil("no WeChat", () -> "您还没有安装微信,不能进行微信支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals("0", detail(submitted.get("OrderId").getAsString()).get("OrderStatus").getAsString());
    }
}
