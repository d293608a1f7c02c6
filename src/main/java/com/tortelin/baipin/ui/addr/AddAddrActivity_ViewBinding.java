/*
 * Connects each view field of AddAddrActivity to its view in a root view and clears the fields
 * again in unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one searches whatever root it is given. unbind may be called only once.
 */
package com.tortelin.baipin.ui.addr;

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

public class AddAddrActivity_ViewBinding implements Unbinder {
  private AddAddrActivity target;

  @UiThread
  public AddAddrActivity_ViewBinding(AddAddrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddrActivity_ViewBinding(AddAddrActivity target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is missing from the tree or
    // the view is of another class, so a layout that drops any of these ids fails here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etZipcode = Utils.findRequiredViewAsType(source, R.id.et_zipcode, "field 'etZipcode'", EditText.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddrActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws rather than quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarTvRight = null;
    target.toolbar = null;
    target.etName = null;
    target.etMobile = null;
    target.etZipcode = null;
    target.tvDistrict = null;
    target.etDetail = null;
    target.btnSubmit = null;
  }
}
