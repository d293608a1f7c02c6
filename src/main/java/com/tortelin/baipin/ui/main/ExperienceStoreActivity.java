/*
 * Shows experience stores in a paged list with pull-to-refresh, and opens a store's web detail
 * page on tap. initData fixes the query coordinates once, and initView hands mStoreList to the
 * adapter. initEvent sends refresh and load-more through initNetData, which asks MainPresenter for
 * page mPageNo. The reply comes back through getSuccess, which replaces or extends mStoreList
 * depending on mPageNo and switches load-more off once a short page arrives. mPageNo is the only
 * paging state, and all three paths share it.
 */
package com.tortelin.baipin.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.ExperienceStoreBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.ui.main.adapter.ExperienceStoreListAdp;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.ToolbarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 体验店列表，按离给定位置的距离由近到远。没有传经纬度时用MainActivity定位到的经纬度。
 */
public class ExperienceStoreActivity extends BaseActivity<MainPresenter> implements MainContract.View {
    /**
     * Intent extra keys written by startAct and read back in initData.
     */
    private static final String LONGITUDE = "longitude";
    private static final String LATITUDE = "latitude";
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
     * 1-based index of the page to request next; refresh resets it to 1 and load-more increments
     * it.
     */
    private int mPageNo = 1;
    /**
     * Same list object handed to the adapter, so edits here followed by notifyDataSetChanged are
     * what update the screen.
     */
    private List<ExperienceStoreBean.ExperienceStoreListBean> mStoreList;
    private ExperienceStoreListAdp mStoreAdp;
    private String mLng;
    private String mLat;

    public static void startAct(Context context, String lng, String lat) {
        Intent intent = new Intent(context, ExperienceStoreActivity.class);
        intent.putExtra(LONGITUDE, lng);
        intent.putExtra(LATITUDE, lat);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_store;
    }

    @Override
    public void initData() {
        mPresenter = new MainPresenter(this);
        mStoreList = new ArrayList<>();
        mLng = getIntent().getStringExtra(LONGITUDE);
        mLat = getIntent().getStringExtra(LATITUDE);
        // Both values are replaced together when either is null or empty, so a coordinate from the
        // intent is never paired with one from MainActivity.
        if (TextUtils.isEmpty(mLng) || TextUtils.isEmpty(mLat)) {
            mLng = MainActivity.mLng;
            mLat = MainActivity.mLat;
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "体验店");
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mStoreAdp = new ExperienceStoreListAdp(mStoreList);
        rvContent.setAdapter(mStoreAdp);
        mStoreAdp.setEmptyView(R.layout.layout_empty_list, rvContent);
    }

    @Override
    public void initEvent() {
        swipeRefresh.setOnRefreshListener(() -> {
            // The pull spinner is hidden at once rather than when the reply arrives.
            swipeRefresh.setRefreshing(false);
            // Back on page 1, getSuccess clears the old rows before adding the new ones.
            mPageNo = 1;
            initNetData();
        });
        mStoreAdp.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNo++;
                initNetData();
            }
        }, rvContent);
        mStoreAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter positions index mStoreList directly because the adapter displays that
                // list.
                ExperienceStoreBean.ExperienceStoreListBean store = mStoreList.get(position);
                // The store name becomes the page title, and the detail address carries the store
                // id and its distance as query parameters.
                WebViewActivity.startAct(mContext, store.getStoreName(), "http://api.shop.example:8080/web/v1/experiencestore/experiencestore_detail?Id="
                        + store.getExperienceStoreId() + "&Distance=" + store.getDistance());
            }
        });
    }

    @Override
    public void initNetData() {
        // C.PAGE_COUNT is the page size; getSuccess compares the reply against the same constant
        // to decide whether more pages are expected.
        mPresenter.get_experience_store(mLng, mLat, mPageNo, C.PAGE_COUNT);
    }

    @Override
    public void getSuccess(int requestFlag, ResultBean result) {
        // Replies with any other request flag are ignored here.
        if (requestFlag == C.NET_GET_EXPERIENCE_STORE) {
            ExperienceStoreBean data = (ExperienceStoreBean) result.getData();
            // Ends the load-more spinner before the list changes, for first-page and later-page
            // replies alike.
            mStoreAdp.loadMoreComplete();
            if (mPageNo == 1) {
                mStoreList.clear();
            }
            mStoreList.addAll(data.getExperienceStoreList());
            mStoreAdp.notifyDataSetChanged();
            // A page shorter than C.PAGE_COUNT marks the end. With a page size of 10, a reply of 7
            // rows turns load-more off, while 10 rows leave it on. A last full page is therefore
            // followed by one more request that comes back short or empty.
            mStoreAdp.setEnableLoadMore(data.getExperienceStoreList().size() < C.PAGE_COUNT ? false : true);
        }
    }
}
