/*
 * Shows the values of one product spec as chips and highlights the value whose id matches the
 * stored selection. The selection is a single id string held here: setSelectItemId replaces it and
 * redraws all rows, and getSelectItemId reads it back.
 */
package com.tortelin.baipin.ui.product.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ProductSpecBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpecNameAdp extends BaseQuickAdapter<ProductSpecBean.SpecListBean.ItemListBean, BaseViewHolder> {

    /**
     * Starts as "-1", so a chip is highlighted only if its spec item id equals that string.
     */
    private String mSelectItemId = "-1";

    public SpecNameAdp(@Nullable List<ProductSpecBean.SpecListBean.ItemListBean> data) {
        super(R.layout.item_spec_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSpecBean.SpecListBean.ItemListBean item) {
        TextView view = helper.getView(R.id.item_tv_title);
        helper.setText(R.id.item_tv_title, item.getSpecItemValue());
        // TextUtils.equals treats two nulls as equal, so a null selection would highlight items
        // whose id is null. The selected style takes priority over stock; otherwise in-stock items
        // get the gray stroke and out-of-stock items the filled style with white text.
        if (TextUtils.equals(mSelectItemId, item.getSpecItemId())) {
            view.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            view.setBackgroundResource(R.drawable.shape_red_2);
        } else {
            if (item.isHaveStock()) {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.gray_666));
                view.setBackgroundResource(R.drawable.shape_gray_stroke_2);
            } else {
                view.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                view.setBackgroundResource(R.drawable.shape_gray_2_cc);
            }
        }
    }

    public void setSelectItemId(String selectItemId) {
        mSelectItemId = selectItemId;
        // Redraws every row so the old chip loses its highlight as the new one gains it.
        notifyDataSetChanged();
    }

    public String getSelectItemId() {
        return mSelectItemId;
    }
}
