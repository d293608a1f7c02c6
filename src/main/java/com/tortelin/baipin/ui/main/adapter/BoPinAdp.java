/*
 * Shows one row per video category, and each row holds a horizontal banner of that category's
 * videos. convert sets the category title, fills a RatioBanner from the category's children list
 * and wires two taps: a banner page opens that video's detail screen, and the title row opens the
 * full video list for the category. The banner's adapter, delegate and settings are all set again
 * on every bind, so a recycled row shows the category it is bound to.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.BoPinVideoBean;
import com.tortelin.baipin.bean.VideoListBean;
import com.tortelin.baipin.ui.main.BopinVideoDetailActivity;
import com.tortelin.baipin.ui.main.BopinVideoListActivity;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.view.RatioBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.magicviewpager.transformer.NonPageTransformer;

import java.util.List;

public class BoPinAdp extends BaseQuickAdapter<BoPinVideoBean.VideoViewApiListBean, BaseViewHolder> {
    public BoPinAdp(@Nullable List<BoPinVideoBean.VideoViewApiListBean> data) {
        super(R.layout.layout_home_bopin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoPinVideoBean.VideoViewApiListBean item) {
        helper.setText(R.id.tv_title, item.getVideoTypeName());
        helper.getView(R.id.ll_root).setBackgroundResource(R.color.white);
        RatioBanner banner = helper.getView(R.id.banner_bopin);
        // Banner pages are inflated from item_home_bopin_video, which setData below passes in.
        // This adapter only loads each video's preview into the page's iv_pic.
        banner.setAdapter(new BGABanner.Adapter<View, VideoListBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, VideoListBean model, int position) {
                GlideUtil.displayImageBanner(mContext, model.getPreviewUrl(), itemView.findViewById(R.id.iv_pic));
            }
        });
        banner.setAutoPlayAble(false, true);
        banner.setIsNeedShowIndicatorOnOnlyOnePage(true);
        // The page count comes from the category's children list, and each page's model is the
        // matching VideoListBean handed to fillBannerItem and onBannerItemClick.
        banner.setData(R.layout.item_home_bopin_video, item.getChildrenList(), null);
        banner.setPageTransformer(NonPageTransformer.INSTANCE);
        // setPageMargin takes pixels, so pages are 20 px apart whatever the screen density.
        banner.getViewPager().setPageMargin(20);
        banner.setDelegate(new BGABanner.Delegate<View, VideoListBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, VideoListBean model, int position) {
                BopinVideoDetailActivity.startAct(mContext, model);
            }
        });
        // The lambda captures this row's item, so the list screen opens with the bound category's
        // type and name.
        MyTools.click(helper.getView(R.id.item_rl_title)).subscribe(o -> BopinVideoListActivity.startAct(mContext, item.getVideoType(), item.getVideoTypeName()));
    }
}
