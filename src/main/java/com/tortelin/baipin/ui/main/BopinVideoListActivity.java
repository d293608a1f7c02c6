/*
 * Lists the videos of one video type, given by id and display name through startAct, and opens
 * BopinVideoDetailActivity for a tapped entry. initData reads both extras; the name titles the
 * toolbar, and initNetData passes the id, mPageNo and C.PAGE_COUNT to
 * MainPresenter.get_video_list. getSuccess handles the C.NET_GET_VIDEO_LIST reply by replacing the
 * list on page 1 and appending to it otherwise. Pull-to-refresh resets the page to 1 and reloads.
 */
package com.tortelin.baipin.ui.main;

import android.content.Context;
import android.content.Intent;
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
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.VideoListBean;
import com.tortelin.baipin.bean.VideoResultBean;
import com.tortelin.baipin.ui.main.adapter.VideoListAdp;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.util.ToolbarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 播品下视频列表
 */
public class BopinVideoListActivity extends BaseActivity<MainPresenter> implements MainContract.View {
    private static final String VIDEO_TYPE_ID = "videoTypeId";
    private static final String VIDEO_TYPE_NAME = "videoTypeName";
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Page number sent with each request; page 1 makes getSuccess clear the list before adding.
     */
    private int mPageNo = 1;

    private VideoListAdp mVideoListAdp;
    /**
     * The same list instance is given to VideoListAdp in initView, so it is changed in place and
     * the adapter is notified afterwards.
     */
    private List<VideoListBean> mVideoList = new ArrayList<>();
    private String mVideoTypeId;
    private String mVideoTypeName;

    public static void startAct(Context context, String videoTypeId, String videoTypeName) {
        Intent intent = new Intent(context, BopinVideoListActivity.class);
        intent.putExtra(VIDEO_TYPE_ID, videoTypeId);
        intent.putExtra(VIDEO_TYPE_NAME, videoTypeName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bopin_video_list;
    }

    @Override
    public void initData() {
        mPresenter = new MainPresenter(this);
        mVideoTypeId = getIntent().getStringExtra(VIDEO_TYPE_ID);
        mVideoTypeName = getIntent().getStringExtra(VIDEO_TYPE_NAME);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, mVideoTypeName);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mVideoListAdp = new VideoListAdp(mVideoList);
        rvContent.setAdapter(mVideoListAdp);
    }

    @Override
    public void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                initNetData();
                // The spinner is hidden right after the request is sent, not when the reply
                // arrives.
                swipeRefresh.setRefreshing(false);
            }
        });
        mVideoListAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mVideoList directly, because the adapter and the activity share
                // that list; the tapped bean itself is passed on as a Parcelable extra.
                BopinVideoDetailActivity.startAct(mContext, mVideoList.get(position));
            }
        });
    }

    @Override
    public void initNetData() {
        mPresenter.get_video_list(mVideoTypeId, mPageNo, C.PAGE_COUNT);
    }

    @Override
    public void getSuccess(int requestFlag, ResultBean result) {
        if (requestFlag == C.NET_GET_VIDEO_LIST) {
            VideoResultBean data = (VideoResultBean) result.getData();
            // On page 1 the old rows are dropped, so a refresh replaces them instead of
            // duplicating them.
            if (mPageNo == 1) {
                mVideoList.clear();
            }
            mVideoList.addAll(data.getVideoList());
            mVideoListAdp.notifyDataSetChanged();
        }
    }
}
