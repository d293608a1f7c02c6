/*
 * Fills InputSpecialKeyDialog's close icon, key field and submit button from their ids, and unbind
 * nulls them again. The one-argument constructor searches the dialog window's decor view, so it
 * works only after setContentView. A missing id or a wrong view type makes the lookup throw.
 */
package com.tortelin.baipin.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class InputSpecialKeyDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; null afterwards.
   */
  private InputSpecialKeyDialog target;

  @UiThread
  public InputSpecialKeyDialog_ViewBinding(InputSpecialKeyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputSpecialKeyDialog_ViewBinding(InputSpecialKeyDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // The key field must be a TextInputEditText in the layout, or the lookup throws.
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", TextInputEditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputSpecialKeyDialog target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etKey = null;
    target.btnSubmit = null;
  }
}
