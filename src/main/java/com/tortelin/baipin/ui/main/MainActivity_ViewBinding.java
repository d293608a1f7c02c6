/*
 * Connects twelve view fields of MainActivity (toolbar, drawer, navigation view, content frame,
 * bottom radio buttons and bottom navigation view) to their layout views, and clears them on
 * unbind. Without a given root view, the lookups start from the activity window's decor view.
 */
package com.tortelin.baipin.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.tortelin.baipin.view.NoShiftBottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup checks both id and type and throws with the quoted field description when either
    // fails, so all twelve views must exist in MainActivity's layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rgMainBottom = Utils.findRequiredViewAsType(source, R.id.rg_main_bottom, "field 'rgMainBottom'", RadioGroup.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", CoordinatorLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbBaipin = Utils.findRequiredViewAsType(source, R.id.rb_baipin, "field 'rbBaipin'", RadioButton.class);
    target.rbClass = Utils.findRequiredViewAsType(source, R.id.rb_class, "field 'rbClass'", RadioButton.class);
    target.rbShoppingcart = Utils.findRequiredViewAsType(source, R.id.rb_shoppingcart, "field 'rbShoppingcart'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bottomNavigation'", NoShiftBottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A repeated unbind throws instead of clearing twice; the target reference is dropped before
    // the fields, so the binding no longer holds the activity, and @CallSuper makes subclasses
    // that override unbind call this one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this all twelve fields are null, so MainActivity code running after unbind must not
    // use them.
    target.toolbar = null;
    target.rgMainBottom = null;
    target.flContent = null;
    target.right = null;
    target.navView = null;
    target.drawerLayout = null;
    target.rbHome = null;
    target.rbBaipin = null;
    target.rbClass = null;
    target.rbShoppingcart = null;
    target.rbMine = null;
    target.bottomNavigation = null;
  }
}
