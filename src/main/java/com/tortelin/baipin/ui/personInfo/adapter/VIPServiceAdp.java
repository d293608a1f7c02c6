/*
 * Lists purchasable VIP cards, one item_buy_vip row each, showing the card name and its Android
 * price. A tap on a row's buy button reports that card's vip id through OnBuyCallBack, leaving
 * ordering to the owner of the adapter.
 */
package com.tortelin.baipin.ui.personInfo.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.VIPCardBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VIPServiceAdp extends BaseQuickAdapter<VIPCardBean, BaseViewHolder> {
    public VIPServiceAdp(@Nullable List<VIPCardBean> data) {
        super(R.layout.item_buy_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPCardBean item) {
        helper.setText(R.id.item_tv_price, "¥" + item.getAndroidMoney())
                .setText(R.id.item_tv_type, item.getName());
        // The click handler captures this row's item, so the id passed matches the card shown.
        // setOnBuyCallBack must be called before any tap, because the callback is used without a
        // null check.
        helper.getView(R.id.item_tv_buy_now).setOnClickListener(v->{
            onBuyCallBack.onBuy(item.getVipId());
        });

    }

    private OnBuyCallBack onBuyCallBack;

    public void setOnBuyCallBack(OnBuyCallBack onBuyCallBack) {
        this.onBuyCallBack = onBuyCallBack;
    }

    public interface OnBuyCallBack{
        void onBuy(String vipId);
    }
}
