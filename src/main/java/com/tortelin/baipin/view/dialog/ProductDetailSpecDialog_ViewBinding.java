/*
 * Looks up each of the spec dialog's views by id in a source view, assigns them to the dialog's
 * fields, and sets them all back to null on unbind. The one-argument constructor uses the dialog
 * window's decor view as the source, so it only works after setContentView has run. Each lookup
 * fails with an exception naming the field when the id is absent or, for typed lookups, when the
 * view is not of the expected class.
 */
package com.tortelin.baipin.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ProductDetailSpecDialog_ViewBinding implements Unbinder {
  private ProductDetailSpecDialog target;

  @UiThread
  public ProductDetailSpecDialog_ViewBinding(ProductDetailSpecDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailSpecDialog_ViewBinding(ProductDetailSpecDialog target, View source) {
    this.target = target;

    // The lookups are independent of each other, but a failure on any one stops the constructor
    // before the later fields are set.
    target.ivWhiteBg = Utils.findRequiredViewAsType(source, R.id.iv_white_bg, "field 'ivWhiteBg'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    // The three divider fields are plain View, so they use the untyped lookup with no cast.
    target.viewLineTop = Utils.findRequiredView(source, R.id.view_line_top, "field 'viewLineTop'");
    target.btnAddCart = Utils.findRequiredViewAsType(source, R.id.btn_add_cart, "field 'btnAddCart'", QMUIRoundButton.class);
    target.btnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_buy_now, "field 'btnBuyNow'", QMUIRoundButton.class);
    target.viewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.viewLineMiddle = Utils.findRequiredView(source, R.id.view_line_middle, "field 'viewLineMiddle'");
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailSpecDialog target = this.target;
    // Reading the field into a local and clearing it first makes a second unbind fail with
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to its views, so any later use of them
    // sees null.
    target.ivWhiteBg = null;
    target.ivPic = null;
    target.ivClose = null;
    target.tvPrice = null;
    target.tvStock = null;
    target.viewLineTop = null;
    target.btnAddCart = null;
    target.btnBuyNow = null;
    target.viewLineBottom = null;
    target.tvBuyNum = null;
    target.tvSub = null;
    target.etNum = null;
    target.tvAdd = null;
    target.llEdit = null;
    target.viewLineMiddle = null;
    target.rvContent = null;
  }
}
