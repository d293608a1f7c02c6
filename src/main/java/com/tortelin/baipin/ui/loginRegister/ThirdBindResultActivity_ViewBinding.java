/*
 * Binds ThirdBindResultActivity's six view fields to views looked up by id, either under the
 * activity's decor view or under a given root, and nulls them again in unbind.
 */
package com.tortelin.baipin.ui.loginRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class ThirdBindResultActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind; a second call finds it null and throws IllegalStateException.
     */
    private ThirdBindResultActivity target;

    @UiThread
    public ThirdBindResultActivity_ViewBinding(ThirdBindResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdBindResultActivity_ViewBinding(ThirdBindResultActivity target, View source) {
        this.target = target;

        // These are required lookups: a missing id, or a view of a different class, makes the
        // constructor throw. The layout must therefore contain all six views, with btnConfirm as a
        // Button.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdBindResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.toolbarTvRight = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.tvDescription = null;
        target.btnConfirm = null;
    }
}
