/*
 * Binds each special-activity entry to the item_special row: GlideUtil loads the entry's preview
 * URL into the picture view, and the activity name goes into the title.
 */
package com.tortelin.baipin.ui.special.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.SpecialBean;
import com.tortelin.baipin.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpecialAdp extends BaseQuickAdapter<SpecialBean.SpecialActivitiesListBean, BaseViewHolder> {


    public SpecialAdp(@Nullable List<SpecialBean.SpecialActivitiesListBean> data) {
        super(R.layout.item_special, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialBean.SpecialActivitiesListBean item) {
        GlideUtil.displayImage(mContext, item.getPreviewUrl(), helper.getView(R.id.item_iv_pic));
        helper.setText(R.id.item_tv_title, item.getSpecialActivitiesName());
    }
}
