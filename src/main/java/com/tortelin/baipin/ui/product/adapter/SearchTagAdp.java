/*
 * Shows hot search tags as a list of titles through BaseQuickAdapter, which inflates
 * item_search_tag for each row and calls convert to write the tag's name.
 */
package com.tortelin.baipin.ui.product.adapter;

import android.support.annotation.Nullable;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.HotSearchTagBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchTagAdp extends BaseQuickAdapter<HotSearchTagBean, BaseViewHolder> {

    public SearchTagAdp(@Nullable List<HotSearchTagBean> data) {
        super(R.layout.item_search_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchTagBean item) {
        helper.setText(R.id.item_tv_title,item.getName());
    }
}
