/*
 * Offers sign-in by phone number and SMS code, two third-party routes, and links to the normal
 * login, register and password-recovery screens. For SMS, the captcha click stores the number and
 * calls LoginPresenter.send_sms. A successful send comes back in getSuccess, which sets isSendCode
 * and starts mTimeCount, and only then can the login click pass its checks and call signin_sms.
 * The WEIXIN route runs through UMShareAPI and umAuthListener and the AlibcLogin route through
 * taobaoLogin; both fill mWechatInfo and call login_third. A successful login saves the user,
 * posts RxBus message 1018 and closes the screen, while a third-party account without a bound
 * phone is sent to BindMobileActivity instead.
 */
package com.tortelin.baipin.ui.loginRegister;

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
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.SendCodeTimeCount;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Acts as the TextWatcher for both the mobile and captcha fields, so one onTextChanged handler
 * controls the login button.
 */
public class QuickLoginActivity extends BaseActivity<LoginPresenter> implements TextWatcher, LoginContract.View {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.tv_get_captcha)
    TextView tvGetCaptcha;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_normal_login)
    TextView tvNormalLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.fl_login_wechat)
    FrameLayout flLoginWechat;
    @BindView(R.id.fl_login_taobao)
    FrameLayout flLoginTaobao;


    private SendCodeTimeCount mTimeCount;
    /**
     * Set once a code has been sent and cleared on each new send attempt, so later logins on this
     * screen need no new send until the number is sent again.
     */
    private boolean isSendCode = false;
    /**
     * Holds the number as typed when a code was last requested. Login compares it with the field,
     * so a code cannot be used for a number edited afterwards.
     */
    private String mSendCodeMobile;
    /**
     * Holds the third-party profile from whichever route ran last (type 1 from umAuthListener, 0
     * from taobaoLogin). It is kept so it can be handed to BindMobileActivity when the account has
     * no bound phone.
     */
    private WechatInfoBean mWechatInfo;


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_login;
    }

    @Override
    public void initData() {
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "");
        // The countdown gets 60000, 1000 and the captcha TextView. It is started only after a
        // successful send and cancelled in onDestroy.
        mTimeCount = new SendCodeTimeCount(60000, 1000, tvGetCaptcha);

    }

    @Override
    public void initEvent() {
        click(tvNormalLogin).subscribe(o -> {
            //返回普通登录页
            finish();
        });

        // Register and find-password are opened on top, so this screen stays beneath them.
        click(tvRegister).subscribe(o -> {
            Intent intent = new Intent(mContext, RegisterActivity.class);
            startActivity(intent);
        });

        click(tvForgetPwd).subscribe(o -> {
            Intent intent = new Intent(mContext, FindPwdActivity.class);
            startActivity(intent);
        });

        click(flLoginWechat).subscribe(o -> {
            WXLogin();
        });

        click(flLoginTaobao).subscribe(o -> {
            taobaoLogin();
        });

        click(tvGetCaptcha).subscribe(o -> {
            // The flag is reset before the request, so if this send fails, login stays blocked
            // until a later send succeeds. The number is stored even when it is invalid, but then
            // no send happens and the flag stays false.
            isSendCode = false;
            mSendCodeMobile = etMobile.getText().toString();
            // Only the length is checked: it must be exactly 11 characters, so a 10-character
            // entry shows the error dialog. This code does not check whether the characters are
            // digits.
            if (!TextUtils.isEmpty(mSendCodeMobile) && mSendCodeMobile.length() == 11) {
                mPresenter.send_sms(mSendCodeMobile, "3");
            } else {
                TipDialogUtil.showFailDialog(mContext, "请输入正确的手机号");
            }
        });

        click(btnLogin).subscribe(o -> {
            String mobile = etMobile.getText().toString();
            String captcha = etCaptcha.getText().toString();

            // The checks stop at the first failure, in this order: number length, a successful
            // send, a non-empty code, then the number matching the one the code was sent to. For
            // example, if a code is sent to one number and the field is then edited to another
            // 11-digit number, the first three checks pass and the last one shows the mismatch
            // dialog.
            if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                TipDialogUtil.showFailDialog(mContext, "请输入正确的手机号");
                return;
            }

            if (!isSendCode) {
                TipDialogUtil.showFailDialog(mContext, "请先获取验证码");
                return;
            }

            if (TextUtils.isEmpty(captcha)) {
                TipDialogUtil.showFailDialog(mContext, "验证码不能为空");
                return;
            }

            if (!TextUtils.equals(mSendCodeMobile, mobile)) {
                TipDialogUtil.showFailDialog(mContext, "当前手机号与发送验证码手机号不一致");
                return;
            }

            mPresenter.signin_sms(mobile, captcha);

        });

        // Both fields feed onTextChanged, which enables the login button only when both hold text.
        etMobile.addTextChangedListener(this);
        etCaptcha.addTextChangedListener(this);
        // An RxBus message with what 1001 closes this screen; other messages are ignored here.
        registerRxBus(message -> {
            if (message.what == 1001) finish();
        });
    }


    /**
     * Receives the WEIXIN profile requested in WXLogin. onStart shows the loading indicator and
     * onError and onCancel hide it again, while onComplete passes the profile on to login_third.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            mWechatInfo = new WechatInfoBean();
            // Profile values are read from the result map under the keys openid, name and iconurl;
            // a missing key puts null into the bean.
            mWechatInfo.setOpenId(map.get("openid"));
            mWechatInfo.setNick_name(map.get("name"));
            mWechatInfo.setThumb(map.get("iconurl"));
            mWechatInfo.setType(1);
            mPresenter.login_third(mWechatInfo.getOpenId(), mWechatInfo.getType(),
                    mWechatInfo.getThumb(), mWechatInfo.getNick_name());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            hideLoading();
            Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            hideLoading();
            Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void getSuccess(int type, ResultBean bean) {
        // 10001: send_sms result, 10004: signin_sms result, 20019: login_third result
        if (type == C.NET_SEND_SMS) {
            // This branch is the only place where isSendCode becomes true, and the countdown
            // starts only here.
            TipDialogUtil.showSuccessDialog(mContext, "发送成功");
            isSendCode = true;
            mTimeCount.start();
        } else if (type == C.NET_SIGNIN_SMS) {
            // The response data is cast to UserInfoBean, so this branch depends on the sign-in
            // response carrying that type.
            UserLocalDataUtil.saveUserInfo((UserInfoBean) bean.getData());
            ToastUtil.show("登录成功");
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1018));
            finish();
        } else if (type == C.NET_LOGIN_THIRD) {
            UserInfoBean userInfo = (UserInfoBean) bean.getData();
            // An account with no bound phone is not saved locally. BindMobileActivity receives the
            // stored third-party profile and -1, and this screen stays open.
            if (!userInfo.isBindTel()) {
                BindMobileActivity.startAct(mContext, mWechatInfo, -1);
            } else {
                UserLocalDataUtil.saveUserInfo(userInfo);
                ToastUtil.show("登录成功");
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1018));
                finish();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates tvGetCaptcha after the screen is gone.
        mTimeCount.cancel();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads both fields rather than s, because the same handler serves both watchers; if
        // either field is empty, the button is gray and disabled.
        if (!TextUtils.isEmpty(etMobile.getText().toString())&&!TextUtils.isEmpty(etCaptcha.getText().toString())){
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

    public void taobaoLogin() {
        // On success, the session's openId, nick and avatarUrl fill mWechatInfo with type 0 before
        // login_third is called. The result then follows the same getSuccess path as the WEIXIN
        // route.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
                Log.i("QuickLogin", "获取淘宝用户信息: " + AlibcLogin.getInstance().getSession().nick);
                mWechatInfo = new WechatInfoBean();
                mWechatInfo.setOpenId(AlibcLogin.getInstance().getSession().openId);
                mWechatInfo.setNick_name(AlibcLogin.getInstance().getSession().nick);
                mWechatInfo.setThumb(AlibcLogin.getInstance().getSession().avatarUrl);
                mWechatInfo.setType(0);
                mPresenter.login_third(mWechatInfo.getOpenId(), mWechatInfo.getType(),
                        mWechatInfo.getThumb(), mWechatInfo.getNick_name());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure only shows a toast and logs the code and message; no state changes.
                ToastUtil.show("登录失败");
                Logger.i(code + "msg==>" + msg);
            }
        });


    }

    private void WXLogin() {
        UMShareAPI umShareAPI = UMShareAPI.get(mContext);
        // Clears any stored WEIXIN authorization first, and only after that completes is
        // getPlatformInfo called with umAuthListener. An error or cancel at this stage shows a
        // toast; no loading indicator has been shown yet, so none is hidden.
        umShareAPI.deleteOauth(this,
                SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        umShareAPI.getPlatformInfo(QuickLoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);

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
}
