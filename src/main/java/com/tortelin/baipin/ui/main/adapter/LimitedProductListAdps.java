/*
 * Shows products in a linear or grid layout on top of BaseQuickAdapter, which supplies data
 * handling and an empty view. onCreateViewHolder passes the empty-view type through to the base
 * adapter and inflates its own typed holders for everything else. convert then fills each holder
 * from its item and wires the click to onItemClickListener. setType only stores the value, so
 * existing rows keep their layout until the adapter is refreshed.
 */
package com.tortelin.baipin.ui.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ProductListBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

//受限商品的列表
public class LimitedProductListAdps extends BaseQuickAdapter<ProductListBean, BaseViewHolder> {
    /**
     * Only the most recently created holder of each kind is kept; convert uses the holder it is
     * given.
     */
    ProductLinearVh linearVh;
    ProductGridVH gridVh;
    /**
     * 0 means linear and anything else means grid; the starting value of 1 gives the grid.
     */
    private int type = 1;
    /**
     * Context used for the Glide image loads in convert.
     */
    Context context;


    public LimitedProductListAdps(@Nullable List<ProductListBean> data, Context context) {
        // This layout id only satisfies the base constructor, because onCreateViewHolder inflates
        // the item views for data rows itself.
        super(R.layout.item_product_list_grid, data);
        this.context = context;

    }

    // 创建新View，被LayoutManager所调用
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The empty-view type goes to the base adapter's own holder creation, so its empty view
        // still shows when there is no data.
        if (viewType == EMPTY_VIEW) {
            return createBaseViewHolder(getEmptyView());
        }
        //线性布局
        if (viewType == 0) {
            // Type 0 inflates the linear row; attachToRoot is false because RecyclerView attaches
            // the view itself.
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
        // While the empty view is shown the base adapter's typing is used; otherwise every
        // position reports the current type field.
        if (getEmptyViewCount() == 1)
            return super.getItemViewType(position);
        return type;
    }


    @Override
    protected void convert(BaseViewHolder helper, final ProductListBean item) {
        // A null item leaves the holder as it was last bound.
        if (item == null)
            return;
        // The holder's class, fixed at creation by the view type, decides which fields are filled.
        if (helper instanceof ProductGridVH) {
            ProductGridVH holder = (ProductGridVH) helper;
            holder.itemIvPic.setPadding(12, 8, 12, 8);
            holder.itemTvTitle.setText(item.getName());
            holder.itemTvOriginPrice.setText("¥" + item.getOriginalPrice());
            // Adds strike-through to the existing paint flags without clearing the others.
            holder.itemTvOriginPrice.getPaint().setFlags(holder.itemTvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加中横线
            holder.itemTvPrice.setText("¥" + item.getShopPrice());
            Glide.with(context).load(item.getImage()).into(holder.itemIvPic);
            // Only a stock of exactly 0 shows the sold-out image; INVISIBLE keeps its space.
            if (item.getStock() == 0)
                holder.itemIvSellout.setVisibility(View.VISIBLE);//无库存，显示售罄
            else
                holder.itemIvSellout.setVisibility(View.INVISIBLE);
            // Rebinding replaces the listener, so a recycled holder never reports an item it
            // showed earlier.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time through getAdapterPosition, so it
                    // reflects moves since binding, while item is the bound bean.
                    onItemClickListener.onItemClick(helper.getAdapterPosition(), item);
                }
            });
        } else {
            ProductLinearVh holder = (ProductLinearVh) helper;
            holder.itemIvPic.setPadding(12, 8, 12, 8);
            holder.itemTvTitle.setText(item.getName());
            holder.itemTvOriginPrice.setText("¥" + item.getOriginalPrice());
            holder.itemTvPrice.setText("¥" + item.getShopPrice());
            holder.itemTvOriginPrice.getPaint().setFlags(holder.itemTvOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//添加中横线
            Glide.with(context).load(item.getImage()).into(holder.itemIvPic);
            // Same sold-out rule as the grid branch, with the round button as the marker.
            if (item.getStock() == 0)
                holder.itemBtnSellout.setVisibility(View.VISIBLE);//无库存，显示售罄
            else
                holder.itemBtnSellout.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(helper.getAdapterPosition(), item);
                }
            });
        }
    }

    OnItemClickListener onItemClickListener;

    /**
     * Gets the adapter position and the bean of the clicked product.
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
    public class ProductLinearVh extends BaseViewHolder {
        TextView itemTvTitle;
        ImageView itemIvPic;
        QMUIRoundButton itemBtnSellout;
        TextView itemTvPrice;
        TextView itemTvOriginPrice;

        /**
         * Looks up the linear row's views once, after the base holder constructor has run.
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
    public class ProductGridVH extends BaseViewHolder {
        TextView itemTvTitle;
        ImageView itemIvPic;
        ImageView itemIvSellout;
        TextView itemTvPrice;
        TextView itemTvOriginPrice;

        /**
         * Looks up the grid views once, including the sold-out image.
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

}
