/*
 * Runs the second step of changing the bound phone. It sends a code to the currently saved phone
 * and submits old phone, code and the new number from step one to modify_phone. On success it
 * writes the new number into the locally stored user and posts bus message 1020. The new number
 * arrives only through the intent extra set by startAct.
 */
package com.tortelin.baipin.ui.loginRegister;

import android.content.Context;
import android.content.Intent;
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
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.ui.loginRegister.mvp.LoginContract;
import com.tortelin.baipin.ui.loginRegister.mvp.LoginPresenter;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.SendCodeTimeCount;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;

public class ModifyPhoneTwoActivity extends BaseActivity<LoginPresenter>
        implements LoginContract.View {

    /**
     * Extra key used by startAct and read back in initData.
     */
    private static final String NEW_MOBILE = "newMobile";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_old_mobile)
    TextView tvOldMobile;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.tv_get_captcha)
    TextView tvGetCaptcha;
    @BindView(R.id.btn_bind)
    Button btnBind;

    private SendCodeTimeCount mTimeCount;
    private String mOldMobile;
    private String mNewMobile;
    private boolean isSendCode = false;

    /**
     * newMobile should be the number already checked in step one; this screen does no format check
     * of its own.
     */
    public static void startAct(Context context, String newMobile) {
        Intent intent = new Intent(context, ModifyPhoneTwoActivity.class);
        intent.putExtra(NEW_MOBILE, newMobile);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone_two;
    }

    @Override
    public void initData() {
        mPresenter = new LoginPresenter(this);
        // Null if the activity is started without startAct.
        mNewMobile = getIntent().getStringExtra(NEW_MOBILE);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "解除原绑定手机");

        // Old phone comes from the locally saved user, so a user must be stored before this screen
        // opens.
        tvOldMobile.setText(UserLocalDataUtil.getUserInfo().getPhone());
        mTimeCount = new SendCodeTimeCount(60000, 1000, tvGetCaptcha);
        mOldMobile = UserLocalDataUtil.getUserInfo().getPhone();
    }

    @Override
    public void initEvent() {
        click(tvGetCaptcha).subscribe(o -> {
            // No validation is needed, since the target is the saved phone rather than user input;
            // every tap sends a request.
            mPresenter.send_sms(mOldMobile, "2");
        });
        click(btnBind).subscribe(o -> {
            String code = etCaptcha.getText().toString();

            // Send-then-code order: without a confirmed send, the code field is not even read for
            // emptiness.
            if (!isSendCode) {
                TipDialogUtil.showFailDialog(mContext, "请先获取验证码");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                TipDialogUtil.showFailDialog(mContext, "验证码不能为空");
                return;
            }

            // Sends the old number, the code sent to it and the new number together.
            mPresenter.modify_phone(mOldMobile, code, mNewMobile);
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
            case C.NET_MODIFY_PHONE:
                // Updates the stored copy instead of refetching, so the rest of the app sees the
                // new number at once.
                UserInfoBean userInfo = UserLocalDataUtil.getUserInfo();
                userInfo.setPhone(mNewMobile);
                UserLocalDataUtil.saveUserInfo(userInfo);

                ToastUtil.show("修改手机号成功");
                // LoginActivity, when running, answers 1020 by posting 1001 and so closes itself.
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1020));

                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed.
        mTimeCount.cancel();
    }

}
