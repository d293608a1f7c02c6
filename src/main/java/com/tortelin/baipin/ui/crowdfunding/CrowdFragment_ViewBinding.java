/*
 * Looks up the three views of CrowdFragment by id and assigns them to its fields, throwing an
 * exception that names the field when a view is missing or of the wrong type; unbind nulls those
 * fields again.
 */
package com.tortelin.baipin.ui.crowdfunding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.kennyc.view.MultiStateView;

public class CrowdFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets this to null to mark the binding as released.
   */
  private CrowdFragment target;

  @UiThread
  public CrowdFragment_ViewBinding(CrowdFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.swipeRefresh = null;
    target.multiStateView = null;
  }
}
