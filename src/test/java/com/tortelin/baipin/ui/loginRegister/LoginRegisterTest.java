/*
 * Exercises the account screens against the BackendServer that freshApp returns, reading each SMS
 * code from the server's log instead of from a phone. Each test opens a screen, types and taps
 * through the Members helpers, follows started intents with next, and checks toasts, dialogs, the
 * user stored by UserLocalDataUtil, and direct server calls. A subscription on the app bus records
 * every RxBusMessage, so tests can check that a login posts what 1001 with the id of the tab that
 * opened the login screen. WeChat and Taobao sign-in take their identities from system properties
 * that tests set and tearDown clears.
 */
package com.tortelin.baipin.ui.loginRegister;

import static com.tortelin.baipin.AppTestSupport.idleUntil;
import static com.tortelin.baipin.AppTestSupport.open;
import static com.tortelin.baipin.Members.again;
import static com.tortelin.baipin.Members.awaitToast;
import static com.tortelin.baipin.Members.dialogShows;
import static com.tortelin.baipin.Members.tap;
import static com.tortelin.baipin.Members.text;
import static com.tortelin.baipin.Members.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tortelin.baipin.AppTestSupport;
import com.tortelin.baipin.Members;
import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.util.AESUtils;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;

import io.reactivex.disposables.Disposable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Account jobs before login: SMS codes, register, password login, SMS login, find password, WeChat/Taobao sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    /**
     * Kept so that sendCode and the tests can read SMS codes the server logged.
     */
    private BackendServer server;
    /**
     * Filled by the bus subscription. posted scans a copy, so a message added during a scan does
     * not disturb it.
     */
    private final List<RxBusMessage> bus = new ArrayList<>();
    private Disposable busWatch;

    @Before
    public void setUp() {
        server = AppTestSupport.freshApp();
        // The subscription lasts for the whole test and is disposed first in tearDown.
        busWatch = RxBusUtil.getIntanceBus().toObservable(RxBusMessage.class).subscribe(bus::add);
    }

    @After
    public void tearDown() {
        busWatch.dispose();
        // These properties give the third-party sign-in its identity; clearing them keeps a later
        // test from signing in with them.
        System.clearProperty("umeng.openid");
        System.clearProperty("umeng.name");
        System.clearProperty("alibc.openId");
        System.clearProperty("alibc.nick");
        // Closes the screens opened through AppTestSupport.open.
        AppTestSupport.closeOpened();
    }

    /** The login screen as a tab that needs login opens it. */
    private LoginActivity openLogin(int rbId) {
        // mainRbId carries the id of the tab that asked for login; a successful login posts it
        // back on the bus, and findPassword passes -1.
        return open(LoginActivity.class, new Intent().putExtra("mainRbId", rbId));
    }

    /** The screen activity started last, opened as Android would open it. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = AppTestSupport.nextStarted(from);
        // Checks the started component's class before opening it, so a wrong screen fails here and
        // not later.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private boolean posted(int what, Object obj) {
        for (RxBusMessage m : new ArrayList<>(bus)) {
            // what must match, and obj is compared with equals; a null obj matches only a message
            // with a null obj.
            if (m.what == what && (obj == null ? m.obj == null : obj.equals(m.obj))) {
                return true;
            }
        }
        return false;
    }

    /** Sends a code from a screen's 获取验证码 and returns the one the server logged. */
    private String sendCode(Activity a, String phone, String smsType, String shown) {
        tap(a, R.id.tv_get_captcha);
        // The bind screen confirms a sent code with a toast, and the other screens confirm with a
        // 发送成功 dialog. smsType as used here: "0" register, "1" find password, "3" SMS login, "4"
        // bind.
        if (shown.equals("toast")) {
            awaitToast("发送验证码成功");
        } else {
            idleUntil("code sent", () -> dialogShows("发送成功"));
        }
        String code = server.smsCode(phone, smsType);
        // Fails if the server logged no code for that phone and type.
        assertNotNull(code);
        return code;
    }

    @Test
    public void smsCodeIsSentToAnElevenDigitPhoneAndTheButtonCountsDown() {
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        TextView getCode = register.findViewById(R.id.tv_get_captcha);
        // A seven-digit number is rejected on the screen, and the server logs no code for it.
        type(register, R.id.et_mobile, "1380000");
        tap(register, R.id.tv_get_captcha);
        assertTrue(dialogShows("请输入正确的手机号"));
        assertNull(server.smsCode("1380000", "0"));

        String phone = Members.newPhone();
        type(register, R.id.et_mobile, phone);
        again(register, R.id.tv_get_captcha);
        idleUntil("code sent", () -> dialogShows("发送成功"));
        assertTrue(server.smsCode(phone, "0").matches("\\d{6}"));
        String shown = getCode.getText().toString();
        // The first tick may already have run, so 60 or 59 is accepted.
        assertTrue(shown, shown.matches("(60|59)秒后可重新发送"));
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // substring(0, 2) takes the two digits. For example, 60 becomes 50 after the 10 seconds
        // idled above.
        int left = Integer.parseInt(shown.substring(0, 2)) - 10;
        assertEquals(left + "秒后可重新发送", getCode.getText().toString());
        // Idling left + 1 more seconds (51 in the example) passes zero, and the button becomes
        // clickable again as 重新获取.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(left + 1));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    @Test
    public void registerCreatesTheMemberAndLogsIn() {
        LoginActivity login = openLogin(R.id.rb_mine);
        tap(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = Members.newPhone();
        type(register, R.id.et_mobile, phone);
        String code = sendCode(register, phone, "0", "dialog");
        type(register, R.id.et_captcha, code);
        type(register, R.id.et_pwd, "abc123");
        // Register stays disabled until the agreement box is ticked.
        assertFalse(register.findViewById(R.id.btn_register).isEnabled());
        tap(register, R.id.cb_agreement);
        assertTrue(register.findViewById(R.id.btn_register).isEnabled());

        tap(register, R.id.btn_register);
        awaitToast("注册成功");
        UserInfoBean user = UserLocalDataUtil.getUserInfo();
        assertEquals(phone, user.getPhone());
        // The stored token must be accepted by the server.
        assertEquals(200, Members.call("GET", "api/v1/member/info", null, user.getToken()).get("ReturnCode").getAsInt());
        assertTrue(register.isFinishing());
        idleUntil("login screen closed", login::isFinishing);
        assertTrue(posted(1001, R.id.rb_mine));
        // The password goes over the wire as its MD5, so a successful signin shows the server
        // stored that hash of abc123.
        assertEquals(200, Members.call("POST", "api/v1/member/signin", "{\"Phone\":\"" + phone + "\",\"Password\":\""
                + AESUtils.md5("abc123") + "\"}", null).get("ReturnCode").getAsInt());
    }

    @Test
    public void registerRefusesShortPasswordWrongCodeAndTakenPhone() {
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        String phone = Members.newPhone();
        type(register, R.id.et_mobile, phone);
        String code = sendCode(register, phone, "0", "dialog");
        tap(register, R.id.cb_agreement);
        type(register, R.id.et_captcha, code);
        // A five-character password is rejected locally with a dialog.
        type(register, R.id.et_pwd, "12345");
        tap(register, R.id.btn_register);
        assertTrue(dialogShows("密码长度不能少于6位"));

        type(register, R.id.et_pwd, "123456");
        // Picks a code certain to differ from the real one.
        type(register, R.id.et_captcha, code.equals("000000") ? "111111" : "000000");
        again(register, R.id.btn_register);
        awaitToast("验证码错误");
        assertFalse(UserLocalDataUtil.isLogin());

        // Registering the phone another way makes it taken. The logout that follows lets the
        // checks below prove that the refused register did not log in.
        Members.register(phone, AESUtils.md5("654321"));
        UserLocalDataUtil.logout();
        type(register, R.id.et_captcha, code);
        again(register, R.id.btn_register);
        awaitToast("该手机号已注册");
        assertFalse(UserLocalDataUtil.isLogin());
        assertFalse(register.isFinishing());
    }

    @Test
    public void passwordLoginStoresTheUserAndReturnsToTheTabThatAsked() {
        UserInfoBean member = Members.registerNew();
        UserLocalDataUtil.logout();
        LoginActivity login = openLogin(R.id.rb_shoppingcart);
        // Login is disabled while the fields are empty.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_mobile, member.getPhone());
        type(login, R.id.et_pwd, "1234567");
        tap(login, R.id.btn_login);
        awaitToast("手机号或密码错误");
        assertFalse(UserLocalDataUtil.isLogin());
        assertFalse(login.isFinishing());

        // The member from registerNew logs in with 123456.
        type(login, R.id.et_pwd, "123456");
        again(login, R.id.btn_login);
        awaitToast("登录成功");
        UserInfoBean user = UserLocalDataUtil.getUserInfo();
        assertEquals(member.getMemberId(), user.getMemberId());
        assertFalse(user.getToken().isEmpty());
        assertTrue(posted(1001, R.id.rb_shoppingcart));
        idleUntil("login screen closed", login::isFinishing);
    }

    @Test
    public void smsLoginWithTheCodeSentToTheSamePhone() {
        String stranger = Members.newPhone();
        UserInfoBean member = Members.registerNew();
        UserLocalDataUtil.logout();
        LoginActivity login = openLogin(R.id.rb_mine);
        tap(login, R.id.tv_quick_login);
        QuickLoginActivity quick = next(login, QuickLoginActivity.class);

        type(quick, R.id.et_mobile, member.getPhone());
        type(quick, R.id.et_captcha, "123456");
        tap(quick, R.id.btn_login);
        // Logging in before any code has been requested is stopped on the screen.
        assertTrue(dialogShows("请先获取验证码"));

        // A code sent to an unregistered phone is valid, but the server still refuses the login.
        type(quick, R.id.et_mobile, stranger);
        String strangerCode = sendCode(quick, stranger, "3", "dialog");
        type(quick, R.id.et_captcha, strangerCode);
        again(quick, R.id.btn_login);
        awaitToast("该手机号未注册");

        // Changing the phone after the code was sent is refused on the screen, before any request.
        type(quick, R.id.et_mobile, member.getPhone());
        again(quick, R.id.btn_login);
        assertTrue(dialogShows("当前手机号与发送验证码手机号不一致"));

        // 61 seconds outlasts the 60-second countdown, so get-code works again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        again(quick, R.id.tv_get_captcha);
        // This screen's send is confirmed here by the countdown text.
        idleUntil("code sent", () -> text(quick, R.id.tv_get_captcha).endsWith("秒后可重新发送"));
        String code = server.smsCode(member.getPhone(), "3");
        type(quick, R.id.et_captcha, code.equals("000000") ? "111111" : "000000");
        again(quick, R.id.btn_login);
        awaitToast("验证码错误");

        type(quick, R.id.et_captcha, code);
        again(quick, R.id.btn_login);
        awaitToast("登录成功");
        assertEquals(member.getMemberId(), UserLocalDataUtil.getUserInfo().getMemberId());
        assertTrue(quick.isFinishing());
        idleUntil("login screen closed", login::isFinishing);
        assertTrue(posted(1001, R.id.rb_mine));
    }

    @Test
    public void findPasswordSetsANewPasswordThatLogsInInsteadOfTheOld() {
        UserInfoBean member = Members.registerNew();
        UserLocalDataUtil.logout();
        // -1: no tab asked for this login.
        LoginActivity login = openLogin(-1);
        tap(login, R.id.tv_forget_pwd);
        FindPwdActivity find = next(login, FindPwdActivity.class);
        type(find, R.id.et_mobile, member.getPhone());
        String code = sendCode(find, member.getPhone(), "1", "dialog");
        type(find, R.id.et_captcha, code);
        type(find, R.id.et_pwd, "newpass1");
        type(find, R.id.et_confirm_pwd, "newpass2");
        tap(find, R.id.btn_submit);
        // A mismatched confirmation is rejected on the screen.
        assertTrue(dialogShows("两次密码不一致"));

        type(find, R.id.et_confirm_pwd, "newpass1");
        again(find, R.id.btn_submit);
        awaitToast("重置密码成功");
        assertTrue(find.isFinishing());

        // The login screen is still open under the finished find-password screen. The old password
        // must fail and the new one succeed.
        type(login, R.id.et_mobile, member.getPhone());
        type(login, R.id.et_pwd, "123456");
        tap(login, R.id.btn_login);
        awaitToast("手机号或密码错误");
        type(login, R.id.et_pwd, "newpass1");
        again(login, R.id.btn_login);
        awaitToast("登录成功");
        assertEquals(member.getMemberId(), UserLocalDataUtil.getUserInfo().getMemberId());
    }

    @Test
    public void wechatSignInBindsAPhoneFirstThenSignsInDirectly() {
        String phone = Members.newPhone();
        // The openid and name derive from a fresh phone, so each run signs in as a new identity.
        System.setProperty("umeng.openid", "wx-" + phone);
        System.setProperty("umeng.name", "微信小" + phone.substring(7));
        LoginActivity login = openLogin(R.id.rb_mine);
        tap(login, R.id.fl_login_wechat);
        BindMobileActivity bind = next(login, BindMobileActivity.class);
        // An unknown WeChat identity leads to phone binding first and is not logged in yet.
        assertFalse(UserLocalDataUtil.isLogin());

        type(bind, R.id.et_mobile, phone);
        String code = sendCode(bind, phone, "4", "toast");
        type(bind, R.id.et_captcha, code.equals("000000") ? "111111" : "000000");
        tap(bind, R.id.btn_bind);
        awaitToast("验证码错误");
        type(bind, R.id.et_captcha, code);
        again(bind, R.id.btn_bind);
        awaitToast("登录成功");
        UserInfoBean user = UserLocalDataUtil.getUserInfo();
        assertEquals(phone, user.getPhone());
        // Binding stores the WeChat openid and name on the member.
        assertEquals("wx-" + phone, user.getWeixinid());
        assertEquals("微信小" + phone.substring(7), user.getNickName());
        assertTrue(bind.isFinishing());
        idleUntil("login screen closed", login::isFinishing);
        assertTrue(posted(1001, R.id.rb_mine));

        UserLocalDataUtil.logout();
        LoginActivity again = openLogin(R.id.rb_mine);
        tap(again, R.id.fl_login_wechat);
        awaitToast("登录成功");
        // With the identity now bound, sign-in succeeds directly and starts no screen.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(user.getMemberId(), UserLocalDataUtil.getUserInfo().getMemberId());
        idleUntil("login screen closed", again::isFinishing);
    }

    @Test
    public void taobaoSignInOnTheSmsLoginScreenBindsAnExistingMemberThenSignsInDirectly() {
        UserInfoBean member = Members.registerNew();
        UserLocalDataUtil.logout();
        System.setProperty("alibc.openId", "tb-" + member.getPhone());
        System.setProperty("alibc.nick", "淘宝小" + member.getPhone().substring(7));
        LoginActivity login = openLogin(R.id.rb_shoppingcart);
        tap(login, R.id.tv_quick_login);
        QuickLoginActivity quick = next(login, QuickLoginActivity.class);
        tap(quick, R.id.fl_login_taobao);
        BindMobileActivity bind = next(quick, BindMobileActivity.class);

        type(bind, R.id.et_mobile, member.getPhone());
        // The phone belongs to an existing member, so binding attaches the Taobao id to that
        // member rather than creating one.
        type(bind, R.id.et_captcha, sendCode(bind, member.getPhone(), "4", "toast"));
        tap(bind, R.id.btn_bind);
        awaitToast("登录成功");
        UserInfoBean user = UserLocalDataUtil.getUserInfo();
        assertEquals(member.getMemberId(), user.getMemberId());
        assertEquals("tb-" + member.getPhone(), user.getTaobaoid());
        // Both the SMS-login screen and the login screen under it must finish.
        idleUntil("login screens closed", () -> quick.isFinishing() && login.isFinishing());
        assertTrue(posted(1001, R.id.rb_shoppingcart));
        // Cleared so the posted check at the end sees only the second login's message.
        bus.clear();

        UserLocalDataUtil.logout();
        LoginActivity login2 = openLogin(R.id.rb_shoppingcart);
        tap(login2, R.id.tv_quick_login);
        QuickLoginActivity quick2 = next(login2, QuickLoginActivity.class);
        tap(quick2, R.id.fl_login_taobao);
        awaitToast("登录成功");
        // Second Taobao sign-in: bound already, so no bind screen starts.
        assertNull(shadowOf(quick2).getNextStartedActivity());
        assertEquals(member.getMemberId(), UserLocalDataUtil.getUserInfo().getMemberId());
        idleUntil("login screens closed", () -> quick2.isFinishing() && login2.isFinishing());
        assertTrue(posted(1001, R.id.rb_shoppingcart));
    }
}
