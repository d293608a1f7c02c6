/*
 * ButterKnife binding for BopinVideoDetailActivity: the constructor finds the web view, toolbar
 * views and video player by id under the source view and assigns them to the activity, and unbind
 * sets them back to null. The one-argument form roots the lookup at the decor view, so the layout
 * must already be set.
 */
package com.tortelin.baipin.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.tortelin.baipin.R;

public class BopinVideoDetailActivity_ViewBinding implements Unbinder {
  private BopinVideoDetailActivity target;

  @UiThread
  public BopinVideoDetailActivity_ViewBinding(BopinVideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BopinVideoDetailActivity_ViewBinding(BopinVideoDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and names the
    // field in the error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarIvShare = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_share, "field 'toolbarIvShare'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BopinVideoDetailActivity target = this.target;
    // Unbinding twice is rejected, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbarTitle = null;
    target.toolbarIvShare = null;
    target.toolbar = null;
    target.videoplayer = null;
  }
}
