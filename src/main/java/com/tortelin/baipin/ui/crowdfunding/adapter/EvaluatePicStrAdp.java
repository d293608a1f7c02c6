/*
 * Displays a list of image addresses as square thumbnails in the upload-picture layout, with its
 * delete icon hidden so the pictures are view-only.
 */
package com.tortelin.baipin.ui.crowdfunding.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluatePicStrAdp extends BaseQuickAdapter<String, BaseViewHolder> {

    public EvaluatePicStrAdp(@Nullable List<String> data) {
        super(R.layout.item_upload_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        ImageView iv_pic = helper.getView(R.id.item_iv_pic);
        ImageView iv_del = helper.getView(R.id.item_iv_del);

        // The shared layout carries a delete icon; it is hidden on every bind because these rows
        // have no delete action.
        iv_del.setVisibility(View.GONE);
        GlideUtil.displayImageSquare(mContext, item, iv_pic);
    }
}
