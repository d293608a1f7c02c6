/*
 * Shows one system message's text under a fixed title. Callers open it with startAct, which puts
 * the text into the intent under the MSG key; initData reads it back and initView displays it.
 */
package com.tortelin.baipin.ui.msg;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.util.ToolbarUtil;

public class SysMsgActivity extends BaseActivity {
    private static final String MSG = "msg";
    private String mMsg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    /**
     * msg is stored as given; a null or missing extra leaves mMsg null, which TextView shows as
     * empty text.
     */
    public static void startAct(Context context, String msg) {
        Intent intent = new Intent(context, SysMsgActivity.class);
        intent.putExtra(MSG, msg);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // mMsg carries the text from initData to initView, where it is shown in tvMsg.
        mMsg = getIntent().getStringExtra(MSG);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "系统消息");
        tvMsg.setText(mMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_msg;
    }
}
