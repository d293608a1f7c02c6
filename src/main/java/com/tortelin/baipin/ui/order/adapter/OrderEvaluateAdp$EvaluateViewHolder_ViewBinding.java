/*
 * Looks up the review EditText (R.id.et_product_evaluate) in a row view and stores it on an
 * OrderEvaluateAdp.EvaluateViewHolder, failing if the view is missing. unbind clears both that
 * field and the held target.
 */
package com.tortelin.baipin.ui.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class OrderEvaluateAdp$EvaluateViewHolder_ViewBinding implements Unbinder {
  private OrderEvaluateAdp.EvaluateViewHolder target;

  @UiThread
  public OrderEvaluateAdp$EvaluateViewHolder_ViewBinding(OrderEvaluateAdp.EvaluateViewHolder target,
      View source) {
    this.target = target;

    target.etProductEvaluate = Utils.findRequiredViewAsType(source, R.id.et_product_evaluate, "field 'etProductEvaluate'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluateAdp.EvaluateViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etProductEvaluate = null;
  }
}
