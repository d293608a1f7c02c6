/*
 * Binds each artisan entry to an item_special row. convert loads the entry's preview image into
 * item_iv_pic through GlideUtil and writes the artisan name into item_tv_title. The list given to
 * the constructor becomes the adapter's data.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ArtisanBean;
import com.tortelin.baipin.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArtisanAdp extends BaseQuickAdapter<ArtisanBean.ArtisanListBean, BaseViewHolder> {
    public ArtisanAdp(@Nullable List<ArtisanBean.ArtisanListBean> data) {
        super(R.layout.item_special, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArtisanBean.ArtisanListBean item) {
        GlideUtil.displayImage(mContext, item.getPreviewUrl(), helper.getView(R.id.item_iv_pic));
        helper.setText(R.id.item_tv_title, item.getArtisanName());
    }
}
