/*
 * Exercises the my-orders tabs and the order detail screen in each order state, acting through
 * buttons and dialogs. Each test creates its orders through the endpoints, either for a new member
 * or for the seeded member. It then opens MyOrderActivity on a tab index or OrderDetailActivity
 * for an order id. It checks both the toast text and the server's order detail. Tabs are located
 * by each OrderFragment's "order_type" argument, so the tab index passed to myOrders and the type
 * passed to tab() are the same number. setUp signs no one in, so each test chooses its member
 * first.
 */
package com.tortelin.baipin.ui.order;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.Members.text;
import static com.tortelin.baipin.ui.order.OrderTestSupport.addAddress;
import static com.tortelin.baipin.ui.order.OrderTestSupport.call;
import static com.tortelin.baipin.ui.order.OrderTestSupport.detail;
import static com.tortelin.baipin.ui.order.OrderTestSupport.dialogWith;
import static com.tortelin.baipin.ui.order.OrderTestSupport.host;
import static com.tortelin.baipin.ui.order.OrderTestSupport.idle;
import static com.tortelin.baipin.ui.order.OrderTestSupport.layout;
import static com.tortelin.baipin.ui.order.OrderTestSupport.newMember;
import static com.tortelin.baipin.ui.order.OrderTestSupport.next;
import static com.tortelin.baipin.ui.order.OrderTestSupport.order;
import static com.tortelin.baipin.ui.order.OrderTestSupport.paidOrder;
import static com.tortelin.baipin.ui.order.OrderTestSupport.row;
import static com.tortelin.baipin.ui.order.OrderTestSupport.seededOrder;
import static com.tortelin.baipin.ui.order.OrderTestSupport.tapText;
import static com.tortelin.baipin.ui.order.OrderTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.kennyc.view.MultiStateView;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;
import com.tortelin.baipin.ui.order.fragment.OrderFragment;
import com.tortelin.baipin.ui.webview.WebViewActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My orders: the tabs and their pages, and what a row or the order's detail lets the member do in each state. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    private static MyOrderActivity myOrders(int tab) {
        Activity mine = host();
        MyOrderActivity.startAct(mine, tab);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, next(mine, MyOrderActivity.class)).setup().get();
        // Drains the main looper once after setup, before any tab lookup.
        idle();
        return activity;
    }

    private static OrderFragment tab(MyOrderActivity activity, int type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // This is a linear search over the attached fragments. A type with no fragment in the
            // manager ends in AssertionError, never null.
            if (f instanceof OrderFragment && f.getArguments().getInt("order_type") == type) {
                return (OrderFragment) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static RecyclerView list(MyOrderActivity activity, int type) {
        return tab(activity, type).getView().findViewById(R.id.rv_content);
    }

    private static int rows(MyOrderActivity activity, int type) {
        // Counts the adapter's data list, not laid-out children, so rows that are not yet bound
        // still count. Paging is measured this way.
        return ((BaseQuickAdapter<?, ?>) list(activity, type).getAdapter()).getData().size();
    }

    /** The row of the order numbered orderNo in a tab's list. */
    private static View rowOf(MyOrderActivity activity, int type, String orderNo) {
        RecyclerView rv = list(activity, type);
        // rows() is read again on each pass, and row() lays the list out, so every index below it
        // has a holder.
        for (int i = 0; i < rows(activity, type); i++) {
            View row = row(rv, i);
            if (orderNo.equals(((TextView) row.findViewById(R.id.item_tv_order_number)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + orderNo);
    }

    private static OrderDetailActivity detailScreen(String orderId) {
        Activity from = host();
        OrderDetailActivity.startAct(from, orderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, next(from, OrderDetailActivity.class))
                .setup().get();
        // Treats a non-empty order number as the sign that the detail loaded. Unlike the
        // evaluation tests' helper, it demands no particular state.
        idleUntil("detail", () -> !((TextView) activity.findViewById(R.id.tv_order_number)).getText().toString().isEmpty());
        return activity;
    }

    @Test
    public void eachTabListsTheOrdersInItsStatePageByPage() {
        newMember();
        String address = addAddress("李雷", false);
        String closed = null;
        // Twelve unpaid orders are placed and only the last id is kept. Cancelling that one leaves
        // 11 unpaid and 1 closed, 12 in total.
        for (int i = 0; i < 12; i++) {
            JsonObject o = order(address, "g8", "g8-1", 1, 0);
            closed = o.get("OrderId").getAsString();
        }
        call("PATCH", "api/v1/order/cancel", "{\"Id\":\"" + closed + "\",\"CancelInfo\":\"我不想买了\"}");

        MyOrderActivity activity = myOrders(0);
        // The first page holds 10 rows. Row 0 shows "交易关闭", and the only closed order is the last
        // one placed.
        idleUntil("first page", () -> rows(activity, 0) == 10);
        assertEquals("交易关闭", ((TextView) row(list(activity, 0), 0).findViewById(R.id.item_tv_state)).getText().toString());
        // Laying the list out 20000 px tall binds its last row, which loads the next page: 10 + 2
        // = 12 for the all tab.
        layout(list(activity, 0));
        idleUntil("second page", () -> rows(activity, 0) == 12);

        ((ViewPager) activity.findViewById(R.id.vp_content)).setCurrentItem(1);
        // The unpaid tab holds the 11 orders that were not cancelled: 10 on the first page, then 1
        // after the next layout.
        idleUntil("unpaid tab", () -> rows(activity, 1) == 10);
        assertEquals("待付款", ((TextView) row(list(activity, 1), 0).findViewById(R.id.item_tv_state)).getText().toString());
        layout(list(activity, 1));
        idleUntil("unpaid second page", () -> rows(activity, 1) == 11);

        ((ViewPager) activity.findViewById(R.id.vp_content)).setCurrentItem(2);
        // A new member has no paid orders, so tab 2's empty-state view becomes visible and its
        // data list stays at 0.
        idleUntil("nothing to ship", () -> ((MultiStateView) tab(activity, 2).getView().findViewById(R.id.multiStateView))
                .getView(MultiStateView.VIEW_STATE_EMPTY).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(activity, 2));
    }

    @Test
    public void cancellingAskForAReasonAndClosesTheOrder() {
        newMember();
        JsonObject submitted = order(addAddress("李雷", false), "g8", "g8-1", 1, 0);
        MyOrderActivity activity = myOrders(1);
        idleUntil("unpaid order", () -> rows(activity, 1) == 1);

        // The unpaid row's first gray button opens the reason dialog. dialogWith finds that dialog
        // by one of its reasons.
        rowOf(activity, 1, submitted.get("OrderNo").getAsString()).findViewById(R.id.item_btn_gray_1).performClick();
        idleUntil("reasons", () -> dialogWith("我不想买了") != null);
        RecyclerView reasons = dialogWith("我不想买了").findViewById(R.id.rv_content);
        // Tapping a reason submits the cancel at once, with no confirm step.
        row(reasons, 0).performClick();
        idleUntil("cancelled", () -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil("gone from the tab", () -> rows(activity, 1) == 0);
        // The server reports "4" for the cancelled order. The timeout test expects the same value
        // once the screen shows "已关闭".
        assertEquals("4", detail(submitted.get("OrderId").getAsString()).get("OrderStatus").getAsString());
    }

    @Test
    public void urgingAPaidOrderTellsTheShop() {
        AppTestSupport.signInSeededMember();
        // Pays the full 59 from the seeded member's balance and marks the order paid through
        // zero_pay_success. This needs the seeded member's default address.
        JsonObject paid = paidOrder("g2", "g2-1", 59);
        MyOrderActivity activity = myOrders(2);
        // Waits for any rows, since the seeded member can have other paid orders. rowOf then picks
        // this order by its number.
        idleUntil("paid orders", () -> rows(activity, 2) > 0);

        View row = rowOf(activity, 2, paid.get("OrderNo").getAsString());
        assertEquals("待发货", ((TextView) row.findViewById(R.id.item_tv_state)).getText().toString());
        row.findViewById(R.id.item_btn_red).performClick();
        idleUntil("urged", () -> "已提醒发货,我们会尽快处理请耐心等候!".equals(ShadowToast.getTextOfLatestToast()));
        // Urging sets the server's IsRemind to "1".
        assertEquals("1", detail(paid.get("Id").getAsString()).get("IsRemind").getAsString());
    }

    @Test
    public void confirmingReceiptCompletesTheShippedOrder() {
        AppTestSupport.signInSeededMember();
        JsonObject shipped = seededOrder("g1", "2");
        OrderDetailActivity activity = detailScreen(shipped.get("Id").getAsString());
        assertEquals("待收货", text(activity, R.id.tv_state));
        // The countdown for the shipped order ends with "自动确认".
        assertTrue(text(activity, R.id.tv_state_time).endsWith("自动确认"));
        assertEquals("【上海】快件已到达黄浦营业部，正在派送", text(activity, R.id.tv_logistics_title));

        activity.findViewById(R.id.btn_red).performClick();
        idle();
        // The confirm dialog is found by its question, and its "确定" is tapped inside the dialog's
        // own window.
        tapText(dialogWith("是否确认收货?").getWindow().getDecorView(), "确定");
        idleUntil("received", () -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil("done", () -> "交易完成".equals(text(activity, R.id.tv_state)));
        // After receipt, the red button becomes "评价", the entry point EvaluateOrderTest uses.
        assertEquals("评价", text(activity, R.id.btn_red));
        assertEquals("3", detail(shipped.get("Id").getAsString()).get("OrderStatus").getAsString());
    }

    @Test
    public void aClosedOrderIsDeletedAfterAsking() {
        newMember();
        JsonObject submitted = order(addAddress("李雷", false), "g8", "g8-1", 1, 0);
        String id = submitted.get("OrderId").getAsString();
        // Cancelling before the screen opens makes it load straight into "已关闭", where the red
        // button deletes.
        call("PATCH", "api/v1/order/cancel", "{\"Id\":\"" + id + "\",\"CancelInfo\":\"我不想买了\"}");
        OrderDetailActivity activity = detailScreen(id);
        assertEquals("已关闭", text(activity, R.id.tv_state));

        activity.findViewById(R.id.btn_red).performClick();
        idle();
        tapText(dialogWith("是否删除该订单?").getWindow().getDecorView(), "确定");
        // The screen must show the success toast and finish.
        idleUntil("deleted", () -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast()) && activity.isFinishing());
        // envelope returns the whole answer, so Msg can be read whatever the ReturnCode is. call()
        // would throw on any code other than 200.
        assertEquals("订单不存在", OrderTestSupport.envelope("GET", "api/v1/order/info?Id=" + id, null).get("Msg").getAsString());
    }

    @Test
    public void logisticsOpenTheTrackingPageOfTheOrder() {
        AppTestSupport.signInSeededMember();
        JsonObject shipped = seededOrder("g5", "3");
        OrderDetailActivity activity = detailScreen(shipped.get("Id").getAsString());
        assertEquals("查看物流", text(activity, R.id.btn_gray_2));
        activity.findViewById(R.id.btn_gray_2).performClick();
        // next() returns the intent WebViewActivity was started with. Its url extra ends with the
        // logistics path, the order id and Status=1.
        String url = next(activity, WebViewActivity.class).getStringExtra("url");
        assertTrue(url, url.endsWith("web/v1/logistics?OrderId=" + shipped.get("Id").getAsString() + "&Status=1"));
    }

    @Test
    public void anUnpaidOrderIsCancelledWhenItsTimeToPayRunsOut() {
        newMember();
        JsonObject submitted = order(addAddress("李雷", false), "g8", "g8-1", 1, 0);
        OrderDetailActivity activity = detailScreen(submitted.get("OrderId").getAsString());
        assertEquals("未付款", text(activity, R.id.tv_state));
        // Advances the main looper clock by 2 s, so the countdown reads 00:29:5x. The regex
        // accepts any final digit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(activity, R.id.tv_state_time), text(activity, R.id.tv_state_time).matches("还剩下00:29:5\\d支付"));

        // Another 30 minutes passes the time to pay, after which the screen shows "已关闭" and the
        // server holds status "4".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        idleUntil("closed", () -> "已关闭".equals(text(activity, R.id.tv_state)));
        JsonObject closed = detail(submitted.get("OrderId").getAsString());
        assertEquals("4", closed.get("OrderStatus").getAsString());
    }

    @Test
    public void anActionTheServerNoLongerAllowsIsRefused() {
        newMember();
        JsonObject submitted = order(addAddress("李雷", false), "g8", "g8-1", 1, 0);
        String id = submitted.get("OrderId").getAsString();
        OrderDetailActivity activity = detailScreen(id);
        // meanwhile the order is cancelled elsewhere
        call("PATCH", "api/v1/order/cancel", "{\"Id\":\"" + id + "\",\"CancelInfo\":\"其他原因\"}");

        // On an unpaid detail, the second gray button opens the same reason dialog the row uses.
        // Picking the reason at index 1 submits.
        activity.findViewById(R.id.btn_gray_2).performClick();
        idleUntil("reasons", () -> dialogWith("我不想买了") != null);
        row(dialogWith("我不想买了").findViewById(R.id.rv_content), 1).performClick();
        // The server refuses because the order is no longer unpaid.
        idleUntil("refused", () -> "只能取消未付款的订单".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, some shown text in the window still reads "未付款".
        assertTrue(texts(activity.getWindow().getDecorView()).contains("未付款"));
    }
}
