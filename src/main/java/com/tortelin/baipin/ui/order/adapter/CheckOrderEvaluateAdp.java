/*
 * Binds each ordered product and the review already submitted for it into one row. The row shows
 * the image, title, quantity, attribute text, the price with the original price struck through,
 * the review text and the product and service star ratings. Review pictures arrive as one
 * comma-separated string, which is split into the list behind a three-column EvaluatePicStrAdp
 * grid. The refund button that the layout also contains is hidden here.
 */
package com.tortelin.baipin.ui.order.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.OrderProductBean;
import com.tortelin.baipin.ui.crowdfunding.adapter.EvaluatePicStrAdp;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckOrderEvaluateAdp extends BaseQuickAdapter<OrderProductBean, BaseViewHolder> {


    public CheckOrderEvaluateAdp(@Nullable List<OrderProductBean> data) {
        super(R.layout.item_check_order_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderProductBean item) {
        GlideUtil.displayImageSquare(mContext, item.getImage(), helper.getView(R.id.item_iv_pic));
        helper.setText(R.id.item_tv_title, item.getName())
                .setText(R.id.item_tv_num, "x" + item.getQuantity())
                .setText(R.id.item_tv_description, item.getAttribute())
                .setVisible(R.id.item_btn_refund, false)
                .setText(R.id.item_tv_price, "¥" + item.getShopPrice())
                .setText(R.id.item_tv_origin_price, "¥" + item.getOriginalPrice())
                .setText(R.id.tv_evaluate, "商品评价\t\t\t\t" + item.getContent());
        TextView tvOriginPrice = helper.getView(R.id.item_tv_origin_price);
        RatingBar ratingProduct = helper.getView(R.id.item_rating_product);
        RatingBar ratingService = helper.getView(R.id.item_rating_service);
        RecyclerView rvPic = helper.getView(R.id.rv_evaluate_pic);
        // A new list and adapter are made on every bind, so a recycled row never shows pictures
        // left over from another product.
        List<String> picList=new ArrayList<>();
        rvPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        EvaluatePicStrAdp picAdp=new EvaluatePicStrAdp(picList);
        rvPic.setAdapter(picAdp);
        MyTools.setTvMiddleStrike(tvOriginPrice);
        ratingProduct.setRating(item.getCommodityScore());
        ratingService.setRating(item.getServiceScore());
        // A null or empty picUrls leaves the grid empty; for example, "a.jpg,b.jpg" yields two
        // cells.
        if(!TextUtils.isEmpty(item.getPicUrls())){//图片地址以逗号分隔
            String[] split = item.getPicUrls().split(",");
            picList.addAll(Arrays.asList(split));
            // The list was filled after the adapter was attached, so the grid has to be told its
            // data changed.
            picAdp.notifyDataSetChanged();
        }
    }
}
