/*
 * Lists refund reasons, binding each RefundCauseListBean's name into the title of an
 * item_order_cancel_reason row.
 */
package com.tortelin.baipin.ui.order.adapter;

import android.support.annotation.Nullable;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.OrderRefundReasonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderRefundReasonAdp extends BaseQuickAdapter<OrderRefundReasonBean.RefundCauseListBean, BaseViewHolder> {

    public OrderRefundReasonAdp(@Nullable List<OrderRefundReasonBean.RefundCauseListBean> data) {
        super(R.layout.item_order_cancel_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefundReasonBean.RefundCauseListBean item) {
        helper.setText(R.id.item_tv_title, item.getName());
    }
}
