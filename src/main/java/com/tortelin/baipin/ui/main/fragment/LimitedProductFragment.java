/*
 * Shows a paged list of products for one label id, loaded through MainPresenter and refreshed as
 * responses come back. newInstance stores the label id in the arguments, initData reads it and
 * creates the list the adapter wraps, initView builds the adapter, and initEvent wires refresh,
 * load more, item clicks and a layout-switch RxBus message, so each step needs the one before it.
 * Every request goes out through initNetData with the current page, and getSuccess either replaces
 * or extends the list.
 */
package com.tortelin.baipin.ui.main.fragment;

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
import com.tortelin.baipin.ui.main.LimitedProductActivity;
import com.tortelin.baipin.ui.main.adapter.LimitedProductListAdps;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LimitedProductFragment extends BaseFragment<MainPresenter> implements MainContract.View {

  private static final String LABEL_ID = "labelId";
  @BindView(R.id.rv_content)
  RecyclerView rvContent;
  @BindView(R.id.swipe_refresh)
  SwipeRefreshLayout swipeRefresh;
  Unbinder unbinder;

  /**
   * One-based page number: refresh resets it to 1, load more increments it, and getSuccess clears
   * the list only when it is 1.
   */
  private int mPageNo = 1;
  private String mLabelId;
  private LimitedProductListAdps mProductAdp;
  /**
   * The same list instance is given to the adapter, so it is filled in place and must not be
   * reassigned after initView.
   */
  private List<ProductListBean> mProductList;
  /**
   * Starts as EMPTY_VIEW and takes the activity's style only after the first non-empty response;
   * the RxBus handler ignores layout switches until then.
   */
  private int mAdpType = BaseQuickAdapter.EMPTY_VIEW;//0是普通的样式,1是格子的样式

  /**
   * 构建实例传标签id
   */
  public static LimitedProductFragment newInstance(String labelId) {
    LimitedProductFragment frag = new LimitedProductFragment();
    Bundle bundle = new Bundle();
    bundle.putString(LABEL_ID, labelId);
    frag.setArguments(bundle);
    return frag;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_limited_product;
  }

  @Override
  public void initData() {
    mPresenter = new MainPresenter(this);

    // Without arguments mLabelId stays null and is sent to the request as null.
    if (getArguments() != null) {
      mLabelId = getArguments().getString(LABEL_ID);
    }

    mProductList = new ArrayList<>();
  }

  @Override
  public void initView() {

    unbinder = ButterKnife.bind(this, baseView);

    //初始化限购商品adapter
    if (LimitedProductActivity.mRvTpye == 1) {
      // mRvTpye is a static field of LimitedProductActivity; 1 selects a two-column grid, any
      // other value a single-column list.
      rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
    } else {
      rvContent.setLayoutManager(new LinearLayoutManager(mContext));
    }
    mProductAdp = new LimitedProductListAdps(mProductList, mContext);
    mProductAdp.setType(mAdpType);
    rvContent.setAdapter(mProductAdp);
    mProductAdp.setEmptyView(R.layout.layout_empty_list, rvContent);
  }

  @Override
  public void initEvent() {
    //下拉刷新控件的下拉操作
    swipeRefresh.setOnRefreshListener(() -> {
      // The spinner is stopped at once rather than when the response arrives.
      swipeRefresh.setRefreshing(false);

      mPageNo = 1;
      initNetData();
    });

    //监听上拉加载更多
    mProductAdp.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // The page is advanced before the request, so a response for page 2 is appended, not a
        // replacement.
        mPageNo++;
        initNetData();
      }
    }, rvContent);

    //商品列表点击事件
    mProductAdp.setOnItemClickListener((view, bean) -> {
      ProductDetailActivity.startAct(mContext, bean.getId());
    });

    //RxBus事件
    registerRxBus(new Consumer<RxBusMessage>() {
      @Override
      public void accept(RxBusMessage rxBusMessage) throws Exception {
        if (rxBusMessage.what == 1019) {
          // mAdpType itself is not changed here; only getSuccess updates it.
          if (mAdpType != BaseQuickAdapter.EMPTY_VIEW) {
            if (LimitedProductActivity.mRvTpye == 1) {
              rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
              mProductAdp.setType(1);
            } else {
              rvContent.setLayoutManager(new LinearLayoutManager(mContext));
              mProductAdp.setType(0);
            }
            mProductAdp.notifyDataSetChanged();
          }
        }
      }
    });
  }

  @Override
  public void initNetData() {
    // The result returns through getSuccess under C.NET_GET_COLUMN_PRODUCT.
    mPresenter.get_column_product(mLabelId, mPageNo, C.PAGE_COUNT);
  }

  @Override
  public void getSuccess(int which, ResultBean result) {
    switch (which) {
      case C.NET_GET_COLUMN_PRODUCT:
        GoodsBean goodsBean = (GoodsBean) result.getData();
        mProductAdp.loadMoreComplete();
        // Page 1 means a first load or a refresh, so old items are dropped before adding.
        if (mPageNo == 1) {
          mProductList.clear();
        }
        mProductList.addAll(goodsBean.getGoods());
        // The empty style is chosen on the total list, so an empty later page keeps earlier items
        // shown.
        if (mProductList.size() == 0) {
          mProductAdp.setType(BaseQuickAdapter.EMPTY_VIEW);
        } else {
          mAdpType = LimitedProductActivity.mRvTpye;
          mProductAdp.setType(mAdpType);
        }
        mProductAdp.notifyDataSetChanged();

        // A page shorter than C.PAGE_COUNT ends paging; a full last page keeps load more on, and
        // the next request then returns fewer or zero items and turns it off.
        mProductAdp.setEnableLoadMore(goodsBean.getGoods().size() < C.PAGE_COUNT ? false : true);
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null check covers a view that was never bound.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
