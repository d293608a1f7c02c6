/*
 * Shows products in a home grid cell with name, price and a collect icon whose image follows the
 * product's state flag. Tapping the icon reports the row's position and product to the
 * OnClickListener registered through setOnClickListener. That listener must be set before any icon
 * is tapped.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ProductListBean;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeCompetitiveProductAdp extends BaseQuickAdapter<ProductListBean, BaseViewHolder> {
    private OnClickListener onClickListener;
    public HomeCompetitiveProductAdp(@Nullable List<ProductListBean> data) {
        super(R.layout.item_product_home_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean item) {
        helper.setText(R.id.item_tv_title, item.getName())
                .setText(R.id.item_tv_price, "¥  " + MyTools.decimalFormat2(item.getShopPrice()));
        GlideUtil.displayImageSquare(mContext, item.getImage(), helper.getView(R.id.item_iv_pic));
        ImageView imageView = helper.getView(R.id.item_iv_collect);
        // When isState is true the icon shows collect_select, and when it is false it shows
        // collect_unselect.
        imageView.setImageResource(item.isState() ? R.mipmap.collect_select :  R.mipmap.collect_unselect);
        // getAdapterPosition is read when the tap happens, not at bind time, so the reported
        // position matches the row's current place in the list.
        MyTools.click(imageView).subscribe(o -> onClickListener.onCollect(helper.getAdapterPosition(), item));
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onCollect(int adapterPosition, ProductListBean item);
    }
}
