/*
 * Binds CartFragment's eleven view fields to the views with matching ids under source, checking
 * each one's presence and type. unbind sets the same eleven fields to null and may run only once.
 */
package com.tortelin.baipin.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. It becomes null after unbind, which marks the bindings as cleared.
   */
  private CartFragment target;

  @UiThread
  public CartFragment_ViewBinding(CartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
    // uses the quoted field description in its message.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.rv_vip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rv_vip'", RecyclerView.class);
    target.ll_bp = Utils.findRequiredViewAsType(source, R.id.ll_bp, "field 'll_bp'", LinearLayout.class);
    target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    target.ll_zc = Utils.findRequiredViewAsType(source, R.id.ll_zc, "field 'll_zc'", LinearLayout.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.ck_all = Utils.findRequiredViewAsType(source, R.id.ck_all, "field 'ck_all'", CheckBox.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.rv_zc = Utils.findRequiredViewAsType(source, R.id.rv_zc, "field 'rv_zc'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so the state counts as unbound even while the
    // fields are being nulled.
    this.target = null;

    target.rvContent = null;
    target.rv_vip = null;
    target.ll_bp = null;
    target.ll_vip = null;
    target.ll_zc = null;
    target.tv_all_price = null;
    target.btn_submit = null;
    target.ck_all = null;
    target.tv_edit = null;
    target.rv_zc = null;
    target.swipeRefresh = null;
  }
}
