/*
 * Shows the outcome of binding or unbinding a third-party account. startAct packs a flag, a type
 * code and an account name into the launching Intent, initData reads them back into fields, and
 * initView builds the title and description from those fields. The confirm button only closes the
 * screen.
 */
package com.tortelin.baipin.ui.loginRegister;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.util.ToolbarUtil;

public class ThirdBindResultActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private boolean isBind;
    private String mType;
    private String mAccount;
    private static final String ISBIND = "isBind";
    private static final String TYPE = "type";
    private static final String ACCOUNT = "account";

    /**
     * type is matched against "0" and "1" in initView; any other code still opens the screen but
     * leaves the description as the layout has it.
     */
    public static void startAct(Context context, boolean isBind, String type, String account) {
        Intent intent = new Intent(context, ThirdBindResultActivity.class);
        intent.putExtra(ISBIND, isBind);
        intent.putExtra(TYPE, type);
        intent.putExtra(ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // A missing flag reads as false, so the screen then reports an unbinding rather than a
        // binding.
        isBind = getIntent().getBooleanExtra(ISBIND, false);
        mType = getIntent().getStringExtra(TYPE);
        mAccount = getIntent().getStringExtra(ACCOUNT);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "绑定结果");
        tvTitle.setText(isBind ? "绑定成功" : "解绑成功");
        // mType must be non-null here, because a switch on a null String throws
        // NullPointerException. initView therefore depends on initData having run first.
        switch (mType) {
            case "0"://淘宝
                if (isBind) tvDescription.setText("成功绑定淘宝账号：" + mAccount);
                else tvDescription.setText("成功解绑淘宝账号：" + mAccount);
                break;
            case "1"://微信
                if (isBind) tvDescription.setText("成功绑定微信账号：" + mAccount);
                else tvDescription.setText("成功解绑微信账号：" + mAccount);
                break;
        }
    }

    @Override
    public void initEvent() {
        click(btnConfirm).subscribe(o -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_bind_result;
    }

}
