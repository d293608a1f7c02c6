/*
 * Shows the paged message-centre list with pull-to-refresh and load-more, and opens the screen a
 * tapped message points to. Three presenters share this activity as their view: MsgPresenter loads
 * pages and marks messages read, OrderPresenter looks up orders, and MainPresenter fetches
 * crowdfunding parameters. All replies arrive in getSuccess, which branches on the request code.
 * Paging is split between index, the page being requested, and mPageNo, the last page that loaded.
 */
package com.tortelin.baipin.ui.msg;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.CrowdDetailParamBean;
import com.tortelin.baipin.bean.MsgExtraBean;
import com.tortelin.baipin.bean.MsgListBean;
import com.tortelin.baipin.bean.OrderBean;
import com.tortelin.baipin.bean.OrderProductBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.VideoListBean;
import com.tortelin.baipin.ui.crowdfunding.CrowdHomeDetailAct;
import com.tortelin.baipin.ui.crowdfunding.CrowdOrderDetailActivity;
import com.tortelin.baipin.ui.main.BopinVideoDetailActivity;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.ui.msg.adapter.MsgListAdp;
import com.tortelin.baipin.ui.msg.mvp.MsgContract;
import com.tortelin.baipin.ui.msg.mvp.MsgPresenter;
import com.tortelin.baipin.ui.order.OrderDetailActivity;
import com.tortelin.baipin.ui.order.RefundDetailActivity;
import com.tortelin.baipin.ui.order.mvp.OrderContract;
import com.tortelin.baipin.ui.order.mvp.OrderPresenter;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.util.pullrefreshload.RcSwipeRefreshHelper;
import com.tortelin.baipin.util.pullrefreshload.VerticalSwipeRefreshLayout;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class MsgListActivity extends BaseActivity<MsgPresenter> implements MsgContract.View, RcSwipeRefreshHelper.OnSwipeRefreshListener, OrderContract.View, MainContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.swipe_refresh)
    VerticalSwipeRefreshLayout swipeRefresh;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    /**
     * Shared with msgListAdp, so any change to it appears once the adapter is notified.
     */
    List<MsgListBean.MessageCenterListBean> listData;
    /**
     * 订单详情接口
     * */
    OrderPresenter orderPresenter;
    /**
     * Last page number that came back; starts at 1, the page the first load asks for.
     */
    private int mPageNo = 1;
    RcSwipeRefreshHelper srHelper;
    private MsgListAdp msgListAdp;
    /**
     * 获取众筹详情参数
     * */
    private MainPresenter mMainPresenter;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "消息中心");
        listData = new ArrayList<>();
        // Must follow ButterKnife.bind, because the helper is created from swipeRefresh and
        // rvContent.
        refresh();
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        msgListAdp = new MsgListAdp(mContext, listData);
        rvContent.setAdapter(msgListAdp);
        msgListAdp.setOnItemClickListener(((position, bean) -> {
            //已读未读
            if (!bean.isUserSee()) {
                mPresenter.message_see(listData.get(position).getOid());
                listData.get(position).setUserSee(true);
                msgListAdp.notifyDataSetChanged();
            }
            //消息类型 1系统信息，2订单信息，3众筹信息
            switch (bean.getMessageType()) {
                case 1:
                    // A system message with an extra JSON payload is parsed and routed by urlType;
                    // without one, its plain text opens in SysMsgActivity.
                    if (!TextUtils.isEmpty(bean.getExtra())) {
                        MsgExtraBean extraBean = new Gson().fromJson(bean.getExtra(), MsgExtraBean.class);
                        // An unknown urlType opens nothing, and the return below still stops
                        // SysMsgActivity from opening.
                        switch (extraBean.getUrlType()) {
                            case 0:
                                //web
                                WebViewActivity.startAct(mContext, extraBean.getTitle(), extraBean.getLinkUrl());
                                break;
                            case 1:
                                //商品详情
                                ProductDetailActivity.startAct(mContext, extraBean.getLinkId());
                                break;
                            case 2:
                                //视频详情
                                VideoListBean videoListBean = new VideoListBean();
                                videoListBean.setVideoTitle(extraBean.getTitle());
                                videoListBean.setVideoId(extraBean.getLinkId());
                                videoListBean.setVideoYunId(extraBean.getVideoId());
                                videoListBean.setLink(extraBean.getLinkUrl());
                                BopinVideoDetailActivity.startAct(mContext, videoListBean);
                                break;
                            case 3:
                                //订单详情
                                OrderDetailActivity.startAct(mContext, extraBean.getLinkId());
                                break;
                            case 4:
                                //众筹订单详情
                                CrowdOrderDetailActivity.startAct(mContext, extraBean.getLinkId());
                                break;
                            case 5:
                                //众筹详情
                                mMainPresenter.get_crowdfunding_param(extraBean.getLinkId());
                                break;
                        }
                        return;
                    }
                    SysMsgActivity.startAct(mContext, bean.getMessage());
                    break;
                case 2:
                    //订单
                    orderPresenter.get_order_detail(bean.getOrderId());
                    break;
                case 3:
                    //众筹
                    CrowdOrderDetailActivity.startAct(mContext, bean.getOrderId());
                    break;
            }
        }));
    }

    @Override
    public void initNetData() {
        // Requests page mPageNo with C.PAGE_COUNT items, the same size that refresh and load-more
        // use.
        mPresenter.get_msg_list(mPageNo, C.PAGE_COUNT);
    }

    @Override
    public void initData() {
        // Each presenter takes this activity as its view, which works because the class implements
        // all three contracts' View types.
        mPresenter = new MsgPresenter(this);
        orderPresenter = new OrderPresenter(this);
        mMainPresenter = new MainPresenter(this);
    }

    @Override
    public void getSuccess(int requestCode, ResultBean bean) {
        switch (requestCode) {
            case C.NET_GET_MSG_LIST:
                //消息列表
                MsgListBean msgListBean = (MsgListBean) bean.getData();
                // mPageNo moves only when a page arrives, so a load-more that never succeeds
                // leaves it unchanged and the next onLoad asks for the same page; for example,
                // after page 2 loads, mPageNo is 2 and onLoad requests 3.
                mPageNo = index;
                srHelper.notifyRefresh(msgListAdp, listData, msgListBean.getMessageCenterList());
                // listData is checked after notifyRefresh, which is given it as the target list.
                if (listData.size() == 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                break;
            case C.NET_GET_ORDER_DETAIL:
                //订单详情
                OrderBean.OrdersBean ordersBean = (OrderBean.OrdersBean) bean.getData();
                //订单状态为5时跳转退款详情
                if (TextUtils.equals(ordersBean.getOrderStatus(), "5")) {
                    // For status "5", the first goods line gets the order's refundId copied onto
                    // it, because RefundDetailActivity takes a product bean.
                    OrderProductBean orderProductBean = ordersBean.getOrderGoods().get(0);
                    orderProductBean.setRefundId(ordersBean.getRefundId());
                    RefundDetailActivity.startAct(mContext, orderProductBean);
                } else {
                    OrderDetailActivity.startAct(mContext, ordersBean.getId());
                }
                break;
            case C.NET_GET_CROWDFUNDING_PARAM:
                //众筹详情参数
                CrowdDetailParamBean crowdDetailParamBean = (CrowdDetailParamBean) bean.getData();
                // The url extra is an empty string; ids receives the crowdfunding oid and status
                // receives the sale state.
                mContext.startActivity(new Intent(mContext, CrowdHomeDetailAct.class)
                        .putExtra("name", crowdDetailParamBean.getCrowdfundingName())
                        .putExtra("url", "")
                        .putExtra("ids", crowdDetailParamBean.getOid())
                        .putExtra("status", crowdDetailParamBean.getSaleState()));
                break;
        }
    }

    /**
     * Page of the request in flight; onRefresh resets it to 1 and onLoad sets it to mPageNo + 1.
     */
    int index = 1;

    private void refresh() {
        srHelper = new RcSwipeRefreshHelper();
        // This activity is the listener, so the helper calls onRefresh and onLoad; R.color.blue is
        // passed as its colour.
        srHelper.create(swipeRefresh, rvContent, this, R.color.blue);
    }

    @Override
    public void onRefresh() {
        index = 1;
        // Status 0 is set here and 1 in onLoad, before the request, so the helper already holds it
        // when notifyRefresh runs on the reply.
        srHelper.setStatus(0);
        mPresenter.get_msg_list(index, C.PAGE_COUNT);
    }

    @Override
    public void onLoad() {
        // Example: mPageNo 3 gives index 4, the page requested next.
        index = mPageNo;
        index++;
        srHelper.setStatus(1);
        mPresenter.get_msg_list(index, C.PAGE_COUNT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, releases the subscriptions of the two extra presenters created
        // in initData.
        super.onDestroy();
        orderPresenter.unsubscribe();
        mMainPresenter.unsubscribe();
    }
}
