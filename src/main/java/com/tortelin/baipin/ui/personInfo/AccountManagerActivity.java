/*
 * Shows the signed-in user's phone number and opens separate screens for changing the password,
 * the phone number and third-party bindings. initView fills in the number from locally stored user
 * info. initEvent wires the three rows and listens on the bus, refreshing the shown number when a
 * message with what 1020 arrives.
 */
package com.tortelin.baipin.ui.personInfo;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.ui.loginRegister.ModifyPhoneOneActivity;
import com.tortelin.baipin.ui.loginRegister.ModifyPwdActivity;
import com.tortelin.baipin.ui.loginRegister.ThirdBindActivity;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;

import io.reactivex.functions.Consumer;

/**
 * 类的介绍：账号管理
 */

public class AccountManagerActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.ll_bind_mobile)
    LinearLayout llBindMobile;
    @BindView(R.id.ll_modify_pwd)
    LinearLayout llModifyPwd;
    @BindView(R.id.ll_third_bind)
    LinearLayout llThirdBind;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    public void initView() {
        // Binding must run first, because the toolbar and tvMobile calls below use bound fields.
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "账号管理");
        tvMobile.setText(UserLocalDataUtil.getUserInfo().getPhone());
    }

    @Override
    public void initEvent() {
        // Each row only starts its target screen and gets no result back, so changes made there
        // reach this screen only through the bus message below.
        click(llModifyPwd).subscribe(o -> {
            startActivity(new Intent(mContext, ModifyPwdActivity.class));
        });
        click(llBindMobile).subscribe(o -> {
            startActivity(new Intent(mContext, ModifyPhoneOneActivity.class));
        });
        click(llThirdBind).subscribe(o -> {
            startActivity(new Intent(mContext, ThirdBindActivity.class));
        });
        registerRxBus(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                // phone number changed elsewhere
                if (rxBusMessage.what == 1020) {
                    // The number is re-read from stored user info rather than taken from the
                    // message, so the stored copy must already be updated when the message is
                    // posted.
                    tvMobile.setText(UserLocalDataUtil.getUserInfo().getPhone());
                }
            }
        });

    }
}
