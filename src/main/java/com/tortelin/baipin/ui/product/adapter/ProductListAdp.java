/*
 * A RecyclerView adapter that shows ProductListBean items either as rows or as grid cells. The
 * type field is returned as the view type for every position, and onCreateViewHolder picks the
 * layout and holder from it. onBindViewHolder fills in the name, both prices, the image through
 * Glide and a sold-out marker, and forwards taps to the listener. The list is held by reference,
 * so callers change it and then notify. setType only changes later view-type answers; rows already
 * on screen keep their layout until the adapter is refreshed.
 */
package com.tortelin.baipin.ui.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ProductListBean;
import com.tortelin.baipin.util.MyTools;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class ProductListAdp extends RecyclerView.Adapter {
    private List<ProductListBean> list;
    private Context context;
    /**
     * 0 gives rows and any other value gives grid cells, so a value of 2 also produces the grid
     * layout.
     */
    private int type = 1;//type =0 线性  1 网格
    ProductLinearVh linearVh;
    ProductGridVH gridVh;
    OnItemClickListener onItemClickListener;

    public ProductListAdp(List<ProductListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view type of 0 inflates the row layout; everything else falls to the grid layout.
        if (viewType == 0) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list_linear, parent, false);
            linearVh = new ProductLinearVh(inflate);
            return linearVh;
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list_grid, parent, false);
            gridVh = new ProductGridVH(inflate);
            return gridVh;
        }
    }

    public void setOnItemClickListener(OnItemClickListener click) {
        this.onItemClickListener = click;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        // Position is ignored, so the whole list switches layout at once rather than per item.
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Log.e("tags", "" + getItemViewType(position) + position + list.get(position).getName());
        // The branch follows the holder's class rather than the type field, so a holder created
        // before setType is still filled with its own layout's views.
        if (holder instanceof ProductGridVH) {
            ProductGridVH gridVH = (ProductGridVH) holder;
            // Padding is in pixels: 12 on the left and right, 8 on the top and bottom.
            gridVH.itemIvPic.setPadding(12, 8, 12, 8);
            gridVH.itemTvTitle.setText(list.get(position).getName());
            // Prices are formatted by MyTools.decimalFormat2 and prefixed with the yuan sign.
            gridVH.itemTvOriginPrice.setText("¥" + MyTools.decimalFormat2(list.get(position).getOriginalPrice()));
            // The strike-through flag is added to the paint's existing flags rather than replacing
            // them.
            gridVH.itemTvOriginPrice.getPaint().setFlags(gridVH.itemTvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线
            gridVH.itemTvPrice.setText("¥" + MyTools.decimalFormat2(list.get(position).getShopPrice()));
            Glide.with(context).load(list.get(position).getImage()).into(gridVH.itemIvPic);
            // Only a stock of exactly 0 shows the marker. INVISIBLE keeps its space, so cell sizes
            // don't change between stocked and sold-out items.
            if (list.get(position).getStock() == 0) {//库存数量  0 无货
                gridVH.itemIvSellout.setVisibility(View.VISIBLE);
            } else {
                gridVH.itemIvSellout.setVisibility(View.INVISIBLE);
            }
            // The listener is replaced on every bind, and it captures the position and item at
            // bind time. It is called without a null check, so setOnItemClickListener must be
            // called before any tap.
            gridVH.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position, list.get(position));
                }
            });
        } else {
            // Any holder that is not a grid holder is treated as a row holder.
            ProductLinearVh linearVh = (ProductLinearVh) holder;
            linearVh.itemIvPic.setPadding(12, 8, 12, 8);
            linearVh.itemTvTitle.setText(list.get(position).getName());
            linearVh.itemTvOriginPrice.setText("¥" + MyTools.decimalFormat2(list.get(position).getOriginalPrice()));
            linearVh.itemTvPrice.setText("¥" + MyTools.decimalFormat2(list.get(position).getShopPrice()));
            linearVh.itemTvOriginPrice.getPaint().setFlags(linearVh.itemTvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线
            Glide.with(context).load(list.get(position).getImage()).into(linearVh.itemIvPic);
            if (list.get(position).getStock() == 0) {
                // Rows use a round button as the sold-out marker, where grid cells use an image.
                linearVh.itemBtnSellout.setVisibility(View.VISIBLE);
            } else {
                linearVh.itemBtnSellout.setVisibility(View.INVISIBLE);
            }
            linearVh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position, list.get(position));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the five child views once per created cell, so binding doesn't search the view tree
     * again.
     */
    public class ProductGridVH extends RecyclerView.ViewHolder {
        TextView itemTvTitle;
        ImageView itemIvPic;
        ImageView itemIvSellout;
        TextView itemTvPrice;
        TextView itemTvOriginPrice;

        public ProductGridVH(View itemView) {
            super(itemView);
            itemTvTitle = itemView.findViewById(R.id.item_tv_title);
            itemIvPic = itemView.findViewById(R.id.item_iv_pic);
            itemIvSellout = itemView.findViewById(R.id.item_iv_sellout);
            itemTvPrice = itemView.findViewById(R.id.item_tv_price);
            itemTvOriginPrice = itemView.findViewById(R.id.item_tv_origin_price);
        }
    }

    /**
     * Uses the same ids as the grid holder, except that the sold-out marker is the button
     * item_btn_sellout.
     */
    public class ProductLinearVh extends RecyclerView.ViewHolder {
        TextView itemTvTitle;
        ImageView itemIvPic;
        QMUIRoundButton itemBtnSellout;
        TextView itemTvPrice;
        TextView itemTvOriginPrice;

        public ProductLinearVh(View itemView) {
            super(itemView);
            itemTvTitle = itemView.findViewById(R.id.item_tv_title);
            itemIvPic = itemView.findViewById(R.id.item_iv_pic);
            itemBtnSellout = itemView.findViewById(R.id.item_btn_sellout);
            itemTvPrice = itemView.findViewById(R.id.item_tv_price);
            itemTvOriginPrice = itemView.findViewById(R.id.item_tv_origin_price);
        }
    }

    /**
     * Receives the bound adapter position together with the bean at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, ProductListBean item);
    }
}
