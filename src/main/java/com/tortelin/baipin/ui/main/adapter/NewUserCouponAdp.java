/*
 * Fills new-user coupon rows with the threshold amount behind a "满" prefix and the subtract
 * amount, which goes to two text views. Both amount views are first passed to MyTools.tvDidotType.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.NewUserCouponBean;
import com.tortelin.baipin.util.MyTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewUserCouponAdp extends BaseQuickAdapter<NewUserCouponBean.ViewApiListBean, BaseViewHolder> {
    public NewUserCouponAdp(@Nullable List<NewUserCouponBean.ViewApiListBean> data) {
        super(R.layout.item_new_user_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewUserCouponBean.ViewApiListBean item) {
        TextView tvRmb = helper.getView(R.id.item_tv_rmb);
        TextView tvPrice = helper.getView(R.id.item_tv_price);
        // Runs on every bind, before any text is set.
        MyTools.tvDidotType(mContext, tvRmb);
        MyTools.tvDidotType(mContext, tvPrice);
        tvPrice.setText(item.getMoneySubtract());
        // A moneyFull of 100 shows as "满100".
        helper.setText(R.id.item_tv_full, "满" + item.getMoneyFull())
                .setText(R.id.item_tv_sub, item.getMoneySubtract());
    }
}
