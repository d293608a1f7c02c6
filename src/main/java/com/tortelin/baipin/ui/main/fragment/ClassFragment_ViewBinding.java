/*
 * Binds ClassFragment's search text and its two category lists by id, requiring each view to exist
 * with the expected type. unbind sets them to null and may run only once.
 */
package com.tortelin.baipin.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  @UiThread
  public ClassFragment_ViewBinding(ClassFragment target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rvFirstClass = Utils.findRequiredViewAsType(source, R.id.rv_first_class, "field 'rvFirstClass'", RecyclerView.class);
    target.rvSecondClass = Utils.findRequiredViewAsType(source, R.id.rv_second_class, "field 'rvSecondClass'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassFragment target = this.target;
    // target being null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.rvFirstClass = null;
    target.rvSecondClass = null;
  }
}
