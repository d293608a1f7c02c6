/*
 * Binds the order-confirmation screen's views to the matching fields of a ConfirmOrderActivity and
 * later clears them. The two-argument constructor looks up each view by id under a root view and
 * stores it in the target's field. unbind releases all of those references. unbind may run only
 * once per binding: a second call throws instead of silently doing nothing.
 */
package com.tortelin.baipin.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and null afterwards;
   * unbind uses that null to detect a repeated call.
   */
  private ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole activity window
    // can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    // The target is stored before any lookup so that unbind can later reach the same activity and
    // clear its fields.
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. If the id is missing from
    // the layout, it fails with an exception, and the quoted field description names the field
    // that could not be bound.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlAddAddr = Utils.findRequiredViewAsType(source, R.id.rl_add_addr, "field 'rlAddAddr'", RelativeLayout.class);
    target.ivAddrArrow = Utils.findRequiredViewAsType(source, R.id.iv_addr_arrow, "field 'ivAddrArrow'", ImageView.class);
    target.ivAddrIcon = Utils.findRequiredViewAsType(source, R.id.iv_addr_icon, "field 'ivAddrIcon'", ImageView.class);
    target.rlAddr = Utils.findRequiredViewAsType(source, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
    target.tvScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_score_title, "field 'tvScoreTitle'", TextView.class);
    // The two check boxes for score and discount, and their title and row views, are bound like
    // every other field. The activity reads their state through these fields.
    target.cbUseScore = Utils.findRequiredViewAsType(source, R.id.cb_use_score, "field 'cbUseScore'", CheckBox.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotalPriceTop = Utils.findRequiredViewAsType(source, R.id.tv_total_price_top, "field 'tvTotalPriceTop'", TextView.class);
    target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'tvTotalTitle'", TextView.class);
    target.tvPostageTitle = Utils.findRequiredViewAsType(source, R.id.tv_postage_title, "field 'tvPostageTitle'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalPostage = Utils.findRequiredViewAsType(source, R.id.tv_total_postage, "field 'tvTotalPostage'", TextView.class);
    // The submit button is bound as a plain Button; any click handling is set up elsewhere, not in
    // this binding.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvAddrName = Utils.findRequiredViewAsType(source, R.id.tv_addr_name, "field 'tvAddrName'", TextView.class);
    target.tvAddrMobile = Utils.findRequiredViewAsType(source, R.id.tv_addr_mobile, "field 'tvAddrMobile'", TextView.class);
    target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail, "field 'tvAddrDetail'", TextView.class);
    target.tvDiscountTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_title, "field 'tvDiscountTitle'", TextView.class);
    target.cbUseDiscount = Utils.findRequiredViewAsType(source, R.id.cb_use_discount, "field 'cbUseDiscount'", CheckBox.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be reached after this.target becomes null.
    ConfirmOrderActivity target = this.target;
    // A second unbind finds the field already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first means the activity is released even if a later
    // line failed.
    this.target = null;

    // Every bound field is set back to null so the activity keeps no view references after unbind;
    // any use of these fields after this point sees null.
    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.rlAddAddr = null;
    target.ivAddrArrow = null;
    target.ivAddrIcon = null;
    target.rlAddr = null;
    target.rvGoods = null;
    target.tvPostage = null;
    target.tvScoreTitle = null;
    target.cbUseScore = null;
    target.tvCouponNum = null;
    target.llCoupon = null;
    target.etRemark = null;
    target.tvTotalNum = null;
    target.tvTotalPriceTop = null;
    target.tvTotalTitle = null;
    target.tvPostageTitle = null;
    target.tvTotalPrice = null;
    target.tvTotalPostage = null;
    target.btnSubmit = null;
    target.tvAddrName = null;
    target.tvAddrMobile = null;
    target.tvAddrDetail = null;
    target.tvDiscountTitle = null;
    target.cbUseDiscount = null;
    target.llDiscount = null;
    target.tvCouponPrice = null;
  }
}
