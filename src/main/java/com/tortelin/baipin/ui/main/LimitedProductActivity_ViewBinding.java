/*
 * Connects the view fields of LimitedProductActivity to the views of its layout and clears them
 * again; ButterKnife.bind(this) in the activity's initView uses this class. The one-argument
 * constructor searches the window's decor view, while the two-argument one searches any given root
 * and assigns all nine fields, each looked up by id and checked against its type.
 */
package com.tortelin.baipin.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.tortelin.baipin.view.RatioBanner;
import com.flyco.tablayout.SlidingTabLayout;

public class LimitedProductActivity_ViewBinding implements Unbinder {
  private LimitedProductActivity target;

  @UiThread
  public LimitedProductActivity_ViewBinding(LimitedProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitedProductActivity_ViewBinding(LimitedProductActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field text, when the id is missing from the
    // layout or the view has another type, so a layout change shows up at bind time.
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'bannerTop'", RatioBanner.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivChangeModel = Utils.findRequiredViewAsType(source, R.id.iv_change_model, "field 'ivChangeModel'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitedProductActivity target = this.target;
    // unbind works once: a second call throws because the target was cleared first; afterwards all
    // nine fields are null, so the activity must not touch them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerTop = null;
    target.toolbarIvRight = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.viewpager = null;
    target.ivSearch = null;
    target.ivChangeModel = null;
    target.tabLayout = null;
  }
}
