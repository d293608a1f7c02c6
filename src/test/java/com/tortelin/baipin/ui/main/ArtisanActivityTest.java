/*
 * Walks a user's path from the Home tab to the artisan list and on to one artisan's web page. The
 * test waits for the Home feed and lays it out, then taps the fourth top-class row. It replays the
 * started intent into a new ArtisanActivity and taps the second artisan's row. Every check reads
 * what the screens show or the intents they start.
 */
package com.tortelin.baipin.ui.main;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.AppTestSupport.nextStarted;
import static com.tortelin.baipin.ui.main.HomeTestViews.layout;
import static com.tortelin.baipin.ui.main.HomeTestViews.rowTexts;
import static com.tortelin.baipin.ui.main.HomeTestViews.rows;
import static com.tortelin.baipin.ui.main.HomeTestViews.screen;
import static com.tortelin.baipin.ui.main.HomeTestViews.shown;
import static com.tortelin.baipin.ui.main.HomeTestViews.startMain;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kennyc.view.MultiStateView;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;
import com.tortelin.baipin.ui.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Artisans: the server's list, a tap opens the artisan's page. */
@RunWith(RobolectricTestRunner.class)
public class ArtisanActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    @Test
    public void artisansListAndOpenTheirPage() {
        MainActivity main = startMain();
        RecyclerView feed = shown(main).getView().findViewById(R.id.rv_content);
        // The feed is filled by a server reply. The nested top-class list can be found only once
        // the feed's adapter has rows and layout has bound them.
        idleUntil("home feed", () -> feed.getAdapter().getItemCount() > 0);
        layout(feed);
        rows((RecyclerView) feed.findViewById(R.id.rv_top_class)).get(3).performClick(); // 匠人
        Intent intent = nextStarted(main);
        assertEquals(ArtisanActivity.class.getName(), screen(intent));

        // Robolectric does not launch the intent, so the test builds the screen from it.
        // ArtisanActivity sees exactly the extras the Home row put in.
        ArtisanActivity activity = Robolectric.buildActivity(ArtisanActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        idleUntil("artisans", () -> list.getAdapter().getItemCount() == 3);
        MultiStateView states = activity.findViewById(R.id.multiStateView);
        // With three rows loaded, the MultiStateView must be on its content state and not its
        // empty one.
        assertEquals(View.VISIBLE, states.getView(MultiStateView.VIEW_STATE_CONTENT).getVisibility());
        assertEquals(View.GONE, states.getView(MultiStateView.VIEW_STATE_EMPTY).getVisibility());
        // rowTexts joins the visible texts of all rows in list order, so an extra visible text in
        // any row would change this string.
        assertEquals("[王师傅·酱香酿酒师, 李师傅·制曲大师, 陈女士·酿酒顾问]", rowTexts(list).toString());

        rows(list).get(1).performClick();
        Intent page = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), screen(page));
        assertEquals("李师傅·制曲大师", page.getStringExtra("title"));
        // The page is the app's artisan_detail address. Its h5Url parameter carries the test
        // server's h5 address for artisan a2, URI-encoded; a2 is the second row, the one tapped.
        assertEquals("http://app.example:8080/web/v1/artisan/artisan_detail?h5Url="
                + Uri.encode(AppTestSupport.server().baseUrl() + "h5/artisan/a2"), page.getStringExtra("url"));
    }
}
