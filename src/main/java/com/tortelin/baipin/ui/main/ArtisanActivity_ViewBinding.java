/*
 * ButterKnife view binding for ArtisanActivity: the constructor looks up each annotated view by id
 * under the source view and assigns it to the activity's field, and unbind clears those fields.
 * The one-argument constructor uses the window's decor view as the root, so the layout must
 * already be set.
 */
package com.tortelin.baipin.ui.main;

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
import com.kennyc.view.MultiStateView;

public class ArtisanActivity_ViewBinding implements Unbinder {
  private ArtisanActivity target;

  @UiThread
  public ArtisanActivity_ViewBinding(ArtisanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtisanActivity_ViewBinding(ArtisanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type; the
    // quoted text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtisanActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.rvContent = null;
    target.swipeRefresh = null;
    target.multiStateView = null;
  }
}
