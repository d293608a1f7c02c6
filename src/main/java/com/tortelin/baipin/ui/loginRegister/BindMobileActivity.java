/*
 * Lets the user link an account, passed in by startAct as a WechatInfoBean, to a mobile number
 * verified by SMS code. startAct packs the bean and a tab id into the Intent, and initData reads
 * them back under the same keys. Tapping get-code records the number and asks LoginPresenter to
 * send an SMS. The presenter reports success through getSuccess, which sets isSendCode and starts
 * the 60-second countdown. Binding is allowed only after that and only for the same number; on
 * success the user info is saved, an RxBus message is posted and the screen closes.
 */
package com.tortelin.baipin.ui.loginRegister;

import android.content.Context;
import android.content.Intent;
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

/**
 * 绑定手机号
 */
public class BindMobileActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, TextWatcher {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.tv_get_captcha)
    TextView tvGetCaptcha;
    @BindView(R.id.btn_bind)
    Button btnBind;

    /**
     * Created in initView, started only when the SMS request succeeds, and cancelled in onDestroy.
     */
    private SendCodeTimeCount mTimeCount;
    /**
     * Becomes true only in getSuccess for NET_SEND_SMS. Each get-code tap resets it first, so a
     * failed resend blocks binding until a new send succeeds.
     */
    private boolean isSendCode = false;
    private static final String WECHAT_INFO = "wechatInfo";
    private WechatInfoBean mWechatInfoBean;
    private static String MAIN_RB_ID = "mainRbId";
    /**
     * Stays -1 when no tab id was passed; getSuccess then posts message 1018 instead of 1001.
     */
    private int mMainRbId = -1;
    /**
     * The extra keys used here must match the ones initData reads.
     */
    public static void startAct(Context context, WechatInfoBean wechatInfoBean, int rbId) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra(WECHAT_INFO, wechatInfoBean);
        intent.putExtra(MAIN_RB_ID, rbId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The presenter is handed this view, so its results come back through getSuccess.
        mPresenter = new LoginPresenter(this);
        mWechatInfoBean = getIntent().getParcelableExtra(WECHAT_INFO);
        // Defaults to -1 when the extra is absent, matching the field's initial value.
        mMainRbId = getIntent().getIntExtra(MAIN_RB_ID, -1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public void initView() {
        // Must run before the timer is built, because tvGetCaptcha stays null until the views are
        // bound.
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "");

        // 60000 ms in total with a 1000 ms tick, which gives 60 ticks on tvGetCaptcha.
        mTimeCount = new SendCodeTimeCount(60000, 1000, tvGetCaptcha);
    }

    @Override
    public void initEvent() {
        //获取验证码
        click(tvGetCaptcha).subscribe(a -> {
            // Cleared before validation, so even a rejected tap cancels the earlier send state.
            isSendCode = false;
            // Kept so the bind handler can confirm the number was not edited after the code was
            // sent.
            mSendCodeMobile = etMobile.getText().toString();
            // Only the length is checked, and it must be exactly 11 characters.
            if (TextUtils.isEmpty(mSendCodeMobile) || mSendCodeMobile.length() != 11) {
                TipDialogUtil.showFailDialog(mContext, "请输入正确的手机号");
                return;
            }
            mPresenter.send_sms(mSendCodeMobile, "4");
        });

        //绑定手机号
        click(btnBind).subscribe(a -> {
            String mobile = etMobile.getText().toString();
            String code = etCaptcha.getText().toString();

            if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                TipDialogUtil.showFailDialog(mContext, "请输入正确的手机号");
                return;
            }
            // The checks run in order, and the user sees only the first failing message.
            if (!isSendCode) {
                TipDialogUtil.showFailDialog(mContext, "请先获取验证码");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                TipDialogUtil.showFailDialog(mContext, "验证码不能为空");
                return;
            }

            // For example, if the code went to 13800000000 and the field now reads 13800000001,
            // binding stops here.
            if (!TextUtils.equals(mSendCodeMobile, mobile)) {
                TipDialogUtil.showFailDialog(mContext, "当前手机号与发送验证码手机号不一致");
                return;
            }

            mPresenter.bind_tel(mWechatInfoBean.getOpenId(), mWechatInfoBean.getType(), mobile, code, mWechatInfoBean.getNick_name(), mWechatInfoBean.getThumb());
        });

        etMobile.addTextChangedListener(this);
        etCaptcha.addTextChangedListener(this);
    }

    //请求成功的回调
    @Override
    public void getSuccess(int requestId, ResultBean result) {
        // The request id says which presenter call succeeded; any other id is ignored.
        switch (requestId) {
            case C.NET_SEND_SMS: //发送短信
                ToastUtil.show("发送验证码成功");
                isSendCode = true;
                mTimeCount.start();
                break;
            case C.NET_BIND_TEL: //绑定手机号
                ToastUtil.show("登录成功");
                // The cast expects this request's data to be a UserInfoBean.
                UserLocalDataUtil.saveUserInfo((UserInfoBean) result.getData());
                // Without a tab (started from the SMS login) the login screen answers 1018 with its own.
                RxBusUtil.getIntanceBus().post(mMainRbId == -1 ? new RxBusMessage(1018) : new RxBusMessage(1001, mMainRbId));
                finish();
                break;
        }
    }

    /**
     * Shared by both click handlers and null until the first get-code tap.
     */
    private String mSendCodeMobile;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer ticks on this screen's views after it is destroyed.
        mTimeCount.cancel();
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The same listener watches both fields, so it rereads both instead of using s. The button
        // is enabled only when neither field is empty; full validation waits for the tap.
        if (TextUtils.isEmpty(etMobile.getText().toString())) {
            btnBind.setBackgroundResource(R.drawable.shape_btn_gray);
            btnBind.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(etCaptcha.getText().toString())) {
            btnBind.setBackgroundResource(R.drawable.shape_btn_gray);
            btnBind.setEnabled(false);
            return;
        }
        btnBind.setBackgroundResource(R.drawable.shape_btn_red);
        btnBind.setEnabled(true);
    }

    /**
     * Unused, but required by TextWatcher.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
