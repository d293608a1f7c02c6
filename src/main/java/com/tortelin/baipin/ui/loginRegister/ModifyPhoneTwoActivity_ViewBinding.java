/*
 * Fills seven view fields of ModifyPhoneTwoActivity by looking each one up by resource id under a
 * root view, and sets them back to null in unbind. Every lookup is required, so construction fails
 * if an id is missing or holds a view of another type. The target field is the only state kept.
 * unbind clears it before touching the views, so the bindings can be undone exactly once.
 */
package com.tortelin.baipin.ui.loginRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class ModifyPhoneTwoActivity_ViewBinding implements Unbinder {
  private ModifyPhoneTwoActivity target;

  @UiThread
  public ModifyPhoneTwoActivity_ViewBinding(ModifyPhoneTwoActivity target) {
    // The window's decor view is the search root, so any view in the activity's whole window can
    // be found, the toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneTwoActivity_ViewBinding(ModifyPhoneTwoActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOldMobile = Utils.findRequiredViewAsType(source, R.id.tv_old_mobile, "field 'tvOldMobile'", TextView.class);
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    target.tvGetCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_get_captcha, "field 'tvGetCaptcha'", TextView.class);
    target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.tvOldMobile = null;
    target.etCaptcha = null;
    target.tvGetCaptcha = null;
    target.btnBind = null;
  }
}
