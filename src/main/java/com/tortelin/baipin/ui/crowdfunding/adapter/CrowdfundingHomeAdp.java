/*
 * Binds crowdfunding projects on the home list: preview image, name, subtitle, a progress bar, a
 * tag icon beside the name and a sale-state icon. It also fills HTML-formatted progress, remaining
 * time and supporter count. Each row's tap goes to the OnItemClickListener given through
 * setOnItemClickListener. That listener must be set before rows are tapped, because the click
 * handler reads it at that moment.
 */
package com.tortelin.baipin.ui.crowdfunding.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.CrowdfundingHomeBean;
import com.tortelin.baipin.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CrowdfundingHomeAdp extends BaseQuickAdapter<CrowdfundingHomeBean.CrowdfundingViewListBean, BaseViewHolder> {
    /**
     * Package-private and null until setOnItemClickListener is called.
     */
    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    public CrowdfundingHomeAdp(@Nullable List<CrowdfundingHomeBean.CrowdfundingViewListBean> data) {
        super(R.layout.item_crowdfunding, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CrowdfundingHomeBean.CrowdfundingViewListBean item) {
        GlideUtil.displayImageBanner(mContext, item.getPreviewUrl(), helper.getView(R.id.iv_pic));//预览图
        helper.setText(R.id.tv_name, item.getName());//名称
        helper.setText(R.id.tv_description, item.getViceTitle());//副标题
        SeekBar mSeekBar = helper.getView(R.id.seekbar_progress);
        TextView name = helper.getView(R.id.tv_name);
        // The progress arrives as a string. A decimal value is cut to its whole part, and if it
        // cannot be read as a number the bar is reset to zero.
        try {
            // For example, "45.6" sets the bar to 45, while the progress text below shows "45.6%"
            // because it uses the raw string.
            mSeekBar.setProgress((int) Double.parseDouble(item.getCrowdfundingProgress()));
        } catch (Exception e) {
            e.getMessage();
            mSeekBar.setProgress(0);
        }
        // Labels 1 and 2 put a tag image at the end of the name, and any other value clears it.
        // Clearing matters because a recycled row may still carry the previous item's tag.
        switch (item.getLabel()) {
            case 1:
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.crowdfundin_tag_past);
                // setCompoundDrawables relies on the drawable's own bounds, so they are set to its
                // minimum size before it is attached.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                name.setCompoundDrawables(null, null, drawable, null);
                break;
            case 2:
                Drawable recommendDrawable = mContext.getResources().getDrawable(R.mipmap.crowdfundin_tag_recommend);
                recommendDrawable.setBounds(0, 0, recommendDrawable.getMinimumWidth(), recommendDrawable.getMinimumHeight());
                name.setCompoundDrawables(null, null, recommendDrawable, null);
                break;
            default:
                name.setCompoundDrawables(null, null, null, null);
                break;
        }
        // Sale states 1 to 4 pick the not-started, ongoing, successful and ended icons as the
        // state image's background.
        switch (item.getSaleState()) {
            case 1:
                helper.setBackgroundRes(R.id.iv_state, R.mipmap.crowdfunding_state_unstart);
                break;
            case 2:
                helper.setBackgroundRes(R.id.iv_state, R.mipmap.crowdfunding_state_ongoing);
                break;
            case 3:
                helper.setBackgroundRes(R.id.iv_state, R.mipmap.crowdfunding_state_success);
                break;
            case 4:
                helper.setBackgroundRes(R.id.iv_state, R.mipmap.crowdfunding_state_end);
                break;
        }

        //进度
        helper.setText(R.id.tv_progress, Html.fromHtml(mContext.getResources().getString(R.string.crowdfunding_progress, item.getCrowdfundingProgress() + "%")));
        //剩余时间
        if (item.getRemainingTime() != null) {
            // The remaining time is placed into the crowdfunding_leave_time resource and rendered
            // as HTML. Only a null value switches to the ended text, so an empty string still uses
            // the template.
            helper.setText(R.id.tv_leave_time, Html.fromHtml(mContext.getResources().getString(R.string.crowdfunding_leave_time, item.getRemainingTime())));
        } else {
            helper.setText(R.id.tv_leave_time, "已结束");//截至目前项目已结束
        }
        //支持人数
        helper.setText(R.id.tv_support_number, Html.fromHtml(mContext.getResources().getString(R.string.crowdfunding_number, item.getTotalNumber() + "")));
        // A new listener is set on each bind so it captures this row's item; the position comes
        // from getAdapterPosition at tap time.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(helper.getAdapterPosition(),item);
            }
        });
    }

    /**
     * Implemented by the host to receive both the current position and the tapped project.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, CrowdfundingHomeBean.CrowdfundingViewListBean crowdfundingViewListBean);
    }
}
