/*
 * Shows the current state of one refund request for an order item and offers the actions that
 * state allows. startAct passes the item bean, initData keeps it and creates the presenter, and
 * initNetData asks the presenter for refund info using the bean's order info id and refund id. The
 * presenter answers through getSuccess or showError, tagged with an api code. getSuccess fills the
 * product, refund and logistics sections and rewires the two bottom buttons by status; successful
 * cancel or modify results trigger a reload and a bus broadcast. In status 4 a countdown timer
 * rewrites the description each second and reloads the page when it runs out.
 */
package com.tortelin.baipin.ui.order;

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
import com.tortelin.baipin.bean.OrderProductBean;
import com.tortelin.baipin.bean.RefundInfoBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.ui.order.mvp.OrderContract;
import com.tortelin.baipin.ui.order.mvp.OrderPresenter;
import com.tortelin.baipin.util.DialogUtil;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.kennyc.view.MultiStateView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class RefundDetailActivity extends BaseActivity<OrderPresenter> implements OrderContract.View {
    /**
     * These bound fields stay null until ButterKnife.bind runs in initView, so no code before that
     * may touch them.
     */
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_description)
    TextView tvStateDescription;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.item_iv_pic)
    ImageView itemIvPic;
    @BindView(R.id.item_tv_price)
    TextView itemTvPrice;
    @BindView(R.id.item_tv_origin_price)
    TextView itemTvOriginPrice;
    @BindView(R.id.item_tv_num)
    TextView itemTvNum;
    @BindView(R.id.item_btn_refund)
    QMUIRoundButton itemBtnRefund;
    @BindView(R.id.item_tv_title)
    TextView itemTvTitle;
    @BindView(R.id.item_tv_description)
    TextView itemTvDescription;
    @BindView(R.id.tv_refund_title)
    TextView tvRefundTitle;
    @BindView(R.id.tv_refund_price)
    TextView tvRefundPrice;
    @BindView(R.id.tv_refund_score)
    TextView tvRefundScore;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.btn_gray)
    QMUIRoundButton btnGray;
    @BindView(R.id.btn_red)
    QMUIRoundButton btnRed;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @BindView(R.id.tv_logistics_number)
    TextView tvLogisticsNumber;
    @BindView(R.id.tv_logistics_explain)
    TextView tvLogisticsExplain;
    @BindView(R.id.ll_refund_logistics_detail)
    LinearLayout llRefundLogisticsDetail;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Null until the first refund-info reply; the button handlers and the timer read it, and they
     * are only wired after it is set.
     */
    private RefundInfoBean mRefundInfoBean;
    private OrderProductBean mOrderProductBean;
    /**
     * At most one timer runs at a time: getSuccess cancels the previous one before choosing a
     * state, and onDestroy cancels it too.
     */
    private LeaveTimeCount mLeaveTimeCount;
    /**
     * Extra key shared by startAct and initData; both must use the same key for the bean to
     * arrive.
     */
    private static final String ORDER_PRODUCT_BEAN = "orderProductBean";

    /**
     * The bean goes in as a Parcelable extra and initData reads it back with getParcelableExtra.
     */
    public static void startAct(Context context, OrderProductBean bean) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra(ORDER_PRODUCT_BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // initNetData reads both mPresenter and mOrderProductBean, so both must be set before any
        // fetch.
        mPresenter = new OrderPresenter(this);
        mOrderProductBean = getIntent().getParcelableExtra(ORDER_PRODUCT_BEAN);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "申请退款");
        // INVISIBLE keeps the button's space in the shared item layout while hiding it; GONE would
        // reflow the row.
        itemBtnRefund.setVisibility(View.INVISIBLE);
        llRefundLogisticsDetail.setVisibility(View.GONE);
        // Stays on loading until getSuccess switches to content or showError switches to error.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void initEvent() {
        // Tapping the error view retries the fetch and goes back to the loading state.
        click(multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)).subscribe(o -> {
            initNetData();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);;
        });

        registerRxBus(this::event);
    }

    /**
     * Codes 1013, 1015 and 1016 close this screen; any other code is ignored.
     */
    private void event(RxBusMessage message) {
        switch (message.what) {
            case 1013:
            case 1015:
            case 1016:
                finish();
                break;
        }

    }

    @Override
    public void initNetData() {
        // The reply comes back in getSuccess or showError under C.NET_GET_REFUND_INFO.
        mPresenter.get_refund_info(mOrderProductBean.getOrderInfoId(), mOrderProductBean.getRefundId());

    }

    @Override
    public void showError(int where, Throwable e) {
        // Only a failed refund-info fetch swaps to the error view; failed cancel or modify calls
        // keep the content and fall through to the base handling.
        if (where == C.NET_GET_REFUND_INFO) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        super.showError(where,e);
    }

    @Override
    public void getSuccess(int whichApi, ResultBean result) {
        RefundInfoBean.OrderGoodsBean.SpecItemViewListBean spec;
        switch (whichApi) {
            case C.NET_GET_REFUND_INFO:
                // The result data must be a RefundInfoBean, or the cast throws.
                mRefundInfoBean = (RefundInfoBean) result.getData();
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // Only the first goods entry is shown, so the list must hold at least one entry.
                RefundInfoBean.OrderGoodsBean goods = mRefundInfoBean.getOrderGoods().get(0);
                //商品相关
                GlideUtil.displayImageSquare(mContext, goods.getImage(), itemIvPic);
                itemTvTitle.setText(goods.getName());
                itemTvPrice.setText("¥" + goods.getShopPrice());
                itemTvOriginPrice.setText("¥" + goods.getOriginalPrice());
                // Strikes through the original price so it reads as the old price next to the shop
                // price.
                MyTools.setTvMiddleStrike(itemTvOriginPrice);
                itemTvNum.setText("x" + goods.getQuantity());
                // For two specs A:1 and B:2 the loop builds "    A:1    B:2", and the substring
                // below cuts the first four spaces to give "A:1    B:2".
                String stringBuilder = "";
                List<RefundInfoBean.OrderGoodsBean.SpecItemViewListBean> specItemViewList = goods.getSpecItemViewList();
                for (int i = 0; i < specItemViewList.size(); i++) {
                    spec = specItemViewList.get(i);
                    stringBuilder += "    " + spec.getSpecName() + ":" + spec.getSpecValue();
                }
                // strip the leading separator of the first spec, if any
                String description = stringBuilder.isEmpty() ? "" : stringBuilder.substring(4);
                itemTvDescription.setText(description);
                //退款信息相关
                tvRefundTitle.setText(mRefundInfoBean.getPayMethod() == 1 ? "支付宝" : "微信");
                tvRefundPrice.setText("¥"+mRefundInfoBean.getRefundMoney());
                tvRefundScore.setText("¥"+mRefundInfoBean.getIntegeral());
                tvRefundReason.setText(mRefundInfoBean.getReason());
                tvOrderNumber.setText(mRefundInfoBean.getRefundNo());
                //底部按钮相关
                llBottomBtn.setVisibility(View.VISIBLE);
                btnRed.setVisibility(View.VISIBLE);
                btnGray.setVisibility(View.VISIBLE);
                llRefundLogisticsDetail.setVisibility(View.GONE);
                // Stops a timer left from an earlier status-4 reply so two timers never write the
                // description at once.
                if (mLeaveTimeCount != null) {
                    mLeaveTimeCount.cancel();
                    mLeaveTimeCount = null;
                }
                // A status outside 0 to 4 keeps the reset layout: both buttons visible, their text
                // unchanged and no new click handler.
                switch (mRefundInfoBean.getStatus()) {
                    case 0://待审核
                        tvState.setText("卖家审核中");
                        tvStateDescription.setText("正在审核中,请耐心等待");
                        ivState.setImageResource(R.mipmap.order_detail_state_review);
                        btnRed.setText("撤销申请");
                        btnGray.setText("修改申请");
                        click(btnRed).subscribe(o -> cancelApply());
                        // Modify uses the refund id from the passed bean with false, while
                        // re-apply in status 1 uses the fetched record's id with true.
                        click(btnGray).subscribe(o -> ApplyRefundActivity.startAct(mContext, mOrderProductBean.getRefundId(), false));
                        //商品已寄回
                        if (mRefundInfoBean.getType()==1&&!TextUtils.isEmpty(mRefundInfoBean.getShippingNo())){
                            llRefundLogisticsDetail.setVisibility(View.VISIBLE);
                            tvLogisticsCompany.setText(mRefundInfoBean.getShippingName());
                            tvLogisticsNumber.setText(mRefundInfoBean.getShippingNo());
                            tvLogisticsExplain.setText(mRefundInfoBean.getShippingMeno());
                        }
                        break;
                    case 1://已撤销
                        tvState.setText("已撤销申请");
                        tvStateDescription.setText("买家已主动撤销售后申请");
                        ivState.setImageResource(R.mipmap.order_detail_state_not_pass);
                        // Only the red button remains, and it starts a new application.
                        btnGray.setVisibility(View.GONE);
                        btnRed.setText("重新申请");
                        click(btnRed).subscribe(o -> ApplyRefundActivity.startAct(mContext, mRefundInfoBean.getId(), true));
                        break;
                    case 2://已审核
                        // Approval hides the whole bottom bar; rejection swaps the roles seen in
                        // status 0, with gray cancelling and red modifying.
                        if (mRefundInfoBean.getReviewResult()) {//结果状态 true 允许退款,  false 不允许退款
                            llBottomBtn.setVisibility(View.GONE);
                            tvState.setText("审核通过");
                            tvStateDescription.setText("您的退款将在3-5个工作日内返还到您的账户");
                            ivState.setImageResource(R.mipmap.order_detail_state_done);
                        } else {
                            tvState.setText("审核未通过");
                            tvStateDescription.setText("您可以修改后再次发起,或者直接联系客服处理");
                            ivState.setImageResource(R.mipmap.order_detail_state_not_pass);
                            btnGray.setText("撤销申请");
                            btnRed.setText("修改申请");
                            click(btnGray).subscribe(o -> cancelApply());
                            click(btnRed).subscribe(o -> ApplyRefundActivity.startAct(mContext, mOrderProductBean.getRefundId(), false));
                        }
                        break;
                    case 3://退款成功
                        tvState.setText("审核通过,退款成功");
                        tvStateDescription.setText("退款成功!\t\t" + mRefundInfoBean.getRefundMoney() + "元已按照原打款路径退回");
                        ivState.setImageResource(R.mipmap.order_detail_state_done);
                        llBottomBtn.setVisibility(View.GONE);
                        // Unlike status 0, type 1 alone shows the logistics block here, without
                        // checking the shipping number.
                        if (mRefundInfoBean.getType()==1){//商品已寄回
                            llRefundLogisticsDetail.setVisibility(View.VISIBLE);
                            tvLogisticsCompany.setText(mRefundInfoBean.getShippingName());
                            tvLogisticsNumber.setText(mRefundInfoBean.getShippingNo());
                            tvLogisticsExplain.setText(mRefundInfoBean.getShippingMeno());
                        }
                        break;
                    case 4://寄货中
                        tvState.setText("审核通过");
                        // Left empty because the timer's first tick fills it; with no timer it
                        // stays empty.
                        tvStateDescription.setText("");
                        ivState.setImageResource(R.mipmap.order_detail_state_done);
                        btnGray.setText("填写快递单号");
                        btnRed.setText("撤销申请");
                        click(btnRed).subscribe(o -> cancelApply());
                        // The lambda reads getOverTime at click time, so it passes the remaining
                        // time last written by the timer.
                        click(btnGray).subscribe(o -> InputLogisticsActivity.startAct(mContext, mRefundInfoBean.getId(),mRefundInfoBean.getOverTime(), false));
                        //服务器时间与当前时间的差 没做处理
                        if (mRefundInfoBean.getOverTime()>0){
                            mLeaveTimeCount = new LeaveTimeCount(mRefundInfoBean.getOverTime(), 1000);
                            mLeaveTimeCount.start();
                        }
                        break;
                }
                break;
            case C.NET_CANCEL_REFUND:
                ToastUtil.show("撤销申请成功");
                // Both results reload this screen and post code 1010 so other listeners on the bus
                // can refresh.
                initNetData();
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1010));
                break;
            case C.NET_MODIFY_REFUND_APPLY:
                ToastUtil.show("重新申请成功");
                initNetData();
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1010));
                break;
        }
    }

    /**
     * The cancel request is sent only from the dialog's confirm action; its result returns as
     * C.NET_CANCEL_REFUND in getSuccess.
     */
    private void cancelApply() {
        DialogUtil.showQMUIDialog(mContext, "是否确认撤销申请?", (dialog, i) -> {
            dialog.dismiss();
            mPresenter.cancel_refund(mRefundInfoBean.getId());
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    /**
     * Inner, not static, so it can reach the activity's views, mRefundInfoBean and initNetData.
     */
    public class LeaveTimeCount extends CountDownTimer {//millisInFuture总时间,毫秒   countDownInterval间隔时间 毫秒
        public LeaveTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Writes the remaining time back into the bean so the logistics-input screen opened
            // later gets the current value.
            mRefundInfoBean.setOverTime(millisUntilFinished);
            // With 90061000 ms left: leaveTime is 90061 s, hours 25 and minutes 1501; below that
            // becomes 1 day, 1 hour and 1501 % 1440 % 60 = 1 minute.
            long leaveTime = millisUntilFinished / 1000;
            int leaveHour = (int) (leaveTime / 3600);
            int leaveMinutes = (int) (leaveTime / 60);
            long leaveSeconds = leaveTime % 60;
            int leaveDays = leaveHour / 24;
            leaveHour = leaveHour % 24;
            leaveMinutes = leaveMinutes % 1440 % 60;
            tvStateDescription.setText("还剩下\t\t" + leaveDays + "天" + leaveHour + "小时" + leaveMinutes + "分钟\t\t发货");
        }

        @Override
        public void onFinish() {
            // When time runs out the page reloads behind the loading view so the server's current
            // status replaces the expired one.
            initNetData();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks that would otherwise keep writing into views of a destroyed
        // screen.
        super.onDestroy();
        if (mLeaveTimeCount != null) {
            mLeaveTimeCount.cancel();
            mLeaveTimeCount = null;
        }
    }
}
