/*
 * Lazily loads and pages one type of order list through OrderPresenter, and shows it with OrderAdp
 * inside a MultiStateView. The presenter answers through getSuccess and showError, which branch on
 * the request flag. mPageNo is shared state: pull-to-refresh, load-more, error retry, RxBus
 * messages and becoming visible each set or advance it before calling getNetData. Page 1 replaces
 * the list and later pages append to it. Row actions go to the presenter, and most successful
 * actions reload page 1 through refreshData. Cancelling takes two requests: the order id is kept,
 * cancel reasons are fetched, and the reason picked in the dialog sends the cancel.
 */
package com.tortelin.baipin.ui.order.fragment;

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
import com.tortelin.baipin.bean.OrderBean;
import com.tortelin.baipin.bean.OrderCancelReasonBean;
import com.tortelin.baipin.bean.OrderProductBean;
import com.tortelin.baipin.bean.OrderRefundReasonBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.ui.order.OrderDetailActivity;
import com.tortelin.baipin.ui.order.RefundDetailActivity;
import com.tortelin.baipin.ui.order.adapter.OrderAdp;
import com.tortelin.baipin.ui.order.mvp.OrderContract;
import com.tortelin.baipin.ui.order.mvp.OrderPresenter;
import com.tortelin.baipin.util.DialogUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.view.dialog.OrderCancelDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：
 * 5    退款售后
 */
public class OrderFragment extends BaseLazyFragment<OrderPresenter> implements OrderContract.View {

    /**
     * Bundle key written by newInstance and read back in initView.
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
     * Passed to the list request, and a value of 5 makes row taps open the refund detail instead
     * of the order detail.
     */
    private int mOrderType;
    /**
     * Holds the id of the order being cancelled from onCancel until a reason is chosen in the
     * dialog built when the reasons request succeeds.
     */
    private String mOperationId;
    private String mKeyWord;
    /**
     * 1-based page index. It is advanced before a load-more request and stepped back in showError
     * if that request fails.
     */
    private int mPageNo = 1;

    private OrderAdp mOrderAdp;

    private List<OrderBean.OrdersBean> mOrderList;
    /**
     * Ensures initData loads only once. Later reloads come from setUserVisibleHint.
     */
    private boolean isFirstShowData = true;
    /**
     * Time of the first load, which lets setUserVisibleHint skip an immediate second load within
     * one second.
     */
    private long mInitDataTime = 0;
    @Override public int getLayoutId() {
        return R.layout.fragment_order;
    }

    public static OrderFragment newInstance(int orderType) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt(ORDER_TYPE, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets to page 1 for the first load and stamps the time, so a visibility change right after
     * does not fetch again.
     */
    @Override public void initData() {

        Logger.i("initData====>" + mOrderType);
        if (isFirstShowData) {
            mPageNo = 1;
            getNetData();
            isFirstShowData = false;
            mInitDataTime = System.currentTimeMillis();
        }
    }
    /**
     * Set true by every getNetData call and false when the fragment is hidden. RxBus messages
     * refresh the list only while it is true.
     */
    private boolean isShowFront=false;//fragment是否被显示


    @Override public void initView() {
        // Views must be bound before any of them is used below. onDestroyView releases the
        // binding.
        unbinder = ButterKnife.bind(this, baseView);
        mPresenter = new OrderPresenter(this);
        if (getArguments() != null) {
            mOrderType = getArguments().getInt(ORDER_TYPE);
        }
        // The adapter holds this same list instance, so getSuccess clears and fills it in place
        // and then notifies the adapter.
        mOrderList = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderAdp = new OrderAdp(mOrderList);
        rvContent.setAdapter(mOrderAdp);
    }

    @Override public void initEvent() {
        swipeRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once and showLoading shows progress instead.
            swipeRefresh.setRefreshing(false);
            showLoading();
            mPageNo = 1;
            getNetData();
        });

        mOrderAdp.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() {
                mPageNo++;
                showLoading();
                getNetData();
            }
        }, rvContent);
        mOrderAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Refund list rows open the detail of their first product, tagged with the order's
                // refund id. Rows with no products ignore the tap.
                if (mOrderType == 5) {
                    if (mOrderList.get(position).getOrderGoods() != null && mOrderList.get(position).getOrderGoods().size() != 0) {
                        OrderProductBean orderProductBean = mOrderList.get(position).getOrderGoods().get(0);
                        orderProductBean.setRefundId(mOrderList.get(position).getRefundId());
                        RefundDetailActivity.startAct(mContext,orderProductBean);
                    }
                } else {
                    OrderDetailActivity.startAct(mContext, mOrderList.get(position).getId());
                }
            }
        });
        mOrderAdp.setOnClickCallBack(new OrderAdp.OnClickCallBack() {
            @Override public void onCancel(int position,OrderBean.OrdersBean order) {//取消订单
                // The cancel request is sent later, from the reason dialog, using this stored id.
                mOperationId = order.getId();
                mPresenter.get_order_cancel_reason();
            }

            @Override public void onDel(int position,OrderBean.OrdersBean order) {//删除订单
                DialogUtil.showQMUIDialog(mContext, "是否删除该订单?", (dialog, index) -> {
                    dialog.dismiss();
                    mPresenter.del_order(order.getId());
                });
            }

            @Override public void onUrge(int position,OrderBean.OrdersBean order) {//提醒催单
                mPresenter.urge_order(order.getId());
            }

            @Override public void onConfirmReceive(int position,OrderBean.OrdersBean order) {//确认收货
                 String content ="是否确认收货?";
                // A product with refund status from 1 to 5 inclusive switches the prompt to the
                // refund warning. For example, statuses [0, 3] give the warning, and [0, 6] keep
                // the plain prompt.
                for (OrderProductBean orderProductBean : order.getOrderGoods()) {
                    if (orderProductBean.getRefundStatus()>0&&orderProductBean.getRefundStatus()<6) {
                        content="该订单有部分商品正在退款中，如若确认收货将会撤销退款申请，是否继续？";
                        break;
                    }
                }
                DialogUtil.showQMUIDialog(mContext, content, (dialog, index) -> {
                    dialog.dismiss();
                    // Confirms receipt with null as the second argument.
                    mPresenter.order_confirm_receive(order.getId(),null);
                });
            }

            @Override public void onCancelApplyRefund(OrderBean.OrdersBean order) {//撤销退款
                DialogUtil.showQMUIDialog(mContext, "是否确认撤销申请?", (dialog, index) -> {
                    dialog.dismiss();
                    mPresenter.cancel_refund(order.getRefundId());
                });
            }

            @Override public void onCheckRefundDetail(OrderBean.OrdersBean order) {//查看退款详情
                // Uses the first product without a size check, so orders reaching here need at
                // least one product.
                OrderProductBean orderProductBean = order.getOrderGoods().get(0);
                orderProductBean.setRefundId(order.getRefundId());
                RefundDetailActivity.startAct(mContext,orderProductBean);
            }
        });
        // Tapping the error view retries from page 1 and shows the loading state.
        click(multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)).subscribe(o -> {
            mPageNo = 1;
            getNetData();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });

        // Only the listed message codes trigger a reload, and only while the fragment is shown.
        // All other codes are ignored.
        registerRxBus(message -> {
            switch (message.what) {
                case 1007:
                case 1010:
                case 1011:
                case 1013:
                case 1015:
                case 1016:
                    if (isShowFront) {
                        refreshData();
                    }
                    break;
            }
        });

    }

    private void getNetData() {
        Logger.i("==============>" + mOrderType);
        isShowFront = true;
        mPresenter.get_order_list(mOrderType, mKeyWord, mPageNo, C.PAGE_COUNT);
    }

    @Override public void showError(int flag, Throwable e) {
        // Only a failed 20006 request for the first page switches to the error view; a failed
        // later page marks load-more failed and steps the page back. Every flag still goes to the
        // base handler.
        if (flag == C.NET_GET_ORDER_LIST) {//错误页面
            if (mPageNo > 1) {
                mPageNo--;
                mOrderAdp.loadMoreFail();
            } else {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }
        }
        super.showError(flag, e);
    }

    /**
     * Dispatches presenter results by request flag. Flags not listed are ignored.
     */
    @Override public void getSuccess(int flag, ResultBean res) {
        switch (flag) {
            case C.NET_GET_ORDER_LIST://订单列表
                OrderBean orderBean = (OrderBean) res.getData();
                // Ends the adapter's load-more state before the new rows are added.
                mOrderAdp.loadMoreComplete();
                if (mPageNo == 1) {
                    mOrderList.clear();
                }
                mOrderList.addAll(orderBean.getOrders());
                mOrderAdp.notifyDataSetChanged();
                // A short page means no more data. For example, if C.PAGE_COUNT were 10, a page of
                // 7 rows turns load-more off and a full page of 10 keeps it on.
                if (orderBean.getOrders().size() < C.PAGE_COUNT) {
                    mOrderAdp.setEnableLoadMore(false);
                } else {
                    mOrderAdp.setEnableLoadMore(true);
                }
                // Checks the combined list, so an empty later page still leaves the content view
                // shown.
                if (mOrderList.size() == 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }

                break;
            case C.NET_GET_ORDER_CANCEL_REASON: //取消订单原因
                OrderCancelReasonBean orderCancelReasonBean = (OrderCancelReasonBean) res.getData();
                OrderCancelDialog orderCancelDialog = new OrderCancelDialog(mContext, orderCancelReasonBean);
                orderCancelDialog.show();
                orderCancelDialog.setOnClickCallBack(new OrderCancelDialog.OnClickCallBack() {
                    @Override public void onChoiceReason(OrderCancelReasonBean.CancelCauseListBean cancelCauseListBean) {
                        orderCancelDialog.dismiss();
                        // Sends the chosen reason's name together with the id stored in onCancel.
                        mPresenter.cancel_order(mOperationId, cancelCauseListBean.getName());
                    }

                    // Only cancel reasons are offered from this screen, so a refund reason choice
                    // does nothing.
                    @Override public void onChoiceRefundReason(OrderRefundReasonBean.RefundCauseListBean refundCauseListBean) {

                    }
                });
                break;
            case C.NET_URGE_ORDER: //提醒发货
                ToastUtil.show("已提醒发货,我们会尽快处理请耐心等候!");
                break;
            case C.NET_DEL_ORDER://删除订单
                ToastUtil.show("删除订单成功");
                refreshData();
                break;
            case C.NET_CANCEL_ORDER: //取消订单
                ToastUtil.show("取消订单成功");
                refreshData();
                break;
            case C.NET_ORDER_CONFIRM_RECEIVE: //确认收货
                ToastUtil.show("确认收货成功");
                refreshData();
                break;
            case C.NET_CANCEL_REFUND: //撤销申请
                ToastUtil.show("撤销申请成功");
                refreshData();
                break;
        }
    }

    /**
     * Reloads from page 1 with a loading indicator. Used after successful actions and RxBus
     * messages.
     */
    private void refreshData() {
        mPageNo = 1;
        showLoading();
        getNetData();
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger.i("====>" + mOrderType + "--->" + isVisibleToUser);
            // Reloads only after initData has run and more than a second has passed since its
            // first load. Because the stamp is then set to 0, every later return to visible
            // reloads.
            if (!isFirstShowData && System.currentTimeMillis() - mInitDataTime > 1000) {//一秒才刷新延迟
                mPageNo = 1;
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                getNetData();
                mInitDataTime=0;
            }
        }else{
            // Hiding stops RxBus reloads and leaves the view in the loading state until the next
            // fetch. The null check covers calls made before the views are bound.
            isShowFront = false;
            if (multiStateView != null) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is gone.
        unbinder.unbind();
    }

    /**
     * Loading happens in initData and the refresh paths, so nothing is done here.
     */
    @Override public void initNetData() {

    }


}
