/*
 * Fills the ten view fields QuickLoginActivity uses by resource id under a root view, and sets
 * them to null in unbind. They are the toolbar, the mobile and captcha inputs, the captcha and
 * login controls, the three links to other screens and the two third-party login frames. Each
 * lookup is required, so a missing id or a view of the wrong type stops construction. The
 * activity's click handlers and text watchers read these fields, which are null until this
 * constructor has run and null again after unbind.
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

public class QuickLoginActivity_ViewBinding implements Unbinder {
  private QuickLoginActivity target;

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    // The decor view is the root for the whole window, so the toolbar and the content views are
    // found from one starting point.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.tvGetCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvNormalLogin = Utils.findRequiredViewAsType(source, R.id.tv_normal_login, "field 'tvNormalLogin'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.flLoginWechat = Utils.findRequiredViewAsType(source, R.id.fl_login_wechat, "field 'flLoginWechat'", FrameLayout.class);
    target.flLoginTaobao = Utils.findRequiredViewAsType(source, R.id.fl_login_taobao, "field 'flLoginTaobao'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLoginActivity target = this.target;
    // A second unbind call finds target already null and throws, so the fields are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here means this binding no longer holds the activity once unbound.
    this.target = null;

    target.toolbar = null;
    target.etMobile = null;
    target.etCaptcha = null;
    target.tvGetCaptcha = null;
    target.btnLogin = null;
    target.tvNormalLogin = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;
    target.flLoginWechat = null;
    target.flLoginTaobao = null;
  }
}
