/*
 * Looks up SysMsgActivity's four bound views by id when constructed and sets them back to null in
 * unbind, following ButterKnife's Unbinder contract. The one-argument constructor searches the
 * activity window's decor view.
 */
package com.tortelin.baipin.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class SysMsgActivity_ViewBinding implements Unbinder {
    /**
     * Stays set while bindings are live and is what unbind checks before clearing.
     */
    private SysMsgActivity target;

    @UiThread
    public SysMsgActivity_ViewBinding(SysMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SysMsgActivity_ViewBinding(SysMsgActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // tv_msg must be a TextView in the layout, or the lookup throws an error that names field
        // tvMsg.
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SysMsgActivity target = this.target;
        if (target == null) {
            // Unbinding twice throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once cleared, tvMsg and the toolbar fields are null, so any later use of them in the
        // activity gets null.
        target.toolbarTitle = null;
        target.toolbarTvRight = null;
        target.toolbar = null;
        target.tvMsg = null;
    }
}
