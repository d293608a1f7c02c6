/*
 * Shows one crowdfunding order, loaded by the order id from the Intent, and redraws the whole
 * screen each time the detail reply reaches getSuccess. getSuccess is the single callback for both
 * presenters: the detail reply resets every view, then draws either a refund-state layout (and
 * requests the refund detail) or an order-status layout, and wires buttons to presenter calls or
 * other screens. Action replies show a toast and most call refreshData, which posts a bus message
 * and reloads. A LeaveTimeCount started for some states rewrites the status text each second and,
 * when it ends, cancels the order or reloads.
 */
package com.tortelin.baipin.ui.crowdfunding;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortelin.baipin.C;
import com.tortelin.baipin.R;
import com.tortelin.baipin.base.BaseActivity;
import com.tortelin.baipin.bean.ConfirmCrowdBean;
import com.tortelin.baipin.bean.CrowdOrderDetailBean;
import com.tortelin.baipin.bean.CrowdRefundOrderDetailBean;
import com.tortelin.baipin.bean.OrderCancelReasonBean;
import com.tortelin.baipin.bean.OrderRefundReasonBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingContract;
import com.tortelin.baipin.ui.crowdfunding.mvp.CrowdfundingPresenter;
import com.tortelin.baipin.ui.order.ApplyRefundActivity;
import com.tortelin.baipin.ui.order.InputLogisticsActivity;
import com.tortelin.baipin.ui.order.OrderPayActivity;
import com.tortelin.baipin.ui.order.mvp.OrderContract;
import com.tortelin.baipin.ui.order.mvp.OrderPresenter;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.DateUtil;
import com.tortelin.baipin.util.DialogUtil;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.view.dialog.OrderCancelDialog;
import com.kennyc.view.MultiStateView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.functions.Consumer;

//我的众筹订单详情
public class CrowdOrderDetailActivity extends BaseActivity<CrowdfundingPresenter>
        implements CrowdfundingContract.View, OrderContract.View {

    /**
     * Intent extra key: startAct writes it and initData reads it back, so both sides must use this
     * same constant.
     */
    private static final String ORDER_ID = "orderId";
    /**
     * Starts the screen for one order. The id is read back in initData and sent with every
     * request; if the extra is missing, getStringExtra yields null and that null is passed on
     * unchanged.
     */
    public static void startAct(Context context, String orderId) {
        Intent intent = new Intent(context, CrowdOrderDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_description)
    TextView tvStateDescription;
    @BindView(R.id.tv_state_time)
    TextView tvStateTime;
    @BindView(R.id.item_iv_pic)
    ImageView itemIvPic;
    @BindView(R.id.item_tv_title)
    TextView itemTvTitle;
    @BindView(R.id.item_btn_refund)
    QMUIRoundButton itemBtnRefund;
    @BindView(R.id.item_tv_num)
    TextView itemTvNum;
    @BindView(R.id.item_tv_description)
    TextView itemTvDescription;
    @BindView(R.id.item_tv_price)
    TextView itemTvPrice;
    @BindView(R.id.item_tv_origin_price)
    TextView itemTvOriginPrice;
    @BindView(R.id.ll_order_product_num)
    LinearLayout llOrderProductNum;
    @BindView(R.id.tv_product_num_title)
    TextView tvProductNumTitle;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_addr_name)
    TextView tvAddrName;
    @BindView(R.id.tv_addr_mobile)
    TextView tvAddrMobile;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @BindView(R.id.iv_addr_icon)
    ImageView ivAddrIcon;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_logistics_title)
    TextView tvLogisticsTitle;
    @BindView(R.id.tv_logistics_time)
    TextView tvLogisticsTime;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.btn_red)
    QMUIRoundButton btnRed;
    @BindView(R.id.btn_gray_1)
    QMUIRoundButton btnGrayLeft;
    @BindView(R.id.btn_gray_2)
    QMUIRoundButton btnGrayRight;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_title)
    TextView tvRefundTitle;
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R.id.ll_refund_detail)
    LinearLayout llRefundDetail;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Set once in initData and reused by the detail, refund-detail, cancel, urge and delete
     * requests.
     */
    private String mOrderId;
    /**
     * Second presenter, used only to fetch cancel reasons. Its reply comes back through the same
     * getSuccess because this activity implements both View interfaces. It is unsubscribed in
     * onDestroy.
     */
    private OrderPresenter mOrderPresenter;
    /**
     * Running countdown, or null. A detail reply cancels the old one before any branch can start a
     * new one, and onDestroy cancels it and clears the field.
     */
    private LeaveTimeCount mLeaveTimeCount;

    @Override
    public void initData() {
        // Both presenters take this activity as their view, so every reply they deliver lands in
        // getSuccess.
        mOrderPresenter = new OrderPresenter(this);
        mPresenter = new CrowdfundingPresenter(this);
        mOrderId = getIntent().getStringExtra(ORDER_ID);
    }

    @Override
    public void initView() {
        // Views must be bound before any field below is touched. The loading state stays until a
        // reply switches it to content.
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "我的众筹");
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void initEvent() {
        // Builds the logistics page address from the order's oid at click time. The row is hidden
        // on every detail reply and shown only for order statuses 4 to 7, so once a reply has
        // hidden it, it can be clicked only while the detail bean is set.
        click(llLogistics)
                .subscribe(o -> {
                    WebViewActivity.startAct(mContext, "物流信息", "http://app.shop.example:8080/web/v1/logistics?OrderId=" + mCrowdOrderDetailBean.getOid() + "&Status=2");
                });

        // Four of the codes show loading and reload directly without posting anything. Code 1013
        // goes through refreshData, which also posts 1010 before it reloads. Other codes are
        // ignored.
        registerRxBus(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage message) throws Exception {
                switch (message.what) {
                    case 1007:
                    case 1011:
                    case 1015:
                    case 1016:
                        showLoading();
                        initNetData();
                        break;
                    case 1013:
                        refreshData();
                        break;
                }
            }
        });

    }

    @Override
    public void initNetData() {
        // The only detail request; its reply arrives in getSuccess as NET_GET_CROWD_ORDER_DETAIL.
        mPresenter.get_crowd_order_detail(mOrderId);
    }

    /**
     * Set by each detail reply. Click lambdas and the countdown read this field when they run, not
     * when they are built, so they always see the most recent load.
     */
    private CrowdOrderDetailBean mCrowdOrderDetailBean;
    /**
     * Set only by the refund-detail reply, which is requested after the detail reply. Refund
     * buttons read it when clicked, so until that second reply arrives it holds null or the value
     * from an earlier load.
     */
    private CrowdRefundOrderDetailBean mCrowdRefundOrderDetailBean;

    /**
     * Dispatches every network reply by its type constant; each case is a separate flow, and the
     * detail case redraws the whole screen.
     */
    @Override
    public void getSuccess(int type, ResultBean resultBean) {
        switch (type) {
            case C.NET_GET_ORDER_CANCEL_REASON:
                // Cancel-reason reply from the order presenter opens a picker. Only the cancel
                // choice is acted on: the chosen reason's name is sent with the crowd cancel
                // request, and that reply arrives as NET_CANCEL_CROWD_ORDER.
                OrderCancelReasonBean orderCancelReasonBean = (OrderCancelReasonBean) resultBean.getData();
                OrderCancelDialog orderCancelDialog = new OrderCancelDialog(mContext, orderCancelReasonBean);
                orderCancelDialog.show();
                orderCancelDialog.setOnClickCallBack(new OrderCancelDialog.OnClickCallBack() {
                    @Override
                    public void onChoiceReason(OrderCancelReasonBean.CancelCauseListBean cancelCause) {
                        orderCancelDialog.dismiss();
                        mPresenter.cancel_crowd_order(mOrderId, cancelCause.getName());
                    }

                    @Override
                    public void onChoiceRefundReason(OrderRefundReasonBean.RefundCauseListBean refundCause) {

                    }
                });
                break;
            case C.NET_GET_CROWD_ORDER_DETAIL:
                // Detail reply: everything below rebuilds the screen from scratch, so a reload
                // after a state change starts from the same blank layout.
                mCrowdOrderDetailBean = (CrowdOrderDetailBean) resultBean.getData();
                // A reload starts its own countdown, so the previous one stops and its text goes.
                if (mLeaveTimeCount != null) {
                    mLeaveTimeCount.cancel();
                    tvStateTime.setText("");
                }
                GlideUtil.displayImageSquare(mContext, mCrowdOrderDetailBean.getImage(), itemIvPic);
                tvOrderNumber.setText(mCrowdOrderDetailBean.getOrderNo());
                itemTvTitle.setText(mCrowdOrderDetailBean.getName());
                // The item refund button is hidden here and shown again only by order statuses 2
                // to 7.
                itemBtnRefund.setVisibility(View.INVISIBLE);
                itemTvNum.setText("x" + mCrowdOrderDetailBean.getQuantity());
                itemTvDescription.setText(mCrowdOrderDetailBean.getReportIntro());
                itemTvPrice.setText("¥" + mCrowdOrderDetailBean.getPrice());
                // Both price fields show getPrice; the second one is then struck through.
                itemTvOriginPrice.setText("¥" + mCrowdOrderDetailBean.getPrice());
                MyTools.setTvMiddleStrike(itemTvOriginPrice);
                tvPayPrice.setText("¥" + mCrowdOrderDetailBean.getGoodsAmount());
                tvProductNumTitle.setText("共" + mCrowdOrderDetailBean.getQuantity() + "件商品");
                tvAddrName.setText("收货人:" + mCrowdOrderDetailBean.getContact());
                tvAddrMobile.setText(mCrowdOrderDetailBean.getPhone());
                tvAddrDetail.setText("收货地址:" + mCrowdOrderDetailBean.getAddress());
                // From here down, every optional block and button is hidden, so each branch below
                // only turns on what its state needs. Without this, buttons from an earlier state
                // would stay visible after a reload.
                llPayType.setVisibility(View.GONE);
                // Pay methods 1 and 2 each get their own label; any other value is shown as
                // unpaid.
                switch (mCrowdOrderDetailBean.getPayMethod()) {
                    case 2:
                        tvPayMethod.setText("支付方式:微信");
                        break;
                    case 1:
                        tvPayMethod.setText("支付方式:支付宝");
                        break;
                    default:
                        tvPayMethod.setText("支付方式:未支付");
                        break;
                }
                // createTime arrives as a string of epoch milliseconds; a non-numeric value makes
                // Long.parseLong throw NumberFormatException.
                tvCreateTime.setText("下单时间:" + DateUtil.getDateToString(Long.parseLong(mCrowdOrderDetailBean.getCreateTime())));
                llLogistics.setVisibility(View.GONE);
                tvLogisticsTitle.setText(mCrowdOrderDetailBean.getExpressContext());
                tvLogisticsTime.setText(mCrowdOrderDetailBean.getExpressTime());
                llBottomBtn.setVisibility(View.GONE);
                btnRed.setVisibility(View.GONE);
                btnGrayLeft.setVisibility(View.GONE);
                btnGrayRight.setVisibility(View.GONE);
                llOrderProductNum.setVisibility(View.GONE);
                llRefundDetail.setVisibility(View.GONE);
                /***处理状态***/
                // 退款状态为 0 或 10 时按订单状态显示, 其余按退款状态显示
                if (!(mCrowdOrderDetailBean.getRefundState() == 0 || mCrowdOrderDetailBean.getRefundState() == 10)) {
                    // Refund branch, taken for any refund state other than 0 and 10. For example,
                    // state 3 lands here and the order-status switch below is never reached. The
                    // refund detail is requested now, and its reply is what switches the view to
                    // content.
                    toolbarTitle.setText("申请退款");
                    llRefundDetail.setVisibility(View.VISIBLE);
                    mPresenter.get_crowd_order_refund_detail(mOrderId);
                    // Refund states are grouped: 1, 4 and 7 mean under review; 2 means approved;
                    // 3, 6 and 9 mean rejected; 5 means approved and awaiting return shipping; 8
                    // means refunded. Any other value changes only the title, leaving the status
                    // text and icon as they were.
                    switch (mCrowdOrderDetailBean.getRefundState()) {
                        case 1:
                        case 4:
                        case 7:
                            tvState.setText("卖家审核中");
                            tvStateDescription.setText("正在审核中, 请耐心等待");
                            ivState.setImageResource(R.mipmap.order_detail_state_review);
                            llBottomBtn.setVisibility(View.VISIBLE);
                            btnRed.setVisibility(View.VISIBLE);
                            btnGrayRight.setVisibility(View.VISIBLE);
                            btnRed.setText("撤销申请");
                            btnGrayRight.setText("修改申请");
                            // Cancelling the application uses the refund id from the refund-detail
                            // bean, not mOrderId.
                            click(btnRed)
                                    .subscribe(o -> {
                                        DialogUtil.showQMUIDialog(mContext, "是否确认撤销申请?", (dialog, which) -> {
                                            dialog.dismiss();
                                            mPresenter.cancel_apply_crowd_order(mCrowdRefundOrderDetailBean.getRefundId());
                                        });
                                    });
                            click(btnGrayRight)
                                    .subscribe(o -> {
                                        ApplyRefundActivity.startAct(mContext, mCrowdRefundOrderDetailBean);
                                    });
                            tvRefundReason.setText("");
                            break;
                        case 2:
                            // The message depends on order status. For example, status 4 shows
                            // approved with the refund still pending, while status 3 shows refund
                            // success with getRefundMoney in the text.
                            if (mCrowdOrderDetailBean.getOrderStatus() >= 4) {
                                tvState.setText("审核通过");
                                tvStateDescription.setText("您的退款将在3-5个工作日内返还到您的账户。");
                            } else {
                                tvState.setText("审核通过, 退款成功");
                                tvStateDescription.setText("退款成功! " + mCrowdOrderDetailBean.getRefundMoney() + "元已按照原打款路径退回");
                            }
                            ivState.setImageResource(R.mipmap.order_detail_state_done);
                            break;
                        case 3:
                        case 6:
                        case 9:
                            tvState.setText("审核未通过");
                            tvStateDescription.setText("你可以修改后再次发起, 或者直接联系客服处理。");
                            ivState.setImageResource(R.mipmap.order_detail_state_not_pass);
                            llBottomBtn.setVisibility(View.VISIBLE);
                            btnRed.setVisibility(View.VISIBLE);
                            btnRed.setText("修改申请");
                            click(btnRed)
                                    .subscribe(o -> {
                                        ApplyRefundActivity.startAct(mContext, mCrowdRefundOrderDetailBean);
                                    });
                            break;
                        case 5:
                            tvState.setText("审核通过");
                            tvStateDescription.setText("");
                            // The countdown starts only for a positive overTime, which is handed
                            // to CountDownTimer as milliseconds. Its ticks fill the
                            // return-shipping deadline text.
                            if (mCrowdOrderDetailBean.getOverTime() > 0) {
                                mLeaveTimeCount = new LeaveTimeCount(mCrowdOrderDetailBean.getOverTime(), 1000);
                                mLeaveTimeCount.start();
                            }
                            ivState.setImageResource(R.mipmap.order_detail_state_done);
                            llBottomBtn.setVisibility(View.VISIBLE);
                            btnRed.setVisibility(View.VISIBLE);
                            btnGrayRight.setVisibility(View.VISIBLE);
                            btnRed.setText("撤销申请");
                            btnGrayRight.setText("填写快递单号");
                            click(btnRed)
                                    .subscribe(o -> {
                                        DialogUtil.showQMUIDialog(mContext, "是否确认撤销申请?", (dialog, which) -> {
                                            dialog.dismiss();
                                            mPresenter.cancel_apply_crowd_order(mCrowdRefundOrderDetailBean.getRefundId());
                                        });
                                    });
                            click(btnGrayRight)
                                    .subscribe(o -> {
                                        // Passes the refund id, the same overTime and the flag
                                        // true to the logistics entry screen.
                                        InputLogisticsActivity.startAct(mContext, mCrowdRefundOrderDetailBean.getRefundId(), mCrowdOrderDetailBean.getOverTime(), true);
                                    });
                            tvRefundReason.setText("");
                            break;
                        case 8:
                            tvState.setText("审核通过, 退款成功");
                            tvStateDescription.setText("退款成功!" + mCrowdOrderDetailBean.getRefundMoney() + "元已按照原打款路径退回");
                            ivState.setImageResource(R.mipmap.order_detail_state_done);
                            break;
                        default:
                            break;
                    }
                    // This break leaves the outer switch case, so refund states skip the content
                    // switch and the order-status section below, and the product-count row stays
                    // hidden.
                    break;
                }
                // Reached only when the refund state is 0 or 10.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                llOrderProductNum.setVisibility(View.VISIBLE);
                /**********************订单状态************/
                switch (mCrowdOrderDetailBean.getOrderStatus()) {
                    case 1:
                        tvState.setText("未付款");
                        tvStateDescription.setText("等待买家付款");
                        ivState.setImageResource(R.mipmap.order_detail_state_pending_payment);
                        llBottomBtn.setVisibility(View.VISIBLE);
                        btnRed.setVisibility(View.VISIBLE);
                        btnGrayRight.setVisibility(View.VISIBLE);
                        btnRed.setText("立即付款");
                        btnGrayRight.setText("取消订单");
                        // Builds the pay request from the loaded detail; goodsAmount is passed as
                        // a string fee.
                        MyTools.click(btnRed)
                                .subscribe(o -> {
                                    ConfirmCrowdBean confirmCrowdBean = new ConfirmCrowdBean();
                                    confirmCrowdBean.setCreateTime(Long.parseLong(mCrowdOrderDetailBean.getCreateTime()));
                                    confirmCrowdBean.setOrderId(mCrowdOrderDetailBean.getOid());
                                    confirmCrowdBean.setOrderNo(mCrowdOrderDetailBean.getOrderNo());
                                    confirmCrowdBean.setPayFee(mCrowdOrderDetailBean.getGoodsAmount() + "");
                                    OrderPayActivity.startAct(mContext, confirmCrowdBean);
                                });
                        MyTools.click(btnGrayRight)
                                .subscribe(o -> mOrderPresenter.get_order_cancel_reason());
                        // Payment countdown: ticks show hours, minutes and seconds in tvStateTime,
                        // and onFinish sends a cancel with a fixed timeout reason.
                        if (mCrowdOrderDetailBean.getOverTime() > 0) {
                            mLeaveTimeCount = new LeaveTimeCount(mCrowdOrderDetailBean.getOverTime(), 1000);
                            mLeaveTimeCount.start();
                        }
                        break;
                    case 2:
                        tvState.setText("已付款");
                        tvStateDescription.setText("");
                        // For paid orders the ticks show the days, hours and minutes left in the
                        // crowdfunding period.
                        if (mCrowdOrderDetailBean.getOverTime() > 0) {
                            mLeaveTimeCount = new LeaveTimeCount(mCrowdOrderDetailBean.getOverTime(), 1000);
                            mLeaveTimeCount.start();
                        }
                        ivState.setImageResource(R.mipmap.order_detail_state_done);
                        itemBtnRefund.setVisibility(View.VISIBLE);
                        itemBtnRefund.setText("退款");
                        MyTools.click(itemBtnRefund)
                                .subscribe(o -> ApplyRefundActivity.startAct(mContext, mCrowdOrderDetailBean));
                        break;
                    case 3:
                        tvState.setText("待发货");
                        tvStateDescription.setText("您的项目已众筹成功, 等待项目回报吧!");
                        ivState.setImageResource(R.mipmap.order_detail_state_pending_delivery);
                        llPayType.setVisibility(View.VISIBLE);
                        itemBtnRefund.setVisibility(View.VISIBLE);
                        itemBtnRefund.setText("退款");
                        MyTools.click(itemBtnRefund)
                                .subscribe(o -> ApplyRefundActivity.startAct(mContext, mCrowdOrderDetailBean));
                        llBottomBtn.setVisibility(View.VISIBLE);
                        btnRed.setVisibility(View.VISIBLE);
                        btnRed.setText("提醒发货");
                        MyTools.click(btnRed)
                                .subscribe(o -> mPresenter.urge_crowd_order(mOrderId));
                        break;
                    case 4:
                        tvState.setText("已发货");
                        tvStateDescription.setText("您的宝贝正在飞速赶来, 请尽快确认哦");
                        ivState.setImageResource(R.mipmap.order_detail_state_done);
                        llPayType.setVisibility(View.VISIBLE);
                        itemBtnRefund.setVisibility(View.VISIBLE);
                        itemBtnRefund.setText("退款");
                        MyTools.click(itemBtnRefund)
                                .subscribe(o -> ApplyRefundActivity.startAct(mContext, mCrowdOrderDetailBean));
                        llBottomBtn.setVisibility(View.VISIBLE);
                        btnRed.setVisibility(View.VISIBLE);
                        btnRed.setText("确认收货");
                        MyTools.click(btnRed)
                                .subscribe(o -> {
                                    DialogUtil.showQMUIDialog(mContext, "是否确认收货?", (dialog, index) -> {
                                        dialog.dismiss();
                                        // Receipt confirmation is sent with the bean's oid rather
                                        // than mOrderId.
                                        mPresenter.confirm_crowd_order_receive(mCrowdOrderDetailBean.getOid());
                                    });
                                });
                        llLogistics.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        tvState.setText("已完成");
                        tvStateDescription.setText("您已收到商品啦, 快来评价吧!");
                        ivState.setImageResource(R.mipmap.order_detail_state_done);
                        llPayType.setVisibility(View.VISIBLE);
                        itemBtnRefund.setVisibility(View.VISIBLE);
                        itemBtnRefund.setText("退款");
                        MyTools.click(itemBtnRefund)
                                .subscribe(o -> ApplyRefundActivity.startAct(mContext, mCrowdOrderDetailBean));
                        llBottomBtn.setVisibility(View.VISIBLE);
                        btnRed.setVisibility(View.VISIBLE);
                        btnRed.setText("评价");
                        MyTools.click(btnRed)
                                .subscribe(o -> CrowdOrderEvaluateActivity.startAct(mContext, mCrowdOrderDetailBean));
                        btnGrayRight.setVisibility(View.VISIBLE);
                        btnGrayRight.setText("删除订单");
                        MyTools.click(btnGrayRight)
                                .subscribe(o -> DialogUtil.showQMUIDialog(mContext, "是否删除该订单?", (dialog, index) -> {
                                    dialog.dismiss();
                                    mPresenter.del_crowd_order(mOrderId);
                                }));
                        llLogistics.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                    // Statuses 6 and 7 share one layout.
                    case 7:
                        tvState.setText("已评价");
                        tvStateDescription.setText("您的订单已完成啦!");
                        ivState.setImageResource(R.mipmap.order_detail_state_done);
                        llPayType.setVisibility(View.VISIBLE);
                        itemBtnRefund.setVisibility(View.VISIBLE);
                        itemBtnRefund.setText("退款");
                        MyTools.click(itemBtnRefund)
                                .subscribe(o -> ApplyRefundActivity.startAct(mContext, mCrowdOrderDetailBean));
                        llBottomBtn.setVisibility(View.VISIBLE);
                        btnRed.setVisibility(View.VISIBLE);
                        btnRed.setText("删除订单");
                        MyTools.click(btnRed)
                                .subscribe(o -> DialogUtil.showQMUIDialog(mContext, "是否删除该订单?", (dialog, index) -> {
                                    dialog.dismiss();
                                    mPresenter.del_crowd_order(mOrderId);
                                }));
                        llLogistics.setVisibility(View.VISIBLE);
                        break;
                    // Closed orders (8 and 11) offer only deletion, with no refund button or
                    // logistics row.
                    case 8:
                    case 11:
                        tvState.setText("已关闭");
                        tvStateDescription.setText("您的订单已关闭");
                        ivState.setImageResource(R.mipmap.order_detail_state_close);
                        llBottomBtn.setVisibility(View.VISIBLE);
                        btnRed.setVisibility(View.VISIBLE);
                        btnRed.setText("删除订单");
                        MyTools.click(btnRed)
                                .subscribe(o -> DialogUtil.showQMUIDialog(mContext, "是否删除该订单?", (dialog, index) -> {
                                    dialog.dismiss();
                                    mPresenter.del_crowd_order(mOrderId);
                                }));
                        break;
                    case 9:
                        // Statuses 9 and 10 show text and the pay block only, with no buttons.
                        tvState.setText("未成功");
                        tvStateDescription.setText("众筹未成功,安排退款中。");
                        ivState.setImageResource(R.mipmap.order_detail_state_not_pass);
                        llPayType.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        tvState.setText("未成功");
                        tvStateDescription.setText("众筹未成功,退款成功!");
                        ivState.setImageResource(R.mipmap.order_detail_state_not_pass);
                        llPayType.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            case C.NET_CANCEL_CROWD_ORDER:
                // Cancel success, either chosen in the dialog or sent by the payment countdown,
                // reloads the screen.
                ToastUtil.show("取消订单成功");
                refreshData();
                break;
            case C.NET_URGE_CROWD_ORDER:
                ToastUtil.show("已提醒发货,我们会尽快处理请耐心等候!");
                break;
            case C.NET_CANCEL_APPLY_CROWD_ORDER:
                ToastUtil.show("撤销申请成功");
                refreshData();
                break;
            case C.NET_GET_CROWD_ORDER_REFUND_DETAIL:
                // The refund branch skips the content switch in the detail case, so this reply is
                // what leaves the loading state for refund orders.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                mCrowdRefundOrderDetailBean = (CrowdRefundOrderDetailBean) resultBean.getData();
                tvRefundReason.setText(mCrowdRefundOrderDetailBean.getRefundCause());
                tvRefundPrice.setText("¥" + mCrowdRefundOrderDetailBean.getRefundMoney());
                // Here the pay method is a string: "1" picks the first label, and anything else,
                // including null, picks the second.
                tvRefundTitle.setText(TextUtils.equals(mCrowdRefundOrderDetailBean.getPayMethod(), "1")?"支付宝":"微信");
                break;
            case C.NET_DEL_CROWD_ORDER:
                ToastUtil.show("删除订单成功");
                // Posts the same bus code as refreshData, then closes the screen instead of
                // reloading.
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1010));
                finish();
                break;
            case C.NET_CONFIRM_CROWD_ORDER_RECEIVE:
                ToastUtil.show("确认收货成功");
                refreshData();
                break;
            case C.NET_EVALUATE_CROWD_ORDER:
                ToastUtil.show("订单评价成功!");
                refreshData();
                break;
        }
    }

    /**
     * Posts code 1010 first, then requests the detail again; the reply redraws the screen through
     * getSuccess.
     */
    private void refreshData() {
        RxBusUtil.getIntanceBus().post(new RxBusMessage(1010));
        initNetData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown here stops onFinish from firing after the screen is gone, where
        // it would call the presenter or touch views.
        super.onDestroy();
        mOrderPresenter.unsubscribe();
        if (mLeaveTimeCount != null) {
            mLeaveTimeCount.cancel();
            mLeaveTimeCount = null;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowd_order_detail;
    }

    /**
     * Inner class, so each tick reads the activity's current detail bean and views. A reload that
     * replaces the bean changes which texts the next tick writes.
     */
    public class LeaveTimeCount extends CountDownTimer {
        public LeaveTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Worked example: 93784000 ms left gives secondsTotal 93784, hours 26, minuteTotal
            // 1563, seconds 4, days 1, leastHours 2, and minute 1563 % 1440 % 60 = 3.
            long secondsTotal = millisUntilFinished / 1000;
            int hours = (int) (secondsTotal / 3600);
            int minuteTotal = (int) (secondsTotal / 60);
            int seconds = (int) (secondsTotal % 60);
            int days = hours / 24;
            int leastHours = hours % 24;
            int minute = minuteTotal % 1440 % 60;

            /****众筹成功的/已付款的****/
            if ((mCrowdOrderDetailBean.getRefundState() == 0 || mCrowdOrderDetailBean
                    .getRefundState() == 10) && mCrowdOrderDetailBean
                    .getOrderStatus() == 2) {
                // Shown only for refund state 0 or 10 with order status 2, using days, leastHours
                // and minute, for example 1 day 2 hours 3 minutes.
                tvStateDescription.setText("距离众筹结束还有" + days + "天" + leastHours
                        + "小时" + minute + "分钟,\n结束后若达成目标即为众筹成功。");
            }

            /****审核通过的****/
            if (mCrowdOrderDetailBean.getRefundState() == 5) {
                // For refund state 5, the same day, hour and minute split shows the time left to
                // ship the goods back.
                tvStateDescription.setText("您需要将商品寄还给商家, 还剩下" + days + "天" + leastHours
                        + "小时" + minute + "分钟 发货");
            }

            /****付款倒计时***/
            if (mCrowdOrderDetailBean.getOrderStatus() == 1) {
                // The payment clock uses total hours without splitting off days, each part padded
                // to two digits, so the example above shows 26:03:04.
                tvStateTime.setText("还剩下" + (hours < 10 ? "0" : "") + hours + ":" + (minute < 10 ? "0" : "") + minute + ":" + (seconds < 10 ? "0" : "") + seconds + "支付");
            }
        }

        @Override
        public void onFinish() {
            // Clears the clock text first. For unpaid orders it sends a cancel with a fixed
            // reason, whose reply then reloads; every other state reloads straight away.
            tvStateTime.setText("");
            cancel();
            if (mCrowdOrderDetailBean.getOrderStatus() == 1) {
                mPresenter.cancel_crowd_order(mOrderId, "订单超时");
            } else {
                refreshData();
            }
        }
    }
}
