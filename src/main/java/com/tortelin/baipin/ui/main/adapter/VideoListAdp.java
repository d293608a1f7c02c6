/*
 * Shows one VideoListBean per item_video row as a preview image and nothing else.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.VideoListBean;
import com.tortelin.baipin.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoListAdp extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {


    public VideoListAdp(@Nullable List<VideoListBean> data) {
        super(R.layout.item_video, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoListBean item) {
        // GlideUtil.displayImage loads the preview URL into the row's picture view.
        GlideUtil.displayImage(mContext, item.getPreviewUrl(), helper.getView(R.id.item_iv_pic));


    }
}
