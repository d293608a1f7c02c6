/*
 * Shows a grid of review pictures in which the last entry, when its id is empty, is the
 * add-picture tile. Taps on a delete icon or on the add tile go to UploadCallBack, which must be
 * set before the grid is used; the adapter never changes its own list. At most three cells are
 * shown.
 */
package com.tortelin.baipin.ui.order.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.UploadFileBean;
import com.tortelin.baipin.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UpLoadPicAdp extends BaseQuickAdapter<UploadFileBean, BaseViewHolder> {

    UploadCallBack uploadCallBack;

    public UpLoadPicAdp(@Nullable List<UploadFileBean> data) {
        super(R.layout.item_upload_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadFileBean item) {
        ImageView itemIvPic = helper.getView(R.id.item_iv_pic);
        ImageView itemIvDel = helper.getView(R.id.item_iv_del);

        // The add tile is recognised by position and empty id. With [uploaded A, blank entry],
        // position 1 is last and has no id, so it shows the plus image and its delete icon turns
        // invisible while keeping its space.
        if (helper.getAdapterPosition() == getData().size() - 1 && TextUtils.isEmpty(item.getId())) {
            itemIvDel.setVisibility(View.INVISIBLE);
            itemIvPic.setImageResource(R.mipmap.upload_pic_add);
        } else {
            GlideUtil.displayImageSquare(mContext, item.getUrl(), itemIvPic);
            itemIvDel.setVisibility(View.VISIBLE);
        }

        itemIvDel.setOnClickListener(v -> {
            // The position is read at tap time; the host removes the item and refreshes the grid.
            uploadCallBack.onPicDelete(helper.getAdapterPosition(), item);
        });
        itemIvPic.setOnClickListener(v -> {
            //最后一项且id为空时是添加图片按钮
            if (helper.getAdapterPosition() == getData().size() - 1 && TextUtils.isEmpty(item.getId())) {
                uploadCallBack.onUpload();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is capped at three, while the add-tile check above uses the full list size.
        // With four entries the trailing blank entry at index 3 is never shown, so the add tile
        // disappears once three pictures are present.
        return super.getItemCount() <= 3 ? super.getItemCount() : 3;
    }

    public void setUploadCallBack(UploadCallBack uploadCallBack) {
        this.uploadCallBack = uploadCallBack;
    }

    public interface UploadCallBack {
        void onPicDelete(int position, UploadFileBean uploadFileBean);

        void onUpload();
    }
}
