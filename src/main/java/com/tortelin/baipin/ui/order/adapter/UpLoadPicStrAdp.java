/*
 * Shows a list of image paths as square thumbnails with delete buttons, where an empty string in
 * the last slot is drawn as an "add picture" tile instead. Tapping a delete button reports the row
 * position and path through UploadCallBack.onPicDelete, and tapping the add tile calls onUpload.
 * Both listeners call uploadCallBack directly, so setUploadCallBack must run before the user can
 * tap. At most three rows are ever displayed.
 */
package com.tortelin.baipin.ui.order.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 上传图片
 */
public class UpLoadPicStrAdp extends BaseQuickAdapter<String, BaseViewHolder> {
    UploadCallBack uploadCallBack;
    /**
     * 图片上传.
     *
     */
    public   interface UploadCallBack {
         void onUpload();

         void onPicDelete(int index, String path);
    }
    public  void setUploadCallBack(UploadCallBack uploadCallBack) {
        this.uploadCallBack = uploadCallBack;
    }

    public UpLoadPicStrAdp(@Nullable List<String> data) {
        super(R.layout.item_upload_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.item_iv_pic);
        ImageView imgDel = helper.getView(R.id.item_iv_del);
        // A row is the add tile only if it is the last entry and its path is empty. For example,
        // with data ["a.jpg", ""], row 0 shows a.jpg with a delete button and row 1 shows the add
        // icon.
        if (!(helper.getAdapterPosition() == getData().size() - 1 && TextUtils.isEmpty(item))) {
            GlideUtil.displayImageSquare(mContext, item, img);
            imgDel.setVisibility(View.VISIBLE);
        } else {
            imgDel.setVisibility(View.INVISIBLE);
            img.setImageResource(R.mipmap.upload_pic_add);
        }
        // The position is read when the tap happens rather than when the row is bound, so it stays
        // correct after earlier rows are removed.
        imgDel.setOnClickListener(view -> {
            uploadCallBack.onPicDelete(helper.getAdapterPosition(), item);
        });
        img.setOnClickListener(view -> {
            // The same last-and-empty test as when binding, so taps on ordinary thumbnails do
            // nothing.
            if (helper.getAdapterPosition() == getData().size() - 1 && TextUtils.isEmpty(item)) {
                uploadCallBack.onUpload();
            }
        });
    }

    /**
     * Rows past index 2 are never bound. With four entries ["a", "b", "c", ""], the trailing empty
     * entry is not shown.
     */
    @Override public int getItemCount() {
        //只展示3张
        return super.getItemCount() <= 3 ? super.getItemCount() : 3;
    }
}
