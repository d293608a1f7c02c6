/*
 * Shows a paged product list for one label, either of a special activity or of an ordinary
 * activity, depending on the isSpecial argument. newInstance packs the arguments and initData
 * reads them and creates the presenter. initView binds the views and the adapter, and initEvent
 * wires up pull-to-refresh, load-more, item clicks and a bus message that switches between grid
 * and list. initNetData requests page mPageNo, and getSuccess either replaces or appends rows in
 * mProductList and decides whether more pages may load. mPageNo and mProductList are shared by all
 * of these steps.
 */
package com.tortelin.baipin.ui.special.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseFragment;
import com.tortelin.baipin.bean.GoodsBean;
import com.tortelin.baipin.bean.ProductListBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.SpecialGoodsBean;
import com.tortelin.baipin.ui.main.adapter.LimitedProductListAdps;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.ui.special.SpecialProductActivity;
import com.tortelin.baipin.ui.special.mvp.SpecialContract;
import com.tortelin.baipin.ui.special.mvp.SpecialPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SpecialProductFragment extends BaseFragment<SpecialPresenter> implements SpecialContract.View {

    /**
     * Argument keys written by newInstance and read back in initData; both sides must use the same
     * strings.
     */
    private static final String LABEL_ID = "labelId";
    private static final String SPECIAL_ACTIVITIES_ID = "SpecialActivitiesId";
    private static final String SECRET_KEY = "SecretKey";
    private static final String IS_SPECIAL = "isSpecial";

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    Unbinder unbinder;

    private LimitedProductListAdps mProductAdp;
    private String mLabelId;
    private String mSpecialActivitiesId;
    private List<ProductListBean> mProductList;

    /**
     * Page to request next; a reply for page 1 replaces the list instead of appending to it.
     */
    private int mPageNo = 1;
    /**
     * Adapter row type; it starts as the empty-view type and takes the activity's layout type once
     * a non-empty page arrives.
     */
    private int mAdpType = BaseQuickAdapter.EMPTY_VIEW;
    private String mSecretkey;
    private boolean isSpecial = false;

    public static SpecialProductFragment newInstance(String labelId, boolean isSpecial, String specialActivitiesId, String secretKey) {

        Bundle args = new Bundle();
        SpecialProductFragment fragment = new SpecialProductFragment();
        args.putString(LABEL_ID, labelId);
        args.putString(SPECIAL_ACTIVITIES_ID, specialActivitiesId);
        args.putString(SECRET_KEY, secretKey);
        args.putBoolean(IS_SPECIAL, isSpecial);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_limited_product;
    }

    @Override
    public void initData() {
        mPresenter = new SpecialPresenter(this);
        if (getArguments() != null) {
            mLabelId = getArguments().getString(LABEL_ID);
            mSecretkey = getArguments().getString(SECRET_KEY);
            // A missing activity id stays null; the ordinary-activity request does not send it
            // anyway.
            mSpecialActivitiesId = getArguments().getString(SPECIAL_ACTIVITIES_ID, null);
            isSpecial = getArguments().getBoolean(IS_SPECIAL, false);
        }
        // This same list instance is given to the adapter in initView, so getSuccess edits it in
        // place and then notifies the adapter.
        mProductList = new ArrayList<>();
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this, baseView);
        // Starts as a two-column grid; the 1019 bus message can swap this later.
        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
        mProductAdp = new LimitedProductListAdps(mProductList, mContext);
        mProductAdp.setType(mAdpType);
        rvContent.setAdapter(mProductAdp);
        // Shown by the adapter while it has no rows, for example before the first page returns.
        mProductAdp.setEmptyView(R.layout.layout_empty_list, rvContent);

    }

    @Override
    public void initEvent() {
        swipeRefresh.setOnRefreshListener(() -> {
            // The spinner is stopped at once rather than when the response arrives; the page
            // resets to 1 so the reply clears the old rows.
            swipeRefresh.setRefreshing(false);
            mPageNo = 1;
            initNetData();
        });
        mProductAdp.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so getSuccess appends because mPageNo
                // is above 1.
                mPageNo++;
                initNetData();
            }
        }, rvContent);
        mProductAdp.setOnItemClickListener((position, data) -> {
            // Detail source type is 3 for a special activity and 2 otherwise; the activity id and
            // secret key are passed along as they are.
            ProductDetailActivity.startAct(mContext, data.getId(), isSpecial ? 3 : 2,
                    mSpecialActivitiesId, mSecretkey);
        });


        registerRxBus(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage msg) throws Exception {
                // 1019: switch between grid and list layout
                if (msg.what == 1019) {
                    // The shared SpecialProductActivity.mRvTpye decides: 1 gives a two-column grid
                    // with adapter type 1, and any other value gives a single-column list with
                    // type 0.
                    if (SpecialProductActivity.mRvTpye == 1) {
                        rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
                        mProductAdp.setType(1);
                    } else {
                        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
                        mProductAdp.setType(0);
                    }

                }
            }
        });
    }

    @Override
    public void initNetData() {
        // isSpecial picks the endpoint, and only the special request sends the activity id; both
        // ask for C.PAGE_COUNT items of page mPageNo.
        if (isSpecial) {
            mPresenter.get_special_product(mLabelId, mSpecialActivitiesId, mPageNo, C.PAGE_COUNT);
        } else {
            mPresenter.get_activity_product(mLabelId, mPageNo, C.PAGE_COUNT);
        }

    }

    @Override
    public void getSuccess(int requestCode, ResultBean t) {
        switch (requestCode) {
            case C.NET_GET_SPECIAL_PRODUCT:
                SpecialGoodsBean specialGoodsBean = (SpecialGoodsBean) t.getData();
                // Ends the adapter's loading-more state before the data changes.
                mProductAdp.loadMoreComplete();
                if (mPageNo == 1) {
                    mProductList.clear();
                }
                mProductList.addAll(specialGoodsBean.getCommodityList());
                // An empty list shows the empty view; otherwise the activity's current layout type
                // is stored in mAdpType and applied, so mRvTpye 0 gives list rows.
                mProductAdp.setType(mProductList.size() == 0 ? BaseQuickAdapter.EMPTY_VIEW : (mAdpType = SpecialProductActivity.mRvTpye));
                mProductAdp.notifyDataSetChanged();
                // A full page means more may exist: if C.PAGE_COUNT is 10, a page of 10 keeps
                // load-more on and a page of 7 turns it off.
                mProductAdp.setEnableLoadMore(specialGoodsBean.getCommodityList().size() >= C.PAGE_COUNT);
                break;
            // Same flow as the special case, but the rows come from the goods list of a GoodsBean.
            case C.NET_GET_ACTIVITY_PRODUCT:
                GoodsBean goodsBean = (GoodsBean) t.getData();
                mProductAdp.loadMoreComplete();
                if (mPageNo == 1) {
                    mProductList.clear();
                }
                mProductList.addAll(goodsBean.getGoods());

                if (mProductList.size() == 0) {
                    mProductAdp.setType(BaseQuickAdapter.EMPTY_VIEW);
                } else {
                    mAdpType = SpecialProductActivity.mRvTpye;
                    mProductAdp.setType(mAdpType);
                }

                mProductAdp.notifyDataSetChanged();
                mProductAdp.setEnableLoadMore(goodsBean.getGoods().size() >= C.PAGE_COUNT);
                break;
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initView after the base class has torn down
        // the view.
        unbinder.unbind();
    }
}
