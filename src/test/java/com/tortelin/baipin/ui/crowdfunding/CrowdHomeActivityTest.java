package com.tortelin.baipin.ui.crowdfunding;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.AppTestSupport.nextStarted;
import static com.tortelin.baipin.ui.main.HomeTestViews.rows;
import static com.tortelin.baipin.ui.main.HomeTestViews.screen;
import static com.tortelin.baipin.ui.main.HomeTestViews.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.ui.loginRegister.LoginActivity;
import com.tortelin.baipin.ui.main.HomeTestViews;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.ui.crowdfunding.adapter.CrowdfundingHomeAdp;
import com.tortelin.baipin.view.RatioBanner;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

/** The crowdfunding home: projects and banners from the server, paging, refresh, and where a tap goes. */
@RunWith(RobolectricTestRunner.class)
public class CrowdHomeActivityTest {

    @After
    public void tearDown() {
        CrowdTestViews.closeAll();
    }

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    private static CrowdHomeActivity open() {
        return CrowdTestViews.start(CrowdHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), CrowdHomeActivity.class));
    }

    /** The project rows once the server's pages stopped coming (a page under 10 rows ends them). */
    private static List<View> projects(CrowdHomeActivity activity, int expected) {
        RecyclerView rv = activity.findViewById(R.id.rv_content);
        idleUntil(expected + " projects", () -> rows(rv).size() == expected);
        return rows(rv);
    }

    @Test
    public void listsProjectsPageByPageAndRefreshes() {
        CrowdHomeActivity activity = open();
        assertEquals("众筹", Members.text(activity, R.id.toolbar_title));
        // 12 projects: the first page of 10, then the last of 2 when the last row shows
        List<View> rows = projects(activity, 12);
        assertEquals("[黔香2027年份封坛酒, 一坛一证，五年后开坛, 已达成66%, 剩余时间19天, 128人支持]",
                texts(rows.get(0)).toString());
        assertEquals("[高原青稞酒, 雪域青稞，纯粮酿造, 已达成24%, 已结束, 51人支持]", texts(rows.get(10)).toString());
        ViewPager banner = ((RatioBanner) activity.findViewById(R.id.banner_top)).getViewPager();
        assertEquals(3, banner.getAdapter().getCount());

        // a pull loads page 1 afresh, and its last row brings page 2 again
        RecyclerView rv = activity.findViewById(R.id.rv_content);
        Object before = ((CrowdfundingHomeAdp) rv.getAdapter()).getItem(0);
        pullToRefresh(activity.findViewById(R.id.swipe_refresh));
        idleUntil("a new page 1", () -> ((CrowdfundingHomeAdp) rv.getAdapter()).getItem(0) != before);
        assertEquals("黔香2027年份封坛酒", texts(projects(activity, 12).get(0)).get(0));
    }

    @Test
    public void aProjectOpensItsDetail() {
        CrowdHomeActivity activity = open();
        projects(activity, 12).get(1).performClick();
        Intent detail = nextStarted(activity);
        assertEquals(CrowdHomeDetailAct.class.getName(), screen(detail));
        assertEquals("z2", detail.getStringExtra("ids"));
        assertEquals("龙泉青瓷酒具套装", detail.getStringExtra("name"));
        assertEquals("", detail.getStringExtra("url"));
    }

    @Test
    public void bannersFollowTheirLinks() {
        CrowdHomeActivity activity = open();
        projects(activity, 12);
        ViewPager banner = ((RatioBanner) activity.findViewById(R.id.banner_top)).getViewPager();

        // an inside link to a project: its parameters come from the server, then its detail opens
        tapBanner(banner, 0);
        Intent detail = nextStarted(activity);
        assertEquals(CrowdHomeDetailAct.class.getName(), screen(detail));
        assertEquals("z2", detail.getStringExtra("ids"));
        assertEquals("龙泉青瓷酒具套装", detail.getStringExtra("name"));

        // an outside link opens in the web screen
        tapBanner(banner, 2);
        Intent web = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), screen(web));
        assertEquals("众筹规则", web.getStringExtra("title"));
        assertEquals(AppTestSupport.server().baseUrl() + "web/v1/crowdfunding/rules", web.getStringExtra("url"));

        // the new-user gift asks for a login first, then offers the gift
        tapBanner(banner, 1);
        assertEquals(LoginActivity.class.getName(), screen(nextStarted(activity)));
        Members.registerNew();
        tapBanner(banner, 1);
        idleUntil("gift dialog", () -> Members.dialogShows("立即领取"));
    }

    /** A pull on the list, as a finger drags it down from the top; the spinner's animation runs as it is drawn,
     *  so its end reaches the list's refresh listener. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) {
        ShadowView.setUseRealViewAnimations(true);
        try {
            pull(swipe);
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    private static void pull(SwipeRefreshLayout swipe) {
        long t = android.os.SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int y = 120; y <= 1300; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1400, MotionEvent.ACTION_UP, 300, 1300, 0));
        HomeTestViews.frames((android.app.Activity) swipe.getContext(), 1000);
    }

    /** Swipes the banner to page position and taps it. */
    private static void tapBanner(ViewPager banner, int position) {
        banner.setCurrentItem(position, false);
        banner.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 720, 360);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no page " + position);
    }
}
