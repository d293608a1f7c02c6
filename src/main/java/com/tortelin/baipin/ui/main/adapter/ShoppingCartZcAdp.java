/*
 * Shows shopping cart products as rows of item_shopping_cart. Each row shows a title with the
 * activity name in brackets, the spec pairs, the price, the quantity, a select box or an invalid
 * label, the picture, and either a quantity label or an edit layout. Taps on the select box, the
 * delete button and the edit layout are passed by adapter position to the listener set through
 * setOnSelectListener. A tap on the row root passes the item itself, but only when stateFlag is 1;
 * for any other flag it shows a toast instead.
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

public class ShoppingCartZcAdp extends BaseQuickAdapter<CartProductBean, BaseViewHolder> {


    /**
     * May be null. The three position callbacks are skipped while it is unset.
     */
    private OnSelectListener mOnSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }


    public ShoppingCartZcAdp(@Nullable List<CartProductBean> data) {
        super(R.layout.item_shopping_cart, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CartProductBean item) {
        // Example: an activity name "A" and a goods name "B" give the title "【A】B".
        helper.setText(R.id.item_tv_title, "【" + item.getSpecialActivitiesName() + "】" + item.getGoodsName());
        String description = "";
        // Each spec adds "name:value" followed by three spaces. Example: Color/Red and Size/L give
        // "Color:Red   Size:L   ", with trailing spaces kept. An empty spec list leaves the
        // description empty.
        for (int i = 0; i < item.getSpecItemViewList().size(); i++) {
            description += item.getSpecItemViewList().get(i).getSpecName() + ":";
            description += item.getSpecItemViewList().get(i).getSpecValue() + "   ";
        }
        helper.setText(R.id.item_tv_description, "" + description);
        helper.setText(R.id.item_tv_price, MyTools.decimalFormat2(item.getShopPrice().doubleValue()));
        // The same quantity is shown twice: as "x3" in the label and as plain "3" in the edit
        // field.
        helper.setText(R.id.item_tv_num, "x" + item.getQuantity());
        helper.setText(R.id.item_et_num, "" + item.getQuantity());

        // Only stateFlag 1 counts as valid. Any other value hides the checkbox and shows the
        // invalid label.
        helper.setVisible(R.id.item_cb_select, item.getStateFlag() == 1)
                .setVisible(R.id.item_tv_invalid, item.getStateFlag() != 1);//是否是失效商品

        // With a null or empty URL a null load is started, so the image view is cleared.
        if (item.getGoodsUrl() != null && !"".equals(item.getGoodsUrl()))
            Glide.with(mContext).load(item.getGoodsUrl()).into((ImageView) helper.getView(R.id.item_iv_pic));
        else
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.item_iv_pic));
        CheckBox checkBox = helper.getView(R.id.item_cb_select);
        // Both branches set the checked state so that a recycled row never keeps the checked state
        // of the item it showed before.
        if (item.isSelect()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // Edit mode swaps the "xN" label for the edit layout, so only one of the two is visible.
        if (item.isEdit()) {
            helper.getView(R.id.item_tv_num).setVisibility(View.GONE);
            helper.getView(R.id.item_ll_edit).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_tv_num).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_ll_edit).setVisibility(View.GONE);
        }


        helper.getView(R.id.item_cb_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectListener != null) {
                    // The position is read when the tap happens, not when the row is bound. It can
                    // be RecyclerView.NO_POSITION if the row is being removed.
                    mOnSelectListener.mOnZcSelect(helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.item_btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectListener != null) {
                    mOnSelectListener.mOnZcDel(helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.item_ll_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectListener != null) {
                    mOnSelectListener.mOnZcEditNum(helper.getAdapterPosition());
                }
            }
        });

        // The item used here is captured at bind time, while the other callbacks look up the
        // position at tap time.
        MyTools.click(helper.getView(R.id.item_ll_root_view))
                .subscribe(o -> {
                    if (item.getStateFlag() == 1) {
                        mOnSelectListener.mOnZcViewClick(item);
                    }else {
                        ToastUtil.show("该商品已失效!");
                    }
                });



    }


    /**
     * Three callbacks get an adapter position. The row click gets the bound item.
     */
    public interface OnSelectListener {
        void mOnZcSelect(int position);

        void mOnZcDel(int position);

        void mOnZcEditNum(int position);

        void mOnZcViewClick(CartProductBean item);
    }
}
