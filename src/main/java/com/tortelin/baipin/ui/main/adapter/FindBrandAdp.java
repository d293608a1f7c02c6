/*
 * Binds each brand to an item_brand row: the brand image goes into item_iv_pic, the logo into
 * item_iv_avatar and the brand name into item_tv_title.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.BrandBean;
import com.tortelin.baipin.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FindBrandAdp extends BaseQuickAdapter<BrandBean.BrandListBean, BaseViewHolder> {
    public FindBrandAdp(@Nullable List<BrandBean.BrandListBean> data) {
        super(R.layout.item_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean.BrandListBean item) {
        GlideUtil.displayImage(mContext, item.getImage(), helper.getView(R.id.item_iv_pic));
        // The logo goes through GlideUtil's avatar loader, which is separate from the plain loader
        // used for the main image above.
        GlideUtil.displayImageAvatar(mContext, item.getLogoUrl(), helper.getView(R.id.item_iv_avatar));
        helper.setText(R.id.item_tv_title, item.getBrandName());
    }
}
