/*
 * Binds one cart product on the order confirmation screen. The row shows its image, name, price
 * formatted by MyTools.decimalFormat2 and quantity, plus a description line built from the
 * product's spec name and value pairs.
 */
package com.tortelin.baipin.ui.order.adapter;

import android.support.annotation.Nullable;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.CartProductBean;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConfirmOrderProductAdp extends BaseQuickAdapter<CartProductBean, BaseViewHolder> {

    public ConfirmOrderProductAdp(@Nullable List<CartProductBean> data) {
        super(R.layout.item_confirm_order_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartProductBean item) {
        GlideUtil.displayImageSquare(mContext, item.getGoodsUrl(), helper.getView(R.id.item_iv_pic));
        String description="";
        // Every spec adds four spaces before "name:value". For specs Color=Red and Size=L the
        // result is "    Color:Red    Size:L", and the line below strips the leading four spaces;
        // with no specs the description stays empty.
        for (CartProductBean.SpecItemViewListBean spec : item.getSpecItemViewList()) {
            description += "    " + spec.getSpecName() + ":" + spec.getSpecValue();
        }
        //去掉开头的分隔空格
        description=description.length() >= 4 ? description.substring(4) : description;
        helper.setText(R.id.item_tv_title, item.getGoodsName())
                .setText(R.id.item_tv_price, "¥" + MyTools.decimalFormat2(item.getShopPrice().doubleValue()))
                .setText(R.id.item_tv_num, "x" + item.getQuantity())
                .setText(R.id.item_tv_description, description);
    }
}
