/*
 * Robolectric tests for SpecialProductActivity in its two modes. With a special id and a key it
 * shows the special's label tabs, and its products open in channel 3. With only a key it shows
 * classify tabs, and its products open in channel 2. start waits until the ViewPager has an
 * adapter and lays out the whole window, so the banner and the rows have positions. goods finds a
 * tab's fragment by its labelId argument and waits for its first bound row. tapBanner shows a
 * banner page and taps whichever child sits at the pager's scroll offset.
 */
package com.tortelin.baipin.ui.special;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.ui.msg.Screens;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.ui.special.fragment.SpecialProductFragment;
import com.tortelin.baipin.ui.webview.WebViewActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The special and VIP activity malls: banners, label or classify tabs, each a paged goods list opening in its channel. */
@RunWith(RobolectricTestRunner.class)
public class SpecialProductActivityTest {
    /**
     * Holds the base URL that freshApp returns, for building the web page URL a banner is expected
     * to open.
     */
    private String base;

    @Before
    public void setUp() {
        base = AppTestSupport.freshApp().baseUrl();
        Members.registerNew();
    }

    private static SpecialProductActivity start(Intent intent) {
        SpecialProductActivity activity = Robolectric.buildActivity(SpecialProductActivity.class, intent).setup().get();
        idleUntil("tabs", () -> activity.viewpager.getAdapter() != null);
        // Lays out the decor view so banner pages and goods rows get real positions before any
        // taps.
        Screens.layout(activity.getWindow().getDecorView());
        return activity;
    }

    private static Intent special(String id, String key) {
        return new Intent(RuntimeEnvironment.getApplication(), SpecialProductActivity.class)
                .putExtra("SpecialActivitiesId", id).putExtra("SecretKey", key);
    }

    private static List<String> tabs(SpecialProductActivity activity) {
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < activity.viewpager.getAdapter().getCount(); i++) {
            titles.add(activity.viewpager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    /** The goods list of the tab whose label or classify id is tabId, once its first page is in. */
    private static RecyclerView goods(SpecialProductActivity activity, String tabId) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Label ids and classify ids are both passed to the fragment under the labelId
            // argument.
            if (f instanceof SpecialProductFragment && tabId.equals(f.getArguments().getString("labelId"))) {
                RecyclerView rv = f.getView().findViewById(R.id.rv_content);
                // The count can rise before the rows are bound, so the wait also requires a first
                // row that shows some text.
                idleUntil("goods of " + tabId, () -> rv.getAdapter().getItemCount() > 0
                        && Screens.rows(rv).get(0) != null && !Members.texts(Screens.rows(rv).get(0)).isEmpty());
                return rv;
            }
        }
        throw new AssertionError("no tab " + tabId);
    }

    /** Taps the banner's page at position, as a user does once the banner shows it. */
    private static void tapBanner(SpecialProductActivity activity, int position) {
        ViewPager pager = activity.bannerTop.getViewPager();
        // Passing false moves the pager without smooth scrolling, so the page is in place before
        // the layout that follows.
        pager.setCurrentItem(position, false);
        Screens.layout(activity.getWindow().getDecorView());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A pager's children need not be in page order, so the shown page is the child whose
            // left edge equals the pager's scrollX.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                // Runs the work the click posted to the main looper, so any activity it starts can
                // be read afterwards.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("banner page " + position + " not shown");
    }

    @Test
    public void specialMallShowsItsLabelsAndPagedGoodsOpeningInTheSpecialChannel() {
        SpecialProductActivity activity = start(special("s1", "NH2026"));
        assertEquals(java.util.Arrays.asList("全部", "白酒"), tabs(activity));
        assertEquals(2, activity.bannerTop.getViewPager().getAdapter().getCount());

        RecyclerView all = goods(activity, "sl11");
        // ten a page: the last row of the first page asks for the next
        idleUntil("second page", () -> Screens.rows(all).size() == 12);
        assertTrue(Members.texts(Screens.rows(all).get(0)).contains("黔香酱香 53度 500ml"));
        assertTrue(Members.texts(Screens.rows(all).get(11)).contains("赤霞珠干红 双支礼盒"));
        assertEquals(5, goods(activity, "sl12").getAdapter().getItemCount());

        Screens.rows(all).get(1).performClick();
        Intent product = Screens.next(activity);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("g2", product.getStringExtra("id"));
        // A product opened from a special carries channel 3 together with the special's id and
        // key.
        assertEquals(3, product.getIntExtra("Channel", 0));
        assertEquals("s1", product.getStringExtra("SpecialActivitiesId"));
        assertEquals("NH2026", product.getStringExtra("SecretKey"));

        // the grid/list button switches the goods lists to one column and back
        assertTrue(all.getLayoutManager() instanceof GridLayoutManager);
        // The first toggle uses performClick, and the switch back uses Members.tapAgain. The
        // looper is idled after each before the layout manager is checked.
        activity.ivChangeModel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(all.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(Members.texts(Screens.rows(all).get(0)).contains("黔香酱香 53度 500ml"));
        Members.tapAgain(activity.ivChangeModel);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(all.getLayoutManager() instanceof GridLayoutManager);

        // a special's banners are plain pictures: a tap opens nothing
        tapBanner(activity, 0);
        assertNull(Screens.next(activity));
    }

    @Test
    public void activityMallShowsItsClassifiesAndRoutesBannerTaps() {
        // An intent with no SpecialActivitiesId opens the activity mall, whose tabs come from
        // classifies rather than labels.
        SpecialProductActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), SpecialProductActivity.class)
                .putExtra("SecretKey", "VIP2026"));
        assertEquals(java.util.Arrays.asList("会员白酒", "会员葡萄酒"), tabs(activity));
        RecyclerView liquor = goods(activity, "ac1");
        assertEquals(3, liquor.getAdapter().getItemCount());
        Screens.rows(liquor).get(0).performClick();
        Intent product = Screens.next(activity);
        assertEquals("g1", product.getStringExtra("id"));
        // Products in the activity mall open in channel 2 and carry the key, but no special id.
        assertEquals(2, product.getIntExtra("Channel", 0));
        assertEquals("VIP2026", product.getStringExtra("SecretKey"));

        assertEquals(3, activity.bannerTop.getViewPager().getAdapter().getCount());
        // Each of the three banners leads somewhere different: banner 0 opens a web page at the
        // base URL with ContentId 11, banner 1 opens the special list, and banner 2 opens product
        // g5.
        tapBanner(activity, 0);
        Intent web = Screens.next(activity);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("会员日规则", web.getStringExtra("title"));
        assertEquals(base + "web/v1?ContentId=11", web.getStringExtra("url"));
        tapBanner(activity, 1);
        assertEquals(SpecialListActivity.class.getName(), Screens.next(activity).getComponent().getClassName());
        tapBanner(activity, 2);
        Intent linked = Screens.next(activity);
        assertEquals(ProductDetailActivity.class.getName(), linked.getComponent().getClassName());
        assertEquals("g5", linked.getStringExtra("id"));
    }
}
