/*
 * Shows first-level categories as a single-selection list, where the selected row gets a white
 * background and every other row gets gray_F5.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.FirstClassBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FirstClassAdp extends BaseQuickAdapter<FirstClassBean.GoodsCategorysBean, BaseViewHolder> {
    /**
     * Holds the adapter position of the highlighted row. It starts at 0, so the first category
     * stays highlighted until setSelectPosition is called.
     */
    private int mSelectPosition = 0;

    public FirstClassAdp(@Nullable List<FirstClassBean.GoodsCategorysBean> data) {
        super(R.layout.item_first_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstClassBean.GoodsCategorysBean item) {
        helper.setBackgroundColor(R.id.item_rv_first_class, ContextCompat.getColor(mContext, mSelectPosition == helper.getAdapterPosition() ? R.color.white : R.color.gray_F5))
                .setText(R.id.item_tv_title, item.getName());
    }

    public void setSelectPosition(int pos) {
        mSelectPosition = pos;
        // Redraws every row, so the old selection loses its highlight at the same time as the new
        // one gains it.
        notifyDataSetChanged();
    }
}
