/*
 * Looks up the seven views the account screen uses and assigns them to its fields, then clears
 * them again on unbind. The one-argument constructor searches from the activity window's decor
 * view, so every id must exist somewhere in the activity's layout.
 */
package com.tortelin.baipin.ui.personInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class AccountManagerActivity_ViewBinding implements Unbinder {
  private AccountManagerActivity target;

  @UiThread
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target, View source) {
    this.target = target;

    // If a view is absent or of another type, the lookup fails with an exception naming the quoted
    // field. A layout change that drops or retypes one of these ids therefore breaks the screen at
    // bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.llBindMobile = Utils.findRequiredViewAsType(source, R.id.ll_bind_mobile, "field 'llBindMobile'", LinearLayout.class);
    target.llModifyPwd = Utils.findRequiredViewAsType(source, R.id.ll_modify_pwd, "field 'llModifyPwd'", LinearLayout.class);
    target.llThirdBind = Utils.findRequiredViewAsType(source, R.id.ll_third_bind, "field 'llThirdBind'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManagerActivity target = this.target;
    // unbind may run only once; a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.tvMobile = null;
    target.llBindMobile = null;
    target.llModifyPwd = null;
    target.llThirdBind = null;
  }
}
