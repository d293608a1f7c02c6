/*
 * Connects LoginActivity's annotated view fields to the views in its layout, and unbind clears
 * them again. A missing view or a wrong view type fails at bind time, not later as a null
 * dereference.
 */
package com.tortelin.baipin.ui.loginRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binding an activity looks views up under its window's decor view, so setContentView must
    // have run before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another class throws, and the quoted
    // field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvQuickLogin = Utils.findRequiredViewAsType(source, R.id.tv_quick_login, "field 'tvQuickLogin'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.flLoginWechat = Utils.findRequiredViewAsType(source, R.id.fl_login_wechat, "field 'flLoginWechat'", FrameLayout.class);
    target.flLoginTaobao = Utils.findRequiredViewAsType(source, R.id.fl_login_taobao, "field 'flLoginTaobao'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice is rejected, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields means this binder no longer holds onto the
    // activity.
    this.target = null;

    target.toolbar = null;
    target.etMobile = null;
    target.etPwd = null;
    target.btnLogin = null;
    target.tvQuickLogin = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;
    target.flLoginWechat = null;
    target.flLoginTaobao = null;
  }
}
