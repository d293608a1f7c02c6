/*
 * Wires the four view fields of CheckOrderEvaluateActivity to views found by id, and clears them
 * again on unbind. After one unbind the binding cannot be reused.
 */
package com.tortelin.baipin.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class CheckOrderEvaluateActivity_ViewBinding implements Unbinder {
    private CheckOrderEvaluateActivity target;

    @UiThread
    public CheckOrderEvaluateActivity_ViewBinding(CheckOrderEvaluateActivity target) {
        // Starts the search at the window's decor view, so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckOrderEvaluateActivity_ViewBinding(CheckOrderEvaluateActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException with the quoted field name if the id is missing from the
        // layout or the view has a different type.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckOrderEvaluateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a second unbind throw above.
        this.target = null;

        // Clears the activity's references so it no longer holds these views.
        target.toolbarTitle = null;
        target.toolbarTvRight = null;
        target.toolbar = null;
        target.rvEvaluate = null;
    }
}
