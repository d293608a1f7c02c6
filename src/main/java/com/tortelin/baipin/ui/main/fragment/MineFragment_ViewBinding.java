/*
 * Connects MineFragment's view fields to the views of its inflated layout and later releases them.
 * The constructor looks up each id in source, checks the view's type and stores it on target;
 * unbind sets every one of those fields back to null and forgets target. The fields listed here
 * must match the @BindView fields in MineFragment, or binding and clearing fall out of step.
 * ButterKnife.bind in MineFragment.initView returns an Unbinder, and calling unbind on it in
 * onDestroyView ends the binding.
 */
package com.tortelin.baipin.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already released.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
    target.llVipService = Utils.findRequiredViewAsType(source, R.id.ll_vip_service, "field 'llVipService'", LinearLayout.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.llCollection = Utils.findRequiredViewAsType(source, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    target.llBrowse = Utils.findRequiredViewAsType(source, R.id.ll_browse, "field 'llBrowse'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivVipTag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'ivVipTag'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvPendingPayment = Utils.findRequiredViewAsType(source, R.id.tv_pending_payment, "field 'tvPendingPayment'", TextView.class);
    target.tvPendingDelivery = Utils.findRequiredViewAsType(source, R.id.tv_pending_delivery, "field 'tvPendingDelivery'", TextView.class);
    target.tvPendingComment = Utils.findRequiredViewAsType(source, R.id.tv_pending_comment, "field 'tvPendingComment'", TextView.class);
    target.tvAfterService = Utils.findRequiredViewAsType(source, R.id.tv_after_service, "field 'tvAfterService'", TextView.class);
    target.tvMyCrowdfunding = Utils.findRequiredViewAsType(source, R.id.tv_my_crowdfunding, "field 'tvMyCrowdfunding'", TextView.class);
    target.tvCrowdfundingPendingPayment = Utils.findRequiredViewAsType(source, R.id.tv_crowdfunding_pending_payment, "field 'tvCrowdfundingPendingPayment'", TextView.class);
    target.tvCrowdfundingFail = Utils.findRequiredViewAsType(source, R.id.tv_crowdfunding_fail, "field 'tvCrowdfundingFail'", TextView.class);
    target.tvCrowdfundingPendingDelivery = Utils.findRequiredViewAsType(source, R.id.tv_crowdfunding_pending_delivery, "field 'tvCrowdfundingPendingDelivery'", TextView.class);
    target.tvCrowdfundingPendingReceipt = Utils.findRequiredViewAsType(source, R.id.tv_crowdfunding_pending_receipt, "field 'tvCrowdfundingPendingReceipt'", TextView.class);
    // ivMsg and the status text views are badge anchors, so they must be bound before
    // MineFragment.initView creates the badges.
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read and cleared before the fields are nulled, so a second call finds null and
    // stops.
    MineFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments MineFragment sees null for every bound view, so code running after
    // onDestroyView must not use them.
    target.rlAvatar = null;
    target.ivSetting = null;
    target.tvMyOrder = null;
    target.llVipService = null;
    target.llIntegral = null;
    target.llCoupon = null;
    target.llCollection = null;
    target.llBrowse = null;
    target.ivAvatar = null;
    target.ivVipTag = null;
    target.tvNick = null;
    target.tvPendingPayment = null;
    target.tvPendingDelivery = null;
    target.tvPendingComment = null;
    target.tvAfterService = null;
    target.tvMyCrowdfunding = null;
    target.tvCrowdfundingPendingPayment = null;
    target.tvCrowdfundingFail = null;
    target.tvCrowdfundingPendingDelivery = null;
    target.tvCrowdfundingPendingReceipt = null;
    target.ivMsg = null;
    target.tvIntegral = null;
    target.tvCouponNum = null;
    target.tvDiscount = null;
  }
}
