/*
 * Robolectric tests for SearchActivity. open builds the activity and waits until the hot-tag list
 * has items. search types a keyword into et_search and fires IME_ACTION_SEARCH on it, as the
 * keyboard's search key would. A successful search starts ProductListActivity with the keyword and
 * finishes the search screen. The history is read back by opening a fresh SearchActivity within
 * the same test. Each test starts from AppTestSupport.freshApp, and each test that searches once
 * sees exactly one history row afterwards.
 */
package com.tortelin.baipin.ui.product;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.ui.product.ShopViews.row;
import static com.tortelin.baipin.ui.product.ShopViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** P1 search: hot tags from the server, a typed keyword opens the product list and stays in the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    @After
    public void tearDown() {
        ShopViews.awaitTipsClosed();
    }

    private static SearchActivity open() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView hot = activity.findViewById(R.id.rv_search_hot);
        // The hot tags arrive after setup returns, so a zero adapter count at this point only
        // means they are not in yet.
        idleUntil("hot tags", () -> hot.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static void search(SearchActivity activity, String keyword) {
        EditText et = activity.findViewById(R.id.et_search);
        et.setText(keyword);
        // Fires the editor action directly, which goes through the same listener as the keyboard's
        // search key.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordOpensListAndStaysInHistoryTagsSearchAgain() {
        SearchActivity activity = open();
        RecyclerView hot = activity.findViewById(R.id.rv_search_hot);
        assertEquals(6, hot.getAdapter().getItemCount());
        assertEquals("酱香", ((TextView) row(hot, 0).findViewById(R.id.item_tv_title)).getText().toString());

        search(activity, "干红");
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("干红", list.getStringExtra("keyWord"));
        // After starting the list, the search screen finishes itself.
        assertTrue(activity.isFinishing());

        // the next start shows the keyword in the history; a history row and a hot tag search again
        SearchActivity again = open();
        RecyclerView history = again.findViewById(R.id.rv_search_history);
        // The keyword from the previous activity shows up here, so the history outlives that
        // activity.
        assertEquals(1, history.getAdapter().getItemCount());
        tap(row(history, 0));
        assertEquals("干红", shadowOf(again).getNextStartedActivity().getStringExtra("keyWord"));
        // The hot tag at position 2 searches with its own text, IPA, in the same way as a typed
        // keyword.
        tap(row(again.findViewById(R.id.rv_search_hot), 2));
        Intent byTag = shadowOf(again).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), byTag.getComponent().getClassName());
        assertEquals("IPA", byTag.getStringExtra("keyWord"));
    }

    @Test
    public void clearingHistoryAsksFirst() {
        search(open(), "礼盒");
        SearchActivity activity = open();
        RecyclerView history = activity.findViewById(R.id.rv_search_history);
        assertEquals(1, history.getAdapter().getItemCount());

        // The delete button only asks for confirmation. The history keeps its row until the dialog
        // is confirmed.
        tap(activity.findViewById(R.id.iv_del_history));
        assertTrue(Members.dialogShows("是否删除搜索记录?"));
        assertEquals(1, history.getAdapter().getItemCount());
        Members.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(0, history.getAdapter().getItemCount());
        // A newly opened screen also shows no history, so the clearing is kept and not just shown
        // on this screen.
        assertEquals(0, ((RecyclerView) open().findViewById(R.id.rv_search_history)).getAdapter().getItemCount());
    }

    @Test
    public void emptyKeywordIsCaught() {
        SearchActivity activity = open();
        // An empty keyword shows a prompt, starts nothing, and keeps the search screen open.
        search(activity, "");
        assertTrue(Members.dialogShows("请输入搜索内容"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
