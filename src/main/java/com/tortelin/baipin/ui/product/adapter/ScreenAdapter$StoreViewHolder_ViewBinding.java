/*
 * Binds and releases the four view fields of ScreenAdapter.StoreViewHolder. The constructor finds
 * each id in the inflated item view and writes the view into the holder, and unbind clears those
 * fields again. ButterKnife.bind in the holder reaches this class through its naming, so ids and
 * field names here must match the @BindView annotations there.
 */
package com.tortelin.baipin.ui.product.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.tortelin.baipin.util.NoScroolGridView;

public class ScreenAdapter$StoreViewHolder_ViewBinding implements Unbinder {
  private ScreenAdapter.StoreViewHolder target;

  @UiThread
  public ScreenAdapter$StoreViewHolder_ViewBinding(ScreenAdapter.StoreViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted field name is used only in that error message.
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'grid'", NoScroolGridView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.tv_all_type = Utils.findRequiredViewAsType(source, R.id.tv_all_type, "field 'tv_all_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenAdapter.StoreViewHolder target = this.target;
    // A second unbind throws because the first call already nulled target; target is cleared
    // before the fields so this binding no longer holds the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid = null;
    target.tv_title = null;
    target.ll_right = null;
    target.tv_all_type = null;
  }
}
