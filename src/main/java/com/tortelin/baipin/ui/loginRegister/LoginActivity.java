/*
 * Runs the sign-in screen, with mobile-and-password login plus Taobao and WeChat third-party
 * login, all sending requests through a LoginPresenter whose results come back in getSuccess. The
 * password route hashes the input before calling signin. The third-party routes first fill
 * mWechatInfo from the provider's profile and then call login_third. A successful login saves the
 * user locally and posts bus message 1001 carrying the tab id this screen was opened with. A
 * third-party account with no bound phone is sent to BindMobileActivity instead. Incoming bus
 * messages 1018 and 1020 are turned into that same 1001 post, and 1001 closes this screen.
 */
package com.tortelin.baipin.ui.loginRegister;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.bean.WechatInfoBean;
import com.tortelin.baipin.ui.loginRegister.mvp.LoginContract;
import com.tortelin.baipin.ui.loginRegister.mvp.LoginPresenter;
import com.tortelin.baipin.util.AESUtils;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Acts as its own TextWatcher for both input fields, so the three watcher callbacks below serve
 * the mobile and password boxes alike.
 */
public class LoginActivity extends BaseActivity<LoginPresenter>
        implements LoginContract.View, TextWatcher {

    /**
     * Intent extra key shared by startAct and initData for the tab id.
     */
    private static String MAIN_RB_ID = "mainRbId";
    /**
     * Tab id taken from the launching intent, or -1 when the extra is absent; it is only carried
     * forward in 1001 bus messages and to BindMobileActivity.
     */
    private int mMainRbId = -1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_quick_login)
    TextView tvQuickLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.fl_login_wechat)
    FrameLayout flLoginWechat;
    @BindView(R.id.fl_login_taobao)
    FrameLayout flLoginTaobao;
    /**
     * Third-party profile from the most recent Taobao or WeChat authorisation (type 0 or 1
     * respectively); getSuccess hands it to BindMobileActivity, so it must be filled before
     * login_third returns.
     */
    private WechatInfoBean mWechatInfo;

    /**
     * Callers pass the tab id that should travel back in the 1001 message once login finishes.
     */
    public static void startAct(Context context, int mainRbId) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(MAIN_RB_ID, mainRbId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // The presenter is created here with this view so that its results arrive in getSuccess.
        mPresenter = new LoginPresenter(this);
        mMainRbId = getIntent().getIntExtra(MAIN_RB_ID, -1);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "");
    }

    @Override
    public void initEvent() {
        click(tvQuickLogin).subscribe(o -> startActivity(new Intent(mContext, QuickLoginActivity.class)));
        click(tvRegister).subscribe(o -> startActivity(new Intent(mContext, RegisterActivity.class)));
        click(tvForgetPwd).subscribe(o -> startActivity(new Intent(mContext, FindPwdActivity.class)));
        // No emptiness check is needed here, because onTextChanged keeps the button disabled until
        // both fields hold text; the password goes to signin only after AESUtils.md5, never as
        // typed.
        click(btnLogin).subscribe(o -> {
            String mobile = etMobile.getText().toString();
            String pwd = etPwd.getText().toString();
            mPresenter.signin(mobile, AESUtils.md5(pwd));
        });
        //微信登录
        click(flLoginWechat).subscribe(o -> WXLogin());
        //淘宝登录
        click(flLoginTaobao).subscribe(o -> taobaoLogin());

        // One watcher on both fields lets the enable rule look at the two boxes together whichever
        // one changed.
        etMobile.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);

        registerRxBus(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage message) throws Exception {
                // A 1001 message closes this screen, whether this screen posted it or another
                // screen did.
                switch (message.what) {
                    case 1001:
                        finish();
                        break;
                    case 1018:
                    case 1020:
                        // Messages 1018 and 1020 are re-posted as 1001 with this screen's tab id,
                        // so this screen receives the 1001 and finishes. For example,
                        // ModifyPhoneTwoActivity posts 1020 after a phone change.
                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1001, mMainRbId));
                        break;
                }
            }
        });

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Button is red and enabled only when both fields are non-empty; for example, clearing the
        // password after typing both turns it gray and disabled again.
        if (!TextUtils.isEmpty(etMobile.getText().toString()) && !TextUtils.isEmpty(etPwd.getText().toString())) {
            btnLogin.setBackgroundResource(R.drawable.shape_btn_red);
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setBackgroundResource(R.drawable.shape_btn_gray);
            btnLogin.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void getSuccess(int what, ResultBean resultBean) {
        // Password sign-in and third-party login share one result path; every other request id is
        // ignored here.
        if (what == C.NET_SIGNIN || what == C.NET_LOGIN_THIRD) {
            UserInfoBean userInfo = (UserInfoBean) resultBean.getData();
            // Only third-party logins can be diverted to phone binding; a password sign-in always
            // goes straight to saving the user.
            if (what == C.NET_LOGIN_THIRD && !userInfo.isBindTel()) {
                BindMobileActivity.startAct(mContext, mWechatInfo, mMainRbId);
            } else {
                UserLocalDataUtil.saveUserInfo(userInfo);
                ToastUtil.show("登录成功");
                // The saved-user step comes first, so listeners reacting to 1001 already see the
                // logged-in user.
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1001, mMainRbId));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //======================================================================== 第三方登录

    //淘宝登录
    public void taobaoLogin() {
        // Taobao's own login UI runs first; its session then supplies open id, nick and avatar for
        // the server call.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult) {
                Log.i("gao", "获取淘宝用户信息: " + AlibcLogin.getInstance().getSession().nick);

                mWechatInfo = new WechatInfoBean();
                mWechatInfo.setOpenId(AlibcLogin.getInstance().getSession().openId);
                mWechatInfo.setNick_name(AlibcLogin.getInstance().getSession().nick);
                mWechatInfo.setThumb(AlibcLogin.getInstance().getSession().avatarUrl);
                // Type 0 marks a Taobao profile in login_third, as opposed to 1 for WeChat below.
                mWechatInfo.setType(0);
                mPresenter.login_third(mWechatInfo.getOpenId(), mWechatInfo.getType(), mWechatInfo.getThumb(), mWechatInfo.getNick_name());
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show("登录失败");
                Logger.i(code + "msg==>" + msg);
            }
        });
    }

    //微信登录
    private void WXLogin() {
        UMShareAPI umShareAPI = UMShareAPI.get(mContext);

        //先清除已有授权，再重新获取用户信息
        umShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                umShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Receives the WeChat profile; the keys openid, name and iconurl are read from the map the
     * share SDK returns.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Loading is shown here and hidden only on error or cancel; on success the dialog
            // stays up while login_third runs.
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            mWechatInfo = new WechatInfoBean();
            mWechatInfo.setOpenId(data.get("openid"));
            mWechatInfo.setNick_name(data.get("name"));
            mWechatInfo.setThumb(data.get("iconurl"));
            mWechatInfo.setType(1);
            mPresenter.login_third(mWechatInfo.getOpenId(), mWechatInfo.getType(), mWechatInfo.getThumb(), mWechatInfo.getNick_name());
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideLoading();

            Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideLoading();

            Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
        }
    };


}
