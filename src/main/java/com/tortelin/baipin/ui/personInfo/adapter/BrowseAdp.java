/*
 * Binds browsing-history entries into the shared item_collection row of a BaseQuickAdapter list.
 * Each row gets the picture, the current price, the struck-through original price, a sold-out
 * badge when stock is 0, and a title. The select checkbox is always hidden here.
 */
package com.tortelin.baipin.ui.personInfo.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.BrowseBean;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrowseAdp extends BaseQuickAdapter<BrowseBean, BaseViewHolder>{

    public BrowseAdp(@Nullable List<BrowseBean> data) {
        super(R.layout.item_collection,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseBean item) {
        GlideUtil.displayImageSquare(mContext,item.getImage(),helper.getView(R.id.item_iv_pic));
        // In BaseViewHolder, setGone(id, visible) shows the view when the flag is true and sets it
        // to GONE otherwise, so false hides the checkbox and stock == 0 shows the sold-out badge.
        helper.setGone(R.id.item_iv_select,false)
                .setText(R.id.item_tv_price,"¥"+item.getShopPrice())
                .setText(R.id.item_tv_origin_price,"¥"+item.getOriginalPrice())
                .setGone(R.id.item_iv_sellout,item.getStock()==0);

        TextView tvTitle=helper.getView(R.id.item_tv_title);
        TextView tvOriginPrice=helper.getView(R.id.item_tv_origin_price);
        MyTools.setTvMiddleStrike(tvOriginPrice);
        // Type 3 rows wrap the activity name in 【】 and pass it with the item name into
        // collect_spec_title. The formatted string is parsed as HTML so any markup in that
        // resource is rendered.
        if (item.getType()==3){
            tvTitle.setText(Html.fromHtml(mContext.getResources().getString(R.string.collect_spec_title,"【"+item.getActivitiesName()+"】",item.getName())));
        }else {
            tvTitle.setText(item.getName());
        }

    }

}
