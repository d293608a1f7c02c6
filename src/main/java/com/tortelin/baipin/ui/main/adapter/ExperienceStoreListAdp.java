/*
 * Lists experience stores with image, name, address and distance. The first row is highlighted in
 * red and shows its distance in metres after a fixed label. Every other row shows kilometres in
 * gray.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ExperienceStoreBean;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExperienceStoreListAdp extends BaseQuickAdapter<ExperienceStoreBean.ExperienceStoreListBean, BaseViewHolder> {
    public ExperienceStoreListAdp(@Nullable List<ExperienceStoreBean.ExperienceStoreListBean> data) {
        super(R.layout.item_experience_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceStoreBean.ExperienceStoreListBean item) {
        GlideUtil.displayImage(mContext, item.getPreviewUrl(), helper.getView(R.id.item_iv_pic));
        helper.setText(R.id.item_tv_name, item.getStoreName())
                .setText(R.id.item_tv_addr, item.getAddress())
                .setText(R.id.item_tv_distance, item.getDistance());

        TextView tvDistance = helper.getView(R.id.item_tv_distance);
        if (helper.getAdapterPosition() == 0) {
            // The distance string is parsed as kilometres and scaled to metres before
            // MyTools.decimalFormat3 formats it; for example "1.25" becomes 1250.0. A distance
            // string that is not a number makes parseDouble throw NumberFormatException.
            tvDistance.setText("离你最近" + MyTools.decimalFormat3(Double.parseDouble(item.getDistance()) * 1000) + "m");
            tvDistance.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            tvDistance.setText(item.getDistance() + "km");
            tvDistance.setTextColor(ContextCompat.getColor(mContext, R.color.gray_888));
        }
    }
}
