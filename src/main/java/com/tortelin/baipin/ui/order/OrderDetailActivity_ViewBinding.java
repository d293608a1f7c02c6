/*
 * Connects the order-detail screen's widgets to OrderDetailActivity through ButterKnife. The
 * constructor looks up each view by resource id under a root view, casts it and stores it in the
 * activity's matching field. unbind() later clears those same fields. The two methods work as a
 * pair around the activity's lifetime: the binding holds the activity only between construction
 * and the first unbind().
 */
package com.tortelin.baipin.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortelin.baipin.R;
import com.tortelin.baipin.view.OrderProductListView;
import com.kennyc.view.MultiStateView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Implements ButterKnife's Unbinder, so whoever keeps this object calls unbind() when the views
 * should be released.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind(). Null afterwards marks the bindings as
     * cleared and makes a second unbind() throw.
     */
    private OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window, toolbar included. The content layout must already be set, or the
        // required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        // The target is stored before any lookup runs. If a lookup throws, construction stops
        // partway and the fields assigned before it stay set.
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent under source,
        // and the quoted field description goes into that message. A view of the wrong class also
        // fails rather than being assigned.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvStateTime = Utils.findRequiredViewAsType(source, R.id.tv_state_time, "field 'tvStateTime'", TextView.class);
        target.tvStateDescription = Utils.findRequiredViewAsType(source, R.id.tv_state_description, "field 'tvStateDescription'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        target.tvLogisticsTitle = Utils.findRequiredViewAsType(source, R.id.tv_logistics_title, "field 'tvLogisticsTitle'", TextView.class);
        target.tvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'tvLogisticsTime'", TextView.class);
        target.llLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", LinearLayout.class);
        target.ivAddrIcon = Utils.findRequiredViewAsType(source, R.id.iv_addr_icon, "field 'ivAddrIcon'", ImageView.class);
        target.tvAddrName = Utils.findRequiredViewAsType(source, R.id.tv_addr_name, "field 'tvAddrName'", TextView.class);
        target.tvAddrMobile = Utils.findRequiredViewAsType(source, R.id.tv_addr_mobile, "field 'tvAddrMobile'", TextView.class);
        target.tvAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail, "field 'tvAddrDetail'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        // lvProduct is the app's own OrderProductListView type, so the layout must declare that
        // class at this id.
        target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", OrderProductListView.class);
        // The right gray button field takes btn_gray_2 and the left one takes btn_gray_1. Swapping
        // these ids in the layout swaps which field each button lands in.
        target.btnGrayRight = Utils.findRequiredViewAsType(source, R.id.btn_gray_2, "field 'btnGrayRight'", QMUIRoundButton.class);
        target.btnGrayLeft = Utils.findRequiredViewAsType(source, R.id.btn_gray_1, "field 'btnGrayLeft'", QMUIRoundButton.class);
        target.btnRed = Utils.findRequiredViewAsType(source, R.id.btn_red, "field 'btnRed'", QMUIRoundButton.class);
        target.tvProductTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_total_price, "field 'tvProductTotalPrice'", TextView.class);
        target.tvIntegralDeduction = Utils.findRequiredViewAsType(source, R.id.tv_integral_deduction, "field 'tvIntegralDeduction'", TextView.class);
        target.tvCouponDeduction = Utils.findRequiredViewAsType(source, R.id.tv_coupon_deduction, "field 'tvCouponDeduction'", TextView.class);
        target.tvProductNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_product_num_title, "field 'tvProductNumTitle'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvDiscountDeduction = Utils.findRequiredViewAsType(source, R.id.tv_discount_deduction, "field 'tvDiscountDeduction'", TextView.class);
        // This id is written in camel case, unlike the others, so renaming it in the layout needs
        // the same change here.
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.llProductPriceInfo = Utils.findRequiredViewAsType(source, R.id.ll_product_price_info, "field 'llProductPriceInfo'", LinearLayout.class);
        target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local before clearing the field, so the nulling below can still
        // reach the activity. A second call finds the field already null and throws.
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means the binding no longer keeps the activity reachable.
        this.target = null;

        // Every field set in the constructor is nulled here, so activity code that runs after
        // unbind() must expect null views. Adding a binding means adding it to both lists.
        target.toolbarTitle = null;
        target.toolbarTvRight = null;
        target.toolbar = null;
        target.tvState = null;
        target.tvStateTime = null;
        target.tvStateDescription = null;
        target.ivState = null;
        target.tvLogisticsTitle = null;
        target.tvLogisticsTime = null;
        target.llLogistics = null;
        target.ivAddrIcon = null;
        target.tvAddrName = null;
        target.tvAddrMobile = null;
        target.tvAddrDetail = null;
        target.tvOrderNumber = null;
        target.lvProduct = null;
        target.btnGrayRight = null;
        target.btnGrayLeft = null;
        target.btnRed = null;
        target.tvProductTotalPrice = null;
        target.tvIntegralDeduction = null;
        target.tvCouponDeduction = null;
        target.tvProductNumTitle = null;
        target.tvPayPrice = null;
        target.tvPayMethod = null;
        target.tvCreateTime = null;
        target.tvDiscountDeduction = null;
        target.multiStateView = null;
        target.llProductPriceInfo = null;
        target.llPayType = null;
    }
}
