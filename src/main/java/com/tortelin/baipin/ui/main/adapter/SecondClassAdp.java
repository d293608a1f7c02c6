/*
 * Lists second-level classes, each row showing its name and an image loaded through
 * GlideUtil.displayImageSquareFitCenter into item_iv_pic.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.SecondClassBean;
import com.tortelin.baipin.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SecondClassAdp extends BaseQuickAdapter<SecondClassBean, BaseViewHolder> {

    public SecondClassAdp(@Nullable List<SecondClassBean> data) {
        super(R.layout.item_second_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondClassBean item) {
        helper.setText(R.id.item_tv_title,item.getName());
        // mContext is the base adapter's context, and the image view is fetched from the holder on
        // each bind.
        GlideUtil.displayImageSquareFitCenter(mContext,item.getImage(),helper.getView(R.id.item_iv_pic));
    }
}
