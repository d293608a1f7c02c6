/*
 * Shows a product list in one of two layouts, linear rows or grid cells, with the type field
 * choosing one layout for the whole list. getItemViewType reports that type for every position,
 * and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then fills the
 * title, struck-through original price, shop price, image and a sold-out marker from the list, and
 * wires a click to onItemClickListener. setType only stores the value, so rows already on screen
 * keep their layout until the adapter is refreshed.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ProductListBean;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

//受限商品的列表
public class LimitedProductListAdp extends RecyclerView.Adapter {
    /**
     * Only the most recently created holder of each kind is kept here; binding works on the holder
     * passed in, not on these fields.
     */
    ProductLinearVh linearVh;
    ProductGridVH gridVh;
    /**
     * The list reference is stored, not copied, and is read on every bind and count, so changes to
     * it show after the adapter is notified.
     */
    private List<ProductListBean> list;
    /**
     * 0 selects the linear layout and any other value the grid, so the adapter starts in grid
     * mode.
     */
    private int type = 1;
    private Context context;

    public LimitedProductListAdp(List<ProductListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    // 创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //线性布局
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_list_linear, viewGroup, false);
            linearVh = new ProductLinearVh(view);
            return linearVh;
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_list_grid, viewGroup, false);
            gridVh = new ProductGridVH(view);
            return gridVh;
        }
    }

    /**
     * 0 线性布局 / 其他 网格布局
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    // 将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The branch follows the holder's class rather than the current type, so each holder only
        // touches fields its own layout has.
        if (viewHolder instanceof ProductGridVH) {
            ProductGridVH holder = (ProductGridVH) viewHolder;
            // These padding values are raw pixels, not dp.
            holder.itemIvPic.setPadding(12, 8, 12, 8);
            holder.itemTvTitle.setText(list.get(position).getName());
            holder.itemTvOriginPrice.setText("¥" +list.get(position).getOriginalPrice());
            // OR-ing the flag keeps the paint's other flags, and applying it again on a rebind has
            // no extra effect.
            holder.itemTvOriginPrice.getPaint().setFlags(holder.itemTvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加中横线
            holder.itemTvPrice.setText("¥" +list.get(position).getShopPrice());
            Glide.with(context).load(list.get(position).getImage()).into(holder.itemIvPic);
            // Only a stock of exactly 0 shows the marker; INVISIBLE keeps its space so the row
            // does not shift.
            if (list.get(position).getStock() == 0)
                holder.itemIvSellout.setVisibility(View.VISIBLE);//无库存，显示售罄
            else
                holder.itemIvSellout.setVisibility(View.INVISIBLE);
            // A fresh listener is set on each bind so a recycled holder reports its current row
            // rather than the one it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when the row was bound.
                    onItemClickListener.onItemClick(position, list.get(position));
                }
            });
        } else {
            ProductLinearVh holder = (ProductLinearVh) viewHolder;
            holder.itemIvPic.setPadding(12, 8, 12, 8);
            holder.itemTvTitle.setText(list.get(position).getName());
            holder.itemTvOriginPrice.setText("¥" +list.get(position).getOriginalPrice());
            holder.itemTvPrice.setText("¥" +list.get(position).getShopPrice());
            holder.itemTvOriginPrice.getPaint().setFlags(holder.itemTvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加中横线
            Glide.with(context).load(list.get(position).getImage()).into(holder.itemIvPic);
            // Same sold-out rule as the grid branch, but here the marker is the round button.
            if (list.get(position).getStock() == 0)
                holder.itemBtnSellout.setVisibility(View.VISIBLE);//无库存，显示售罄
            else
                holder.itemBtnSellout.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position, list.get(position));
                }
            });
        }
    }

    OnItemClickListener onItemClickListener;

    /**
     * Receives the row position and the bean at that position when an item is clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ProductListBean productLineBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 线性布局
     */
    public class ProductLinearVh extends RecyclerView.ViewHolder {
        TextView itemTvTitle;
        ImageView itemIvPic;
        QMUIRoundButton itemBtnSellout;
        TextView itemTvPrice;
        TextView itemTvOriginPrice;

        /**
         * Views are looked up once at creation and reused by every bind, so
         * item_product_list_linear must contain all five ids.
         */
        public ProductLinearVh(View view) {
            super(view);
            itemTvTitle = view.findViewById(R.id.item_tv_title);
            itemIvPic = view.findViewById(R.id.item_iv_pic);
            itemBtnSellout = view.findViewById(R.id.item_btn_sellout);
            itemTvPrice = view.findViewById(R.id.item_tv_price);
            itemTvOriginPrice = view.findViewById(R.id.item_tv_origin_price);
        }
    }

    /**
     * 网格布局
     */
    public class ProductGridVH extends RecyclerView.ViewHolder {
        TextView itemTvTitle;
        ImageView itemIvPic;
        ImageView itemIvSellout;
        TextView itemTvPrice;
        TextView itemTvOriginPrice;

        /**
         * Looks up the grid views once; this layout carries an image view as the sold-out marker
         * instead of a button.
         */
        public ProductGridVH(View view) {
            super(view);
            itemTvTitle = view.findViewById(R.id.item_tv_title);
            itemIvPic = view.findViewById(R.id.item_iv_pic);
            itemIvSellout = view.findViewById(R.id.item_iv_sellout);
            itemTvPrice = view.findViewById(R.id.item_tv_price);
            itemTvOriginPrice = view.findViewById(R.id.item_tv_origin_price);
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry, so an empty list shows nothing.
        return list.size();
    }
}
