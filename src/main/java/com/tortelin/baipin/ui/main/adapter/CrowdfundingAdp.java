/*
 * Binds crowdfunding campaigns to item_home_crowdfunding rows. Each row shows the image, name and
 * subtitle, a progress bar, and three lines built from string resources and parsed as HTML:
 * progress, time left and supporter count. The campaign's sale state picks one of four status
 * icons.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.CrowdfundingBean;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CrowdfundingAdp extends BaseQuickAdapter<CrowdfundingBean, BaseViewHolder> {
    public CrowdfundingAdp(@Nullable List<CrowdfundingBean> data) {
        super(R.layout.item_home_crowdfunding, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrowdfundingBean item) {
        GlideUtil.displayImage(mContext, item.getPreviewUrl(), helper.getView(R.id.iv_pic));
        SeekBar seekBar = helper.getView(R.id.seekbar_progress);
        ImageView imageState = helper.getView(R.id.iv_state);
        // The cast truncates, so a progress of 67.8 shows as 67 on the bar, while the text line
        // shows the formatted value followed by a percent sign.
        seekBar.setProgress((int) item.getCrowdfundingProgress());
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_description, item.getViceTitle())
                .setText(R.id.tv_progress, Html.fromHtml(mContext.getResources().getString(R.string.crowdfunding_progress, MyTools.decimalFormat(item.getCrowdfundingProgress()) + "%")))
                .setText(R.id.tv_leave_time, Html.fromHtml(mContext.getResources().getString(R.string.crowdfunding_leave_time, item.getRemainingTime())))
                .setText(R.id.tv_support_number, Html.fromHtml(mContext.getResources().getString(R.string.crowdfunding_number, item.getTotalNumber() + "")));
        TextView tvName = helper.getView(R.id.tv_name);
        // States 1 to 4 map to the not-started, ongoing, success and end icons. Any other value
        // sets no icon, so a recycled row keeps the icon from its previous binding.
        switch (item.getSaleState()) {
            case 1:
                imageState.setImageResource(R.mipmap.crowdfunding_state_unstart);
                break;
            case 2:
                imageState.setImageResource(R.mipmap.crowdfunding_state_ongoing);
                break;
            case 3:
                imageState.setImageResource(R.mipmap.crowdfunding_state_success);
                break;
            case 4:
                imageState.setImageResource(R.mipmap.crowdfunding_state_end);
                break;
        }
    }
}
