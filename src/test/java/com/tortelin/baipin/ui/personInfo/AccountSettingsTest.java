/*
 * Exercises settings, logout, password change, phone change and third-party binding against the
 * BackendServer that freshApp returns. Screens are opened through the taps the app uses, and next
 * checks that each started intent targets the expected activity before building it. Results are
 * checked on screen and then through direct API calls, such as signing in with the old and new
 * credentials. The bind test sets system properties that supply the third-party account id and
 * name the bind screen shows; tearDown clears them together with the opened activities.
 */
package com.tortelin.baipin.ui.personInfo;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.AppTestSupport.open;
import static com.tortelin.baipin.Members.again;
import static com.tortelin.baipin.Members.awaitToast;
import static com.tortelin.baipin.Members.dialogShows;
import static com.tortelin.baipin.Members.tap;
import static com.tortelin.baipin.Members.tapText;
import static com.tortelin.baipin.Members.text;
import static com.tortelin.baipin.Members.type;
import static com.tortelin.baipin.ui.main.HomeTestViews.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.ui.addr.AddrManagerActivity;
import com.tortelin.baipin.ui.loginRegister.LoginActivity;
import com.tortelin.baipin.ui.loginRegister.ModifyPhoneOneActivity;
import com.tortelin.baipin.ui.loginRegister.ModifyPhoneTwoActivity;
import com.tortelin.baipin.ui.loginRegister.ModifyPwdActivity;
import com.tortelin.baipin.ui.loginRegister.ThirdBindActivity;
import com.tortelin.baipin.ui.loginRegister.ThirdBindResultActivity;
import com.tortelin.baipin.ui.main.MainActivity;
import com.tortelin.baipin.ui.main.fragment.HomeFragment;
import com.tortelin.baipin.ui.main.fragment.MineFragment;
import com.tortelin.baipin.util.AESUtils;
import com.tortelin.baipin.util.UserLocalDataUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Settings (account management, addresses, logout) and the account management jobs: password, phone, binding. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * Kept from freshApp so the phone test can read the SMS codes the backend issued.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.freshApp();
    }

    @After
    public void tearDown() {
        // Clears the properties the bind test sets, so no later test sees a leftover third-party
        // account.
        System.clearProperty("umeng.openid");
        System.clearProperty("umeng.name");
        System.clearProperty("alibc.openId");
        System.clearProperty("alibc.nick");
        AppTestSupport.closeOpened();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // When no activity was started, the rethrown failure also carries the latest toast text,
        // which helps tell why the screen did not move on.
        Intent intent;
        try {
            intent = AppTestSupport.nextStarted(from);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static int signIn(String phone, String password) {
        // The password is hashed with AESUtils.md5 before sending, and no token is passed; tests
        // expect ReturnCode 200 for current credentials and 40001 for a replaced password or
        // phone.
        return Members.call("POST", "api/v1/member/signin", "{\"Phone\":\"" + phone + "\",\"Password\":\""
                + AESUtils.md5(password) + "\"}", null).get("ReturnCode").getAsInt();
    }

    /** The account management screen, reached as the app reaches it: Mine tab, settings, 账号管理. */
    private AccountManagerActivity openAccountManager() {
        // Starts from the settings screen with an empty intent rather than from the Mine tab.
        SettingActivity setting = open(SettingActivity.class, new Intent());
        tap(setting, R.id.ll_account_manager);
        return next(setting, AccountManagerActivity.class);
    }

    @Test
    public void settingsOpenAccountAndAddressManagementAndLogoutForgetsTheUser() {
        Members.registerNew();
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main, R.id.rb_mine);
        assertTrue(shown(main) instanceof MineFragment);
        tap(main, R.id.iv_setting);
        SettingActivity setting = next(main, SettingActivity.class);

        tap(setting, R.id.ll_account_manager);
        // getNextStartedActivity takes the started intent off the queue, so each tap is checked
        // right after it is made.
        assertEquals(AccountManagerActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        tap(setting, R.id.ll_addr_manager);
        Intent addresses = shadowOf(setting).getNextStartedActivity();
        assertEquals(AddrManagerActivity.class.getName(), addresses.getComponent().getClassName());
        // The default of true makes a missing isConfirmOrder extra fail this check, so the address
        // screen must be opened with the extra set to false.
        assertFalse(addresses.getBooleanExtra("isConfirmOrder", true));

        tap(setting, R.id.btn_logout);
        assertTrue(dialogShows("确定要退出登录吗?"));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming clears the local login at once and finishes settings; the main screen then
        // returns to the home tab by itself.
        assertFalse(UserLocalDataUtil.isLogin());
        assertTrue(setting.isFinishing());
        idleUntil("home tab", () -> shown(main) instanceof HomeFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());

        again(main, R.id.rb_mine);
        // Once logged out, the mine and cart tabs start LoginActivity instead of switching, the
        // login intent carries the tapped tab's id as mainRbId, and the home fragment stays shown.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(R.id.rb_mine, login.getIntExtra("mainRbId", 0));
        tap(main, R.id.rb_shoppingcart);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void changePasswordChecksTheOldOneAndTheNewOneLogsIn() {
        // The member from registerNew signs in with 123456, as the old-password step and the later
        // sign-ins rely on.
        UserInfoBean member = Members.registerNew();
        AccountManagerActivity account = openAccountManager();
        assertEquals(member.getPhone(), text(account, R.id.tv_mobile));
        tap(account, R.id.ll_modify_pwd);
        ModifyPwdActivity modify = next(account, ModifyPwdActivity.class);

        // Client checks fire first, in order: a new password under six characters (pass1 has
        // five), then a confirmation that differs by its last character.
        type(modify, R.id.et_old_pwd, "123456");
        type(modify, R.id.et_new_pwd, "pass1");
        type(modify, R.id.et_confirm_pwd, "pass1");
        tap(modify, R.id.btn_submit);
        assertTrue(dialogShows("新密码不能少于6位"));
        type(modify, R.id.et_new_pwd, "passw0rd");
        type(modify, R.id.et_confirm_pwd, "passw0rx");
        again(modify, R.id.btn_submit);
        assertTrue(dialogShows("新密码与确认密码不一致"));

        // Only with both client checks passing does the server see the wrong old password,
        // answering with a toast and leaving the screen open.
        type(modify, R.id.et_old_pwd, "1234567");
        type(modify, R.id.et_confirm_pwd, "passw0rd");
        again(modify, R.id.btn_submit);
        awaitToast("原密码错误");
        assertFalse(modify.isFinishing());

        type(modify, R.id.et_old_pwd, "123456");
        again(modify, R.id.btn_submit);
        awaitToast("修改密码成功");
        assertTrue(modify.isFinishing());
        assertEquals(200, signIn(member.getPhone(), "passw0rd"));
        assertEquals(40001, signIn(member.getPhone(), "123456"));
    }

    @Test
    public void changePhoneChecksTheNewPhoneThenTheOldOneAndTheNewOneLogsIn() {
        UserInfoBean member = Members.registerNew();
        String oldPhone = member.getPhone();
        AccountManagerActivity account = openAccountManager();
        tap(account, R.id.ll_bind_mobile);
        ModifyPhoneOneActivity one = next(account, ModifyPhoneOneActivity.class);

        // The number is already registered, so the code is issued but the next step is refused
        // with a toast.
        type(one, R.id.et_new_mobile, "13800000000");
        tap(one, R.id.tv_get_captcha);
        idleUntil("code sent", () -> dialogShows("发送成功"));
        // smsCode returns the code the backend issued for a phone; the second argument chooses
        // which one, 4 for the new-phone step and 2 for the old-phone step.
        type(one, R.id.et_captcha, server.smsCode("13800000000", "4"));
        tap(one, R.id.btn_next);
        awaitToast("该手机号已注册");

        String newPhone = Members.newPhone();
        type(one, R.id.et_new_mobile, newPhone);
        // Advances the main looper 61 seconds so that the code button, counting down since the
        // first request, can be used again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        again(one, R.id.tv_get_captcha);
        idleUntil("code sent", () -> text(one, R.id.tv_get_captcha).endsWith("秒后可重新发送"));
        type(one, R.id.et_captcha, server.smsCode(newPhone, "4"));
        again(one, R.id.btn_next);
        ModifyPhoneTwoActivity two = next(one, ModifyPhoneTwoActivity.class);
        // Passing step one finishes it and opens step two, which shows the old phone.
        assertTrue(one.isFinishing());

        assertEquals(oldPhone, text(two, R.id.tv_old_mobile));
        type(two, R.id.et_captcha, "123456");
        tap(two, R.id.btn_bind);
        // Binding before any code was requested is refused on the client even with six digits
        // typed.
        assertTrue(dialogShows("请先获取验证码"));
        tap(two, R.id.tv_get_captcha);
        idleUntil("code sent", () -> dialogShows("发送成功"));
        String code = server.smsCode(oldPhone, "2");
        assertNotNull(code);
        type(two, R.id.et_captcha, code);
        again(two, R.id.btn_bind);
        awaitToast("修改手机号成功");
        assertTrue(two.isFinishing());
        // The account screen shows the new phone once it refreshes; the unchanged password then
        // signs in with the new phone and fails with the old one.
        idleUntil("new phone shown", () -> newPhone.equals(text(account, R.id.tv_mobile)));
        assertEquals(200, signIn(newPhone, "123456"));
        assertEquals(40001, signIn(oldPhone, "123456"));
    }

    @Test
    public void thirdPartyBindAndUnbindEachShowTheResultScreen() {
        UserInfoBean other = Members.registerNew();
        // The first member binds a Type 0 third-party id derived from its phone, so the second
        // member's later attempt with that id is refused.
        Members.call("PATCH", "api/v1/member/bind_third", "{\"Type\":\"0\",\"ThirdId\":\"tb-" + other.getPhone()
                + "\",\"NickName\":\"淘宝已用\",\"HeadImgUrl\":\"\"}", other.getToken());
        UserInfoBean member = Members.registerNew();
        // a tap before the member's bindings have arrived does nothing
        TestScheduler held = new TestScheduler();
        // The held TestScheduler is never advanced, so the bindings request never completes and
        // the tap starts nothing; the finally block restores the io scheduler for the rest of the
        // test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        try {
            ThirdBindActivity early = Robolectric.buildActivity(ThirdBindActivity.class).setup().get();
            tap(early, R.id.ll_wechat);
            assertNull(shadowOf(early).getNextStartedActivity());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        AccountManagerActivity account = openAccountManager();
        tap(account, R.id.ll_third_bind);
        ThirdBindActivity bind = next(account, ThirdBindActivity.class);
        idleUntil("rows loaded", () -> "立即绑定".equals(text(bind, R.id.tv_wechat_state)));
        assertEquals("立即绑定", text(bind, R.id.tv_taobao_state));

        System.setProperty("umeng.openid", "wx-" + member.getPhone());
        // substring(7) keeps the phone from index 7 on, which the result screen and the bind row
        // both show after the fixed prefix.
        System.setProperty("umeng.name", "微信" + member.getPhone().substring(7));
        tap(bind, R.id.ll_wechat);
        ThirdBindResultActivity bound = next(bind, ThirdBindResultActivity.class);
        assertEquals("绑定成功", text(bound, R.id.tv_title));
        assertEquals("成功绑定微信账号：微信" + member.getPhone().substring(7), text(bound, R.id.tv_description));
        tap(bound, R.id.btn_confirm);
        assertTrue(bound.isFinishing());
        assertEquals("解绑", text(bind, R.id.tv_wechat_state));
        assertEquals("账号：微信" + member.getPhone().substring(7), text(bind, R.id.tv_wechat_account));
        JsonObject info = Members.call("GET", "api/v1/member/info", null, member.getToken()).getAsJsonObject("Data");
        assertEquals("wx-" + member.getPhone(), info.get("Weixinid").getAsString());

        again(bind, R.id.ll_wechat);
        // Tapping a bound row asks before unbinding; after confirming, the result screen opens,
        // the row reverts, and the server's Weixinid becomes JSON null.
        assertTrue(dialogShows("确定要解除绑定吗?"));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ThirdBindResultActivity unbound = next(bind, ThirdBindResultActivity.class);
        assertEquals("解绑成功", text(unbound, R.id.tv_title));
        assertEquals("成功解绑微信账号：微信" + member.getPhone().substring(7), text(unbound, R.id.tv_description));
        assertEquals("立即绑定", text(bind, R.id.tv_wechat_state));
        info = Members.call("GET", "api/v1/member/info", null, member.getToken()).getAsJsonObject("Data");
        assertTrue(info.get("Weixinid").isJsonNull());

        System.setProperty("alibc.openId", "tb-" + other.getPhone());
        // Reusing the first member's id is refused with a toast, and the row stays unbound.
        tap(bind, R.id.ll_taobao);
        awaitToast("该淘宝账号已绑定其他用户");
        assertEquals("立即绑定", text(bind, R.id.tv_taobao_state));
    }
}
