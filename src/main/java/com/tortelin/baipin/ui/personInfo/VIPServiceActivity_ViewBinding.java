/*
 * Binds VIPServiceActivity's toolbar, VIP status text, secret key text and card list fields to
 * views in its layout, and nulls all six in unbind. Binding must be done before initView
 * configures rvContent and before getSuccess writes tvVipState or tvSecretKey. Otherwise those
 * fields are still null.
 */
package com.tortelin.baipin.ui.personInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

/**
 * Links VIPServiceActivity's annotated fields to views in its layout and releases them on unbind.
 */
public class VIPServiceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bindings are live; unbind sets it to null.
   */
  private VIPServiceActivity target;

  @UiThread
  public VIPServiceActivity_ViewBinding(VIPServiceActivity target) {
    // Views are looked up under the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPServiceActivity_ViewBinding(VIPServiceActivity target, View source) {
    // Stored before the lookups so that unbind clears the same instance's fields.
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so a layout mismatch
    // fails here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tvVipState and tvSecretKey are the two text views that getSuccess fills from the VIP status
    // reply.
    target.tvVipState = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tvVipState'", TextView.class);
    target.tvSecretKey = Utils.findRequiredViewAsType(source, R.id.tv_secret_key, "field 'tvSecretKey'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPServiceActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views after unbind.
    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.tvVipState = null;
    target.tvSecretKey = null;
    target.rvContent = null;
  }
}
