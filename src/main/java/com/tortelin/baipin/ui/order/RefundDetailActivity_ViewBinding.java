/*
 * Binds each view field of RefundDetailActivity to the view with its id and clears those fields
 * again on unbind. The constructors look up every id under a root view and check both that the
 * view exists and that it has the field's type, failing at once otherwise. unbind sets every field
 * to null and may run only once, after which the activity keeps no view references.
 */
package com.tortelin.baipin.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.kennyc.view.MultiStateView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private RefundDetailActivity target;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Uses the window's decor view as the root so any id in the activity's content view can be
    // found; the layout must already be set, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in the error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStateDescription = Utils.findRequiredViewAsType(source, R.id.tv_state_description, "field 'tvStateDescription'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.itemIvPic = Utils.findRequiredViewAsType(source, R.id.item_iv_pic, "field 'itemIvPic'", ImageView.class);
    target.itemTvPrice = Utils.findRequiredViewAsType(source, R.id.item_tv_price, "field 'itemTvPrice'", TextView.class);
    target.itemTvOriginPrice = Utils.findRequiredViewAsType(source, R.id.item_tv_origin_price, "field 'itemTvOriginPrice'", TextView.class);
    target.itemTvNum = Utils.findRequiredViewAsType(source, R.id.item_tv_num, "field 'itemTvNum'", TextView.class);
    target.itemBtnRefund = Utils.findRequiredViewAsType(source, R.id.item_btn_refund, "field 'itemBtnRefund'", QMUIRoundButton.class);
    target.itemTvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'itemTvTitle'", TextView.class);
    target.itemTvDescription = Utils.findRequiredViewAsType(source, R.id.item_tv_description, "field 'itemTvDescription'", TextView.class);
    target.tvRefundTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_title, "field 'tvRefundTitle'", TextView.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
    target.tvRefundScore = Utils.findRequiredViewAsType(source, R.id.tv_refund_score, "field 'tvRefundScore'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.btnGray = Utils.findRequiredViewAsType(source, R.id.btn_gray, "field 'btnGray'", QMUIRoundButton.class);
    target.btnRed = Utils.findRequiredViewAsType(source, R.id.btn_red, "field 'btnRed'", QMUIRoundButton.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    target.tvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'", TextView.class);
    target.tvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'tvLogisticsNumber'", TextView.class);
    target.tvLogisticsExplain = Utils.findRequiredViewAsType(source, R.id.tv_logistics_explain, "field 'tvLogisticsExplain'", TextView.class);
    target.llRefundLogisticsDetail = Utils.findRequiredViewAsType(source, R.id.ll_refund_logistics_detail, "field 'llRefundLogisticsDetail'", LinearLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding reads as spent even if the steps below are
    // interrupted.
    this.target = null;

    // After these assignments any use of a bound field in the activity, such as from a
    // still-running callback, throws a NullPointerException.
    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.tvState = null;
    target.tvStateDescription = null;
    target.ivState = null;
    target.tvOrderNumber = null;
    target.itemIvPic = null;
    target.itemTvPrice = null;
    target.itemTvOriginPrice = null;
    target.itemTvNum = null;
    target.itemBtnRefund = null;
    target.itemTvTitle = null;
    target.itemTvDescription = null;
    target.tvRefundTitle = null;
    target.tvRefundPrice = null;
    target.tvRefundScore = null;
    target.tvRefundReason = null;
    target.btnGray = null;
    target.btnRed = null;
    target.llBottomBtn = null;
    target.tvLogisticsCompany = null;
    target.tvLogisticsNumber = null;
    target.tvLogisticsExplain = null;
    target.llRefundLogisticsDetail = null;
    target.multiStateView = null;
  }
}
