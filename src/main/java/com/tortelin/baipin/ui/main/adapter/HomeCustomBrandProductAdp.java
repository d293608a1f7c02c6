/*
 * Binds one brand's goods to item_home_brand_product cells: a square image, the name, and the
 * minimum price formatted by MyTools.decimalFormat2 after a ¥ sign. HomeCustomBrandAdp uses this
 * adapter for the grid inside each brand row.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.HomeDataBean;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeCustomBrandProductAdp extends BaseQuickAdapter<HomeDataBean.CustomBrandListBean.GoodsBean, BaseViewHolder> {
    public HomeCustomBrandProductAdp(@Nullable List<HomeDataBean.CustomBrandListBean.GoodsBean> data) {
        super(R.layout.item_home_brand_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.CustomBrandListBean.GoodsBean item) {
        GlideUtil.displayImageSquare(mContext, item.getImage(), helper.getView(R.id.item_iv_pic));
        helper.setText(R.id.item_tv_name, item.getName())
                .setText(R.id.item_tv_price, "¥" + MyTools.decimalFormat2(item.getMinPrice()));
    }
}
