/*
 * Binds each cart product row: title, a line of spec name and value pairs, formatted price,
 * quantity, valid or invalid state, image, checkbox state, and read or edit mode. Clicks on the
 * checkbox, the delete button and the edit area go to OnSelectListener with the row's adapter
 * position, read at click time. A click on the whole row passes the item itself, and only when the
 * item is valid.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.CartProductBean;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 采购
 *
 */

public class ShoppingCartBpAdp extends BaseQuickAdapter<CartProductBean, BaseViewHolder> {

    /**
     * Receives the row actions; it stays null until setOnSelectListener is called.
     */
    private OnSelectListener mOnSelectListener;

    public void setOnSelectListener(OnSelectListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    public ShoppingCartBpAdp(@Nullable List<CartProductBean> data) {
        super(R.layout.item_shopping_cart, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CartProductBean item) {
        helper.setText(R.id.item_tv_title, item.getGoodsName());
        String name = "";
        // Builds "name:value   " for each spec in order, so specs Color/Red and Size/L give
        // "Color:Red   Size:L   ", and an empty list gives "".
        for (int i = 0; i < item.getSpecItemViewList().size(); i++) {
            name = name + item.getSpecItemViewList().get(i).getSpecName() + ":";
            name = name + item.getSpecItemViewList().get(i).getSpecValue() + "   ";
        }
        helper.setText(R.id.item_tv_description, "" + name);
        // The price is converted to double for MyTools.decimalFormat2 before it is shown.
        helper.setText(R.id.item_tv_price, MyTools.decimalFormat2(item.getShopPrice().doubleValue()));
        // The same quantity feeds the read-mode label with an "x" prefix (3 gives "x3") and the
        // edit field as a plain number.
        helper.setText(R.id.item_tv_num, "x" + item.getQuantity());
        helper.setText(R.id.item_et_num, "" + item.getQuantity());
        //1：正常，其他为失效
        helper.setVisible(R.id.item_cb_select, item.getStateFlag() == 1)
                .setVisible(R.id.item_tv_invalid, item.getStateFlag() != 1);

        // The image loads only for a non-empty URL. Otherwise item_iv_pic is cleared so a recycled
        // row does not keep its previous picture.
        if (item.getGoodsUrl() != null && !"".equals(item.getGoodsUrl()))
            Glide.with(mContext).load(item.getGoodsUrl()).into((ImageView) helper.getView(R.id.item_iv_pic));
        else
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.item_iv_pic));

        // The checkbox is set from the bean on every bind so a recycled row never keeps another
        // item's tick.
        CheckBox cb = helper.getView(R.id.item_cb_select);
        if (item.isSelect()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        // Edit mode hides the quantity label and shows the edit block; otherwise the reverse
        // holds.
        if (item.isEdit()){
            helper.getView(R.id.item_tv_num).setVisibility(View.GONE);
            helper.getView(R.id.item_ll_edit).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.item_tv_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_ll_edit).setVisibility(View.GONE);
        }


        // Listeners are replaced on each bind, and getAdapterPosition is read at click time, so
        // the reported position follows rows that moved after binding.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectListener != null)
                    mOnSelectListener.mBpSelect(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.item_btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectListener != null)
                    mOnSelectListener.mBpDel(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.item_ll_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectListener != null)
                    mOnSelectListener.mBpEditNum(helper.getAdapterPosition());
            }
        });
        MyTools.click(helper.getView(R.id.item_ll_root_view)).subscribe(obj->{
            // Only items with state flag 1 reach mBpViewClick; any other flag shows the
            // invalid-item toast.
            if (item.getStateFlag()==1) {
                mOnSelectListener.mBpViewClick(item);
            } else {
                ToastUtil.show("该商品已失效!");
            }
        });
    }

    /**
     * The first three callbacks take the adapter position, and the last takes the clicked item.
     */
    public interface OnSelectListener {
        void mBpSelect(int position);

        void mBpDel(int position);

        void mBpEditNum(int position);

        void mBpViewClick(CartProductBean item);
    }
}
