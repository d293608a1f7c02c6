/*
 * Looks up every view the crowdfunding order detail screen needs, stores each one in a field of
 * that activity, and clears those fields again on unbind. A constructor takes the activity and a
 * root view, resolves each id inside that root with a typed lookup, and keeps the activity as the
 * binding target. unbind() reads and clears that target before nulling the same fields, so the
 * activity stops holding its views once the screen is done. Binding must come after the layout
 * holding these ids is in place, and unbind may run only once per binding.
 */
package com.tortelin.baipin.ui.crowdfunding;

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

public class CrowdOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. The constructor sets it and unbind clears it, so null
   * here means the bindings were already released.
   */
  private CrowdOrderDetailActivity target;

  /**
   * Convenience form for an activity whose content view is already set. It searches the whole
   * window through the decor view, so calling it before setContentView makes every required lookup
   * fail.
   */
  @UiThread
  public CrowdOrderDetailActivity_ViewBinding(CrowdOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds from an explicit root view. Each lookup requires the id to exist under source and the
   * view to match the given class. A missing or mismatched view throws IllegalStateException
   * naming the field from the quoted description, so a layout that drops any of these ids fails at
   * bind time rather than later.
   */
  @UiThread
  public CrowdOrderDetailActivity_ViewBinding(CrowdOrderDetailActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStateTime = Utils.findRequiredViewAsType(source, R.id.tv_state_time, "field 'tvStateTime'", TextView.class);
    target.tvStateDescription = Utils.findRequiredViewAsType(source, R.id.tv_state_description, "field 'tvStateDescription'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvLogisticsTitle = Utils.findRequiredViewAsType(source, R.id.tv_logistics_title, "field 'tvLogisticsTitle'", TextView.class);
    target.tvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'tvLogisticsTime'", TextView.class);
    target.llLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
    target.ivAddrIcon = Utils.findRequiredViewAsType(source, R.id.iv_addr_icon, "field 'ivAddrIcon'", ImageView.class);
    target.tvAddrName = Utils.findRequiredViewAsType(source, R.id.tv_addr_name, "field 'tvAddrName'", TextView.class);
    target.tvAddrMobile = Utils.findRequiredViewAsType(source, R.id.tv_addr_mobile, "field 'tvAddrMobile'", TextView.class);
    target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail, "field 'tvAddrDetail'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.itemIvPic = Utils.findRequiredViewAsType(source, R.id.item_iv_pic, "field 'itemIvPic'", ImageView.class);
    target.itemTvPrice = Utils.findRequiredViewAsType(source, R.id.item_tv_price, "field 'itemTvPrice'", TextView.class);
    target.itemTvOriginPrice = Utils.findRequiredViewAsType(source, R.id.item_tv_origin_price, "field 'itemTvOriginPrice'", TextView.class);
    target.itemTvNum = Utils.findRequiredViewAsType(source, R.id.item_tv_num, "field 'itemTvNum'", TextView.class);
    target.itemBtnRefund = Utils.findRequiredViewAsType(source, R.id.item_btn_refund, "field 'itemBtnRefund'", QMUIRoundButton.class);
    target.itemTvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'itemTvTitle'", TextView.class);
    target.itemTvDescription = Utils.findRequiredViewAsType(source, R.id.item_tv_description, "field 'itemTvDescription'", TextView.class);
    target.tvProductNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_num_title, "field 'tvProductNumTitle'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    // The right gray button maps to the id ending in 2 and the left one to the id ending in 1.
    // Keep this pairing in step with the layout if the button order there changes.
    target.btnGrayRight = Utils.findRequiredViewAsType(source, R.id.btn_gray_2, "field 'btnGrayRight'", QMUIRoundButton.class);
    target.btnGrayLeft = Utils.findRequiredViewAsType(source, R.id.btn_gray_1, "field 'btnGrayLeft'", QMUIRoundButton.class);
    target.btnRed = Utils.findRequiredViewAsType(source, R.id.btn_red, "field 'btnRed'", QMUIRoundButton.class);
    target.llBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom_btn, "field 'llBottomBtn'", LinearLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.llOrderProductNum = Utils.findRequiredViewAsType(source, R.id.ll_order_product_num, "field 'llOrderProductNum'", LinearLayout.class);
    target.tvRefundTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_title, "field 'tvRefundTitle'", TextView.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
    target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    target.llRefundDetail = Utils.findRequiredViewAsType(source, R.id.ll_refund_detail, "field 'llRefundDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so a field added to one list needs
    // the matching line in the other.
    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.tvState = null;
    target.tvStateTime = null;
    target.tvStateDescription = null;
    target.ivState = null;
    target.tvLogisticsTitle = null;
    target.tvLogisticsTime = null;
    target.llLogistics = null;
    target.ivAddrIcon = null;
    target.tvAddrName = null;
    target.tvAddrMobile = null;
    target.tvAddrDetail = null;
    target.tvOrderNumber = null;
    target.itemIvPic = null;
    target.itemTvPrice = null;
    target.itemTvOriginPrice = null;
    target.itemTvNum = null;
    target.itemBtnRefund = null;
    target.itemTvTitle = null;
    target.itemTvDescription = null;
    target.tvProductNumTitle = null;
    target.tvPayPrice = null;
    target.tvPayMethod = null;
    target.tvCreateTime = null;
    target.btnGrayRight = null;
    target.btnGrayLeft = null;
    target.btnRed = null;
    target.llBottomBtn = null;
    target.multiStateView = null;
    target.llPayType = null;
    target.llOrderProductNum = null;
    target.tvRefundTitle = null;
    target.tvRefundPrice = null;
    target.tvRefundReason = null;
    target.llRefundDetail = null;
  }
}
