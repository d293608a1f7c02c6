/*
 * Fills one cell per icon bean for the home page's horizontal icon row. Each cell shows the bean's
 * preview image, loaded square through GlideUtil, with its name as the title. Click routing for
 * these cells is attached by HomePageAdp, not here.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.HomeDataBean;
import com.tortelin.baipin.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeTopClassAdp extends BaseQuickAdapter<HomeDataBean.SmallIconsListBean, BaseViewHolder> {
    public HomeTopClassAdp(@Nullable List<HomeDataBean.SmallIconsListBean> data) {
        super(R.layout.item_home_top_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDataBean.SmallIconsListBean item) {
        ImageView item_iv_pic = helper.getView(R.id.item_iv_pic);
        GlideUtil.displayImageSquare(mContext, item.getPreviewUrl(), item_iv_pic);
        helper.setText(R.id.item_tv_title, item.getName());
    }
}
