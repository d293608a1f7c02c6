/*
 * Binds each address to a list row showing contact, phone and the joined region-plus-street text,
 * and turns the row's edit, delete and default controls into actions. Editing opens
 * AddAddrActivity directly, while delete and set-default go through the AddrOperation callback,
 * which the owner must install with setAddrOperation before any row is clicked.
 */
package com.tortelin.baipin.ui.addr.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.AddrBean;
import com.tortelin.baipin.ui.addr.AddAddrActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 地址管理列表适配器
 */
public class AddrManagerAdp extends BaseQuickAdapter<AddrBean, BaseViewHolder> {
    private boolean isConfirm = false;

    private AddrOperation addrOperation;


    /**
     * Each row is inflated from item_addr.
     */
    public AddrManagerAdp(@Nullable List<AddrBean> data,boolean isConfirm) {
        super(R.layout.item_addr, data);
        this.isConfirm=isConfirm;

    }

    @Override
    protected void convert(BaseViewHolder holder, AddrBean item) {
        holder.setText(R.id.item_tv_name, item.getContact())
                .setText(R.id.item_tv_mobile, item.getPhone())
                .setText(R.id.item_tv_addr,
                        item.getProvinceName() + item.getCityName() + item.getDistrictName() + item.getAddress());


        holder.getView(R.id.item_tv_edit).setOnClickListener(v -> {
            //编辑
            AddAddrActivity.startAct(mContext,item);
        });

        // The checked state is set from the item on every bind, because the view may come from a
        // recycled row.
        CheckBox cb = holder.getView(R.id.item_cb_default);
        cb.setChecked(item.isDefault());
        holder.getView(R.id.item_tv_del).setOnClickListener(v -> {
            //删除
            addrOperation.delAddr(holder.getAdapterPosition(), item.getAddressId());
        });

        cb.setOnClickListener(v -> {
            //设为默认
            addrOperation.setDefault(holder.getAdapterPosition(), item.getAddressId());
        });

        //默认地址不给点
        cb.setEnabled(!item.isDefault());
    }

    public void setAddrOperation(AddrOperation addrOperation) {
        this.addrOperation = addrOperation;
    }

    /**
     * Implemented by the screen that owns the list. It receives the clicked row's index and its
     * address id.
     */
    public interface AddrOperation {
        void delAddr(int pos, String addrId);

        void setDefault(int pos, String addrId);
    }
}
