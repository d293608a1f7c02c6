/*
 * Tests for a crowd order's detail screen, run under Robolectric on a fresh app. open starts the
 * screen with an orderId extra and waits until its multi-state view shows content. openSeeded
 * turns a seeded order number into that id, and CrowdEvaluateTest uses it too. The tests check
 * what paid, refunded and failed orders show, the payment countdown, cancelling with a reason or
 * by time-out, confirming receipt, and the link to the logistics page. Several tests advance the
 * main looper's clock so that countdown texts and timers can be checked.
 */
package com.tortelin.baipin.ui.crowdfunding;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.Members.text;
import static com.tortelin.baipin.ui.crowdfunding.CrowdTestViews.waitText;
import static com.tortelin.baipin.ui.main.HomeTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;
import com.tortelin.baipin.ui.webview.WebViewActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One crowd order: what it shows in each state, and cancelling, confirming receipt and the logistics page. */
@RunWith(RobolectricTestRunner.class)
public class CrowdOrderDetailActivityTest {

    @After
    public void tearDown() {
        CrowdTestViews.closeAll();
    }

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    /** The detail of the order with this id, as a list row opens it, once it shows. */
    static CrowdOrderDetailActivity open(String orderId) {
        CrowdOrderDetailActivity activity = CrowdTestViews.start(CrowdOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CrowdOrderDetailActivity.class).putExtra("orderId", orderId));
        // Waiting for content means callers read loaded values, not the placeholders shown while
        // loading.
        idleUntil("order shown", () -> CrowdTestViews.shows(activity.findViewById(R.id.multiStateView),
                com.kennyc.view.MultiStateView.VIEW_STATE_CONTENT));
        return activity;
    }

    static CrowdOrderDetailActivity openSeeded(String orderNo) {
        // Seeded orders are known by their order number, but the screen needs the server's Oid.
        return open(CrowdTestViews.order(orderNo).get("Oid").getAsString());
    }

    @Test
    public void showsEachOrderByItsStateAndRefund() {
        AppTestSupport.signInSeededMember();
        CrowdOrderDetailActivity paid = openSeeded("ZC2001");
        assertEquals("我的众筹", text(paid, R.id.toolbar_title));
        assertEquals("ZC2001", text(paid, R.id.tv_order_number));
        assertEquals("已付款", text(paid, R.id.tv_state));
        // The four item fields are joined into one string so a single comparison checks them all.
        assertEquals("[黔香2027年份封坛酒, x1, 单坛装 2.5L, ¥1280.0]", "[" + text(paid, R.id.item_tv_title) + ", "
                + text(paid, R.id.item_tv_num) + ", " + text(paid, R.id.item_tv_description) + ", " + text(paid, R.id.item_tv_price) + "]");
        assertEquals("¥1280.0", text(paid, R.id.tv_pay_price));
        assertEquals("支付方式:支付宝", text(paid, R.id.tv_pay_method));
        assertEquals("收货人:老客户", text(paid, R.id.tv_addr_name));
        assertEquals("退款", text(paid, R.id.item_btn_refund));
        // One second of looper time lets the countdown write its first text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The pattern accepts either 19 days 23 hours or 20 days 0 hours with any minutes, so it
        // holds on either side of the hour boundary.
        assertTrue(text(paid, R.id.tv_state_description), text(paid, R.id.tv_state_description).matches(
                "距离众筹结束还有(19天23|20天0)小时\\d+分钟,\n结束后若达成目标即为众筹成功。"));

        // a refund the shop approved and paid back: the money as the order and its refund show it
        CrowdOrderDetailActivity refunded = openSeeded("ZC2010");
        // A refunded order is shown under a refund title, with the refund's reason, amount and
        // destination instead of the usual state.
        assertEquals("申请退款", text(refunded, R.id.toolbar_title));
        assertEquals("审核通过, 退款成功", text(refunded, R.id.tv_state));
        assertEquals("退款成功!368.0元已按照原打款路径退回", text(refunded, R.id.tv_state_description));
        assertEquals("质量问题", text(refunded, R.id.tv_refund_reason));
        assertEquals("¥368.0", text(refunded, R.id.tv_refund_price));
        assertEquals("支付宝", text(refunded, R.id.tv_refund_title));

        CrowdOrderDetailActivity failed = openSeeded("ZC2008");
        assertEquals("未成功", text(failed, R.id.tv_state));
        assertEquals("众筹未成功,安排退款中。", text(failed, R.id.tv_state_description));
        assertEquals("支付方式:微信", text(failed, R.id.tv_pay_method));
    }

    @Test
    public void unpaidOrderCountsDownAndIsCancelledWithAReason() {
        // A new member with an address is needed so that an order can be placed.
        CrowdTestViews.newMemberWithAddress("110000", "北京市");
        // placeOrder returns the new order's id; here it is one unit of species z9s1 of project
        // z9.
        CrowdOrderDetailActivity activity = open(CrowdTestViews.placeOrder("z9", "z9s1", 1));
        assertEquals("未付款", text(activity, R.id.tv_state));
        assertEquals("支付方式:未支付", text(activity, R.id.tv_pay_method));
        assertEquals("¥2009.0", text(activity, R.id.tv_pay_price));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds into the payment window the countdown reads 00:29:5x, for example 30:00 − 2
        // s = 29:58.
        assertTrue(text(activity, R.id.tv_state_time), text(activity, R.id.tv_state_time).matches("还剩下00:29:5\\d支付"));

        // The second gray button opens the list of cancel reasons, which loads asynchronously.
        activity.findViewById(R.id.btn_gray_2).performClick();
        idleUntil("reasons", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("我不想买了"));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Choosing a reason cancels the order straight away.
        CrowdTestViews.tapRow(reasons.getWindow().getDecorView(), "我不想买了");
        idleUntil("cancelled", () -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        waitText(activity, R.id.tv_state, "已关闭");
        assertEquals("您的订单已关闭", text(activity, R.id.tv_state_description));
        assertEquals("删除订单", text(activity, R.id.btn_red));
        // After cancelling, two more seconds pass and the countdown text stays empty, so no timer
        // is still writing to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", text(activity, R.id.tv_state_time));
    }

    @Test
    public void unpaidOrderIsCancelledWhenItsTimeToPayRunsOut() {
        CrowdTestViews.newMemberWithAddress("110000", "北京市");
        String id = CrowdTestViews.placeOrder("z9", "z9s1", 1);
        CrowdOrderDetailActivity activity = open(id);
        // Advancing the looper by the full 30 minutes runs out the payment time, and the screen
        // cancels the order itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        idleUntil("cancelled", () -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        waitText(activity, R.id.tv_state, "已关闭");
        // The server now records the order with status 8.
        assertEquals(8, CrowdTestViews.orderById(id).get("OrderStatus").getAsInt());
    }

    @Test
    public void confirmingReceiptCompletesTheOrder() {
        AppTestSupport.signInSeededMember();
        CrowdOrderDetailActivity activity = openSeeded("ZC2004");
        assertEquals("已发货", text(activity, R.id.tv_state));
        // A shipped order offers confirming receipt on its red button, behind a confirmation
        // dialog.
        assertEquals("确认收货", text(activity, R.id.btn_red));
        activity.findViewById(R.id.btn_red).performClick();
        CrowdTestViews.confirmDialog("是否确认收货?");
        idleUntil("received", () -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        waitText(activity, R.id.tv_state, "已完成");
        // Once received, the order is completed and the same button turns into the evaluate
        // action.
        assertEquals("评价", text(activity, R.id.btn_red));
    }

    @Test
    public void logisticsOpenTheTrackingPage() {
        AppTestSupport.signInSeededMember();
        String oid = CrowdTestViews.order("ZC2005").get("Oid").getAsString();
        CrowdOrderDetailActivity activity = open(oid);
        // Seeded order ZC2005 has logistics, so the logistics row is visible and shows the latest
        // tracking entry.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_logistics).getVisibility());
        assertEquals("快件已从【杭州转运中心】发出", text(activity, R.id.tv_logistics_title));
        activity.findViewById(R.id.ll_logistics).performClick();
        WebViewActivity web = CrowdTestViews.startNext(activity, WebViewActivity.class);
        assertEquals("物流信息", web.getIntent().getStringExtra("title"));
        // The tracking URL carries the order's id and Status=2.
        assertEquals("http://app.shop.example:8080/web/v1/logistics?OrderId=" + oid + "&Status=2", web.getIntent().getStringExtra("url"));
    }
}
