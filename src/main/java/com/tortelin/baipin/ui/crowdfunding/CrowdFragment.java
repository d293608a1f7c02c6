/*
 * Shows one tab of crowdfunding orders, filtered by an order type taken from the arguments, as a
 * paged list with pull-to-refresh, load-more and per-order actions. The list is fetched through a
 * PersonInfoPresenter, while delete, urge, confirm-receipt and cancel-refund requests go through
 * the CrowdfundingPresenter. Both presenters report back through getSuccess, which switches on a
 * result code. The page number, the order list and the foreground flag are shared state. Most
 * order changes reset to page one and reload, and bus messages or becoming visible again trigger
 * the same reload.
 */
package com.tortelin.baipin.ui.crowdfunding;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseLazyFragment;
import com.tortelin.baipin.bean.CrowdListBean;
import com.tortelin.baipin.bean.CrowdOrderDetailBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.ui.crowdfunding.adapter.CrowdOrderAdp;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingContract;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingPresenter;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoContract;
import com.tortelin.baipin.ui.personInfo.mvp.PersonInfoPresenter;
import com.tortelin.baipin.util.DialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class CrowdFragment extends BaseLazyFragment<CrowdfundingPresenter> implements PersonInfoContract.View, CrowdfundingContract.View {


    /**
     * Bundle key under which newInstance stores the order type that initView reads back.
     */
    private static final String ORDER_TYPE = "order_type";
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    Unbinder unbinder;

    /**
     * Sent as a string filter with every list request; stays 0 when the fragment has no arguments.
     */
    private int mOrderType;

    /**
     * 1-based page to request next: 1 means the response replaces the list, and higher values
     * append to it.
     */
    private int mPageNo = 1;
    private CrowdOrderAdp mOrderAdp;
    /**
     * Backing list shared with mOrderAdp, so it is cleared and refilled in place rather than
     * replaced; click handlers index into it by adapter position.
     */
    private List<CrowdOrderDetailBean> mOrderList;
    private String mKeyWord;
    private String mOperationId;


    private PersonInfoPresenter mPersonPresenter;
    private boolean isFirstShowData = true;//第一次加载数据

    public CrowdFragment() {

    }

    /**
     * Time of the first load in initData; setUserVisibleHint compares against it and then sets it
     * to 0, so only a visibility change within a second of that load is skipped.
     */
    private long mInitDataTime = 0;

    /**
     * Stores the order type in the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static CrowdFragment newInstance(int orderType) {
        CrowdFragment crowdFragment = new CrowdFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_TYPE, orderType);
        crowdFragment.setArguments(bundle);
        return crowdFragment;
    }

    @Override
    public void initData() {
        Logger.i("initData====>" + mOrderType);
        if (isFirstShowData) {
            mPageNo = 1;
            getNetData();
            isFirstShowData = false;
            mInitDataTime = System.currentTimeMillis();
        }
    }

    @Override
    public void initView() {
        // Views must be bound before the adapter is attached to rvContent; both presenters get
        // this fragment as their view, so their results arrive in getSuccess.
        unbinder = ButterKnife.bind(this, baseView);
        mPersonPresenter = new PersonInfoPresenter(this);
        mPresenter = new CrowdfundingPresenter(this);
        if (getArguments() != null) {
            mOrderType = getArguments().getInt(ORDER_TYPE);
        }
        mOrderList = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderAdp = new CrowdOrderAdp(mOrderList);
        rvContent.setAdapter(mOrderAdp);
    }

    @Override
    public void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and the loading state of multiStateView
                // shows progress instead.
                swipeRefresh.setRefreshing(false);
                showLoading();
                mPageNo = 1;
                getNetData();
            }
        });

        // 载入更多
        mOrderAdp.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, so getSuccess appends because mPageNo
                // is no longer 1.
                mPageNo++;
                getNetData();
            }
        }, rvContent);

        // 设置item点击监听
        mOrderAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CrowdOrderDetailActivity.startAct(mContext, mOrderList.get(position).getOid());
            }
        });

        mOrderAdp.setOnClickCallBack(new CrowdOrderAdp.OnClickCallBack() {

            @Override
            public void onDel(int position, CrowdOrderDetailBean bean) {
                // Deletion is requested only after the user confirms; on success getSuccess
                // reloads from page one.
                DialogUtil.showQMUIDialog(mContext, "是否删除该订单?", (dialog, which) -> {
                    dialog.dismiss();
                    mPresenter.del_crowd_order(bean.getOid());
                });
            }

            @Override
            public void onCancel(int position, CrowdOrderDetailBean bean) {

            }

            @Override
            public void onUrge(int position, CrowdOrderDetailBean bean) {
                // No confirmation; on success only a toast is shown and the list is left as is.
                mPresenter.urge_crowd_order(bean.getOid());
            }

            @Override
            public void onConfirmReceive(int position, CrowdOrderDetailBean bean) {
                DialogUtil.showQMUIDialog(mContext, "是否确认收货?", (dialog, which) -> {
                    dialog.dismiss();
                    mPresenter.confirm_crowd_order_receive(bean.getOid());
                });
            }

            @Override
            public void onCheckRefundDetail(CrowdOrderDetailBean bean) {
                CrowdOrderDetailActivity.startAct(mContext, bean.getOid());
            }

            @Override
            public void onCancelRefundApply(CrowdOrderDetailBean bean) {
                DialogUtil.showQMUIDialog(mContext, "是否确认撤销申请?", (dialog, which) -> {
                    dialog.dismiss();
                    mPresenter.cancel_apply_crowd_order(bean.getRefundId());
                });

            }

        });

        // Codes 1007, 1010 and 1011 reload from page one, but only while isShowFront is true, so
        // hidden tabs skip the request and reload when they next become visible.
        registerRxBus(message -> {
            switch (message.what) {
                case 1007:
                case 1010:
                case 1011:
                    if(isShowFront){ //仅在页面显示时刷新
                        refreshData();
                    }
                    break;
            }
        });

    }


    /**
     * Restarts paging at page one with the loading state shown; used after actions that change an
     * order.
     */
    private void refreshData() {
        mPageNo = 1;
        showLoading();
        getNetData();
    }

    private void getNetData() {
        Logger.i("==============>" + mOrderType);
        // Marks this tab as in the foreground so bus refreshes apply to it; it is cleared when
        // setUserVisibleHint reports the tab hidden.
        isShowFront = true;
        mPersonPresenter.get_zcorder_list(mOrderType + "", mKeyWord, mPageNo, C.PAGE_COUNT);
    }

    @Override
    public void getSuccess(int code, ResultBean bean) {
        switch (code) {
            case C.NET_CONFIRM_CROWD_ORDER_RECEIVE:
                ToastUtil.show("确认收货成功");
                refreshData();
                break;

            case C.NET_GET_ZCORDE_LIST:
                CrowdListBean data = (CrowdListBean) bean.getData();
                mOrderAdp.loadMoreComplete();
                if (mPageNo == 1) {
                    mOrderList.clear();
                }
                mOrderList.addAll(data.getOrderList());
                mOrderAdp.notifyDataSetChanged();
                // A full page of C.PAGE_COUNT rows keeps load-more on; any shorter page means no
                // further pages and turns it off.
                mOrderAdp.setEnableLoadMore(data.getOrderList().size() < C.PAGE_COUNT ? false : true);

                // Checks the whole accumulated list, so an empty later page still shows the
                // earlier content.
                if (mOrderList.size() == 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }else{
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                break;

            case C.NET_DEL_CROWD_ORDER:
                ToastUtil.show("删除订单成功");
                refreshData();
                break;

            case C.NET_URGE_CROWD_ORDER:
                ToastUtil.show("已提醒发货,我们会尽快处理请耐心等候!");
                break;
            case C.NET_CANCEL_APPLY_CROWD_ORDER:
                ToastUtil.show("撤销申请成功");
                refreshData();
                break;
            // Only shows a toast, without reloading the list.
            case C.NET_CANCEL_ORDER:
                ToastUtil.show("取消订单成功");
                break;
        }
    }

    private boolean isShowFront=false;

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        if (isVisible) {
            Logger.i("====>" + mOrderType + "--->" + isVisible);
            // Skips the reload before initData's first load and within 1000 ms after it, e.g. a
            // load at t followed by visibility at t+400 ms fetches only once; setting
            // mInitDataTime to 0 makes every later visibility reload.
            if (!isFirstShowData && System.currentTimeMillis() - mInitDataTime > 1000) {
                mPageNo = 1;
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getNetData();

                mInitDataTime = 0;
            }
        } else {
            // A hidden tab loses foreground status and shows the loading state; multiStateView can
            // still be null if this runs before the views are bound.
            isShowFront=false;
            if (multiStateView != null) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending list requests before the bound views are cleared, so late results do not
        // reach released views.
        mPersonPresenter.unsubscribe();
        unbinder.unbind();
    }


    @Override
    public int getLayoutId() {
        // The layout must contain the rv_content, swipe_refresh and multiStateView ids bound
        // above.
        return R.layout.fragment_order;
    }

    @Override
    public void initNetData() {

    }
}
