/*
 * Drives the tabbed list of the member's crowdfunding orders against the test server. open starts
 * the screen on a tab position. The helpers reach into the ViewPager's current fragment for its
 * RecyclerView and MultiStateView, wait until rows settle, and read order numbers or find a row by
 * number. switchTo changes the tab and drains the main looper. Tests either sign in the seeded
 * member, whose orders are fixed, or create a new member with an address and place an order
 * through the server, then check each row's texts and what its red button does.
 */
package com.tortelin.baipin.ui.crowdfunding;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.ui.crowdfunding.CrowdTestViews.call;
import static com.tortelin.baipin.ui.main.HomeTestViews.rows;
import static com.tortelin.baipin.ui.main.HomeTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kennyc.view.MultiStateView;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ConfirmCrowdBean;
import com.tortelin.baipin.ui.order.OrderPayActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My crowdfunding orders: the tabs the Mine screen opens, the server's orders in each, and the rows' buttons. */
@RunWith(RobolectricTestRunner.class)
public class MyCrowdActivityTest {

    @After
    public void tearDown() {
        // Destroys every screen opened through CrowdTestViews.start, so a finished test's screens
        // stop receiving.
        CrowdTestViews.closeAll();
    }

    @Before
    public void setUp() {
        // No one is signed in here: each test either signs in the seeded member or creates its own
        // member.
        AppTestSupport.freshApp();
    }

    /** The screen as the Mine tab opens it on tab position. */
    static MyCrowdActivity open(int position) {
        // The typePosition extra picks the starting tab, as the Mine tab sends it.
        return CrowdTestViews.start(MyCrowdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCrowdActivity.class).putExtra("typePosition", position));
    }

    /** The list of the tab the screen shows. */
    static RecyclerView shownList(MyCrowdActivity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // Looks up the adapter's item at the current page, so after switchTo it follows the newly
        // shown tab.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.rv_content);
    }

    /**
     * The same lookup, for the MultiStateView, which the waits use to tell loading, empty and
     * content apart.
     */
    static MultiStateView shownState(MyCrowdActivity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_content);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.multiStateView);
    }

    /** The order numbers the shown tab lists, once it shows count rows. */
    static List<String> orderNumbers(MyCrowdActivity activity, int count) {
        RecyclerView list = shownList(activity);
        // Both conditions must hold together: a row count that matches while the list still shows
        // loading is not read.
        idleUntil(count + " orders", () -> rows(list).size() == count && !CrowdTestViews.shows(shownState(activity), MultiStateView.VIEW_STATE_LOADING));
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            // Collects item_tv_order_number from each row, in list order.
            out.add(((android.widget.TextView) row.findViewById(R.id.item_tv_order_number)).getText().toString());
        }
        return out;
    }

    /** The shown tab's row of the order with this number. */
    static View row(MyCrowdActivity activity, String orderNo) {
        RecyclerView list = shownList(activity);
        // Waits for a row with the number to appear, then searches again to return it. The
        // AssertionError is reached only if the row vanished between the two searches.
        idleUntil("row " + orderNo, () -> {
            for (View row : rows(list)) {
                if (texts(row).contains(orderNo)) {
                    return true;
                }
            }
            return false;
        });
        for (View row : rows(list)) {
            if (texts(row).contains(orderNo)) {
                return row;
            }
        }
        throw new AssertionError();
    }

    static void switchTo(MyCrowdActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.vp_content)).setCurrentItem(position, false);
        // Idling lets the new page's fragment load before anything reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabListsTheServersOrdersInItsState() {
        AppTestSupport.signInSeededMember();
        // Tab position 5 holds a single order of the seeded member, the failed crowdfunding
        // ZC2008.
        MyCrowdActivity activity = open(5);
        assertEquals("我的订单", Members.text(activity, R.id.toolbar_title));
        assertEquals("[ZC2008]", orderNumbers(activity, 1).toString());
        // Pins every text in the row in view order, including the tab-separated count and total
        // line.
        assertEquals("[订单号:, ZC2008, 众筹失败, 高原青稞酒, 单瓶装 500ml, ¥199.0, ¥199.0, x1, 共1件商品\t\t合计:¥199.0(含运费0.0), 退款详情]",
                texts(row(activity, "ZC2008")).toString());

        // all 12 orders, newest first: a page of 10, then the last 2 when the end of the list shows
        switchTo(activity, 0);
        // Waiting for 12 rows covers the second page, which the list loads on its own.
        List<String> all = orderNumbers(activity, 12);
        assertEquals("ZC2001", all.get(0));
        assertTrue(all.containsAll(java.util.Arrays.asList("ZC2005", "ZC2007", "ZC2010")));
        assertTrue(texts(row(activity, "ZC2001")).containsAll(java.util.Arrays.asList("黔香2027年份封坛酒", "待发货", "提醒发货")));
        assertTrue(texts(row(activity, "ZC2007")).containsAll(java.util.Arrays.asList("交易完成", "查看物流", "查看评价")));
        assertTrue(texts(row(activity, "ZC2010")).containsAll(java.util.Arrays.asList("退货退款审核通过", "查看退款进度")));

        // Tab position 3 shows ZC2005 awaiting receipt, with its confirm and logistics buttons.
        switchTo(activity, 3);
        assertTrue(texts(row(activity, "ZC2005")).containsAll(java.util.Arrays.asList("待收货", "确认收货", "查看物流")));
    }

    @Test
    public void payNowOpensThePayScreenForTheOrder() {
        // Province 110000 does not deliver free, so the total of ¥98.0 below includes 10.0
        // postage.
        CrowdTestViews.newMemberWithAddress("110000", "北京市");
        CrowdTestViews.placeOrder("z7", "z7s1", 1);
        // Tab position 1 lists the unpaid order placed just above.
        MyCrowdActivity activity = open(1);
        assertEquals(1, orderNumbers(activity, 1).size());
        View row = shownList(activity).getChildAt(0);
        assertTrue(texts(row).containsAll(java.util.Arrays.asList("桂花米酒", "待付定金", "共1件商品\t\t合计:¥98.0(含运费10.0)", "立即付款")));
        row.findViewById(R.id.item_btn_red).performClick();
        OrderPayActivity pay = CrowdTestViews.startNext(activity, OrderPayActivity.class);
        // The pay screen gets the order as the crowd_order parcelable; its number must match the
        // row's.
        ConfirmCrowdBean bean = pay.getIntent().getParcelableExtra("crowd_order");
        assertEquals(orderNumbers(activity, 1).get(0), bean.getOrderNo());
        assertEquals("¥98.0", Members.text(pay, R.id.tv_pay_price));
    }

    @Test
    public void urgeRemindsTheShop() {
        AppTestSupport.signInSeededMember();
        MyCrowdActivity activity = open(2);
        // The seeded ZC2002 appears on tab position 2, and its red button urges shipment; the
        // server then records IsUrge as 1.
        View row = row(activity, "ZC2002");
        row.findViewById(R.id.item_btn_red).performClick();
        idleUntil("urged", () -> "已提醒发货,我们会尽快处理请耐心等候!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, CrowdTestViews.order("ZC2002").get("IsUrge").getAsInt());
    }

    @Test
    public void aClosedOrderIsDeleted() {
        // The order is placed and then cancelled through the server before the screen opens, so
        // tab 0 shows it as 交易关闭.
        CrowdTestViews.newMemberWithAddress("310000", "上海市");
        String id = CrowdTestViews.placeOrder("z8", "z8s1", 1);
        call("PATCH", "api/v1/zcorder/cancel", "{\"Id\":\"" + id + "\",\"CancelInfo\":\"我不想买了\"}");
        MyCrowdActivity activity = open(0);
        assertEquals(1, orderNumbers(activity, 1).size());
        View row = shownList(activity).getChildAt(0);
        assertTrue(texts(row).containsAll(java.util.Arrays.asList("交易关闭", "删除订单")));

        row.findViewById(R.id.item_btn_red).performClick();
        CrowdTestViews.confirmDialog("是否删除该订单?");
        idleUntil("deleted", () -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil("empty list", () -> CrowdTestViews.shows(shownState(activity), MultiStateView.VIEW_STATE_EMPTY));
        // Besides the empty state on screen, the server's own count for the member must now be 0.
        assertEquals(0, call("GET", "api/v1/zcorder/list?Type=0&Page=1&Limit=10", null).getAsJsonObject().get("Count").getAsInt());

        // leaving while the list's request is held: its answer no longer reaches the closed screen
        TestScheduler held = new TestScheduler();
        // RxJava io work goes to a TestScheduler, so the list request of the screen opened next
        // does not run until triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        try {
            open(0);
            // The screen is destroyed while its request is still held, and the request runs only
            // after that.
            CrowdTestViews.closeAll();
            held.triggerActions();
            // Idles for one second of wall-clock time so that anything the late answer posts runs
            // on the main looper. The test passes if nothing fails in that time.
            long end = System.currentTimeMillis() + 1000;
            idleUntil("a late answer", () -> System.currentTimeMillis() > end);
        } finally {
            // Passing null restores RxJava's default io scheduler, even when the block above
            // throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
