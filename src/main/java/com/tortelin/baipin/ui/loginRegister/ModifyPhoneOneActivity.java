/*
 * Runs the first step of changing the bound phone. It sends a code to the new number and then
 * checks that number and code with the server before opening ModifyPhoneTwoActivity. The screen
 * tracks which number a code went to and whether the send succeeded. Next refuses to proceed
 * unless the field still holds that same number.
 */
package com.tortelin.baipin.ui.loginRegister;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.tortelin.baipin.util.SendCodeTimeCount;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToolbarUtil;

public class ModifyPhoneOneActivity extends BaseActivity<LoginPresenter>
        implements LoginContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_new_mobile)
    EditText etNewMobile;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.tv_get_captcha)
    TextView tvGetCaptcha;
    @BindView(R.id.btn_next)
    Button btnNext;


    /**
     * A 60-second countdown ticking each second on the get-code label; it starts only after the
     * server confirms a send.
     */
    private SendCodeTimeCount mTimeCount;
    /**
     * Number the last code request was made for, compared against the field when Next is pressed.
     */
    private String mSendCodeMobile;
    private String mNewMobile;
    /**
     * Set true only by a successful send result, and reset at every new send attempt.
     */
    private boolean isSendCode = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone_one;
    }

    @Override
    public void initData() {
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "修改绑定手机");

        mTimeCount = new SendCodeTimeCount(60000, 1000, tvGetCaptcha);
    }

    @Override
    public void initEvent() {
        click(tvGetCaptcha).subscribe(o -> {
            // Cleared before validation, so a rejected or still-pending request cannot leave an
            // earlier success standing.
            isSendCode = false;
            mSendCodeMobile = etNewMobile.getText().toString();
            // Only length is checked: any 11 characters pass, while 10 or 12 characters, or an
            // empty field, show the error.
            if (TextUtils.isEmpty(mSendCodeMobile) || mSendCodeMobile.length() != 11) {
                TipDialogUtil.showFailDialog(mContext, "请输入正确的手机号");
                return;
            }
            mPresenter.send_sms(mSendCodeMobile, "4");
        });
        click(btnNext).subscribe(o -> {
            mNewMobile = etNewMobile.getText().toString();
            String code = etCaptcha.getText().toString();

            if (TextUtils.isEmpty(mNewMobile) || mNewMobile.length() != 11) {
                TipDialogUtil.showFailDialog(mContext, "请输入正确的手机号");
                return;
            }
            // Checks run in a fixed order: number format, code sent, code present, then number
            // match; only the first failure is shown.
            if (!isSendCode) {
                TipDialogUtil.showFailDialog(mContext, "请先获取验证码");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                TipDialogUtil.showFailDialog(mContext, "验证码不能为空");
                return;
            }

            // Guards against editing the number after a code was sent, for example sending to one
            // number and then typing another.
            if (!TextUtils.equals(mSendCodeMobile, mNewMobile)) {
                TipDialogUtil.showFailDialog(mContext, "当前手机号与发送验证码手机号不一致");
                return;
            }

            mPresenter.modify_phone_check(mNewMobile, code);

        });
    }

    @Override
    public void getSuccess(int what, ResultBean resultBean) {
        switch (what) {
            case C.NET_SEND_SMS:
                TipDialogUtil.showSuccessDialog(mContext, "发送成功");
                isSendCode = true;
                mTimeCount.start();
                break;
            case C.NET_MODIFY_PHONE_CHECK:
                // mNewMobile was captured when Next was pressed, so the validated number is what
                // step two receives.
                ModifyPhoneTwoActivity.startAct(mContext, mNewMobile);
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it does not keep updating the label after the screen is gone.
        mTimeCount.cancel();
    }

}
