/*
 * Builds the account screen: avatar, nickname and VIP tag, badge counts for order and crowdfunding
 * states, points, coupons, remaining balance and an unread message count, plus taps that open
 * other screens. Two presenters feed it, the PersonInfoPresenter in mPresenter for user info and
 * home page counts and a MainPresenter for the message count, and both report through the single
 * getSuccess, told apart by the which code. initView creates the badges that getSuccess later
 * updates, so views must be bound before responses arrive. Each time the fragment resumes with
 * cached user info, it redraws that info and asks again for counts and messages.
 */
package com.tortelin.baipin.ui.main.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseFragment;
import com.tortelin.baipin.bean.HomePageBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.UserInfoBean;
import com.tortelin.baipin.ui.crowdfunding.MyCrowdActivity;
import com.tortelin.baipin.ui.loginRegister.LoginActivity;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.ui.msg.MsgListActivity;
import com.tortelin.baipin.ui.order.MyOrderActivity;
import com.tortelin.baipin.ui.personInfo.BrowseActivity;
import com.tortelin.baipin.ui.personInfo.MyCollectionActivity;
import com.tortelin.baipin.ui.personInfo.PersonalInfoActivity;
import com.tortelin.baipin.ui.personInfo.SettingActivity;
import com.tortelin.baipin.ui.personInfo.VIPServiceActivity;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoContract;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoPresenter;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.UserLocalDataUtil;

import io.reactivex.functions.Consumer;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Implementing both view interfaces lets both presenters deliver results to the same getSuccess.
 */
public class MineFragment extends BaseFragment<PersonInfoPresenter> implements PersonInfoContract.View, MainContract.View {

    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_my_order)
    TextView tvMyOrder;
    @BindView(R.id.ll_vip_service)
    LinearLayout llVipService;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_browse)
    LinearLayout llBrowse;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_vip_tag)
    ImageView ivVipTag;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_pending_payment)
    TextView tvPendingPayment;
    @BindView(R.id.tv_pending_delivery)
    TextView tvPendingDelivery;
    @BindView(R.id.tv_pending_comment)
    TextView tvPendingComment;
    @BindView(R.id.tv_after_service)
    TextView tvAfterService;
    @BindView(R.id.tv_my_crowdfunding)
    TextView tvMyCrowdfunding;
    @BindView(R.id.tv_crowdfunding_pending_payment)
    TextView tvCrowdfundingPendingPayment;
    @BindView(R.id.tv_crowdfunding_fail)
    TextView tvCrowdfundingFail;
    @BindView(R.id.tv_crowdfunding_pending_delivery)
    TextView tvCrowdfundingPendingDelivery;
    @BindView(R.id.tv_crowdfunding_pending_receipt)
    TextView tvCrowdfundingPendingReceipt;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    /**
     * Holds the binding from ButterKnife.bind in initView; onDestroyView releases it.
     */
    Unbinder unbinder;

    /**
     * Badges anchored to the status text views; each starts at 0 and is set from the home page
     * response.
     */
    private Badge mBadgePendingPayment;
    private Badge mBadgePendingDelivery;
    private Badge mBadgePendingComment;
    private Badge mBadgeAfterService;
    private Badge mBadgeCrowdfundingPendingPayment;
    private Badge mBadgeCrowdfundingFail;
    private Badge mBadgeCrowdfundingPendingDelivery;
    private Badge mBadgeCrowdfundingPendingReceipt;
    private Badge mBadgeMsgCount;

    /**
     * Kept apart from mPresenter, which holds the PersonInfoPresenter, so this fragment owns its
     * unsubscribe.
     */
    private MainPresenter mainPresenter;

    @Override
    public void initData() {
        mPresenter = new PersonInfoPresenter(this);
        mainPresenter = new MainPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {

        unbinder = ButterKnife.bind(this, baseView);
        // Badges are created after binding because each needs its target view to be non-null.
        mBadgePendingPayment = setBadgeView(tvPendingPayment);
        mBadgePendingDelivery = setBadgeView(tvPendingDelivery);
        mBadgePendingComment = setBadgeView(tvPendingComment);
        mBadgeAfterService = setBadgeView(tvAfterService);
        mBadgeCrowdfundingPendingPayment = setBadgeView(tvCrowdfundingPendingPayment);
        mBadgeCrowdfundingFail = setBadgeView(tvCrowdfundingFail);
        mBadgeCrowdfundingPendingDelivery = setBadgeView(tvCrowdfundingPendingDelivery);
        mBadgeCrowdfundingPendingReceipt = setBadgeView(tvCrowdfundingPendingReceipt);
        // The message badge sits on the icon with a smaller offset and an 8 text size, unlike the
        // status badges from setBadgeView.
        mBadgeMsgCount = new QBadgeView(mContext)
                .bindTarget(ivMsg)
                .setGravityOffset(5, 0, true)
                .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.red))
                .setBadgeNumber(0)
                .setShowShadow(false)
                .setBadgeTextSize(8, true);
    }

    /**
     * Returns a red, shadowless badge attached to textView with a 20 by 4 dp offset, starting at 0
     * so nothing shows until a count arrives.
     */
    private Badge setBadgeView(TextView textView) {
        return new QBadgeView(mContext)
                .bindTarget(textView)
                .setGravityOffset(20, 4, true)
                .setBadgeBackgroundColor(ContextCompat.getColor(mContext, R.color.red))
                .setBadgeNumber(0)
                .setShowShadow(false);
    }

    @Override
    public void initEvent() {

        click(rlAvatar).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens personal info when logged in, otherwise the login screen.
                if (UserLocalDataUtil.isLogin())
                    startActivity(new Intent(mContext, PersonalInfoActivity.class));
                else
                    startActivity(new Intent(mContext, LoginActivity.class));
            }
        });

        click(ivSetting).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(new Intent(mContext, SettingActivity.class));
            }
        });

        click(tvMyOrder).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The number passed selects what MyOrderActivity opens; this screen uses 0 for the
                // full order entry and 1, 2, 4 and 5 for the four status entries, never 3.
                MyOrderActivity.startAct(mContext, 0);
            }
        });

        click(tvPendingPayment).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyOrderActivity.startAct(mContext, 1);
            }
        });

        click(tvPendingDelivery).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyOrderActivity.startAct(mContext, 2);
            }
        });

        click(tvPendingComment).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyOrderActivity.startAct(mContext, 4);
            }
        });

        click(tvAfterService).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyOrderActivity.startAct(mContext, 5);
            }
        });

        click(tvMyCrowdfunding).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // My crowdfunding uses 0, and the four status entries below use 1, 5, 2 and 3, in
                // view order.
                MyCrowdActivity.startAct(mContext, 0);
            }
        });

        click(tvCrowdfundingPendingPayment).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyCrowdActivity.startAct(mContext, 1);
            }
        });

        click(tvCrowdfundingFail).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyCrowdActivity.startAct(mContext, 5);
            }
        });

        click(tvCrowdfundingPendingDelivery).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyCrowdActivity.startAct(mContext, 2);
            }
        });

        click(tvCrowdfundingPendingReceipt).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MyCrowdActivity.startAct(mContext, 3);
            }
        });

        click(llVipService).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The VIP, collection, browse and message entries open without a login check,
                // unlike avatar, coupons and points.
                startActivity(new Intent(mContext, VIPServiceActivity.class));
            }
        });

        click(llCollection).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(new Intent(mContext, MyCollectionActivity.class));
            }
        });

        click(llBrowse).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(new Intent(mContext, BrowseActivity.class));
            }
        });

        click(llCoupon).subscribe(
                o -> {
                    // Logged-in users get a web page titled with this fixed text whose address
                    // ends with the current user id; others go to login.
                    if (UserLocalDataUtil.isLogin())
                        WebViewActivity.startAct(mContext, "我的优惠券", "https://shop.example:8080/web/v1/mall/my_coupon?CurrentMemberId=" + UserLocalDataUtil.getUserId());
                    else
                        startActivity(new Intent(mContext, LoginActivity.class));
                }
        );
        click(llIntegral).subscribe(
                o -> {
                    // Same pattern as coupons: a points web page keyed by the user id, or login
                    // when logged out.
                    if (UserLocalDataUtil.isLogin())
                        WebViewActivity.startAct(mContext, "我的积分", "https://shop.example:8080/web/v1/mall/my_integral?CurrentMemberId=" + UserLocalDataUtil.getUserId());
                    else
                        startActivity(new Intent(mContext, LoginActivity.class));
                }
        );

        click(ivMsg).subscribe(o -> {
            startActivity(new Intent(mContext, MsgListActivity.class));
        });

    }

    @Override
    public void initNetData() {
        // Asks for user info and home page counts; each answer lands in getSuccess under its own
        // code.
        mPresenter.get_user_info();
        mPresenter.get_home_page();
    }

    /**
     * 解绑butterknife
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mainPresenter is not the base mPresenter, so it is unsubscribed here.
        mainPresenter.unsubscribe();
        // Unbinding nulls the bound view fields, so nothing should touch views after this.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached user info stands for a logged-in user; without it nothing is shown or requested
        // here.
        if (UserLocalDataUtil.getUserInfo() != null) {
            setUserInfo(UserLocalDataUtil.getUserInfo());
            mPresenter.get_home_page();//预览页面
            mainPresenter.get_message_count();//得到消息数量
        }
    }

    @Override
    public void getSuccess(int which, ResultBean result) {
        switch (which) {
            case C.NET_GET_USER_INFO:
                UserInfoBean infoBean = (UserInfoBean) result.getData();
                // Saving the info lets onResume redraw it from the local cache.
                UserLocalDataUtil.saveUserInfo(infoBean);
                setUserInfo(infoBean);
                break;

            case C.NET_GET_MSG_COUNT://得到消息数量
                // The count comes as a Double and is cut by intValue, so 3.0 becomes a badge of 3.
                Double dIntegral = (Double) result.getData();
                mBadgeMsgCount.setBadgeNumber(dIntegral.intValue());
                break;
            case C.NET_GET_HOME_PAGE:
                HomePageBean bean = (HomePageBean) result.getData();
                // Each count feeds one badge; the comment badge uses the evaluated count, the fail
                // badge the no-success count and the receipt badge the delivered count.
                mBadgePendingPayment.setBadgeNumber(bean.getPendingPaymentCount());
                mBadgePendingDelivery.setBadgeNumber(bean.getPendingDeliveryCount());
                mBadgePendingComment.setBadgeNumber(bean.getPendingEvaluatedCount());
                mBadgeAfterService.setBadgeNumber(bean.getAfterSaleCount());
                mBadgeCrowdfundingPendingPayment.setBadgeNumber(bean.getCrowdfundingPendingPaymentCount());
                mBadgeCrowdfundingFail.setBadgeNumber(bean.getCrowdfundingNoSuccessCount());
                mBadgeCrowdfundingPendingDelivery.setBadgeNumber(bean.getCrowdfundingPendingDeliveryCount());
                mBadgeCrowdfundingPendingReceipt.setBadgeNumber(bean.getCrowdfundingDeliveredCount());
                tvIntegral.setText(bean.getIntegral() + "");
                // The coupon count is followed by a fixed text suffix.
                tvCouponNum.setText(bean.getCouponCount() + "张可用");
                // A balance of exactly 0.0 leaves the text empty; 12.5 shows as 12.5.
                tvDiscount.setText(bean.getRemainAccount() == 0.0 ? "" : bean.getRemainAccount() + "");
                break;
        }
    }

    private void setUserInfo(UserInfoBean infoBean) {
        GlideUtil.displayImageAvatar(mContext, infoBean.getAvatar().getMediumThumbnail(), ivAvatar);
        tvNick.setText(infoBean.getNickName());
        // The VIP tag shows only when getVip returns 1; every other value hides it.
        ivVipTag.setVisibility(infoBean.getVip() == 1 ? View.VISIBLE : View.GONE);
    }

}
