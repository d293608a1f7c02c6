/*
 * Registration screen that takes an 11-character mobile number, asks the presenter to send a
 * verification code to it, and then submits the mobile, the code and an MD5 hash of the password
 * through the same presenter. The fields isSendCode and mSendCodeMobile link the two steps:
 * registration is refused until a send has succeeded in getSuccess, and the mobile being
 * registered must match the one the code went to. The text watchers and the checkbox listener keep
 * the register button enabled only while all three fields are non-empty and the agreement is
 * checked. On a successful registration the user info is saved locally, RxBus message 1020 is
 * posted and the screen closes.
 */
package com.tortelin.baipin.ui.loginRegister;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.ui.loginRegister.mvp.LoginContract;
import com.tortelin.baipin.ui.loginRegister.mvp.LoginPresenter;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.AESUtils;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.SendCodeTimeCount;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;

/**
 * The activity is itself the TextWatcher for all three input fields; only onTextChanged does any
 * work.
 */
public class RegisterActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, TextWatcher {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.tv_get_captcha)
    TextView tvGetCaptcha;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_have_account)
    TextView tvHaveAccount;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Mobile captured on the last send-code tap. It is recorded before validation, so it can hold
     * an invalid value, but isSendCode stays false in that case.
     */
    private String mSendCodeMobile;
    /**
     * Set to true only when the send-code call reports 10001, and cleared on each new send attempt.
     */
    private boolean isSendCode = false;
    /**
     * Mobile captured on the last register tap; it is compared with mSendCodeMobile before
     * submitting.
     */
    private String mRegisterMobile;
    /**
     * Countdown created in initView, started only after a successful send, and cancelled in
     * onDestroy.
     */
    private SendCodeTimeCount mTimeCount;


    @Override
    public void initData() {
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "");
        // Built with 60 * 1000 = 60000 ms in total and 1000 ms steps, bound to the send-code view,
        // so the countdown runs about 60 steps.
        mTimeCount = new SendCodeTimeCount(60 * 1000, 1000, tvGetCaptcha);
    }

    @Override
    public void initEvent() {
        click(tvGetCaptcha).subscribe(view -> {
            // Clear the flag so an earlier success no longer counts until this new send reports
            // back.
            isSendCode = false;
            mSendCodeMobile = etMobile.getText().toString();
            // Only the length is checked, not the characters: any 11-character text passes and is
            // sent.
            if (TextUtils.isEmpty(mSendCodeMobile) || mSendCodeMobile.length() != 11) {
                TipDialogUtil.showFailDialog(mContext, "请输入正确的手机号");
                return;
            }
            mPresenter.send_sms(mSendCodeMobile, "0");
        });
        click(tvAgreement).subscribe(o -> {
            WebViewActivity.startAct(mContext, "用户协议", "http://app.shop.example:8080/web/v1?ContentId=6");
        });
        click(btnRegister).subscribe(view -> {
            mRegisterMobile = etMobile.getText().toString();
            String captcha = etCaptcha.getText().toString();
            String pwd = etPwd.getText().toString();


            // The checks run in this order, so the first failing rule decides which dialog
            // appears. With the agreement unchecked and an empty mobile, only the agreement
            // message is shown.
            if (!cbAgreement.isChecked()) {
                TipDialogUtil.showFailDialog(mContext, "请阅读并接受用户协议");
                return;
            }
            if (TextUtils.isEmpty(mRegisterMobile) || mRegisterMobile.length() != 11) {
                TipDialogUtil.showFailDialog(mContext, "请输入正确的手机号");
                return;
            }
            // The flag turns true only in getSuccess for NET_SEND_SMS, so tapping register before
            // a send has succeeded stops here.
            if (!isSendCode) {
                TipDialogUtil.showFailDialog(mContext, "请先获取验证码");
                return;
            }
            if (TextUtils.isEmpty(captcha)) {
                TipDialogUtil.showFailDialog(mContext, "验证码不能为空");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                TipDialogUtil.showFailDialog(mContext, "密码不能为空");
                return;
            }
            // A 5-character password such as "12345" is rejected here, while "123456" passes.
            if (pwd.length() < 6) {
                TipDialogUtil.showFailDialog(mContext, "密码长度不能少于6位");
                return;
            }
            // Sending a code to number A and then editing the field to number B before registering
            // fails here, because the code belongs to A.
            if (!TextUtils.equals(mSendCodeMobile, mRegisterMobile)) {
                TipDialogUtil.showFailDialog(mContext, "当前手机号与发送验证码手机号不一致");
                return;
            }
            // Only the MD5 hash of the password leaves the screen; the other three parameters are
            // passed as null.
            mPresenter.register(null, null, mRegisterMobile, captcha, null, AESUtils.md5(pwd));
        });
        click(tvHaveAccount).subscribe(view -> {
            finish();
        });
        etMobile.addTextChangedListener(this);
        etCaptcha.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        // Ticking or unticking the agreement re-evaluates the button just like a text change.
        cbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            judgeBtnColor();
        });
    }

    @Override
    public void getSuccess(int code, ResultBean bean) {
        // Codes other than these two are ignored.
        switch (code) {
            case C.NET_SEND_SMS:
                TipDialogUtil.showSuccessDialog(mContext, "发送成功");
                // Set only after the server confirms the send, which is what unlocks the register
                // check; the countdown starts at the same moment.
                isSendCode = true;
                mTimeCount.start();
                break;
            case C.NET_REGISTER:
                ToastUtil.show("注册成功");
                UserLocalDataUtil.saveUserInfo((UserInfoBean) bean.getData());
                // Broadcasts event 1020 to RxBus subscribers before the screen closes.
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1020));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the activity is gone.
        mTimeCount.cancel();
    }

    //监听文本的改变
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        judgeBtnColor();
    }

    //判断btn的背景颜色
    private void judgeBtnColor() {
        // If any of the three fields is empty or the agreement is unchecked, the button turns gray
        // and is disabled; otherwise it turns red and is enabled.
        if (TextUtils.isEmpty(etCaptcha.getText().toString()) || TextUtils.isEmpty(etMobile.getText().toString()) || TextUtils.isEmpty(etPwd.getText().toString()) || !cbAgreement.isChecked()) {
            btnRegister.setBackgroundResource(R.drawable.shape_btn_gray);
            btnRegister.setEnabled(false);
        } else {
            btnRegister.setBackgroundResource(R.drawable.shape_btn_red);
            btnRegister.setEnabled(true);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
