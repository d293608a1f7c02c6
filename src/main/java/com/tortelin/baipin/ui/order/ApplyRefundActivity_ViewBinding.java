/*
 * Connects each view field of ApplyRefundActivity to its view in the layout, and later lets those
 * views go. The two-argument constructor looks up fifteen views by id under a root view and
 * assigns them to the activity's fields. unbind drops the activity reference and sets those same
 * fifteen fields to null. The binding can be used only once: a second unbind call fails.
 */
package com.tortelin.baipin.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class ApplyRefundActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are filled. It becomes null after unbind, which is how a
     * repeated unbind is detected.
     */
    private ApplyRefundActivity target;

    @UiThread
    public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
        // Uses the window's decor view as the search root, so every id below must appear somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
        // the view is not of the given class. A layout change that drops or retypes one of these
        // views therefore fails at bind time, not later as a null dereference.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
        target.llRefundType = Utils.findRequiredViewAsType(source, R.id.ll_refund_type, "field 'llRefundType'", LinearLayout.class);
        target.tvRefundTitle = Utils.findRequiredViewAsType(source, R.id.tv_refund_title, "field 'tvRefundTitle'", TextView.class);
        target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
        target.tvRefundScore = Utils.findRequiredViewAsType(source, R.id.tv_refund_score, "field 'tvRefundScore'", TextView.class);
        target.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
        target.llRefundReason = Utils.findRequiredViewAsType(source, R.id.ll_refund_reason, "field 'llRefundReason'", LinearLayout.class);
        target.etRefundExplain = Utils.findRequiredViewAsType(source, R.id.et_refund_explain, "field 'etRefundExplain'", EditText.class);
        target.tvReasonNum = Utils.findRequiredViewAsType(source, R.id.tv_reason_num, "field 'tvReasonNum'", TextView.class);
        target.rvUploadPic = Utils.findRequiredViewAsType(source, R.id.rv_upload_pic, "field 'rvUploadPic'", RecyclerView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyRefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes a repeated unbind hit the exception above
        // instead of silently nulling the fields again.
        this.target = null;

        // Dropping these references stops the activity from holding the view tree. Any code that
        // reads these fields afterwards sees null.
        target.toolbarTitle = null;
        target.toolbarTvRight = null;
        target.toolbar = null;
        target.tvRefundType = null;
        target.llRefundType = null;
        target.tvRefundTitle = null;
        target.tvRefundPrice = null;
        target.tvRefundScore = null;
        target.tvRefundReason = null;
        target.llRefundReason = null;
        target.etRefundExplain = null;
        target.tvReasonNum = null;
        target.rvUploadPic = null;
        target.btnSubmit = null;
        target.llIntegral = null;
    }
}
