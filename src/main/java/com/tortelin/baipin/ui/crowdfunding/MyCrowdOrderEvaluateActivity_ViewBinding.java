/*
 * Connects MyCrowdOrderEvaluateActivity's fifteen view fields to the views with matching ids, and
 * clears them again: the toolbar views, the order item views, the two ratings, the evaluation
 * text, the picture list and the state view. The constructor looks up and casts each view by id,
 * and unbind sets the same fields back to null, so the two lists must stay in step when a field is
 * added or removed. A binding can be unbound only once.
 */
package com.tortelin.baipin.ui.crowdfunding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.kennyc.view.MultiStateView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class MyCrowdOrderEvaluateActivity_ViewBinding implements Unbinder {
  private MyCrowdOrderEvaluateActivity target;

  @UiThread
  public MyCrowdOrderEvaluateActivity_ViewBinding(MyCrowdOrderEvaluateActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCrowdOrderEvaluateActivity_ViewBinding(MyCrowdOrderEvaluateActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, naming the field in
    // the message; since every field here is required, a layout missing any of these ids fails at
    // bind time rather than later with a null view.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.itemIvPic = Utils.findRequiredViewAsType(source, R.id.item_iv_pic, "field 'itemIvPic'", ImageView.class);
    target.itemTvPrice = Utils.findRequiredViewAsType(source, R.id.item_tv_price, "field 'itemTvPrice'", TextView.class);
    target.itemTvOriginPrice = Utils.findRequiredViewAsType(source, R.id.item_tv_origin_price, "field 'itemTvOriginPrice'", TextView.class);
    target.itemTvNum = Utils.findRequiredViewAsType(source, R.id.item_tv_num, "field 'itemTvNum'", TextView.class);
    target.itemBtnRefund = Utils.findRequiredViewAsType(source, R.id.item_btn_refund, "field 'itemBtnRefund'", QMUIRoundButton.class);
    target.itemTvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_title, "field 'itemTvTitle'", TextView.class);
    target.itemTvDescription = Utils.findRequiredViewAsType(source, R.id.item_tv_description, "field 'itemTvDescription'", TextView.class);
    target.itemRatingProduct = Utils.findRequiredViewAsType(source, R.id.item_rating_product, "field 'itemRatingProduct'", RatingBar.class);
    target.itemRatingService = Utils.findRequiredViewAsType(source, R.id.item_rating_service, "field 'itemRatingService'", RatingBar.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.rvEvaluatePic = Utils.findRequiredViewAsType(source, R.id.rv_evaluate_pic, "field 'rvEvaluatePic'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCrowdOrderEvaluateActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references means any later use of these fields by the activity finds null
    // instead of the old views.
    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.itemIvPic = null;
    target.itemTvPrice = null;
    target.itemTvOriginPrice = null;
    target.itemTvNum = null;
    target.itemBtnRefund = null;
    target.itemTvTitle = null;
    target.itemTvDescription = null;
    target.itemRatingProduct = null;
    target.itemRatingService = null;
    target.tvEvaluate = null;
    target.rvEvaluatePic = null;
    target.multiStateView = null;
  }
}
