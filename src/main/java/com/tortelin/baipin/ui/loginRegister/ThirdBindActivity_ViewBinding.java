/*
 * Binds ThirdBindActivity's nine view fields to views found by id under a root view, and clears
 * them again in unbind. The one-argument constructor passes the activity window's decor view to
 * the two-argument one as that root. unbind works only once, since it nulls the target reference
 * that it checks first.
 */
package com.tortelin.baipin.ui.loginRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class ThirdBindActivity_ViewBinding implements Unbinder {
    /**
     * Set only between binding and unbind; null afterwards, which is how a second unbind is
     * detected and rejected.
     */
    private ThirdBindActivity target;

    @UiThread
    public ThirdBindActivity_ViewBinding(ThirdBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThirdBindActivity_ViewBinding(ThirdBindActivity target, View source) {
        this.target = target;

        // Each lookup goes through ButterKnife's required-view helper, so a layout without this
        // id, or with a view of another class under it, makes the constructor throw instead of
        // leaving the field null.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvWechatAccount = Utils.findRequiredViewAsType(source, R.id.tv_wechat_account, "field 'tvWechatAccount'", TextView.class);
        target.tvWechatState = Utils.findRequiredViewAsType(source, R.id.tv_wechat_state, "field 'tvWechatState'", TextView.class);
        target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
        target.tvTaobaoAccount = Utils.findRequiredViewAsType(source, R.id.tv_taobao_account, "field 'tvTaobaoAccount'", TextView.class);
        target.tvTaobaoState = Utils.findRequiredViewAsType(source, R.id.tv_taobao_state, "field 'tvTaobaoState'", TextView.class);
        target.llTaobao = Utils.findRequiredViewAsType(source, R.id.ll_taobao, "field 'llTaobao'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdBindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references means the activity no longer holds these views after unbinding.
        target.toolbarTitle = null;
        target.toolbarTvRight = null;
        target.toolbar = null;
        target.tvWechatAccount = null;
        target.tvWechatState = null;
        target.llWechat = null;
        target.tvTaobaoAccount = null;
        target.tvTaobaoState = null;
        target.llTaobao = null;
    }
}
