/*
 * Binds each side navigation entry of SlideNavigationBean into an item_slide_content row, setting
 * only its name as the title.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.SlideNavigationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SlideContentAdp extends BaseQuickAdapter<SlideNavigationBean.SideNavigationListBean, BaseViewHolder> {

    public SlideContentAdp(@Nullable List<SlideNavigationBean.SideNavigationListBean> data) {
        super(R.layout.item_slide_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SlideNavigationBean.SideNavigationListBean item) {
        // The name is the only field of the entry that this row shows.
        helper.setText(R.id.item_tv_title, item.getName());


    }
}
