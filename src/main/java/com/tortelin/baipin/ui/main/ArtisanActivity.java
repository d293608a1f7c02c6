/*
 * Shows a paged list of artisans loaded through MainPresenter, with pull-to-refresh, load-more
 * paging and tap-to-open detail. mPageNo is the shared page cursor: refresh and error retry reset
 * it to 1, load-more raises it, and initNetData sends it to the presenter. Replies come back
 * through getSuccess, which replaces the list on page 1 and appends to it otherwise. showError
 * rolls the cursor back when a later page fails. mArtisanList is the same list object the adapter
 * holds, so it is changed in place and the adapter is then notified.
 */
package com.tortelin.baipin.ui.main;

import android.net.Uri;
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
import com.tortelin.baipin.bean.ArtisanBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.ui.main.adapter.ArtisanAdp;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.ToolbarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class ArtisanActivity extends BaseActivity<MainPresenter> implements MainContract.View {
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
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * One-based page of the latest request, read by initNetData and by getSuccess to decide
     * between replacing and appending.
     */
    private int mPageNo = 1;
    /**
     * Created in initData before initView hands it to the adapter; it must not be replaced by a
     * new list, or the adapter would keep showing the old one.
     */
    private List<ArtisanBean.ArtisanListBean> mArtisanList;
    private ArtisanAdp mArtisanAdp;


    @Override
    public int getLayoutId() {
        return R.layout.activity_artisan;
    }

    @Override
    public void initData() {
        mPresenter = new MainPresenter(this);
        mArtisanList = new ArrayList<>();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "匠人");
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mArtisanAdp = new ArtisanAdp(mArtisanList);
        rvContent.setAdapter(mArtisanAdp);
    }

    @Override
    public void initEvent() {
        swipeRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is hidden at once; showLoading shows progress instead.
            swipeRefresh.setRefreshing(false);
            showLoading();
            mPageNo = 1;
            initNetData();

        });
        mArtisanAdp.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request is sent; showError undoes this if the
                // page fails.
                mPageNo++;
                showLoading();
                initNetData();
            }
        }, rvContent);
        // Tapping the error-state view retries from the first page and switches the view to its
        // loading state.
        click(multiStateView.getView(MultiStateView.VIEW_STATE_ERROR))
                .subscribe(o -> {
                    mPageNo = 1;
                    initNetData();
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                });

        mArtisanAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail address carries the item's H5 URL as a query parameter; Uri.encode
                // escapes that URL's own ?, & and = so they do not split the outer query.
                WebViewActivity.startAct(mContext, mArtisanList.get(position).getArtisanName(),
                        "http://app.example:8080/web/v1/artisan/artisan_detail?h5Url=" +
                        Uri.encode(mArtisanList.get(position).getH5Url()));
            }
        });
    }


    @Override
    public void initNetData() {
        mPresenter.get_artisan_list(mPageNo,C.PAGE_COUNT);
    }

    @Override
    public void showError(int requestFlag, Throwable t) {
        if (requestFlag == C.NET_GET_ARTISAN_LIST){
            // A failed later page steps back so the next load-more asks for the same page again;
            // for example, a failure on page 3 leaves mPageNo at 2. A page-1 failure shows the
            // full error view instead.
            if (mPageNo > 1) {
                mPageNo--;
                mArtisanAdp.loadMoreFail();
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        }
        super.showError(requestFlag, t);
    }

    @Override
    public void getSuccess(int requestFlag, ResultBean result) {
        if (requestFlag == C.NET_GET_ARTISAN_LIST){
            ArtisanBean data = (ArtisanBean) result.getData();
            mArtisanAdp.loadMoreComplete();
            if (mPageNo==1){
                mArtisanList.clear();
            }
            mArtisanList.addAll( data.getArtisanList());
            mArtisanAdp.notifyDataSetChanged();
            // Load-more stays on only when the server filled the page; for example, with
            // C.PAGE_COUNT at 10, a page of 7 items marks the end, while exactly 10 allows one
            // more request.
            mArtisanAdp.setEnableLoadMore(data.getArtisanList().size()<C.PAGE_COUNT?false:true);
            // Emptiness is judged on the whole accumulated list, so only an empty first page shows
            // the empty state.
            if (0 == mArtisanList.size()) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
        }
    }
}
