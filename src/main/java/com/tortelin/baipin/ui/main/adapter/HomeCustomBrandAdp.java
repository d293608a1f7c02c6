/*
 * Shows custom brand sections on the home screen. Each row has a styled brand title above a
 * three-column grid of that brand's goods, drawn by HomeCustomBrandProductAdp. Tapping a product
 * in the grid opens its product detail screen.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.HomeDataBean;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.util.MyTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeCustomBrandAdp extends BaseQuickAdapter<HomeDataBean.CustomBrandListBean, BaseViewHolder> {
    public HomeCustomBrandAdp(@Nullable List<HomeDataBean.CustomBrandListBean> data) {
        super(R.layout.item_home_custom_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.CustomBrandListBean item) {
        TextView tvTitle = helper.getView(R.id.item_tv_title);
        tvTitle.setText(item.getCustomBrandName());
        MyTools.tvTimesType(mContext, tvTitle);
        RecyclerView rvContent = helper.getView(R.id.item_rv_content);
        // A new layout manager and nested adapter are created on every bind, so a recycled row
        // always shows the goods of the brand it is bound to.
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 3));
        HomeCustomBrandProductAdp adp = new HomeCustomBrandProductAdp(item.getGoods());
        rvContent.setAdapter(adp);
        adp.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same goods list the nested adapter was built from, so
                // it picks out the id of the product that was tapped.
                ProductDetailActivity.startAct(mContext, item.getGoods().get(position).getId());
            }
        });
    }
}
