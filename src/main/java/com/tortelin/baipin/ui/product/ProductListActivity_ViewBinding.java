/*
 * Binds the views of a product list screen to the fields of a ProductListActivity, and clears them
 * again. The constructor looks up each view by id under a root view and assigns it to the matching
 * field. unbind sets every field and the stored activity to null. The stored activity doubles as
 * the "still bound" marker, so a binder can be built once and unbound at most once.
 */
package com.tortelin.baipin.ui.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.tortelin.baipin.view.DrawableCenterRightTextView;
import com.gcssloop.widget.RCRelativeLayout;
import com.kennyc.view.MultiStateView;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of a different class makes Utils throw, and
    // the quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivChangeModel = Utils.findRequiredViewAsType(source, R.id.iv_change_model, "field 'ivChangeModel'", ImageView.class);
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RCRelativeLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", DrawableCenterRightTextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rbUtil = Utils.findRequiredViewAsType(source, R.id.rb_util, "field 'rbUtil'", RadioButton.class);
    target.rbSale = Utils.findRequiredViewAsType(source, R.id.rb_sale, "field 'rbSale'", RadioButton.class);
    target.rbNews = Utils.findRequiredViewAsType(source, R.id.rb_news, "field 'rbNews'", RadioButton.class);
    target.rbPrice = Utils.findRequiredViewAsType(source, R.id.rb_price, "field 'rbPrice'", RadioButton.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.rgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rgSort'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves every bound field null, so activity code that touches a
    // view after unbinding gets null.
    target.ivBack = null;
    target.ivChangeModel = null;
    target.tvSearchTitle = null;
    target.rlSearch = null;
    target.rvContent = null;
    target.tvFilter = null;
    target.swipeRefresh = null;
    target.rbUtil = null;
    target.rbSale = null;
    target.rbNews = null;
    target.rbPrice = null;
    target.multiStateView = null;
    target.rgSort = null;
  }
}
