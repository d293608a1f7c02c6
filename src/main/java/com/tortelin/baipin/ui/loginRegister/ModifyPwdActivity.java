/*
 * Lets a signed-in user change the password. When the submit button is clicked, the three fields
 * are read, checked locally and passed to LoginPresenter.modify_password. The presenter is created
 * in initData and the views are bound in initView, and the click handler set up in initEvent uses
 * both. The outcome comes back through getSuccess, which closes the screen on the password-change
 * result.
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
import com.tortelin.baipin.util.AESUtils;
import com.tortelin.baipin.util.TipDialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;

/**
 * As a LoginContract.View, it receives every presenter result through getSuccess, keyed by a type
 * code.
 */
public class ModifyPwdActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initData() {
        mPresenter = new LoginPresenter(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "修改密码");
    }

    @Override
    public void initEvent() {
        // The checks run in this order and stop at the first failure, each showing its own dialog:
        // the three empty checks, then length, then match. Only the new password is
        // length-checked, and the equality test that follows covers the confirm value. For
        // example, "abc12" (5 characters) fails at the length check even when the confirm field
        // matches it.
        click(btnSubmit).subscribe(o -> {
            String oldPwd = etOldPwd.getText().toString();
            String newPwd = etNewPwd.getText().toString();
            String confirmPwd = etConfirmPwd.getText().toString();

            if (TextUtils.isEmpty(oldPwd)) {
                TipDialogUtil.showFailDialog(mContext, "原密码不能为空");
                return;
            }
            if (TextUtils.isEmpty(newPwd)) {
                TipDialogUtil.showFailDialog(mContext, "新密码不能为空");
                return;
            }
            if (TextUtils.isEmpty(confirmPwd)) {
                TipDialogUtil.showFailDialog(mContext, "确认密码不能为空");
                return;
            }
            if (newPwd.length() < 6) {
                TipDialogUtil.showFailDialog(mContext, "新密码不能少于6位");
                return;
            }
            if (!TextUtils.equals(newPwd, confirmPwd)) {
                TipDialogUtil.showFailDialog(mContext, "新密码与确认密码不一致");
                return;
            }

            // Both passwords pass through AESUtils.md5 before being sent, so the raw text never
            // reaches the presenter; the confirm value is not sent at all.
            mPresenter.modify_password(AESUtils.md5(oldPwd), AESUtils.md5(newPwd));
        });
    }

    /**
     * Only the password-change code is acted on; any other type is ignored and the screen stays
     * open.
     */
    @Override
    public void getSuccess(int type, ResultBean bean) {
        // result of modify_password
        if (type == C.NET_MODIFY_PASSWORD) {
            ToastUtil.show("修改密码成功");
            finish();
        }
    }

}
