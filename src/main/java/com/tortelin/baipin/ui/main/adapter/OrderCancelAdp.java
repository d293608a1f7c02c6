/*
 * Lists order-cancel reasons, one row per reason, showing only its name in item_tv_title; the rest
 * of the row comes from item_order_cancel_reason.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.OrderCancelReasonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderCancelAdp extends BaseQuickAdapter<OrderCancelReasonBean.CancelCauseListBean, BaseViewHolder> {

    public OrderCancelAdp(@Nullable List<OrderCancelReasonBean.CancelCauseListBean> data) {
        super(R.layout.item_order_cancel_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCancelReasonBean.CancelCauseListBean item) {
        // Called for each row; setting the name is the whole binding.
        helper.setText(R.id.item_tv_title,item.getName());
    }
}
