/*
 * ButterKnife view binding for CrowdHomeActivity. The constructor finds six views by id under a
 * root view and writes each one into the activity's matching field. unbind sets those fields back
 * to null, and it can run only once, because it clears its own target first.
 */
package com.tortelin.baipin.ui.crowdfunding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.tortelin.baipin.view.RatioBanner;

public class CrowdHomeActivity_ViewBinding implements Unbinder {
  private CrowdHomeActivity target;

  @UiThread
  public CrowdHomeActivity_ViewBinding(CrowdHomeActivity target) {
    // Uses the window's decor view as the root, so every id must be in the layout the activity has
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrowdHomeActivity_ViewBinding(CrowdHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of a different type; the
    // quoted field name appears in that error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'bannerTop'", RatioBanner.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdHomeActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, which makes any later unbind call
    // fail fast.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.bannerTop = null;
    target.rvContent = null;
    target.swipeRefresh = null;
  }
}
