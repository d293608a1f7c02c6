/*
 * Connects AddrManagerActivity's toolbar, list, refresh layout and add-button fields to views in a
 * root view, and unbind clears them again. The one-argument constructor uses the activity's decor
 * view as that root.
 */
package com.tortelin.baipin.ui.addr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class AddrManagerActivity_ViewBinding implements Unbinder {
  private AddrManagerActivity target;

  @UiThread
  public AddrManagerActivity_ViewBinding(AddrManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddrManagerActivity_ViewBinding(AddrManagerActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class raises an error naming the
    // quoted field, and no later field gets set.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrManagerActivity target = this.target;
    // target also records whether the fields are bound; it is nulled first, so a repeated unbind
    // throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.rvContent = null;
    target.swipeRefresh = null;
    target.btnAdd = null;
  }
}
