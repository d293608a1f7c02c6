/*
 * Supplies item_shopping_cart rows for ShoppingCartBean data, one per entry, without binding any
 * field.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ShoppingCartBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShoppingCartAdp extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {


    public ShoppingCartAdp(@Nullable List<ShoppingCartBean> data) {
        super(R.layout.item_shopping_cart, data);
    }

    /**
     * This method is empty, so each row shows the layout exactly as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean item) {
    }
}
