/*
 * Binds favourite items into the item_collection row and tracks which rows the user has ticked
 * while the list is in edit mode. Ticks are kept in a map keyed by item id rather than in the
 * views, so they survive row recycling and data refreshes. Each tap toggles the entry and hands
 * the whole map to the registered listener. The owner can read the map, or swap in another one,
 * through the getter and setter.
 */
package com.tortelin.baipin.ui.personInfo.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.CollectionBean;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class CollectionAdp extends BaseQuickAdapter<CollectionBean, BaseViewHolder> {
    //设置根据key存放boolean值的集合
    private HashMap<String, Boolean> mSelectMap = new HashMap();
    private OnItemCheckedListener onItemCheckedListener;
    /**
     * Only decides whether the checkbox is shown. Call notifyDataSetChanged after setEdit, or
     * already-bound rows keep their old visibility.
     */
    private boolean isEdit=false;
    public CollectionAdp(@Nullable List<CollectionBean> data,boolean isEdit) {
        super(R.layout.item_collection, data);
        this.isEdit=isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean item) {
        GlideUtil.displayImageSquare(mContext, item.getImage(), helper.getView(R.id.item_iv_pic));
        helper.setText(R.id.item_tv_price, "¥" + item.getShopPrice())
                .setText(R.id.item_tv_origin_price, "¥" + item.getOriginalPrice())
                .setGone(R.id.item_iv_select, isEdit)
                .setGone(R.id.item_iv_sellout, TextUtils.equals(item.getStock(),"0"));

        ImageView ivSelect = helper.getView(R.id.item_iv_select);
        TextView tvTitle = helper.getView(R.id.item_tv_title);
        TextView tvOriginPrice= helper.getView(R.id.item_tv_origin_price);
        MyTools.setTvMiddleStrike(tvOriginPrice);
        // Rows are recycled, so the original price is made visible again before the type 4 branch
        // may hide it. Without this, a reused crowdfunding row would leave it hidden for ordinary
        // items.
        tvOriginPrice.setVisibility(View.VISIBLE);

        //众筹购买
        if (TextUtils.equals(item.getType(),"4")){
            tvOriginPrice.setVisibility(View.GONE);
            helper.setText(R.id.item_tv_price,"众筹价：¥" + item.getMinPrice());
        }

        if (TextUtils.equals(item.getType(),"3")) {
            tvTitle.setText(Html.fromHtml(mContext.getResources().getString(R.string.collect_spec_title, "【" + item.getActivitiesName() + "】", item.getName())));
        } else {
            tvTitle.setText(item.getName());
        }

        // A new listener is attached on every bind, so it always refers to this row's current
        // item. The first tap on an unseen id stores true, and later taps flip it.
        // onItemCheckedListener must be set before any tap, since it is called without a null
        // check.
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectMap.containsKey(item.getId())) {
                    mSelectMap.put(item.getId(), !mSelectMap.get(item.getId()));
                } else {
                    mSelectMap.put(item.getId(), true);
                }
                ivSelect.setImageResource(mSelectMap.get(item.getId()) ? R.mipmap.cb_red_select : R.mipmap.cb_red_unselect);
                onItemCheckedListener.onItemClick(mSelectMap);
            }
        });
        if (mSelectMap.containsKey(item.getId())) {
            //数据刷新后查看map集合有没有对item的点击事件
            ivSelect.setImageResource(mSelectMap.get(item.getId()) ? R.mipmap.cb_red_select : R.mipmap.cb_red_unselect);
        } else {
            ivSelect.setImageResource(R.mipmap.cb_red_unselect);
        }
    }

    public void setOnItemCheckedListener(OnItemCheckedListener onItemCheckedListener) {
        this.onItemCheckedListener = onItemCheckedListener;
    }

    public interface OnItemCheckedListener {
        void onItemClick(HashMap<String, Boolean> mSelectMap);
    }

    public HashMap<String, Boolean> getmSelectMap() {
        return mSelectMap;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Replaces the map reference itself. After this, taps write into the map passed in, and
     * getmSelectMap returns that same live object rather than a copy.
     */
    public void setmSelectMap(HashMap<String, Boolean> mSelectMap) {
        this.mSelectMap = mSelectMap;
    }
}
