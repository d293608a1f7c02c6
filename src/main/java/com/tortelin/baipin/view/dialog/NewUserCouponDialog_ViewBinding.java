/*
 * Fills NewUserCouponDialog's cancel icon, two background images, coupon list and two tap areas
 * from their ids, and unbind nulls them again. The one-argument constructor searches the dialog
 * window's decor view, so the content view must be set first. Views that need a specific type are
 * checked with findRequiredViewAsType. The two tap areas are found with findRequiredView, which
 * only requires the id to exist. Either call throws when the id is missing.
 */
package com.tortelin.baipin.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class NewUserCouponDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means unbind has already run.
   */
  private NewUserCouponDialog target;

  @UiThread
  public NewUserCouponDialog_ViewBinding(NewUserCouponDialog target) {
    // The decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserCouponDialog_ViewBinding(NewUserCouponDialog target, View source) {
    this.target = target;

    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg2, "field 'ivBg2'", ImageView.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.ivBg3 = Utils.findRequiredViewAsType(source, R.id.iv_bg3, "field 'ivBg3'", ImageView.class);
    // Stored as a plain View, so any view type with this id is accepted.
    target.viewCheckRule = Utils.findRequiredView(source, R.id.view_check_rule, "field 'viewCheckRule'");
    target.viewReceive = Utils.findRequiredView(source, R.id.view_receive, "field 'viewReceive'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserCouponDialog target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.ivBg2 = null;
    target.rvCoupon = null;
    target.ivBg3 = null;
    target.viewCheckRule = null;
    target.viewReceive = null;
  }
}
