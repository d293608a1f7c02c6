/*
 * Robolectric tests that drive ProductListActivity opened three ways: by category, by keyword, or
 * with no extras for all goods. Each test starts through open, which sets the activity up and
 * waits for its first load. shown then reads activity.list and checks it against the RecyclerView
 * adapter count, so each order assertion covers both the backing list and what is bound. Sort taps
 * go through sortBy, which sleeps 600 ms before the tap and waits for the reload after it. Every
 * test starts from AppTestSupport.freshApp and ends by waiting for any QMUI tip dialog to close.
 */
package com.tortelin.baipin.ui.product;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.ui.product.ShopViews.row;
import static com.tortelin.baipin.ui.product.ShopViews.sleepPastClickThrottle;
import static com.tortelin.baipin.ui.product.ShopViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ProductListBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** P2 product list: goods by category or keyword, sorting, the filter drawer, paging, grid/list and the empty view. */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    @After
    public void tearDown() {
        // Waits, through ShopViews.awaitTipsClosed, for every QMUITipDialog shown during this test
        // to stop showing before the next setUp runs.
        ShopViews.awaitTipsClosed();
    }

    private static ProductListActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its first goods request
        // has already been made when awaitGoods starts waiting.
        ProductListActivity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        awaitGoods(activity);
        return activity;
    }

    /** As ClassFragment opens the list: a category, no category tree. */
    private static Intent byCategory(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("CATEGORY_ID", id)
                .putExtra(ProductListActivity.FIRSTCLASSBEAN, "");
    }

    /** As a search tag opens the list. */
    private static Intent byKeyword(String keyWord) {
        return new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("keyWord", keyWord);
    }

    private static void awaitGoods(ProductListActivity activity) {
        // A load counts as finished once swipeRefresh stops refreshing. The first load, paging,
        // refresh and every sort all wait on this one signal.
        idleUntil("goods", () -> !activity.swipeRefresh.isRefreshing());
    }

    /** The goods ids the list shows, in order. */
    private static List<String> shown(ProductListActivity activity) {
        List<String> ids = new ArrayList<>();
        for (ProductListBean g : activity.list) {
            ids.add(g.getId());
        }
        // Ties the ids to what the RecyclerView binds: a list that changed without the adapter
        // being notified would fail here.
        assertEquals(ids.size(), activity.rvContent.getAdapter().getItemCount());
        return ids;
    }

    private static void sortBy(ProductListActivity activity, int id) {
        // Sleeps 600 ms so that this tap is not the second of two taps made in quick succession,
        // since the tests tap the sort buttons back to back.
        sleepPastClickThrottle();
        tap(activity.findViewById(id));
        awaitGoods(activity);
    }

    @Test
    public void categoryGoodsSortedOpenDetailAndSearch() {
        ProductListActivity activity = open(byCategory("c1"));
        // These seven ids in this order are the opening order for category c1, and the rb_util tap
        // below must restore exactly this order.
        assertEquals(List.of("g1", "g2", "g3", "g4", "g11", "g100", "g103"), shown(activity));
        View first = row(activity.rvContent, 0);
        assertEquals("黔香酱香 53度 500ml", ((TextView) first.findViewById(R.id.item_tv_title)).getText().toString());
        assertEquals("¥299.00", ((TextView) first.findViewById(R.id.item_tv_price)).getText().toString());

        // The first price tap puts g2 first and g11 last. The second tap on the same button gives
        // the exact reverse, g11 first and g2 last.
        sortBy(activity, R.id.rb_price);
        assertEquals(List.of("g2", "g103", "g3", "g1", "g100", "g4", "g11"), shown(activity));
        sortBy(activity, R.id.rb_price);
        assertEquals(List.of("g11", "g4", "g100", "g1", "g3", "g103", "g2"), shown(activity));
        sortBy(activity, R.id.rb_sale);
        assertEquals(List.of("g103", "g2", "g1", "g3", "g100", "g4", "g11"), shown(activity));
        sortBy(activity, R.id.rb_news);
        assertEquals(List.of("g2", "g100", "g1", "g4", "g103", "g3", "g11"), shown(activity));
        sortBy(activity, R.id.rb_util);
        assertEquals(List.of("g1", "g2", "g3", "g4", "g11", "g100", "g103"), shown(activity));
        // the price sort keeps its arrow after the default sort is picked again
        assertTrue(activity.rbPrice.getCompoundDrawables()[2].getBounds().width() > 0);

        // Row 5 in the restored opening order is g100, which is why the detail intent must carry
        // id g100.
        tap(row(activity.rvContent, 5));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g100", detail.getStringExtra("id"));

        // Sleeps again because the row tap just before this one counts as a recent click.
        sleepPastClickThrottle();
        tap(activity.findViewById(R.id.rl_search));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen receives the list's category under the extra name categoryId, not
        // CATEGORY_ID.
        assertEquals("c1", search.getStringExtra("categoryId"));
    }

    @Test
    public void filterDrawerAppliesBrandsOthersAndPriceOnClose() {
        ProductListActivity activity = open(byCategory("c1"));
        tap(activity.findViewById(R.id.tv_filter));
        // Checks popupWindow for null before calling isShowing, so the wait also covers the window
        // not existing yet.
        idleUntil("filter drawer", () -> activity.popupWindow != null && activity.popupWindow.isShowing());
        RecyclerView groups = activity.popupWindow.getContentView().findViewById(R.id.rv_content);
        // The drawer holds four filter groups. Row 0 is the brand group and row 2 holds the
        // "500ml及以下" value.
        assertEquals(4, groups.getAdapter().getItemCount());
        View brands = row(groups, 0);
        assertEquals("品牌", ((TextView) brands.findViewById(R.id.tv_title)).getText().toString());
        pick(brands.findViewById(R.id.grid), "江南酒坊");
        pick(row(groups, 2).findViewById(R.id.grid), "500ml及以下");
        // Sets the minimum price straight on the EditText. Nothing is applied until the submit
        // tap.
        activity.et_min_price.setText("100");

        // Submit must close the drawer at once, and only then reload. Brand, size and minimum
        // price together leave only g3.
        tap(activity.popupWindow.getContentView().findViewById(R.id.tv_submit));
        assertFalse(activity.popupWindow.isShowing());
        awaitGoods(activity);
        assertEquals(List.of("g3"), shown(activity));
    }

    /** Taps the value named name in a filter group's grid. */
    private static void pick(View grid, String name) {
        // Builds each cell from the adapter with a null convertView rather than reading the grid's
        // children, so this works whether or not the grid has been laid out.
        GridView gridView = (GridView) grid;
        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
            View item = gridView.getAdapter().getView(i, null, gridView);
            if (Members.texts(item).contains(name)) {
                // Uses the cell's position as both the position and the id of the click.
                gridView.performItemClick(item, i, i);
                return;
            }
        }
        // Fails the test when no cell's texts contain the name.
        throw new AssertionError("no " + name);
    }

    @Test
    public void allGoodsPageOnAndRefreshInGridOrList() {
        // Gives no category and no keyword, so the first load is a page of all goods.
        ProductListActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class));
        List<String> firstPage = shown(activity);
        assertEquals(10, firstPage.size());

        // Calls onLoad directly instead of scrolling. The second page adds 8 goods for 18 in all,
        // all distinct, and the first 10 stay in place in front.
        activity.onLoad();
        awaitGoods(activity);
        List<String> all = shown(activity);
        assertEquals(18, all.size());
        assertEquals(18, all.stream().distinct().count());
        assertEquals(firstPage, all.subList(0, 10));

        // onRefresh replaces the two loaded pages with the first page alone, in the same order as
        // before.
        activity.onRefresh();
        awaitGoods(activity);
        assertEquals(firstPage, shown(activity));

        // The sellout view id tells which item layout is bound: item_iv_sellout is in grid rows
        // and item_btn_sellout is in list rows after the model button is tapped.
        assertTrue(activity.rvContent.getLayoutManager() instanceof GridLayoutManager);
        assertNotNull(row(activity.rvContent, 0).findViewById(R.id.item_iv_sellout));
        tap(activity.findViewById(R.id.iv_change_model));
        assertFalse(activity.rvContent.getLayoutManager() instanceof GridLayoutManager);
        assertNotNull(row(activity.rvContent, 0).findViewById(R.id.item_btn_sellout));
    }

    @Test
    public void keywordWithoutMatchesShowsEmptyView() {
        // A keyword matching nothing must leave the list empty and make the MultiStateView's empty
        // view visible.
        ProductListActivity activity = open(byKeyword("香槟"));
        assertEquals(0, shown(activity).size());
        assertEquals(View.VISIBLE, activity.multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).getVisibility());

        // A second activity opened in the same test, whose keyword matches four goods, shows the
        // content view instead.
        ProductListActivity found = open(byKeyword("酱香"));
        assertEquals(List.of("g1", "g2", "g11", "g100"), shown(found));
        assertEquals(View.VISIBLE, found.multiStateView.getView(MultiStateView.VIEW_STATE_CONTENT).getVisibility());
    }
}
