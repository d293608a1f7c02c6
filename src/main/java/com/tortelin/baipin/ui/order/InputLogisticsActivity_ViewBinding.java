/*
 * Binds the logistics screen's toolbar, input fields, character counter, submit button and
 * countdown label to the matching fields of an InputLogisticsActivity, and nulls them on unbind.
 * Each binding can be cleared only once; a second unbind throws.
 */
package com.tortelin.baipin.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class InputLogisticsActivity_ViewBinding implements Unbinder {
  private InputLogisticsActivity target;

  @UiThread
  public InputLogisticsActivity_ViewBinding(InputLogisticsActivity target) {
    // Searches from the window's decor view, so any view in the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputLogisticsActivity_ViewBinding(InputLogisticsActivity target, View source) {
    // The target is kept so unbind can clear the same activity later.
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has the
    // wrong type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.et_logistics_company, "field 'etLogisticsCompany'", EditText.class);
    target.etLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.et_logistics_number, "field 'etLogisticsNumber'", EditText.class);
    target.etRefundExplain = Utils.findRequiredViewAsType(source, R.id.et_refund_explain, "field 'etRefundExplain'", EditText.class);
    target.tvExplainNum = Utils.findRequiredViewAsType(source, R.id.tv_explain_num, "field 'tvExplainNum'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The countdown label is bound here, so the timer's first tick can already write to it once
    // binding has run.
    target.tvLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_time, "field 'tvLeaveTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputLogisticsActivity target = this.target;
    // A second unbind finds the target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null leaves the activity with no view references after unbind.
    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.etLogisticsCompany = null;
    target.etLogisticsNumber = null;
    target.etRefundExplain = null;
    target.tvExplainNum = null;
    target.btnSubmit = null;
    target.tvLeaveTime = null;
  }
}
