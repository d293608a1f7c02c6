/*
 * Starts MainActivity in the test app and checks the shell around its tabs. It covers the drawer
 * filled from the server, drawer rows routed by type, rows and tabs that need a login, the
 * new-user coupon dialog, the activity key dialog, the stored device location, the update dialog
 * and the push alias. start() waits until the drawer's adapter has rows. tapDrawer() finds a row
 * by name in the adapter's data, lays the list out and clicks the bound row. Where a test needs a
 * member, it signs in through AppTestSupport before start(), so the screen starts logged in.
 */
package com.tortelin.baipin.ui.main;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.Members.texts;
import static com.tortelin.baipin.ui.main.HomeTestViews.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tortelin.baipin.App;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.SlideNavigationBean;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeDetailAct;
import com.tortelin.baipin.ui.loginRegister.LoginActivity;
import com.tortelin.baipin.ui.main.adapter.SlideContentAdp;
import com.tortelin.baipin.ui.main.fragment.CartFragment;
import com.tortelin.baipin.ui.main.fragment.HomeFragment;
import com.tortelin.baipin.ui.special.SpecialProductActivity;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.view.dialog.NewUserCouponDialog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The main shell's jobs: start, drawer routes, login-gated tabs, new-user gift, activity key, location, update, push alias. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void setUp() {
        AppTestSupport.freshApp();
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer rows come from the server, so start() returns only once the header list holds
        // rows; tapDrawer relies on that.
        idleUntil("drawer items", () -> drawer(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static RecyclerView drawer(MainActivity activity) {
        // The drawer list sits in the navigation view's first header, not in the activity layout.
        return activity.navView.getHeaderView(0).findViewById(R.id.rv_slide_content);
    }

    /** Taps the drawer row named name, as a user does with the drawer open. */
    private static void tapDrawer(MainActivity activity, String name) {
        RecyclerView rv = drawer(activity);
        List<SlideNavigationBean.SideNavigationListBean> rows = ((SlideContentAdp) rv.getAdapter()).getData();
        // Stays -1 when no row has the name. The holder lookup then returns null and the click
        // throws. With duplicate names, the last match wins.
        int position = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.get(i).getName())) {
                position = i;
            }
        }
        // A fixed 600 by 4000 layout binds every drawer row, so a holder exists for the position
        // found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 600, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs what the click posted to the main looper, such as a started screen or a
        // shown dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // True only while the latest dialog is open and the joined texts of its window contain the
        // given text, so a dismissed dialog no longer counts.
        return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).toString().contains(text);
    }

    @Test
    public void startShowsDrawerFromServerAndHomeTab() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        MainActivity activity = start();
        // The drawer shows the server's whole list, eighteen rows.
        assertEquals(18, drawer(activity).getAdapter().getItemCount());
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_home)).isChecked());
        TextView name = activity.navView.getHeaderView(0).findViewById(R.id.slide_tv_name);
        assertEquals("未登录", name.getText().toString());
    }

    @Test
    public void drawerItemsRouteByUrlTypeAndAskForLogin() {
        MainActivity activity = start();
        tapDrawer(activity, "关于我们");
        // 关于我们 routes to a web page built from the server base URL and the row's content id.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppTestSupport.server().baseUrl() + "web/v1?ContentId=1", web.getStringExtra("url"));

        tapDrawer(activity, "精酿美酒");
        Intent limited = shadowOf(activity).getNextStartedActivity();
        assertEquals(LimitedProductActivity.class.getName(), limited.getComponent().getClassName());
        // 精酿美酒 opens column 2 of the limited-product screen, passed as columnId.
        assertEquals(2, limited.getIntExtra("columnId", 0));

        tapDrawer(activity, "专题活动");
        // 专题活动 needs a member, so with nobody signed in the login screen opens instead.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // "name?id" rows: a store and a crowdfunding project are asked of the server first
        tapDrawer(activity, "南京西路体验店");
        Intent store = AppTestSupport.nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("上海南京西路体验店", store.getStringExtra("title"));
        assertTrue(store.getStringExtra("url").contains("experiencestore_detail?Id=s1&Distance="));
        tapDrawer(activity, "封坛酒众筹");
        Intent crowd = AppTestSupport.nextStarted(activity);
        assertEquals(CrowdHomeDetailAct.class.getName(), crowd.getComponent().getClassName());
        assertEquals("z1", crowd.getStringExtra("ids"));
        tapDrawer(activity, "云岭酒庄");
        // A brand row opens the brand page for b3, and a product row opens product g1.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("brand_detail?Id=b3"));
        tapDrawer(activity, "黔香酱香");
        assertEquals("g1", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));

        // Signing in mid-test changes the next tap: the coupon centre address now carries the
        // member id.
        String memberId = AppTestSupport.signInSeededMember().getMemberId();
        tapDrawer(activity, "领券中心");
        assertEquals("https://api.shop.example:8080/web/v1/coupon/all_coupon_list?CurrentMemberId=" + memberId,
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void cartTabAsksForLoginAndReturnsAfterIt() {
        MainActivity activity = start();
        // Tapping the cart while logged out starts login and leaves the home radio button checked,
        // so the tab does not change.
        activity.findViewById(R.id.rb_shoppingcart).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_home)).isChecked());

        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.et_mobile)).setText("13800000000");
        ((EditText) loginActivity.findViewById(R.id.et_pwd)).setText("123456");
        // Logging in on the screen the cart tap started makes the main screen switch to the cart
        // tab, and the login screen finishes.
        loginActivity.findViewById(R.id.btn_login).performClick();
        idleUntil("cart tab after login", () -> shown(activity) instanceof CartFragment);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_shoppingcart)).isChecked());
        assertTrue(loginActivity.isFinishing());
    }

    @Test
    public void newUserGiftIsClaimedOnce() {
        // The member is signed in before start(), so the gift row acts for a logged-in member.
        AppTestSupport.signIn("13800000001", "e14fcd72fc01736928c70c08a0328de5");
        MainActivity activity = start();
        tapDrawer(activity, "新人礼包");
        idleUntil("coupon dialog", () -> ShadowDialog.getLatestDialog() instanceof NewUserCouponDialog);
        RecyclerView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupon);
        assertEquals(2, coupons.getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.view_receive).performClick();
        // A claim shows a success tip, and a second tap of the same row reports the gift as
        // already claimed, so it is claimed once.
        idleUntil("claimed tip", () -> dialogShows("领取成功!"));

        tapDrawer(activity, "新人礼包");
        idleUntil("already claimed tip", () -> dialogShows("您已经领取过新手礼包了!"));
    }

    @Test
    public void activityKeyIsCheckedThenRemembered() {
        AppTestSupport.signInSeededMember();
        MainActivity activity = start();
        tapDrawer(activity, "会员活动");
        Dialog keyDialog = ShadowDialog.getLatestDialog();
        // Submitting with no key entered starts nothing.
        keyDialog.findViewById(R.id.btn_submit).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) keyDialog.findViewById(R.id.et_key)).setText("WRONG");
        keyDialog.findViewById(R.id.btn_submit).performClick();
        // A wrong key is refused with a toast, and the dialog stays open for another try.
        idleUntil("refusal", () -> "密钥错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(keyDialog.isShowing());

        ((EditText) keyDialog.findViewById(R.id.et_key)).setText("VIP2026");
        keyDialog.findViewById(R.id.btn_submit).performClick();
        // The accepted key opens SpecialProductActivity only after a wait. Peeking leaves the
        // intent in place, so the next line can take it and read its SecretKey.
        idleUntil("activity mall", () -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(SpecialProductActivity.class.getName());
        });
        assertEquals("VIP2026", shadowOf(activity).getNextStartedActivity().getStringExtra("SecretKey"));
        assertFalse(keyDialog.isShowing());

        // A second tap skips the dialog and reuses the remembered key.
        tapDrawer(activity, "会员活动");
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialProductActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("VIP2026", again.getStringExtra("SecretKey"));
    }

    @Test
    public void deviceLocationIsKeptForOtherScreens() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With the network provider off and GPS on, the fix can only come from GPS; the wait ends
        // when MainActivity's static latitude matches.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9075);
        here.setLongitude(116.3972);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        start();
        idleUntil("location", () -> "39.9075".equals(MainActivity.mLat));
        assertEquals("116.3972", MainActivity.mLng);
    }

    @Test
    public void updateDialogShowsOnlyForANewerVersion() throws Exception {
        start();
        // Sleeping and then idling give a delayed update check its chance to run before the test
        // asserts that no dialog naming 1.0.0 is open.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialogShows("1.0.0"));

        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        // Installing a package record with versionName 0.9.0 makes the app older than 1.0.0, so
        // the second start shows the update dialog.
        info.versionName = "0.9.0";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        start();
        idleUntil("update dialog", () -> dialogShows("1.0.0"));
    }

    @Test
    public void pushAliasIsTheMemberIdWhenLoggedInAtStart() {
        UserInfoBean user = AppTestSupport.signInSeededMember();
        // Clearing the log leaves only this start's lines. The JPushInterface tag must then hold
        // an alias line with the signed-in member's id.
        ShadowLog.clear();
        start();
        boolean set = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushInterface")) {
            set |= item.msg.equals("alias set: " + user.getMemberId());
        }
        assertTrue(set);
    }
}
