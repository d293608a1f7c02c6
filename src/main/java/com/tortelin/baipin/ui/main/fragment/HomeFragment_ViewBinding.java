/*
 * Binds ten views from an inflated layout to the matching fields of a HomeFragment, and later
 * releases them. The constructor must run with the fragment's root view before those fields are
 * used, and unbind clears the fields once the views are no longer needed.
 */
package com.tortelin.baipin.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.gcssloop.widget.RCRelativeLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have already been cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type; if the id is
    // absent or the type differs, ButterKnife throws, and the message names the field.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RCRelativeLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.tvExperienceStore = Utils.findRequiredViewAsType(source, R.id.tv_experience_store, "field 'tvExperienceStore'", TextView.class);
    target.tvCrowdfunding = Utils.findRequiredViewAsType(source, R.id.tv_crowdfunding, "field 'tvCrowdfunding'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the check above and throws instead
    // of silently repeating.
    this.target = null;

    // Nulling the view fields lets the view hierarchy be released even while the fragment object
    // stays alive.
    target.ivMenu = null;
    target.ivMessage = null;
    target.tvSearchTitle = null;
    target.rlSearch = null;
    target.llRecommend = null;
    target.tvNew = null;
    target.tvExperienceStore = null;
    target.tvCrowdfunding = null;
    target.rvContent = null;
    target.swipeRefresh = null;
  }
}
