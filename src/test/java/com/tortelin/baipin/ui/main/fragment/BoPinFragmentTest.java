/*
 * Tests that walk the BoPin tab against the test server: the video types on the tab, the list of
 * one type, and the detail of one video. Each step reads the Intent the previous screen started
 * (nextStarted). It then builds the next activity from that Intent with Robolectric, so the chain
 * follows the app's own navigation. The detail checks cover the player's URL and title, the page
 * loaded into the WebView, and the share popup, whose WeChat choice ends in a toast and a log line
 * under the ShareAction tag.
 */
package com.tortelin.baipin.ui.main.fragment;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.AppTestSupport.nextStarted;
import static com.tortelin.baipin.ui.main.HomeTestViews.rows;
import static com.tortelin.baipin.ui.main.HomeTestViews.screen;
import static com.tortelin.baipin.ui.main.HomeTestViews.shown;
import static com.tortelin.baipin.ui.main.HomeTestViews.startMain;
import static com.tortelin.baipin.ui.main.HomeTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.VideoListBean;
import com.tortelin.baipin.ui.main.BopinVideoDetailActivity;
import com.tortelin.baipin.ui.main.BopinVideoListActivity;
import com.tortelin.baipin.ui.main.MainActivity;
import com.tortelin.baipin.view.RatioBanner;

import java.util.List;

import cn.jzvd.JZVideoPlayerStandard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** BoPin tab: videos by type, the list of one type, and a video's detail with its player, page and share. */
@RunWith(RobolectricTestRunner.class)
public class BoPinFragmentTest {

    /**
     * Runs before each test, so every test starts from the app state that freshApp sets up.
     */
    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    @Test
    public void videosByTypeOpenTheirListAndDetailWhichShares() {
        MainActivity main = startMain();
        main.findViewById(R.id.rb_baipin).performClick();
        // The tab click switches fragments through the main looper, so the looper is idled before
        // shown(main) is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof BoPinFragment);
        RecyclerView rv = shown(main).getView().findViewById(R.id.rv_content);
        // The rows arrive from the server asynchronously, so this polls until the count is reached
        // instead of idling once.
        idleUntil("video rows", () -> rv.getAdapter().getItemCount() == 3); // the banner header and one row per type
        List<View> rows = rows(rv);
        // Each RatioBanner wraps a ViewPager, and its adapter count is the number of pages: 2 top
        // banners, then 3 videos for the first type and 2 for the second.
        ViewPager banner = ((RatioBanner) rows.get(0).findViewById(R.id.banner_top)).getViewPager();
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("酿造工艺", texts(rows.get(1)).get(0));
        assertEquals(3, ((RatioBanner) rows.get(1).findViewById(R.id.banner_bopin)).getViewPager().getAdapter().getCount());
        assertEquals("品鉴课堂", texts(rows.get(2)).get(0));
        assertEquals(2, ((RatioBanner) rows.get(2).findViewById(R.id.banner_bopin)).getViewPager().getAdapter().getCount());

        // Tapping the title area of the first type's row starts the list of that type. The Intent
        // is only recorded, so the list activity is built from it below.
        rows.get(1).findViewById(R.id.item_rl_title).performClick();
        Intent listIntent = nextStarted(main);
        assertEquals(BopinVideoListActivity.class.getName(), screen(listIntent));
        BopinVideoListActivity list = Robolectric.buildActivity(BopinVideoListActivity.class, listIntent).setup().get();
        assertEquals("酿造工艺", ((android.widget.TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView videos = list.findViewById(R.id.rv_content);
        idleUntil("videos of the type", () -> videos.getAdapter().getItemCount() == 3);
        // Row index 2 of the list is video v5, which the next lines check in the detail Intent's
        // video_bean parcel.
        rows(videos).get(2).performClick();
        Intent detailIntent = nextStarted(list);
        assertEquals(BopinVideoDetailActivity.class.getName(), screen(detailIntent));
        assertEquals("v5", ((VideoListBean) detailIntent.getParcelableExtra("video_bean")).getVideoId());

        BopinVideoDetailActivity detail = Robolectric.buildActivity(BopinVideoDetailActivity.class, detailIntent).setup().get();
        JZVideoPlayerStandard player = detail.findViewById(R.id.videoplayer);
        String base = AppTestSupport.server().baseUrl();
        // Expected URLs are built from the test server's base URL rather than written out, so they
        // match whatever address the server runs on.
        assertEquals(base + "media/v5.mp4", player.getCurrentUrl());
        assertEquals("葡萄园的采收季", player.titleTextView.getText().toString());
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("web/v1/video/video_detail?VideoId=v5"));

        // The log is cleared here so that entry 0 for ShareAction below is the share's own line
        // and not an earlier one.
        ShadowLog.clear();
        detail.findViewById(R.id.toolbar_iv_share).performClick();
        // The share choices appear in a popup shown asynchronously; the latest popup window of the
        // application is the one this tap opened.
        idleUntil("share choices", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_wechat).performClick();
        // Waiting for the success toast makes sure the share has finished before its log line is
        // read.
        idleUntil("share result", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        // The shared line is passed as the assertion message, so a failure prints what was
        // actually logged: the platform, the titled text, the bracketed title and the detail page
        // URL.
        assertTrue(shared, shared.startsWith("WEIXIN: 播品视频：葡萄园的采收季 [葡萄园的采收季] " + base + "web/v1/video/video_detail?VideoId=v5"));
    }
}
