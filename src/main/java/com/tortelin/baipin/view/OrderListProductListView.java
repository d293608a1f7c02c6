package com.tortelin.baipin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.OrderBean;
import com.tortelin.baipin.bean.OrderProductBean;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;

import java.util.List;

/**
 * The products of one order in the order list, one row each (picture, name, spec, price and
 * quantity). A tap on a row reports the row's position.
 */
public class OrderListProductListView extends LinearLayout {

    private OnItemClickListener onItemClickListener;

    public OrderListProductListView(Context context) {
        this(context, null);
    }

    public OrderListProductListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Rebuilds the rows from the order's goods; rows of an earlier order are dropped.
     */
    public void setDatas(OrderBean.OrdersBean ordersBean) {
        removeAllViews();
        List<OrderProductBean> products = ordersBean.getOrderGoods();
        if (products == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < products.size(); i++) {
            OrderProductBean item = products.get(i);
            View row = inflater.inflate(R.layout.view_order_product, this, false);
            GlideUtil.displayImageSquare(getContext(), item.getImage(), row.findViewById(R.id.item_iv_pic));
            ((TextView) row.findViewById(R.id.item_tv_title)).setText(item.getName());
            ((TextView) row.findViewById(R.id.item_tv_description)).setText(item.getAttribute());
            ((TextView) row.findViewById(R.id.item_tv_price)).setText("¥" + MyTools.decimalFormat2(item.getShopPrice()));
            ((TextView) row.findViewById(R.id.item_tv_num)).setText("x" + item.getQuantity());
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
