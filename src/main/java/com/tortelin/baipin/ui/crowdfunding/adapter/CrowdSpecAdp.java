/*
 * Shows each crowdfunding spec as a price button, formatted by MyTools.decimalFormat2 with a "¥"
 * prefix. Items whose isSelect flag is true get a different background. A selected id is also
 * kept, defaulting to "-1" for none, and changing it rebinds every row, although convert reads
 * only each item's own flag.
 */
package com.tortelin.baipin.ui.crowdfunding.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.CrowdDetailBean;
import com.tortelin.baipin.util.MyTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CrowdSpecAdp extends BaseQuickAdapter<CrowdDetailBean.CrowdfundingSpeciesListBean, BaseViewHolder> {

    private String mSelectItemId = "-1";

    public CrowdSpecAdp(@Nullable List<CrowdDetailBean.CrowdfundingSpeciesListBean> data) {
        super(R.layout.item_spec_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrowdDetailBean.CrowdfundingSpeciesListBean item) {
        TextView tvTitle = helper.getView(R.id.item_tv_title);
        helper.setText(R.id.item_tv_title, "¥" + MyTools.decimalFormat2(item.getBargainMoney()));
        // The text stays white in both branches; only the background drawable marks the selected
        // spec.
        if (item.isSelect()) {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvTitle.setBackgroundResource(R.drawable.shape_zong);
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvTitle.setBackgroundResource(R.drawable.shape_black);
        }
    }

    /**
     * 设置规格标题被选中的位置
     * @param selectItemId  -1时，全部未被选中
     */
    public void setSelectItemId(String selectItemId) {
        // notifyDataSetChanged rebinds all rows so the new selection is drawn.
        mSelectItemId = selectItemId;
        notifyDataSetChanged();
    }

    public String getSelectItemId() {
        return mSelectItemId;
    }
}
