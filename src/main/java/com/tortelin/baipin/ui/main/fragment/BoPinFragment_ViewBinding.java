/*
 * Fills BoPinFragment's list, refresh and toolbar-title fields from a given root view, and nulls
 * them on unbind. Only the root-view constructor exists, because a fragment has no window of its
 * own. The root passed in must be the fragment's inflated layout. Each lookup throws if the id is
 * missing or the view type differs.
 */
package com.tortelin.baipin.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class BoPinFragment_ViewBinding implements Unbinder {
  private BoPinFragment target;

  @UiThread
  public BoPinFragment_ViewBinding(BoPinFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoPinFragment target = this.target;
    // Calling unbind twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null until a new binding is made.
    target.rvContent = null;
    target.swipeRefresh = null;
    target.toolbarTitle = null;
  }
}
