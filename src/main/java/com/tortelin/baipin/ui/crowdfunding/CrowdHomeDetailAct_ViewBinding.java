/*
 * Binds six views of CrowdHomeDetailAct by id and clears them again. The one-argument constructor
 * searches the activity's decor view, and each lookup fails with an error naming the field if the
 * id is missing or has the wrong type. unbind nulls those six fields and throws if it is called a
 * second time.
 */
package com.tortelin.baipin.ui.crowdfunding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.tortelin.baipin.util.ObservableScrollView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CrowdHomeDetailAct_ViewBinding implements Unbinder {
  private CrowdHomeDetailAct target;

  @UiThread
  public CrowdHomeDetailAct_ViewBinding(CrowdHomeDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrowdHomeDetailAct_ViewBinding(CrowdHomeDetailAct target, View source) {
    this.target = target;

    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ObservableScrollView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.btn_buy_now = Utils.findRequiredViewAsType(source, R.id.btn_buy_now, "field 'btn_buy_now'", QMUIRoundButton.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrowdHomeDetailAct target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeated call throws
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeb = null;
    target.mSv = null;
    target.mRl = null;
    target.line1 = null;
    target.btn_buy_now = null;
    target.ivCollect = null;
  }
}
