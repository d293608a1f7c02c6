/*
 * Shows a full-width, centred dialog that lists new-user coupons from the given bean and reports
 * two taps to its caller. onCreate sets up the window, binds the views and calls initView.
 * initView attaches a vertical list of the bean's getViewApiList entries and wires the cancel icon
 * to dismiss. It passes taps on the receive area and the rule area to OnClickCallBack. The dialog
 * never dismisses itself on those two taps.
 */
package com.tortelin.baipin.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.NewUserCouponBean;
import com.tortelin.baipin.ui.main.adapter.NewUserCouponAdp;
import com.tortelin.baipin.util.MyTools;

public class NewUserCouponDialog extends Dialog {
    /**
     * Read on each receive or rule tap, so it must be set before the user taps either one.
     */
    public OnClickCallBack onClickCallBack;

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.iv_bg2)
    ImageView ivBg2;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.iv_bg3)
    ImageView ivBg3;
    @BindView(R.id.view_check_rule)
    View viewCheckRule;
    @BindView(R.id.view_receive)
    View viewReceive;

    private NewUserCouponAdp mNewUserCouponAdp;

    /**
     * Stored by the constructor and read in initView; it must be non-null by onCreate, because
     * getViewApiList is called on it there.
     */
    private NewUserCouponBean mNewUserCouponBean;

    public NewUserCouponDialog(@NonNull Context context, NewUserCouponBean newUserCouponBean) {
        super(context, R.style.FullScreenTransparentDialog);
        this.mNewUserCouponBean = newUserCouponBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user_coupon);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        window.setGravity(Gravity.CENTER);
        Integer[] windowSize = MyTools.getWindowWH(window);
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width from index 0 of MyTools.getWindowWH; the height is left as the layout gives
        // it.
        params.width = windowSize[0];
        window.setAttributes(params);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        //优惠卷列表
        rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds the bean's coupon list as given.
        mNewUserCouponAdp = new NewUserCouponAdp(mNewUserCouponBean.getViewApiList());
        rvCoupon.setAdapter(mNewUserCouponAdp);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //立即领取
        MyTools.click(viewReceive).subscribe(o -> {
            // Each emission from MyTools.click calls the caller's receive handler.
            onClickCallBack.onReceive();
        });

        //查看使用说明 & 查看规则
        MyTools.click(viewCheckRule).subscribe(o -> {
            // Rule taps go to onCheckRule; the dialog stays open.
            onClickCallBack.onCheckRule();
        });
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    /**
     * Implemented by the caller to handle the receive and rule actions.
     */
    public interface OnClickCallBack {
        void onReceive();

        void onCheckRule();
    }
}
