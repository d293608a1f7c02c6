/*
 * Connects ConfirmCrowdOrderActivity's annotated view fields to the views in its layout, and
 * clears them again. ButterKnife.bind(this) in the activity builds this binder. The constructor
 * looks up each id under the given root and assigns the view, and unbind sets every field back to
 * null so the views are not held after the screen is gone. unbind may run only once per binder.
 */
package com.tortelin.baipin.ui.crowdfunding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class ConfirmCrowdOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
   */
  private ConfirmCrowdOrderActivity target;

  @UiThread
  public ConfirmCrowdOrderActivity_ViewBinding(ConfirmCrowdOrderActivity target) {
    // With no root given, lookups search the whole window from its decor view, so views anywhere
    // in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmCrowdOrderActivity_ViewBinding(ConfirmCrowdOrderActivity target, View source) {
    // Every lookup is required. A missing id, or a view of another type, throws at bind time with
    // the quoted field name in the message. So a layout that drops one of these ids fails as soon
    // as the screen opens, instead of later through a null field.
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlAddAddr = Utils.findRequiredViewAsType(source, R.id.rl_add_addr, "field 'rlAddAddr'", RelativeLayout.class);
    target.ivAddrArrow = Utils.findRequiredViewAsType(source, R.id.iv_addr_arrow, "field 'ivAddrArrow'", ImageView.class);
    target.ivAddrIcon = Utils.findRequiredViewAsType(source, R.id.iv_addr_icon, "field 'ivAddrIcon'", ImageView.class);
    target.tvAddrName = Utils.findRequiredViewAsType(source, R.id.tv_addr_name, "field 'tvAddrName'", TextView.class);
    target.tvAddrMobile = Utils.findRequiredViewAsType(source, R.id.tv_addr_mobile, "field 'tvAddrMobile'", TextView.class);
    target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail, "field 'tvAddrDetail'", TextView.class);
    target.rlAddr = Utils.findRequiredViewAsType(source, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    target.ivProductPic = Utils.findRequiredViewAsType(source, R.id.iv_product_pic, "field 'ivProductPic'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tvProductNum'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotalPriceTop = Utils.findRequiredViewAsType(source, R.id.tv_total_price_top, "field 'tvTotalPriceTop'", TextView.class);
    target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'tvTotalTitle'", TextView.class);
    target.tvPostageTitle = Utils.findRequiredViewAsType(source, R.id.tv_postage_title, "field 'tvPostageTitle'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalPostage = Utils.findRequiredViewAsType(source, R.id.tv_total_postage, "field 'tvTotalPostage'", TextView.class);
    target.tvProductSpec = Utils.findRequiredViewAsType(source, R.id.tv_product_spec, "field 'tvProductSpec'", TextView.class);
    // btn_submit must exist, because the activity attaches its submit click handler to it in
    // initEvent.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmCrowdOrderActivity target = this.target;
    // A second call throws instead of silently succeeding, because the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binder stops holding the
    // activity as well.
    this.target = null;

    // Every field set in the constructor is cleared here. The two lists must stay in step whenever
    // a binding is added or removed.
    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.rlAddAddr = null;
    target.ivAddrArrow = null;
    target.ivAddrIcon = null;
    target.tvAddrName = null;
    target.tvAddrMobile = null;
    target.tvAddrDetail = null;
    target.rlAddr = null;
    target.ivProductPic = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.tvProductNum = null;
    target.tvPostage = null;
    target.etRemark = null;
    target.tvTotalNum = null;
    target.tvTotalPriceTop = null;
    target.tvTotalTitle = null;
    target.tvPostageTitle = null;
    target.tvTotalPrice = null;
    target.tvTotalPostage = null;
    target.tvProductSpec = null;
    target.btn_submit = null;
  }
}
