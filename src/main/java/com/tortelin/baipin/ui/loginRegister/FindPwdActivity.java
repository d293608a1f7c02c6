/*
 * Resets a forgotten password with an SMS code. Tapping get-code checks the mobile number, stores
 * it and asks LoginPresenter to send a code. getSuccess then marks the code as sent and starts a
 * 60-second countdown. The submit tap checks the number, sent state, code, password length,
 * confirmation match and an unchanged number, in that order. It then sends the password through
 * AESUtils.md5, and the screen closes once the presenter reports success.
 */
package com.tortelin.baipin.ui.loginRegister;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.ui.loginRegister.mvp.LoginContract;
import com.tortelin.baipin.ui.loginRegister.mvp.LoginPresenter;
import com.tortelin.baipin.util.AESUtils;
import com.tortelin.baipin.util.SendCodeTimeCount;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;

/**
 * 忘记密码
 */
public class FindPwdActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, TextWatcher {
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
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created in initView after binding, started on SMS success and cancelled in onDestroy.
     */
    private SendCodeTimeCount mTimeCount;
    /**
     * Set only by a successful NET_SEND_SMS result and reset on every get-code tap.
     */
    private boolean isSendCode = false;

    @Override
    public void initData() {
        // Results from this presenter come back through getSuccess.
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "");

        // 60000 ms in total at a 1000 ms tick, which gives 60 ticks shown on tvGetCaptcha.
        mTimeCount = new SendCodeTimeCount(60000, 1000, tvGetCaptcha);
    }

    @Override
    public void initEvent() {
        //获取验证码
        click(tvGetCaptcha).subscribe(a -> {
            // Reset before validating, so an invalid number also voids an earlier send.
            isSendCode = false;
            // Stored so the submit handler can reject a number edited after the code was sent.
            mSendCodeMobile = etMobile.getText().toString();
            if (TextUtils.isEmpty(mSendCodeMobile) || mSendCodeMobile.length() != 11) {
                TipDialogUtil.showFailDialog(mContext, "请输入正确的手机号");
                return;
            }
            // The number must have exactly 11 characters to get here.
            mPresenter.send_sms(mSendCodeMobile, "1");
        });

        //重置密码
        click(btnSubmit).subscribe(a -> {
            String mobile = etMobile.getText().toString();
            String code = etCaptcha.getText().toString();
            String pwd = etPwd.getText().toString();
            String confirmPwd = etConfirmPwd.getText().toString();

            if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                TipDialogUtil.showFailDialog(mContext, "请输入正确的手机号");
                return;
            }
            // The checks are ordered, and only the first failure is shown.
            if (!isSendCode) {
                TipDialogUtil.showFailDialog(mContext, "请先获取验证码");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                TipDialogUtil.showFailDialog(mContext, "验证码不能为空");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                TipDialogUtil.showFailDialog(mContext, "密码不能为空");
                return;
            }
            // For example, "12345" has 5 characters and is rejected, while "123456" passes.
            if (pwd.length() < 6) {
                TipDialogUtil.showFailDialog(mContext, "密码长度不能少于6位");
                return;
            }
            if (!TextUtils.equals(pwd, confirmPwd)) {
                TipDialogUtil.showFailDialog(mContext, "两次密码不一致");
                return;
            }
            // Compares against the number that was current on the last get-code tap.
            if (!TextUtils.equals(mSendCodeMobile, mobile)) {
                TipDialogUtil.showFailDialog(mContext, "当前手机号与发送验证码手机号不一致");
                return;
            }

            // The password is passed only after AESUtils.md5, never as the raw text.
            mPresenter.find_password(mobile, AESUtils.md5(pwd), code);
        });

        etMobile.addTextChangedListener(this);
        etCaptcha.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        etConfirmPwd.addTextChangedListener(this);
    }

    //请求成功的回调
    @Override
    public void getSuccess(int requestId, ResultBean result) {
        // Only the two request ids below are handled; the rest are ignored.
        switch (requestId) {
            case C.NET_SEND_SMS: //发送短信
                TipDialogUtil.showSuccessDialog(mContext, "发送成功");
                isSendCode = true;
                mTimeCount.start();
                break;
            case C.NET_FIND_PASSWORD:     //重置密码成功
                ToastUtil.show("重置密码成功");
                // The screen closes only after the presenter reports the reset succeeded.
                finish();
                break;
        }
    }
    /**
     * Null until the first get-code tap.
     */
    private String mSendCodeMobile;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops ticking on destroyed views.
        mTimeCount.cancel();
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One listener serves all four fields, so it rereads every one. The button is enabled only
        // when none is empty; the rules are enforced on tap.
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            btnSubmit.setBackgroundResource(R.drawable.shape_btn_gray);
            btnSubmit.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString())) {
            btnSubmit.setBackgroundResource(R.drawable.shape_btn_gray);
            btnSubmit.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(etCaptcha.getText().toString())) {
            btnSubmit.setBackgroundResource(R.drawable.shape_btn_gray);
            btnSubmit.setEnabled(false);
            return;
        }

        if (TextUtils.isEmpty(etConfirmPwd.getText().toString())) {
            btnSubmit.setBackgroundResource(R.drawable.shape_btn_gray);
            btnSubmit.setEnabled(false);
            return;
        }
        btnSubmit.setBackgroundResource(R.drawable.shape_btn_red);
        btnSubmit.setEnabled(true);

    }

    /**
     * Required by TextWatcher and left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
