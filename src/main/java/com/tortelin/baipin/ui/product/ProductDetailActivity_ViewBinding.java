/*
 * Connects ProductDetailActivity's bound view fields to the views in a layout and clears them
 * again. The one-argument constructor searches the activity's decor view, and the other accepts
 * any root view. Each lookup uses Utils.findRequiredViewAsType with a field description, which
 * fails when a view is missing or has another type. unbind nulls every field and can run only
 * once.
 */
package com.tortelin.baipin.ui.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.tortelin.baipin.view.NoScrollViewPager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    private ProductDetailActivity target;

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        // Looks views up from the whole window, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
        this.target = target;

        // Each id must resolve to the declared class, for example tab_layout to a TabLayout;
        // otherwise the lookup throws with the quoted field name.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
        target.btnAddCart = Utils.findRequiredViewAsType(source, R.id.btn_add_cart, "field 'btnAddCart'", QMUIRoundButton.class);
        target.btnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_buy_now, "field 'btnBuyNow'", QMUIRoundButton.class);
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", TextView.class);
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
        target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
        target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", TextView.class);
        target.rlShopCart = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart, "field 'rlShopCart'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailActivity target = this.target;
        // A second unbind throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.ivShare = null;
        target.toolbar = null;
        target.vpContent = null;
        target.btnAddCart = null;
        target.btnBuyNow = null;
        target.ivCollect = null;
        target.tvChat = null;
        target.tvCartNum = null;
        target.tvCart = null;
        target.rlShopCart = null;
    }
}
