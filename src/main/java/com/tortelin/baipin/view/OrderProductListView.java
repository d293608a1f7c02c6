package com.tortelin.baipin.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.OrderBean;
import com.tortelin.baipin.bean.OrderProductBean;
import com.tortelin.baipin.ui.order.ApplyRefundActivity;
import com.tortelin.baipin.ui.order.RefundDetailActivity;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;

import java.util.List;

/**
 * The products of the order on the order detail screen, one row each (picture, name, spec, price
 * and quantity). A tap on a row reports the row's position. Once the order is paid (status "1" to
 * be shipped, "2" to be received, "3" done) each row also offers its own refund: 申请退款 while the
 * product has no refund or its refund was withdrawn, otherwise 退款详情.
 */
public class OrderProductListView extends LinearLayout {

    private OnItemClickListener onItemClickListener;

    public OrderProductListView(Context context) {
        this(context, null);
    }

    public OrderProductListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Rebuilds the rows from the given products; ordersBean gives the order status that decides
     * the refund button: shown while the order can be refunded (1 to 3) or is in after-sale (5).
     */
    public void setDatas(List<OrderProductBean> products, OrderBean.OrdersBean ordersBean) {
        removeAllViews();
        String orderStatus = ordersBean.getOrderStatus();
        boolean canRefund = TextUtils.equals(orderStatus, "1") || TextUtils.equals(orderStatus, "2")
                || TextUtils.equals(orderStatus, "3") || TextUtils.equals(orderStatus, "5");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < products.size(); i++) {
            OrderProductBean item = products.get(i);
            View row = inflater.inflate(R.layout.view_order_product, this, false);
            GlideUtil.displayImageSquare(getContext(), item.getImage(), row.findViewById(R.id.item_iv_pic));
            ((TextView) row.findViewById(R.id.item_tv_title)).setText(item.getName());
            ((TextView) row.findViewById(R.id.item_tv_description)).setText(item.getAttribute());
            ((TextView) row.findViewById(R.id.item_tv_price)).setText("¥" + MyTools.decimalFormat2(item.getShopPrice()));
            ((TextView) row.findViewById(R.id.item_tv_num)).setText("x" + item.getQuantity());
            TextView tvRefund = row.findViewById(R.id.item_tv_refund);
            if (canRefund) {
                tvRefund.setVisibility(View.VISIBLE);
                // 0 none, 7 withdrawn by the buyer: a new refund can be asked for. Every other
                // status has a refund to look at.
                if (item.getRefundStatus() == 0 || item.getRefundStatus() == 7) {
                    tvRefund.setText("申请退款");
                    tvRefund.setOnClickListener(v ->
                            ApplyRefundActivity.startAct(getContext(), item, Integer.parseInt(orderStatus)));
                } else {
                    tvRefund.setText("退款详情");
                    tvRefund.setOnClickListener(v -> RefundDetailActivity.startAct(getContext(), item));
                }
            }
            final int position = i;
            // The listener is read at tap time, so it may be set after setDatas.
            row.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
            addView(row);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
