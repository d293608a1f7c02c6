/*
 * Follows the Home tab's brand entry to the brand list and checks the names in order. It then taps
 * the second brand and builds BrandDetailActivity from the started intent, to see which address
 * its WebView was asked to load. Like the other Home tests, it waits for the server-filled feed
 * and lays it out before tapping a row of the nested top-class list.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Brands: the server's brands in the shop's order, a tap opens the brand's page. */
@RunWith(RobolectricTestRunner.class)
public class FindBrandActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    @Test
    public void brandsListInOrderAndOpenTheirPage() {
        MainActivity main = startMain();
        RecyclerView feed = shown(main).getView().findViewById(R.id.rv_content);
        idleUntil("home feed", () -> feed.getAdapter().getItemCount() > 0);
        // The nested top-class list exists as a view only after layout binds the feed's rows;
        // without it, findViewById finds nothing.
        layout(feed);
        rows((RecyclerView) feed.findViewById(R.id.rv_top_class)).get(2).performClick(); // 品牌
        Intent intent = nextStarted(main);
        assertEquals(FindBrandActivity.class.getName(), screen(intent));

        FindBrandActivity activity = Robolectric.buildActivity(FindBrandActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // The list counts four brands once loaded, and the string below fixes their order.
        idleUntil("brands", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("[黔香酒业, 江南酒坊, 云岭酒庄, 山海精酿]", rowTexts(list).toString());

        rows(list).get(1).performClick();
        Intent page = nextStarted(activity);
        assertEquals(BrandDetailActivity.class.getName(), screen(page));
        BrandDetailActivity detail = Robolectric.buildActivity(BrandDetailActivity.class, page).setup().get();
        // Robolectric's WebView shadow records the last URL loaded. This checks that the id b2 of
        // the tapped second row reached the page address, without rendering anything.
        assertEquals("http://api.shop.example:8080/web/v1/mall/brand_detail?Id=b2",
                shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
