/*
 * Binds each featured home-screen category to an item_home_competitive_class row. The row shows
 * only the category's image, loaded into item_iv_pic through GlideUtil, and this adapter sets no
 * text or click handling.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.HomeDataBean;
import com.tortelin.baipin.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeCompetitiveClassAdp extends BaseQuickAdapter<HomeDataBean.ClassifyListBean, BaseViewHolder> {
    public HomeCompetitiveClassAdp(@Nullable List<HomeDataBean.ClassifyListBean> data) {
        super(R.layout.item_home_competitive_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.ClassifyListBean item) {
        GlideUtil.displayImage(mContext, item.getImage(), helper.getView(R.id.item_iv_pic));
    }
}
