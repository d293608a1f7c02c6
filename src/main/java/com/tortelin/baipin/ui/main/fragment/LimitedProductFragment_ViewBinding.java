/*
 * Fills LimitedProductFragment's list and refresh fields from the fragment's inflated root view,
 * and nulls them on unbind. Only a root-view constructor is provided, since a fragment has no
 * window to search. A missing id or a wrong view class throws during binding.
 */
package com.tortelin.baipin.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class LimitedProductFragment_ViewBinding implements Unbinder {
  private LimitedProductFragment target;

  @UiThread
  public LimitedProductFragment_ViewBinding(LimitedProductFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitedProductFragment target = this.target;
    // Target doubles as the bound flag, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.swipeRefresh = null;
  }
}
