/*
 * Lists a product's spec groups, each showing its options as flowing chips through a nested
 * SpecNameAdp. mSelectMap keeps one selected option id per group, keyed by group position, where
 * "-1" means nothing is selected. Each row restores its option from the map when bound. A tap on
 * an in-stock option toggles it and hands the whole map to the SelectSpecCallBack.
 */
package com.tortelin.baipin.ui.product.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ProductSpecBean;
import com.tortelin.baipin.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import com.library.flowlayout.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductSpecAdp extends BaseQuickAdapter<ProductSpecBean.SpecListBean, BaseViewHolder> {
    private SelectSpecCallBack selectSpecCallBack;
    public HashMap<Integer, String> mSelectMap = new HashMap<>();// 选中的规格

    public ProductSpecAdp(@Nullable List<ProductSpecBean.SpecListBean> data) {
        super(R.layout.item_product_detail_spec, data);

        // Seeds one "-1" entry per group present at construction; for example, three groups give
        // {0:"-1", 1:"-1", 2:"-1"}.
        for (int i = 0; i < data.size(); i++) {
            mSelectMap.put(i, "-1");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSpecBean.SpecListBean item) {
        helper.setText(R.id.item_tv_title, item.getName());
        NestedRecyclerView rvSKUNameItem = helper.getView(R.id.item_rv_spec);
        rvSKUNameItem.setLayoutManager(new FlowLayoutManager());
        // Recycled rows already carry the decoration, so it is added only once and the 8dp spacing
        // doesn't stack.
        if (rvSKUNameItem.getItemDecorationCount() == 0) {
            rvSKUNameItem.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(8)));
        }

        // Copies the options into a fresh list for the inner adapter, so that adapter doesn't hold
        // the bean's own list.
        List<ProductSpecBean.SpecListBean.ItemListBean> SKUNameItemList = new ArrayList<>();
        SKUNameItemList.addAll(item.getItemList());

        final SpecNameAdp specNameAdp = new SpecNameAdp(SKUNameItemList);
        rvSKUNameItem.setAdapter(specNameAdp);//设置Adapter

        // Restores this row's stored choice, so a rebound row shows the option that was selected
        // before it scrolled away.
        specNameAdp.setSelectItemId(mSelectMap.get(helper.getAdapterPosition()));

        specNameAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Out-of-stock options ignore taps, and no callback is fired for them.
                if (SKUNameItemList.get(position).isHaveStock()) {//是否有库存
                    // Tapping the option that is already selected clears it, setting both the map
                    // entry and the inner adapter back to "-1".
                    if (TextUtils.equals(specNameAdp.getSelectItemId(), SKUNameItemList.get(position).getSpecItemId())) {
                        mSelectMap.put(helper.getAdapterPosition(), "-1");
                        specNameAdp.setSelectItemId("-1");//-1代表没有选中
                    } else {
                        mSelectMap.put(helper.getAdapterPosition(), SKUNameItemList.get(position).getSpecItemId());
                        specNameAdp.setSelectItemId(SKUNameItemList.get(position).getSpecItemId());
                    }
                    // Passes the live map rather than a copy, and calls the callback without a
                    // null check, so setSelectSpecCallBack must be called first.
                    selectSpecCallBack.onSelectSpec(mSelectMap);
                }

            }
        });
    }

    public interface SelectSpecCallBack {
        void onSelectSpec(HashMap<Integer, String> mSelectMap);//选中的规格

    }

    public void setSelectSpecCallBack(SelectSpecCallBack selectSpecCallBack) {
        this.selectSpecCallBack = selectSpecCallBack;
    }
}
