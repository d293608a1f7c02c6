/*
 * Shows a list of sections, each with a name and a nested vertical list of ShoppingCartAdp rows.
 * Every bind builds a fresh list of five new ShoppingCartBean objects for the nested list, so the
 * nested rows come from that list and not from the section's TypeBean. The section's status
 * decides whether the nested list gets its layout manager and adapter.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ShoppingCartBean;
import com.tortelin.baipin.bean.TypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CartRecAdp extends BaseQuickAdapter<TypeBean, BaseViewHolder> {
    /**
     * This field is replaced on each convert call, so it only holds the list built for the most
     * recently bound section.
     */
    private List<ShoppingCartBean> mShoppingCartList;
    public CartRecAdp(@Nullable List<TypeBean> data) {
        super(R.layout.item_shopping_rec, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        helper.setText(R.id.tv_name, item.getStr());
        mShoppingCartList = new ArrayList<>();
        mShoppingCartList.add(new ShoppingCartBean());
        mShoppingCartList.add(new ShoppingCartBean());
        mShoppingCartList.add(new ShoppingCartBean());
        mShoppingCartList.add(new ShoppingCartBean());
        mShoppingCartList.add(new ShoppingCartBean());
        RecyclerView rv = helper.getView(R.id.rv_content);
        ShoppingCartAdp adapter = new ShoppingCartAdp(mShoppingCartList);
        // Status values 1, 2 and 3 each attach a vertical LinearLayoutManager and the new adapter.
        // Any other status leaves the nested RecyclerView with whatever layout manager and adapter
        // it already had.
        switch (item.getStatus()){
            case 1:
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setAdapter(adapter);
                break;
            case 2:
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setAdapter(adapter);
                break;
            case 3:
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setAdapter(adapter);
                break;
        }
    }
}
