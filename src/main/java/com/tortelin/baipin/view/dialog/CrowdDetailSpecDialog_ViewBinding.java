/*
 * Fills each view field of CrowdDetailSpecDialog by looking up its id under a root view, and
 * unbind sets the fields back to null. The one-argument constructor uses the dialog window's decor
 * view as that root, so the content view must already be set. Utils.findRequiredViewAsType throws
 * when an id is missing or the view has the wrong type. The quoted field name in each call names
 * the field in that error. The ids and field names mostly match, except recycler_view, which fills
 * rvContent.
 */
package com.tortelin.baipin.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.tortelin.baipin.view.RoundedImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CrowdDetailSpecDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a second call.
   */
  private CrowdDetailSpecDialog target;

  @UiThread
  public CrowdDetailSpecDialog_ViewBinding(CrowdDetailSpecDialog target) {
    // Searches the whole window content, which is why binding has to come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrowdDetailSpecDialog_ViewBinding(CrowdDetailSpecDialog target, View source) {
    this.target = target;

    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_earnest = Utils.findRequiredViewAsType(source, R.id.tv_earnest, "field 'tv_earnest'", TextView.class);
    target.tv_finalpayment = Utils.findRequiredViewAsType(source, R.id.tv_finalpayment, "field 'tv_finalpayment'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // The layout id recycler_view is bound to the field named rvContent.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvContent'", RecyclerView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", RoundedImageView.class);
    target.btn_add_cart = Utils.findRequiredViewAsType(source, R.id.btn_add_cart, "field 'btn_add_cart'", QMUIRoundButton.class);
    target.img_cancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdDetailSpecDialog target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the dialog.
    this.target = null;

    target.tv_price = null;
    target.tv_stock = null;
    target.tv_earnest = null;
    target.tv_finalpayment = null;
    target.tv_num = null;
    target.rvContent = null;
    target.imageview = null;
    target.btn_add_cart = null;
    target.img_cancel = null;
    target.etNum = null;
    target.tv_sub = null;
    target.tv_add = null;
  }
}
