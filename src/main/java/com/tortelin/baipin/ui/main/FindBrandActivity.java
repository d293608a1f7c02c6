/*
 * Lists brands in a paged list with pull-to-refresh, and opens a brand's detail page on tap.
 * Refresh and load-more both adjust mPageNo and call initNetData, which asks MainPresenter for
 * that page. The reply comes back through getSuccess, which clears mBrandList on page 1, appends
 * the rows, notifies the adapter and disables load-more after a short page. mBrandList is the
 * adapter's data, so every change to it goes together with a notify call.
 */
package com.tortelin.baipin.ui.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.BrandBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.ui.main.adapter.FindBrandAdp;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.util.ToolbarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表，每页10个，点击进入品牌详情页。
 */
public class FindBrandActivity extends BaseActivity<MainPresenter> implements MainContract.View {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Page to request next, starting at 1; getSuccess reads it to choose between replacing and
     * appending.
     */
    private int mPageNo = 1;
    private List<BrandBean.BrandListBean> mBrandList;
    private FindBrandAdp mBrandAdp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_brand;
    }

    @Override
    public void initData() {
        mPresenter = new MainPresenter(this);
        mBrandList = new ArrayList<>();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "品牌");
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mBrandAdp = new FindBrandAdp(mBrandList);
        rvContent.setAdapter(mBrandAdp);
        mBrandAdp.setEmptyView(R.layout.layout_empty_list, rvContent);
    }

    @Override
    public void initEvent() {
        swipeRefresh.setOnRefreshListener(() -> {
            // Hides the pull spinner at once instead of waiting for the reply.
            swipeRefresh.setRefreshing(false);
            mPageNo = 1;
            initNetData();
        });
        mBrandAdp.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so getSuccess sees a value above 1 and appends
                // instead of clearing.
                mPageNo++;
                initNetData();
            }
        }, rvContent);
        mBrandAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's brand id is put into the detail address passed to
                // BrandDetailActivity.
                BrandDetailActivity.startAct(mContext, "http://api.shop.example:8080/web/v1/mall/brand_detail?Id=" + mBrandList.get(position).getBrandId());
            }
        });
    }

    @Override
    public void initNetData() {
        mPresenter.get_brand_list(mPageNo, C.PAGE_COUNT);
    }

    @Override
    public void getSuccess(int requestFlag, ResultBean result) {
        // Only brand-list replies are handled; other request flags fall through.
        if (requestFlag == C.NET_GET_BRAND_LIST) {
            BrandBean data = (BrandBean) result.getData();
            mBrandAdp.loadMoreComplete();
            if (mPageNo == 1) {
                mBrandList.clear();
            }
            mBrandList.addAll(data.getBrandList());
            mBrandAdp.notifyDataSetChanged();
            // Fewer rows than C.PAGE_COUNT ends paging, and an empty page counts as short too.
            mBrandAdp.setEnableLoadMore(data.getBrandList().size() < C.PAGE_COUNT ? false : true);
        }
    }
}
