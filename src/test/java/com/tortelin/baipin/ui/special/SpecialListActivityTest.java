/*
 * Robolectric tests for SpecialListActivity, run as a newly registered member. start waits for the
 * first page of specials. row finds a special by its name among the rows that Screens.rows lays
 * out. Tapping a special opens the key dialog, and Screens.enterKey submits a key to it. An
 * accepted key starts SpecialProductActivity with the special's id and key. A blank key is refused
 * with a toast, and a wrong key is refused after the server answers. After a wrong key, nothing is
 * stored under the spkey_specials1 preference.
 */
package com.tortelin.baipin.ui.special;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.ui.msg.Screens;
import com.tortelin.baipin.util.SPUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The special list: the server's specials, paged; opening one takes its key, checked by the server, kept 30 minutes. */
@RunWith(RobolectricTestRunner.class)
public class SpecialListActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
        // Every test also registers a new member after freshApp, so each one runs as a logged-in
        // user.
        Members.registerNew();
    }

    private static SpecialListActivity start() {
        SpecialListActivity activity = Robolectric.buildActivity(SpecialListActivity.class).setup().get();
        idleUntil("specials", () -> activity.rvContent.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static View row(SpecialListActivity activity, String name) {
        for (View row : Screens.rows(activity.rvContent)) {
            // Screens.rows can hold null for positions that have no row, so those are skipped
            // before reading texts.
            if (row != null && Members.texts(row).contains(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void specialsArePagedAndTheRightKeyOpensTheSpecialMall() {
        SpecialListActivity activity = start();
        assertEquals(10, activity.rvContent.getAdapter().getItemCount());
        // the last row of a full page asks for the next one
        Screens.rows(activity.rvContent);
        idleUntil("second page", () -> activity.rvContent.getAdapter().getItemCount() == 11);
        List<List<String>> rows = Screens.rowTexts(activity.rvContent);
        assertTrue(rows.get(0).contains("年货酱香专场"));
        assertTrue(rows.get(10).contains("周年庆专场"));

        row(activity, "年货酱香专场").performClick();
        assertNotNull(Screens.keyDialog());
        Screens.enterKey("NH2026");
        Intent[] next = new Intent[1];
        // Uses a one-element array so the lambda can keep the intent it found. The wait ends at
        // the first started activity.
        idleUntil("special mall", () -> (next[0] = Screens.next(activity)) != null);
        assertEquals(SpecialProductActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("s1", next[0].getStringExtra("SpecialActivitiesId"));
        assertEquals("NH2026", next[0].getStringExtra("SecretKey"));
        assertNull(Screens.keyDialog());

        // within 30 minutes the kept key opens it again without asking
        Members.tapAgain(row(activity, "年货酱香专场"));
        assertNull(Screens.keyDialog());
        assertEquals("NH2026", Screens.next(activity).getStringExtra("SecretKey"));
        // another special asks for its own key
        row(activity, "礼盒专场").performClick();
        assertNotNull(Screens.keyDialog());
    }

    @Test
    public void anEmptyOrWrongKeyOpensNothing() {
        SpecialListActivity activity = start();
        row(activity, "年货酱香专场").performClick();
        // A key made only of spaces counts as empty and is refused with a toast.
        Screens.enterKey("  ");
        assertEquals("秘钥不能为空", ShadowToast.getTextOfLatestToast());
        // A wrong key is refused with a toast. The dialog stays open and nothing is started.
        Screens.enterKey("SP02");
        idleUntil("refusal", () -> "专场密钥错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(Screens.keyDialog());
        assertNull(Screens.next(activity));
        assertEquals("", SPUtils.getInstance().getString("spkey_specials1", ""));
    }
}
