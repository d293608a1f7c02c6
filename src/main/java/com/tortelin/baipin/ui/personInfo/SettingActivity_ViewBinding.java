/*
 * Binds SettingActivity's six view fields, the toolbar parts, the two setting rows and the logout
 * button, and nulls them again in unbind. Binding must happen before initEvent runs, because the
 * click subscriptions there use llAccountManager, llAddrManager and btnLogout.
 */
package com.tortelin.baipin.ui.personInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

/**
 * Links SettingActivity's annotated fields to views in its layout and releases them on unbind.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the already-cleared marker.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Views are looked up under the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    // Target is stored before the lookups so that unbind can later clear the same fields.
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or of another class, so a layout change
    // shows up at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llAccountManager = Utils.findRequiredViewAsType(source, R.id.ll_account_manager, "field 'llAccountManager'", LinearLayout.class);
    target.llAddrManager = Utils.findRequiredViewAsType(source, R.id.ll_addr_manager, "field 'llAddrManager'", LinearLayout.class);
    // The logout control is bound as a Button; a different class in the layout fails here.
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling target before the fields makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views.
    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.llAccountManager = null;
    target.llAddrManager = null;
    target.btnLogout = null;
  }
}
