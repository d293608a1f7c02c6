/*
 * Tests for a crowdfunding project's detail screen, run under Robolectric on a fresh app. The
 * screen is started with the extras the home list passes, including a fixed status of 2. Buying
 * goes through tapBuyUntil, which keeps tapping Buy while the looper idles, because the species
 * may not have loaded yet. The favourite icon is checked through the resource id of the button's
 * top drawable. Across the tests, the page URL and title, the species dialog and its quantity
 * limits, the login prompt when signed out, the toasts for a project that is not started or has
 * ended, a favourite that the server records, and the share popup are covered.
 */
package com.tortelin.baipin.ui.crowdfunding;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.AppTestSupport.nextStarted;
import static com.tortelin.baipin.ui.crowdfunding.CrowdTestViews.call;
import static com.tortelin.baipin.ui.main.HomeTestViews.screen;
import static com.tortelin.baipin.ui.main.HomeTestViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.ui.loginRegister.LoginActivity;
import com.tortelin.baipin.view.dialog.CrowdDetailSpecDialog;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A project's detail: its page, title, species, favourite and share, and buying by the project's state. */
@RunWith(RobolectricTestRunner.class)
public class CrowdHomeDetailActTest {

    @After
    public void tearDown() {
        CrowdTestViews.closeAll();
    }

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    /** The detail as the crowdfunding home opens it for a project. */
    static CrowdHomeDetailAct open(String id, String name) {
        // The "url" extra is empty and "status" is fixed at 2, so only the id and the name differ
        // between calls.
        return CrowdTestViews.start(CrowdHomeDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), CrowdHomeDetailAct.class)
                        .putExtra("name", name).putExtra("url", "").putExtra("ids", id).putExtra("status", 2));
    }

    /** Taps Buy until it answers: before the species have arrived a tap only asks for them again. */
    static void tapBuyUntil(CrowdHomeDetailAct activity, String what, java.util.function.BooleanSupplier answered) {
        // A one-element array lets the lambda keep the time of the last tap between the polls.
        long[] last = {0};
        idleUntil(what, () -> {
            if (answered.getAsBoolean()) {
                return true;
            }
            // Buy is tapped at most once every 600 ms of wall-clock time; since last starts at 0,
            // the first poll taps at once.
            if (System.currentTimeMillis() - last[0] > 600) {
                last[0] = System.currentTimeMillis();
                activity.findViewById(R.id.btn_buy_now).performClick();
            }
            return false;
        });
    }

    /** Buy: the species dialog of the project. */
    static CrowdDetailSpecDialog buy(CrowdHomeDetailAct activity) {
        // The dialog must be a species dialog and also be showing, because an earlier dialog can
        // still be the latest one.
        tapBuyUntil(activity, "species dialog", () -> ShadowDialog.getLatestDialog() instanceof CrowdDetailSpecDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (CrowdDetailSpecDialog) ShadowDialog.getLatestDialog();
    }

    private static int drawnTop(TextView view) {
        // Index 1 of the relative compound drawables is the top one, in the order start, top, end,
        // bottom.
        android.graphics.drawable.Drawable top = view.getCompoundDrawablesRelative()[1];
        // With no top drawable this returns 0, which never equals a mipmap id, so the waits keep
        // polling.
        return top == null ? 0 : shadowOf(top).getCreatedFromResId();
    }

    @Test
    public void showsTheProjectsPageTitleAndFavouriteState() {
        Members.registerNew();
        // Saving z3 as a favourite of type 4 through the API before the screen opens means the
        // screen should load as already favourited.
        call("POST", "api/v1/collect/save", "{\"Id\":\"z3\",\"Type\":4,\"ActivitiesId\":\"\"}");
        CrowdHomeDetailAct activity = open("z3", "山海精酿IPA首酿");
        // The title is looked up inside the toolbar container rl, so a title view elsewhere on the
        // screen cannot be matched by mistake.
        assertEquals("山海精酿IPA首酿", ((TextView) activity.findViewById(R.id.rl).findViewById(R.id.title)).getText().toString());
        // The web view should have loaded the detail page for this project's id.
        assertEquals("http://app.example:8080/web/v1/crowdfunding/crowdfunding_detail?CrowfundingId=z3",
                shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());
        TextView collect = activity.findViewById(R.id.iv_collect);
        idleUntil("favourite state", () -> drawnTop(collect) == R.mipmap.product_detail_collect_yes);
    }

    @Test
    public void buyingChoosesASpeciesAndQuantityForTheConfirmScreen() {
        Members.registerNew();
        CrowdHomeDetailAct activity = open("z1", "黔香2027年份封坛酒");
        CrowdDetailSpecDialog dialog = buy(activity);
        View content = dialog.getWindow().getDecorView();
        List<String> shown = texts(content);
        // These are the first species' values; the deposit plus the balance gives the price, 200 +
        // 1080 = 1280.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("¥1280.00", "单坛装 2.5L", "定金:¥200.00",
                "尾款:¥1080.00", "限量300份")));

        // Tapping the second species' price row changes the price, the deposit and the limit
        // shown.
        CrowdTestViews.tapRow(content, "¥2399.00");
        assertTrue(texts(content).containsAll(java.util.Arrays.asList("¥2399.00", "定金:¥400.00", "限量100份")));
        // the quantity is held to the chosen species' stock: 120 of 单坛装, then 40 of 双坛装
        EditText num = content.findViewById(R.id.et_num);
        CrowdTestViews.tapRow(content, "¥1280.00");
        // 90 is within the first species' stock of 120, so it stays as typed.
        num.setText("90");
        assertEquals("90", num.getText().toString());
        CrowdTestViews.tapRow(content, "¥2399.00");
        // Switching to the species with a stock of 40 lowers the 90 already entered to 40.
        assertEquals("40", num.getText().toString());
        // A value larger than an int can hold is capped at the stock rather than rejected.
        num.setText("99999999999");
        assertEquals("40", num.getText().toString());
        num.setText("0");
        // A quantity of 0 gives a toast and does not leave the screen.
        content.findViewById(R.id.btn_add_cart).performClick();
        assertEquals("数量不能为0", ShadowToast.getTextOfLatestToast());
        num.setText("1");
        // The plus button raises the quantity by one, from 1 to 2.
        content.findViewById(R.id.tv_add).performClick();
        assertEquals("2", num.getText().toString());

        content.findViewById(R.id.btn_add_cart).performClick();
        Intent confirm = nextStarted(activity);
        assertEquals(ConfirmCrowdOrderActivity.class.getName(), screen(confirm));
        // The confirm screen receives the chosen quantity and the project name, and the dialog is
        // closed.
        assertEquals(2, confirm.getIntExtra("num", 0));
        assertEquals("黔香2027年份封坛酒", confirm.getStringExtra("name"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buyingAsksForALoginAndFollowsTheProjectsState() {
        CrowdHomeDetailAct loggedOut = open("z1", "黔香2027年份封坛酒");
        // The looper is idled so the screen finishes loading before the taps.
        shadowOf(Looper.getMainLooper()).idle();
        // When signed out, both Buy and the favourite button send the user to the login screen.
        loggedOut.findViewById(R.id.btn_buy_now).performClick();
        assertEquals(LoginActivity.class.getName(), screen(nextStarted(loggedOut)));
        loggedOut.findViewById(R.id.iv_collect).performClick();
        assertEquals(LoginActivity.class.getName(), screen(nextStarted(loggedOut)));

        Members.registerNew();
        // Projects z6 and z4 are not started and ended, so Buy answers with a toast instead of the
        // species dialog.
        tapBuyUntil(open("z6", "宜兴紫砂温酒壶"), "not started", () -> "众筹未开始".equals(ShadowToast.getTextOfLatestToast()));
        tapBuyUntil(open("z4", "江南黄酒十年陈"), "ended", () -> "众筹已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof CrowdDetailSpecDialog);
    }

    @Test
    public void favouriteTogglesAsTheServerKeepsIt() {
        Members.registerNew();
        CrowdHomeDetailAct activity = open("z2", "龙泉青瓷酒具套装");
        TextView collect = activity.findViewById(R.id.iv_collect);
        // The test first waits for the server's state to load, so the click below toggles a known
        // starting state.
        idleUntil("not a favourite", () -> drawnTop(collect) == R.mipmap.product_detail_collect_no);

        collect.performClick();
        idleUntil("a favourite", () -> drawnTop(collect) == R.mipmap.product_detail_collect_yes);
        // The server is queried directly to confirm it stored the favourite, not just the icon.
        assertTrue(call("GET", "api/v1/collect/state?Id=z2&Type=4", null).getAsJsonObject().get("State").getAsBoolean());

        Members.tapAgain(collect);
        idleUntil("no longer a favourite", () -> drawnTop(collect) == R.mipmap.product_detail_collect_no);
        assertFalse(call("GET", "api/v1/collect/state?Id=z2&Type=4", null).getAsJsonObject().get("State").getAsBoolean());
    }

    @Test
    public void shareOffersThePlatformsAndReportsTheResult() {
        CrowdHomeDetailAct activity = open("z1", "黔香2027年份封坛酒");
        // Share needs shareBean, which loads asynchronously, so the test waits for it before
        // tapping.
        idleUntil("share data", () -> activity.shareBean != null);
        activity.findViewById(R.id.rl).findViewById(R.id.toolbar_tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is found as the latest popup window the application's shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        popup.getContentView().findViewById(R.id.ll_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In the test environment the share reports success at once, and the popup stays showing
        // until its exit animation ends.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing()); // while the menu slides out
        // One second of looper time lets the exit animation finish, after which the popup is
        // dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(popup.isShowing());
    }
}
