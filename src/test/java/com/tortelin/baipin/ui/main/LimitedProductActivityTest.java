/*
 * Opens the limited-product column screen from two Home entries and checks what it shows: label
 * tabs, the column banner, each tab's paged goods, sold-out marks, the empty view and the
 * grid/list toggle. open() builds the screen from the started intent and waits for its ViewPager
 * to get an adapter. tabLists() then collects each tab's goods list through the fragments that
 * already have a view. A tab's list can be read only after the pager has created that tab's
 * fragment view.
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
import static com.tortelin.baipin.ui.main.HomeTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;
import com.tortelin.baipin.ui.main.fragment.LimitedProductFragment;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.view.RatioBanner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Limited products (columns 1-3): the column's banner and label tabs, each tab's paged goods, the grid/list switch. */
@RunWith(RobolectricTestRunner.class)
public class LimitedProductActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    /** The column screen as the given Home view opens it. */
    private static LimitedProductActivity open(MainActivity main, Intent intent) {
        assertEquals(LimitedProductActivity.class.getName(), screen(intent));
        LimitedProductActivity activity = Robolectric.buildActivity(LimitedProductActivity.class, intent).setup().get();
        // The labels come from the server, so the pager has no adapter until they arrive. The idle
        // that follows lets the tab fragments create their views before tabLists reads them.
        idleUntil("label tabs", () -> ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Each label tab's goods list, in tab order. */
    private static List<RecyclerView> tabLists(LimitedProductActivity activity) {
        List<RecyclerView> out = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view yet are skipped, so the result can be shorter than the
            // number of tabs; callers index it by tab position.
            if (f instanceof LimitedProductFragment && f.getView() != null) {
                out.add(f.getView().findViewById(R.id.rv_content));
            }
        }
        return out;
    }

    @Test
    public void labelTabsPageTheirGoodsAndSwitchBetweenGridAndList() throws InterruptedException {
        MainActivity main = startMain();
        RecyclerView feed = shown(main).getView().findViewById(R.id.rv_content);
        idleUntil("home feed", () -> feed.getAdapter().getItemCount() > 0);
        layout(feed);
        ((RatioBanner) feed.findViewById(R.id.banner_home_top)).getViewPager().getChildAt(0).performClick(); // 低价限时
        LimitedProductActivity activity = open(main, nextStarted(main));

        // texts() collects the tab layout's visible TextViews, one label each, in tab order.
        assertEquals("[全部, 白酒专场]", texts(activity.findViewById(R.id.tab_layout)).toString());
        ViewPager banner = ((RatioBanner) activity.findViewById(R.id.banner_top)).getViewPager();
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick(); // "limitedGood?g11"
        Intent product = nextStarted(activity);
        assertEquals(ProductDetailActivity.class.getName(), screen(product));
        // The banner item's link names product g11, which reaches ProductDetailActivity as its id
        // extra.
        assertEquals("g11", product.getStringExtra("id"));

        RecyclerView all = tabLists(activity).get(0);
        // At least ten goods means the first page has arrived.
        idleUntil("first page", () -> all.getAdapter().getItemCount() >= 10);
        // Grid is the layout the screen starts in.
        assertTrue(all.getLayoutManager() instanceof GridLayoutManager);
        rows(all); // scrolled to the end, the list asks for the next page
        // Once the next page is appended, the total settles at twelve.
        idleUntil("second page", () -> all.getAdapter().getItemCount() == 12);
        List<View> goods = rows(all);
        // A grid cell shows the name and two prices.
        assertEquals("[江南浓香 52度 500ml, ¥198.00, ¥268.00]", texts(goods.get(2)).toString());
        assertEquals(View.VISIBLE, goods.get(2).findViewById(R.id.item_iv_sellout).getVisibility()); // stock 0
        // Other cells keep the sold-out image INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, goods.get(0).findViewById(R.id.item_iv_sellout).getVisibility());
        assertEquals("[赤霞珠干红 双支礼盒, ¥249.00, ¥329.00]", texts(goods.get(11)).toString());

        RecyclerView spirits = tabLists(activity).get(1);
        // The second label's list is read only after it has its three goods.
        idleUntil("second tab", () -> spirits.getAdapter().getItemCount() == 3);
        // One tap switches every tab's list, not only the shown one. GridLayoutManager extends
        // LinearLayoutManager, so the check below also rules grid out.
        activity.findViewById(R.id.iv_change_model).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (RecyclerView tab : tabLists(activity)) {
            assertTrue(tab.getLayoutManager() instanceof LinearLayoutManager && !(tab.getLayoutManager() instanceof GridLayoutManager));
        }
        // In list mode the sold-out mark is the item_btn_sellout button rather than the grid's
        // image.
        assertEquals(View.VISIBLE, rows(spirits).get(1).findViewById(R.id.item_btn_sellout).getVisibility());
        assertEquals("黔香酱香 15年陈酿", texts(rows(spirits).get(2)).get(0));

        Thread.sleep(600); // the screen takes one tap on a view per 500 ms
        // The second tap switches every tab back to grid.
        activity.findViewById(R.id.iv_change_model).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (RecyclerView tab : tabLists(activity)) {
            assertTrue(tab.getLayoutManager() instanceof GridLayoutManager);
        }
    }

    @Test
    public void labelWithoutGoodsShowsTheEmptyView() {
        MainActivity main = startMain();
        // The Home tab's tv_new entry opens a column whose two labels are checked below.
        shown(main).getView().findViewById(R.id.tv_new).performClick();
        LimitedProductActivity activity = open(main, nextStarted(main));
        assertEquals("[本周新品, 即将上架]", texts(activity.findViewById(R.id.tab_layout)).toString());
        List<RecyclerView> tabs = tabLists(activity);
        idleUntil("new goods", () -> tabs.get(0).getAdapter().getItemCount() == 3);
        // The label without goods shows a single row holding 暂无数据, so its adapter counts one item,
        // not zero.
        idleUntil("empty label", () -> rowTexts(tabs.get(1)).contains("暂无数据"));
        assertEquals(1, tabs.get(1).getAdapter().getItemCount());
    }
}
