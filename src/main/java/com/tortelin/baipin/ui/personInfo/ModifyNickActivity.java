/*
 * Edits the user's nickname. The current name arrives as an intent extra and is placed in the
 * field, and the submit button is enabled only while the field has text. Submitting sends the text
 * through the presenter. On success the screen posts a bus message with what 1006 and closes.
 */
package com.tortelin.baipin.ui.personInfo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoContract;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoPresenter;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;

/**
 * 类的介绍：修改昵称
 */

public class ModifyNickActivity extends BaseActivity<PersonInfoPresenter> implements PersonInfoContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String mNickName;
    /**
     * Extra key shared by startAct and initData, so both must use this constant.
     */
    private static final String NICK_NAME = "nickName";

    public static void startAct(Context context, String nickName) {
        Intent intent = new Intent(context, ModifyNickActivity.class);
        intent.putExtra(NICK_NAME, nickName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_nick;
    }

    @Override
    public void initData() {
        mPresenter = new PersonInfoPresenter(this);
        // Null when the screen is started without the extra; initView then leaves the field and
        // button as the layout defines them.
        mNickName = getIntent().getStringExtra(NICK_NAME);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "");
        if (!TextUtils.isEmpty(mNickName)) {
            etCaptcha.setText(mNickName);
            ivClear.setVisibility(View.VISIBLE);
            // Puts the cursor after the last character so the user can edit from the end.
            etCaptcha.setSelection(mNickName.length());
            ivClear.setVisibility(View.VISIBLE);
            // Prefilled text enables submit up front, matching what the watcher does for non-empty
            // text.
            btnSubmit.setBackgroundResource(R.drawable.shape_btn_red);
            btnSubmit.setEnabled(true);
        }
    }

    @Override
    public void initEvent() {
        click(btnSubmit).subscribe(o -> {
            // type 2: nickname
            mPresenter.modify_person_info(2, etCaptcha.getText().toString());
        });
        click(ivClear).subscribe(o -> {
            // Clearing the text fires the watcher below, which hides this icon and disables
            // submit.
            etCaptcha.setText("");
        });
        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty means length zero, so any character, a space included, shows the clear
                // icon and enables submit.
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.GONE);
                    btnSubmit.setBackgroundResource(R.drawable.shape_btn_gray);
                    btnSubmit.setEnabled(false);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    btnSubmit.setBackgroundResource(R.drawable.shape_btn_red);
                    btnSubmit.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void getSuccess(int what, ResultBean result) {
        switch (what) {
            case C.NET_MODIFY_PERSON_INFO:
                ToastUtil.show("修改成功");
                // Broadcasts the change on the bus before closing; screens listening for what 1006
                // can react to it.
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1006));
                finish();
                break;
        }
    }

}
