/*
 * Settings screen with three actions: account management, address management and logout. initView
 * binds the views and sets the title. initEvent subscribes to click streams for the two rows and
 * the logout button. Logout first asks for confirmation, then clears the local user data, posts an
 * RxBus message and closes the screen.
 */
package com.tortelin.baipin.ui.personInfo;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.ui.addr.AddrManagerActivity;
import com.tortelin.baipin.util.DialogUtil;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;

/**
 * 类的介绍：设置
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_account_manager)
    LinearLayout llAccountManager;
    @BindView(R.id.ll_addr_manager)
    LinearLayout llAddrManager;
    @BindView(R.id.btn_logout)
    Button btnLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "设置");
    }

    @Override
    public void initEvent() {
        // Each row opens its screen directly; click() returns a stream, and the lambda subscribes
        // to it.
        click(llAccountManager).subscribe(o -> {
            startActivity(new Intent(mContext, AccountManagerActivity.class));
        });
        click(llAddrManager).subscribe(o -> {
            AddrManagerActivity.startAct(mContext, false);
        });
        click(btnLogout).subscribe(o -> {
            // Nothing is logged out until the dialog's confirm callback runs.
            DialogUtil.showQMUIDialog(mContext, "确定要退出登录吗?", (dialog, index) -> {
                dialog.dismiss();
                // 1002 sends MainActivity back to the home tab and resets HomeFragment.
                UserLocalDataUtil.logout();
                // Posted after the local logout, so receivers already see the signed-out state.
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1002));
                // Settings closes only after the message is posted.
                finish();
            });
        });
    }
}
