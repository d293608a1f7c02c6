/*
 * Tests the Class tab. setUp opens MainActivity, switches to the Class tab and waits for the
 * first-level categories, keeping both lists in fields. The tests tap rows on the left and read
 * the texts of the list on the right. Row backgrounds show which category is chosen: white for the
 * chosen one, gray_F5 for the rest.
 */
package com.tortelin.baipin.ui.main.fragment;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.AppTestSupport.nextStarted;
import static com.tortelin.baipin.ui.main.HomeTestViews.rows;
import static com.tortelin.baipin.ui.main.HomeTestViews.screen;
import static com.tortelin.baipin.ui.main.HomeTestViews.shown;
import static com.tortelin.baipin.ui.main.HomeTestViews.startMain;
import static com.tortelin.baipin.ui.main.HomeTestViews.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.FirstClassBean;
import com.tortelin.baipin.ui.main.MainActivity;
import com.tortelin.baipin.ui.product.ProductListActivity;
import com.tortelin.baipin.ui.product.SearchActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Class tab: first-level categories on the left, the chosen one's children beside them. */
@RunWith(RobolectricTestRunner.class)
public class ClassFragmentTest {

    /**
     * These fields are set again in setUp for every test.
     */
    private MainActivity main;
    private RecyclerView first;
    private RecyclerView second;

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
        main = startMain();
        main.findViewById(R.id.rb_class).performClick();
        // The tab switch goes through the main looper, so it is idled before the shown fragment is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof ClassFragment);
        first = shown(main).getView().findViewById(R.id.rv_first_class);
        second = shown(main).getView().findViewById(R.id.rv_second_class);
        // Categories come from the server asynchronously, so this waits until the left list has
        // rows.
        idleUntil("categories", () -> first.getAdapter().getItemCount() > 0);
    }

    private int background(View row) {
        // Row backgrounds are expected to be plain ColorDrawables; any other drawable makes the
        // cast fail.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void childrenOfTheChosenCategoryOpenTheirProductList() {
        List<View> firstRows = rows(first);
        assertEquals("[白酒, 葡萄酒, 精酿啤酒, 酒具]", rowTexts(first).toString());
        // The first category starts out chosen, so its children, 酱香型 and 浓香型, fill the right list.
        assertEquals(ContextCompat.getColor(main, R.color.white), background(firstRows.get(0)));
        assertEquals("[酱香型, 浓香型]", rowTexts(second).toString());

        firstRows.get(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ContextCompat.getColor(main, R.color.white), background(rows(first).get(2)));
        assertEquals(ContextCompat.getColor(main, R.color.gray_F5), background(rows(first).get(0)));
        // Choosing the third category moves the white background to it and replaces the children
        // with its single child.
        assertEquals("[IPA]", rowTexts(second).toString());
        rows(second).get(0).performClick();
        Intent list = nextStarted(main);
        assertEquals(ProductListActivity.class.getName(), screen(list));
        // The child's id goes in CATEGORY_ID, while FIRSTCLASSBEAN carries the whole category list
        // as JSON with all 4 first-level entries.
        assertEquals("c31", list.getStringExtra("CATEGORY_ID"));
        FirstClassBean all = new Gson().fromJson(list.getStringExtra("FIRSTCLASSBEAN"), FirstClassBean.class);
        assertEquals(4, all.getGoodsCategorys().size());

        shown(main).getView().findViewById(R.id.tv_search).performClick();
        assertEquals(SearchActivity.class.getName(), screen(nextStarted(main)));
    }

    @Test
    public void categoryWithoutChildrenShowsTheEmptyView() {
        rows(first).get(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fourth category has no children, so the right list shows one empty-view row with its
        // message.
        assertEquals("[该分类暂无商品]", rowTexts(second).toString());
        rows(first).get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a category that has children replaces the empty view with the children again.
        assertEquals("[红葡萄酒, 起泡酒]", rowTexts(second).toString());
    }
}
