/*
 * Drives BrowseActivity under Robolectric against the test server. Each test makes the member's
 * history by calling the server directly, then starts the screen through start(). start() waits
 * until the list has rows or the multi-state view has left the content state. The first test reads
 * the rows and the intent that a tap starts. The second goes through the confirm dialog of the
 * delete icon and then asks the server whether the list is empty. The third runs with no member
 * registered.
 */
package com.tortelin.baipin.ui.personInfo;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.kennyc.view.MultiStateView;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.ui.msg.Screens;
import com.tortelin.baipin.ui.product.ProductDetailActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Browse history: the goods the member opened, as the server recorded them; a tap opens one; clearing after confirm. */
@RunWith(RobolectricTestRunner.class)
public class BrowseActivityTest {

    @Before
    public void setUp() {
        // Called before every test; the third test registers nobody and expects a login refusal,
        // so it relies on this reset leaving no member signed in.
        AppTestSupport.freshApp();
    }

    private static BrowseActivity start() {
        BrowseActivity activity = Robolectric.buildActivity(BrowseActivity.class).setup().get();
        // Either condition ends the wait, because an empty or refused history never fills the
        // adapter; with only the first check the logged-out test would wait until idleUntil gives
        // up.
        idleUntil("history", () -> activity.rvContent.getAdapter().getItemCount() > 0
                || !Screens.shows(activity.multiStateView, MultiStateView.VIEW_STATE_CONTENT));
        return activity;
    }

    @Test
    public void historyShowsViewedGoodsNewestFirstAndATapOpensOne() {
        UserInfoBean user = Members.registerNew();
        // the product detail screen asks for a goods' state when it opens; the server records the member's view
        for (String id : new String[] {"g3", "g1", "g3"}) {
            Members.call("GET", "api/v1/mall/goods_satate?GoodsId=" + id, null, user.getToken());
        }
        BrowseActivity activity = start();
        List<View> rows = Screens.rows(activity.rvContent);
        assertEquals(2, rows.size());
        assertTrue(Members.texts(rows.get(0)).containsAll(Arrays.asList("江南浓香 52度 500ml", "¥198.0", "¥268.0")));
        // Only the first row, g3, shows the sold-out mark; the GONE check on the second row covers
        // the other case.
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.item_iv_sellout).getVisibility());
        assertTrue(Members.texts(rows.get(1)).containsAll(Arrays.asList("黔香酱香 53度 500ml", "¥299.0")));
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.item_iv_sellout).getVisibility());

        // The tap must open the goods of that row, so the intent carries g1, the second row's id.
        rows.get(1).performClick();
        Intent product = Screens.next(activity);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("g1", product.getStringExtra("id"));
    }

    @Test
    public void clearingAsksFirstThenEmptiesTheHistory() {
        UserInfoBean user = Members.registerNew();
        Members.call("GET", "api/v1/mall/goods_satate?GoodsId=g1", null, user.getToken());
        BrowseActivity activity = start();
        // The first tap only asks; cancelling must leave the single row in place, which shows
        // nothing is deleted before confirming.
        activity.ivDel.performClick();
        assertTrue(Members.dialogShows("是否删除浏览记录?"));
        Members.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertEquals(1, activity.rvContent.getAdapter().getItemCount());

        // The icon is tapped again to bring the dialog back. Confirming must empty the screen,
        // show the success toast and leave the server's Count at 0.
        Members.tapAgain(activity.ivDel);
        Members.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        idleUntil("cleared", () -> Screens.shows(activity.multiStateView, MultiStateView.VIEW_STATE_EMPTY));
        assertEquals("删除浏览记录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Members.call("GET", "api/v1/browse/list?Page=1&Limit=10", null, user.getToken())
                .getAsJsonObject("Data").get("Count").getAsInt());
    }

    @Test
    public void historyNeedsALoggedInMember() {
        BrowseActivity activity = start();
        // With no member the screen must toast the login request and end in the error state, not
        // the empty one.
        idleUntil("refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Screens.shows(activity.multiStateView, MultiStateView.VIEW_STATE_ERROR));
    }
}
