/*
 * Binds the review screen's views into the evaluate-order activity's fields and clears them again
 * later. The two-argument constructor resolves each id under the given root with a typed, required
 * lookup and remembers the activity. The one-argument form uses the window's decor view as that
 * root. unbind() clears the remembered activity first and then nulls the same sixteen fields, so a
 * second call throws.
 */
package com.tortelin.baipin.ui.crowdfunding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CrowdOrderEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is null once unbind has run.
   */
  private CrowdOrderEvaluateActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set.
   */
  @UiThread
  public CrowdOrderEvaluateActivity_ViewBinding(CrowdOrderEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of another class, makes the lookup throw IllegalStateException naming
   * the field. Renaming or retyping any of these views in the layout therefore fails here at bind
   * time.
   */
  @UiThread
  public CrowdOrderEvaluateActivity_ViewBinding(CrowdOrderEvaluateActivity target, View source) {
    this.target = target;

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
    // The rating bars, text box, picture grid and submit button bound from here down are the views
    // the activity wires up in initEvent.
    target.itemRatingProduct = Utils.findRequiredViewAsType(source, R.id.item_rating_product, "field 'itemRatingProduct'", RatingBar.class);
    target.itemRatingService = Utils.findRequiredViewAsType(source, R.id.item_rating_service, "field 'itemRatingService'", RatingBar.class);
    target.etProductEvaluate = Utils.findRequiredViewAsType(source, R.id.et_product_evaluate, "field 'etProductEvaluate'", EditText.class);
    target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
    target.rvUploadPic = Utils.findRequiredViewAsType(source, R.id.rv_upload_pic, "field 'rvUploadPic'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdOrderEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, so the two lists must stay in step.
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
    target.etProductEvaluate = null;
    target.tvEvaluateNum = null;
    target.rvUploadPic = null;
    target.btnSubmit = null;
  }
}
