/*
 * Shows a vertical video list under a banner header, with both filled from one MainPresenter
 * request. initData creates the presenter and the backing list, and initView needs that list when
 * it builds the adapter, so initData must run first. Pull to refresh and initNetData both call
 * get_bopin_video. getSuccess, for NET_GET_BOPIN_VIDEO, replaces the list contents and the banner
 * models in one step.
 */
package com.tortelin.baipin.ui.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseFragment;
import com.tortelin.baipin.bean.BoPinVideoBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.VideoListBean;
import com.tortelin.baipin.ui.main.BopinVideoDetailActivity;
import com.tortelin.baipin.ui.main.adapter.BoPinAdp;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.view.RatioBanner;

import java.util.ArrayList;
import java.util.List;

public class BoPinFragment extends BaseFragment<MainPresenter> implements MainContract.View {


    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    Unbinder unbinder;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * The adapter holds this same list instance, so it is only changed in place.
     */
    private List<BoPinVideoBean.VideoViewApiListBean> mBopinList;
    private BoPinAdp mBopinAdp;
    private View headerView;
    private RatioBanner mBanner;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bo_pin;
    }

    @Override
    public void initData() {
        mPresenter = new MainPresenter(this);
        mBopinList = new ArrayList<>();
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this, baseView);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mBopinAdp = new BoPinAdp(mBopinList);
        // The header is added before setAdapter. It is inflated by getHeaderView, which also sets
        // mBanner.
        mBopinAdp.addHeaderView(getHeaderView());
        rvContent.setAdapter(mBopinAdp);

    }

    @Override
    public void initEvent() {





        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, not when the request finishes.
                swipeRefresh.setRefreshing(false);
                initNetData();
            }
        });


    }

    @Override
    public void initNetData() {
        mPresenter.get_bopin_video();
    }


    private View getHeaderView() {

        headerView = View.inflate(mContext, R.layout.layout_bopin_banner, null);
        mBanner = headerView.findViewById(R.id.banner_top);
        // Shows the indicator even when the banner holds a single page.
        mBanner.setIsNeedShowIndicatorOnOnlyOnePage(true);
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, VideoListBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, VideoListBean model, int position) {
                GlideUtil.displayImage(mContext, model.getPreviewUrl(), itemView);
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate<ImageView, VideoListBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, VideoListBean model, int position) {
                // Tapping a banner page opens the video detail screen for that page's model.
                BopinVideoDetailActivity.startAct(mContext, model);
            }
        });
        return headerView;
    }



    @Override
    public void getSuccess(int type, ResultBean result) {
        if (type == C.NET_GET_BOPIN_VIDEO) {
            BoPinVideoBean bean = (BoPinVideoBean) result.getData();
            // Using clear plus addAll keeps the instance the adapter was built with. Assigning a
            // new list to the field would leave the adapter showing the old one.
            mBopinList.clear();
            mBopinList.addAll(bean.getVideoViewApiList());
            mBopinAdp.notifyDataSetChanged();

            // The banner list is passed with null as the second argument.
            mBanner.setData(bean.getBananerList(), null);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every @BindView field is set to null after this call, so none may be used once the view
        // is destroyed.
        unbinder.unbind();
    }
}
