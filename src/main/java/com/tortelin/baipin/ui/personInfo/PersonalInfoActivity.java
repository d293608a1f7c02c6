/*
 * Shows the user's avatar, nickname, sex and birthday from the profile request and lets each be
 * changed. Changes go through modify_person_info with a numeric field code and a string value, and
 * each successful change reloads the profile, which refills the views and the locally saved user
 * info. An avatar change takes two requests: the picked image is uploaded first, and the returned
 * url is then submitted as the change. Nickname edits open a separate screen, and an RxBus message
 * whose what is 1006 also triggers a reload.
 */
package com.tortelin.baipin.ui.personInfo;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.UploadFileBean;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoContract;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoPresenter;
import com.tortelin.baipin.util.DateUtil;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人信息页
 */
public class PersonalInfoActivity extends BaseActivity<PersonInfoPresenter>
        implements PersonInfoContract.View, TimePickerView.OnTimeSelectListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;

    /**
     * Sex code as received from the server; stays 0 if the profile carries none, while 1 and 2
     * match the dialog's two items.
     */
    private int mSelectSex = 0;
    /**
     * Birthday chosen in the picker, in epoch milliseconds, sent as a decimal string.
     */
    private long mSelectBirth;
    private TimePickerView mTimePickerView;

    @Override
    public void initData() {
        mPresenter = new PersonInfoPresenter(this);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "");
        // 时间选择器
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 here is January for the start, end and
        // default dates.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2017, 0, 1);
        Calendar defaultDate = Calendar.getInstance();
        defaultDate.set(1990, 0, 1);
        // The type flags show the year, month and day columns and hide the other three; the labels
        // follow the same order.
        mTimePickerView = new TimePickerView.Builder(this, this).setRangDate(startDate, endDate)
                .setDate(defaultDate) //默认时间
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "").build();
    }

    @Override
    public void initEvent() {
        // The nickname screen receives the current text so it can start from it.
        click(llNick).subscribe(
                o -> ModifyNickActivity.startAct(mContext, tvNick.getText().toString()));
        click(llSex).subscribe(o -> showSexChoiceDialog(mSelectSex));
        click(ivAvatar).subscribe(o -> {
            // Picks one image, cropped to a square and compressed; the result arrives in
            // onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(PersonalInfoActivity.this).openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1).selectionMode(PictureConfig.SINGLE).enableCrop(true)
                    .compress(true).minimumCompressSize(800).withAspectRatio(1, 1).forResult(PictureConfig.CHOOSE_REQUEST);
        });
        click(llBirthday).subscribe(o -> mTimePickerView.show());

        registerRxBus(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                // Message 1006 reloads the profile; other values are ignored.
                switch (rxBusMessage.what) {
                    case 1006:
                        initNetData();
                        break;
                }
            }
        });
    }

    @Override
    public void initNetData() {
        mPresenter.get_user_info();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void getSuccess(int code, ResultBean result) {
        switch (code) {
            case C.NET_GET_USER_INFO:
                // 赋值
                UserInfoBean userInfoData = (UserInfoBean) result.getData();
                // Saves the fetched profile locally before filling the views.
                UserLocalDataUtil.saveUserInfo(userInfoData);
                GlideUtil.displayImageAvatar(mContext,
                        userInfoData.getAvatar().getMediumThumbnail(), ivAvatar);
                tvNick.setText(userInfoData.getNickName());
                if (!TextUtils.isEmpty(userInfoData.getSex())) {
                    // Any code other than 1 shows the second label; parseInt throws if the string
                    // is not numeric.
                    mSelectSex = Integer.parseInt(userInfoData.getSex());
                    tvSex.setText(mSelectSex == 1 ? "男" : "女");
                }
                if (!TextUtils.isEmpty(userInfoData.getBirthday())) {
                    tvBirthday.setText(
                            DateUtil.getDateToString2(Long.parseLong(userInfoData.getBirthday())));
                }
                break;
            case C.NET_MODIFY_PERSON_INFO:
                // 修改成功
                ToastUtil.show("修改成功");
                // Reloads rather than patching the views, so the screen shows what the server
                // stored.
                initNetData();
                break;
            case C.NET_UPLOAD_FILE:
                // 头像上传成功
                if (result.getData() == null)
                    return;
                // Only the first uploaded file's url is used; a null or empty result stops before
                // any change is sent.
                ArrayList<UploadFileBean> urlData = (ArrayList<UploadFileBean>) result.getData();
                if (urlData.size() == 0) {
                    return;
                }
                //提交修改
                mPresenter.modify_person_info(1, urlData.get(0).getUrl());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // Prefers the compressed file, otherwise the cropped one, since crop is
                    // enabled for this picker.
                    String path =
                            list.get(0).isCompressed() ? list.get(0).getCompressPath() : list.get(
                                    0).getCutPath();
                    mPresenter.upload_file(new File(path));
                    break;
            }
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        mSelectBirth = date.getTime();
        // Sent as soon as a date is chosen; the shown birthday changes only after the reload that
        // follows success.
        mPresenter.modify_person_info(4, mSelectBirth + "");
    }

    // 性别选择框
    private void showSexChoiceDialog(int currPosition) {
        String[] items = new String[]{"男", "女"};
        final QMUIDialog.CheckableDialogBuilder builder =
                new QMUIDialog.CheckableDialogBuilder(mContext);
        // Dialog indices start at 0 while the code starts at 1: code 1 checks index 0, code 2
        // index 1, and the default 0 passes -1; choosing index 1 stores 2.
        builder.setCheckedIndex(currPosition - 1).addItems(items, (dialog, which) -> {
            mSelectSex = which + 1;
            ((PersonInfoPresenter) mPresenter).modify_person_info(3, mSelectSex + "");
            dialog.dismiss();
        }).show();
    }
}
