/*
 * Checks MyCollectionActivity against the test server. setUp saves four favourites through the
 * collect/save endpoint, one for each Type from 1 to 4. start() waits for rows, row() finds a row
 * by a title it shows, and serverCount() reads the server's own list to see what a delete really
 * removed. The tests cover the order of the rows and what a tap starts for each type. They also
 * cover the key dialogs of types 2 and 3 and what those keep in SPUtils, and the edit mode that
 * selects and deletes rows.
 */
package com.tortelin.baipin.ui.personInfo;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.kennyc.view.MultiStateView;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeDetailAct;
import com.tortelin.baipin.ui.msg.Screens;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.util.SPUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Favourites: the member's collected goods and projects from the server, edit mode and delete, a tap opening each. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    /**
     * Registered afresh for every test; its token signs each direct server call of the class.
     */
    private UserInfoBean user;

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
        // Registered after the reset; the favourites below are saved under its token.
        user = Members.registerNew();
        // collected on the product and crowdfunding screens: a goods of the mall, of the VIP activity, of special s1,
        // and a crowdfunding project
        collect("g1", 1, null);
        collect("g5", 2, null);
        collect("g2", 3, "s1");
        collect("z1", 4, null);
    }

    /**
     * Builds the JSON body by hand, with ActivitiesId either the JSON literal null or a quoted
     * string. For example, collect("g2", 3, "s1") sends {"Id":"g2","Type":3,"ActivitiesId":"s1"}.
     */
    private void collect(String id, int type, String activitiesId) {
        Members.call("POST", "api/v1/collect/save", "{\"Id\":\"" + id + "\",\"Type\":" + type + ",\"ActivitiesId\":"
                + (activitiesId == null ? "null" : "\"" + activitiesId + "\"") + "}", user.getToken());
    }

    private static MyCollectionActivity start() {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // Waits only for a non-empty list; every test here has four favourites, so a load that
        // stays empty would run until idleUntil gives up.
        idleUntil("favourites", () -> activity.rvContent.getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Looks a row up by title rather than position, since deletes shift positions. Null entries
     * from Screens.rows are skipped, and a missing title fails with the texts of every row in the
     * message.
     */
    private static View row(MyCollectionActivity activity, String title) {
        for (View row : Screens.rows(activity.rvContent)) {
            if (row != null && Members.texts(row).contains(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title + " in " + Screens.rowTexts(activity.rvContent));
    }

    /**
     * Reads only the server's first page of at most 10 entries, which is enough for the four
     * favourites made in setUp.
     */
    private int serverCount() {
        JsonArray list = Members.call("GET", "api/v1/collect/list?Page=1&Limit=10", null, user.getToken())
                .getAsJsonObject("Data").getAsJsonArray("List");
        return list.size();
    }

    @Test
    public void favouritesShowNewestFirstAndATapOpensEachAsItsTypeSays() {
        MyCollectionActivity activity = start();
        List<List<String>> rows = Screens.rowTexts(activity.rvContent);
        // The last one saved, z1, comes first and the first one saved, g1, comes last, so the list
        // is newest first.
        assertEquals(4, rows.size());
        assertTrue(rows.get(0).containsAll(Arrays.asList("黔香2027年份封坛酒", "众筹价：¥1280.00")));
        assertTrue(rows.get(1).containsAll(Arrays.asList("【年货酱香专场】黔香酱香 小酒版 100ml", "¥59.00", "¥79.00")));
        assertTrue(rows.get(2).containsAll(Arrays.asList("赤霞珠干红 750ml", "¥128.00", "¥168.00")));
        assertTrue(rows.get(3).containsAll(Arrays.asList("黔香酱香 53度 500ml", "¥299.00", "¥399.00")));

        // A type 1 goods opens the product screen at once, with Channel 1 and no key asked.
        row(activity, "黔香酱香 53度 500ml").performClick();
        Intent product = Screens.next(activity);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("g1", product.getStringExtra("id"));
        assertEquals(1, product.getIntExtra("Channel", 0));

        // A crowdfunding favourite opens CrowdHomeDetailAct and passes its id under "ids", not
        // "id".
        row(activity, "黔香2027年份封坛酒").performClick();
        Intent crowd = Screens.next(activity);
        assertEquals(CrowdHomeDetailAct.class.getName(), crowd.getComponent().getClassName());
        assertEquals("z1", crowd.getStringExtra("ids"));

        // a VIP activity goods asks for the activity key; the server checks it and it is kept for 30 minutes
        row(activity, "赤霞珠干红 750ml").performClick();
        Screens.enterKey("VIP2026");
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found; a wait is needed because
        // the server checks the key before the screen opens.
        idleUntil("VIP goods opened", () -> (next[0] = Screens.next(activity)) != null);
        assertEquals("g5", next[0].getStringExtra("id"));
        assertEquals(2, next[0].getIntExtra("Channel", 0));
        assertEquals("VIP2026", next[0].getStringExtra("SecretKey"));
        // The accepted key is kept under spkey_vip. The second tap therefore opens at once with
        // that key and shows no key dialog.
        assertTrue(SPUtils.getInstance().getString("spkey_vip", "").contains("VIP2026"));
        row(activity, "赤霞珠干红 750ml").performClick();
        assertNull(Screens.keyDialog());
        assertEquals("VIP2026", Screens.next(activity).getStringExtra("SecretKey"));

        // a special's goods asks for that special's key
        row(activity, "【年货酱香专场】黔香酱香 小酒版 100ml").performClick();
        Screens.enterKey("NH2026");
        idleUntil("special goods opened", () -> (next[0] = Screens.next(activity)) != null);
        assertEquals("g2", next[0].getStringExtra("id"));
        // Type 3 opens with Channel 3 and passes the special's id s1 under SpecialActivitiesId,
        // next to the key.
        assertEquals(3, next[0].getIntExtra("Channel", 0));
        assertEquals("s1", next[0].getStringExtra("SpecialActivitiesId"));
        assertEquals("NH2026", next[0].getStringExtra("SecretKey"));
    }

    @Test
    public void wrongKeyIsRefusedWithTheServersMessage() {
        MyCollectionActivity activity = start();
        row(activity, "【年货酱香专场】黔香酱香 小酒版 100ml").performClick();
        // A key the server rejects must start nothing, show the server's own message as a toast
        // and leave the spkey_specials1 entry empty.
        Screens.enterKey("NH2025");
        idleUntil("refusal", () -> "专场密钥错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Screens.next(activity));
        assertEquals("", SPUtils.getInstance().getString("spkey_specials1", ""));
    }

    @Test
    public void editModeDeletesTheSelectedOnesOrAll() {
        MyCollectionActivity activity = start();
        // Outside edit mode the bottom bar and each row's select icon are hidden; the right
        // toolbar text switches the mode on and becomes the save label.
        assertEquals(View.GONE, activity.llEditBottom.getVisibility());
        assertEquals(View.GONE, row(activity, "黔香酱香 53度 500ml").findViewById(R.id.item_iv_select).getVisibility());
        activity.toolbarTvRight.performClick();
        assertEquals("保存", activity.toolbarTvRight.getText().toString());
        assertEquals(View.VISIBLE, activity.llEditBottom.getVisibility());
        assertEquals(View.VISIBLE, row(activity, "黔香酱香 53度 500ml").findViewById(R.id.item_iv_select).getVisibility());

        // nothing selected yet
        activity.btnDel.performClick();
        assertTrue(Members.dialogShows("请选择要删除的商品"));
        assertEquals(4, serverCount());

        // Selecting g1 and the project z1 and deleting them must leave two rows, the VIP goods
        // among them, both on screen and on the server.
        row(activity, "黔香酱香 53度 500ml").findViewById(R.id.item_iv_select).performClick();
        row(activity, "黔香2027年份封坛酒").findViewById(R.id.item_iv_select).performClick();
        Members.tapAgain(activity.btnDel);
        idleUntil("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast())
                && activity.rvContent.getAdapter().getItemCount() == 2);
        assertEquals(2, serverCount());
        assertNotNull(row(activity, "赤霞珠干红 750ml"));

        // The select-all box then marks the remaining two, and deleting them ends in the empty
        // state with nothing left on the server.
        activity.cbAll.performClick();
        Members.tapAgain(activity.btnDel);
        idleUntil("all deleted", () -> Screens.shows(activity.multiStateView, MultiStateView.VIEW_STATE_EMPTY));
        assertEquals(0, serverCount());
    }
}
