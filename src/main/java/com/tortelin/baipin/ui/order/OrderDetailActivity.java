/*
 * Loads one order by the id passed in the launch Intent, fills the detail screen from the
 * response, and offers actions that depend on the order status. initData must run before
 * initNetData, because it creates mPresenter and reads mOrderId. Each detail success goes to
 * setOrderData, which rebuilds the product list, amounts and address, picks buttons for the
 * status, and may start a LeaveTimeCount countdown. Action results (cancel, confirm receipt,
 * delete, urge, key checks) come back through getSuccess, which reloads the order, finishes the
 * screen or opens a product page. The last tapped product and the last entered key are kept in
 * fields between a tap and its key-check response.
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
import com.tortelin.baipin.bean.OrderBean;
import com.tortelin.baipin.bean.OrderCancelReasonBean;
import com.tortelin.baipin.bean.OrderProductBean;
import com.tortelin.baipin.bean.OrderRefundReasonBean;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.bean.SecretKeyBean;
import com.tortelin.baipin.ui.main.mvp.MainContract;
import com.tortelin.baipin.ui.main.mvp.MainPresenter;
import com.tortelin.baipin.ui.order.mvp.OrderContract;
import com.tortelin.baipin.ui.order.mvp.OrderPresenter;
import com.tortelin.baipin.ui.product.ProductDetailActivity;
import com.tortelin.baipin.ui.special.mvp.SpecialContract;
import com.tortelin.baipin.ui.special.mvp.SpecialPresenter;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.DateUtil;
import com.tortelin.baipin.util.DialogUtil;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.SPUtils;
import com.tortelin.baipin.util.ToastUtil;
import com.tortelin.baipin.util.ToolbarUtil;
import com.tortelin.baipin.view.OrderProductListView;
import com.tortelin.baipin.view.dialog.InputSpecialKeyDialog;
import com.tortelin.baipin.view.dialog.OrderCancelDialog;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as the view to each of the three presenters it creates, and handles every success
 * code they report in one getSuccess switch, so the code values must not overlap.
 */
public class OrderDetailActivity extends BaseActivity<OrderPresenter> implements OrderContract.View, MainContract.View, SpecialContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_state_description)
    TextView tvStateDescription;
    @BindView(R.id.tv_state_time)
    TextView tvStateTime;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.tv_logistics_title)
    TextView tvLogisticsTitle;
    @BindView(R.id.tv_logistics_time)
    TextView tvLogisticsTime;
    @BindView(R.id.iv_addr_icon)
    ImageView ivAddrIcon;
    @BindView(R.id.tv_addr_name)
    TextView tvAddrName;
    @BindView(R.id.tv_addr_mobile)
    TextView tvAddrMobile;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @BindView(R.id.lv_product)
    OrderProductListView lvProduct;
    @BindView(R.id.tv_product_num_title)
    TextView tvProductNumTitle;
    @BindView(R.id.tv_product_total_price)
    TextView tvProductTotalPrice;
    @BindView(R.id.tv_integral_deduction)
    TextView tvIntegralDeduction;
    @BindView(R.id.tv_coupon_deduction)
    TextView tvCouponDeduction;
    @BindView(R.id.tv_discount_deduction)
    TextView tvDiscountDeduction;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.btn_red)
    QMUIRoundButton btnRed;
    @BindView(R.id.btn_gray_1)
    QMUIRoundButton btnGrayLeft;
    @BindView(R.id.btn_gray_2)
    QMUIRoundButton btnGrayRight;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Intent extra key shared by startAct, which writes the order id, and initData, which reads it
     * back.
     */
    private static final String ORDER_ID = "orderId";
    /**
     * The three logistics links built in this class each append the same OrderId and Status=1
     * query to this base.
     */
    private static final String LOGISTICS_URL = "http://shop.example:8080/web/v1/logistics";

    /**
     * Copy of the current order's goods, cleared and refilled on each load so that an item-click
     * position indexes the same list the product view shows.
     */
    private List<OrderProductBean> mOrderProductList;
    private String mOrderId;
    /**
     * Null until the first detail response arrives; the countdown reads the order status from it
     * on every tick.
     */
    private OrderBean.OrdersBean mOrderBean;
    @BindView(R.id.ll_product_price_info)
    LinearLayout llProductPriceInfo;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;

    /**
     * At most one countdown runs at a time: setOrderData cancels the old one before it may start a
     * new one, and onDestroy cancels it too.
     */
    private LeaveTimeCount mLeaveTimeCount;
    private MainPresenter mMainPresenter;
    /**
     * Key typed into the key dialog, held until the matching identify call succeeds so getSuccess
     * can store it and pass it on.
     */
    private String mSecretKey;
    /**
     * Product tapped most recently; the identify success cases read its goods id and activity id,
     * so a second tap before the response changes which product opens.
     */
    private OrderProductBean orderProductBean;
    private SpecialPresenter mSpecialPresenter;

    public static void startAct(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData() {
        mPresenter = new OrderPresenter(this);
        mMainPresenter = new MainPresenter(this);
        mSpecialPresenter = new SpecialPresenter(this);
        // A missing extra leaves this null, and it is sent as-is in every request and logistics
        // link.
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        mOrderProductList = new ArrayList<>();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        ToolbarUtil.setToolBar(this, "我的订单");
        // Stays in the loading state until getSuccess shows content or showError shows the error
        // view for the detail request.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void initEvent() {
        // Bus codes 1007 and 1011 reload the order behind a loading dialog without switching the
        // state view.
        registerRxBus(rxBusMessage -> {
            switch (rxBusMessage.what) {
                case 1007:
                case 1011:
                    showLoading();
                    initNetData();
                    break;
                case 1013://关闭订单详情界面
                    finish();
                    break;
            }
        });
        // Tapping the error view retries the detail request and shows the loading state again.
        click(multiStateView.getView(MultiStateView.VIEW_STATE_ERROR)).subscribe(o -> {
            initNetData();
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        });
        // Wired once for the whole screen; setOrderData hides this row for statuses 0, 1 and 4, so
        // the link is reachable only while the row is visible.
        click(llLogistics).subscribe(o -> WebViewActivity.startAct(mContext, "物流信息",
                LOGISTICS_URL + "?OrderId=" + mOrderId + "&Status=1"));
    }

    @Override
    public void initNetData() {
        mPresenter.get_order_detail(mOrderId);
    }

    @Override
    public void showError(int errorNo, Throwable e) {
        // Only a failed detail request switches to the error view; other failures are left to the
        // base class alone.
        if (errorNo == C.NET_GET_ORDER_DETAIL) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        super.showError(errorNo, e);
    }

    @Override
    public void getSuccess(int successNo, ResultBean object) {
        switch (successNo) {
            case C.NET_GET_ORDER_DETAIL:
                mOrderBean = (OrderBean.OrdersBean) object.getData();
                setOrderData();
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                break;
            case C.NET_CANCEL_ORDER:
                ToastUtil.show("取消订单成功");
                refreshData();
                break;
            // The reason dialog is built from the server's reason list; picking a reason sends its
            // name to cancel_order, whose success returns as NET_CANCEL_ORDER and reloads the
            // order. The refund-reason callback is left empty here.
            case C.NET_GET_ORDER_CANCEL_REASON:
                OrderCancelReasonBean cancelReasonBean = (OrderCancelReasonBean) object.getData();
                OrderCancelDialog orderCancelDialog = new OrderCancelDialog(mContext, cancelReasonBean);
                orderCancelDialog.show();
                orderCancelDialog.setOnClickCallBack(new OrderCancelDialog.OnClickCallBack() {
                    @Override
                    public void onChoiceRefundReason(OrderRefundReasonBean.RefundCauseListBean reasonBean) {

                    }

                    @Override
                    public void onChoiceReason(OrderCancelReasonBean.CancelCauseListBean reasonName) {
                        orderCancelDialog.dismiss();
                        mPresenter.cancel_order(mOrderId, reasonName.getName());
                    }
                });

                break;
            // After deletion the order is gone, so the screen posts bus code 1010 and closes
            // instead of reloading.
            case C.NET_DEL_ORDER:
                ToastUtil.show("删除订单成功");
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1010));
                finish();
                break;
            case C.NET_ORDER_CONFIRM_RECEIVE://确认收货
                ToastUtil.show("确认收货成功");
                refreshData();
                break;
            case C.NET_URGE_ORDER://提醒发货
                ToastUtil.show("已提醒发货,我们会尽快处理请耐心等候!");
                break;
            // Stores the accepted key with the current time under one shared preference key, so
            // setOrderData can reopen channel-2 products without prompting for the next thirty
            // minutes.
            case C.NET_IDENTIFY_ACTIVITY://vip商品验证密钥
                SecretKeyBean secretKeyBean = new SecretKeyBean();
                secretKeyBean.setSecretKey(mSecretKey);
                secretKeyBean.setInputTime(System.currentTimeMillis());
                SPUtils.getInstance().setString("spkey_vip", new Gson().toJson(secretKeyBean));
                ProductDetailActivity.startAct(mContext, orderProductBean.getGoodsId(),
                        2, orderProductBean.getSpecialActivitiesId(), mSecretKey);
                break;
            // Same as the channel-2 case, but the preference key carries the special-activity id,
            // so each activity keeps its own key and timestamp.
            case C.NET_IDENTIFY_SPECIAL:
                SecretKeyBean secretKeyBean1 = new SecretKeyBean();
                secretKeyBean1.setSecretKey(mSecretKey);
                secretKeyBean1.setInputTime(System.currentTimeMillis());
                SPUtils.getInstance().setString("spkey_special" + orderProductBean.getSpecialActivitiesId(),
                        new Gson().toJson(secretKeyBean1));
                ProductDetailActivity.startAct(mContext, orderProductBean.getGoodsId(),
                        3, orderProductBean.getSpecialActivitiesId(), mSecretKey);
                break;
        }
    }

    /**
     * Posts bus code 1010, then reloads the detail behind the loading state view.
     */
    private void refreshData() {
        RxBusUtil.getIntanceBus().post(new RxBusMessage(1010));
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        initNetData();
    }

    /**
     * Rebuilds the whole screen from mOrderBean on every load, so each visibility and text is
     * reset here rather than relying on an earlier state.
     */
    private void setOrderData() {
        mOrderProductList.clear();
        mOrderProductList.addAll(mOrderBean.getOrderGoods());

        lvProduct.setDatas(mOrderProductList, mOrderBean);
        // Channel picks how to open the tapped product; for channels 2 and 3 a stored key younger
        // than thirty minutes skips the dialog. Channels other than 1, 2 or 3 do nothing, though
        // orderProductBean is still updated.
        lvProduct.setOnItemClickListener(position -> {
            orderProductBean = mOrderProductList.get(position);
            switch (mOrderProductList.get(position).getChannel()) {
                case 1://普通商品
                    ProductDetailActivity.startAct(mContext, orderProductBean.getGoodsId());
                    break;
                case 2://vip商品
                    String SecretKey = SPUtils.getInstance().getString("spkey_vip", "");
                    if (!TextUtils.isEmpty(SecretKey)) {
                        SecretKeyBean secretKeyBean = new Gson().fromJson(SecretKey, SecretKeyBean.class);
                        // 1000 * 60 * 30 is 1,800,000 ms: a key saved ten minutes ago (600,000 ms)
                        // opens the product directly, while one saved thirty-one minutes ago shows
                        // the dialog again.
                        if ((System.currentTimeMillis() - secretKeyBean.getInputTime()) < 1000 * 60 * 30) {
                            ProductDetailActivity.startAct(mContext, orderProductBean.getGoodsId(),
                                    2, orderProductBean.getSpecialActivitiesId(), secretKeyBean.getSecretKey());
                            return;
                        }
                    }
                    InputSpecialKeyDialog inputSpecialKeyDialog = new InputSpecialKeyDialog(mContext);
                    inputSpecialKeyDialog.show();
                    inputSpecialKeyDialog.setOnClickCallBack(secretKey -> {
                        inputSpecialKeyDialog.dismiss();
                        mSecretKey = secretKey;
                        // The identify result arrives in getSuccess as NET_IDENTIFY_ACTIVITY,
                        // which saves mSecretKey and opens the product.
                        mMainPresenter.identify_activity(secretKey);
                    });
                    break;
                case 3://专场商品
                    String SecretKey1 = SPUtils.getInstance().getString("spkey_special" + orderProductBean.getSpecialActivitiesId(), "");
                    if (!TextUtils.isEmpty(SecretKey1)) {
                        SecretKeyBean secretKeyBean = new Gson().fromJson(SecretKey1, SecretKeyBean.class);
                        if ((System.currentTimeMillis() - secretKeyBean.getInputTime()) < 1000 * 60 * 30) {
                            ProductDetailActivity.startAct(mContext, orderProductBean.getGoodsId(),
                                    3, orderProductBean.getSpecialActivitiesId(), secretKeyBean.getSecretKey());
                            return;
                        }
                    }
                    InputSpecialKeyDialog inputSpecialKeyDialog1 = new InputSpecialKeyDialog(mContext);
                    inputSpecialKeyDialog1.show();
                    inputSpecialKeyDialog1.setOnClickCallBack(secretKey -> {
                        inputSpecialKeyDialog1.dismiss();
                        mSecretKey = secretKey;
                        // The request carries the activity id; its success arrives as
                        // NET_IDENTIFY_SPECIAL, which stores the key under that id.
                        mSpecialPresenter.identify_special(orderProductBean.getSpecialActivitiesId(), secretKey);
                    });
                    break;
            }
        });
        tvOrderNumber.setText(mOrderBean.getOrderNo());
        // All money fields go through decimalFormat2; the three deductions get a minus sign before
        // the currency symbol.
        tvProductTotalPrice.setText("¥" + MyTools.decimalFormat2(mOrderBean.getGoodsAmount()));
        tvIntegralDeduction.setText("-¥" + MyTools.decimalFormat2(mOrderBean.getIntegralMoney()));
        tvCouponDeduction.setText("-¥" + MyTools.decimalFormat2(mOrderBean.getCouponMoney()));
        tvDiscountDeduction.setText("-¥" + MyTools.decimalFormat2(mOrderBean.getAccountMoney()));
        tvProductNumTitle.setText("共" + mOrderBean.getAmount() + "件商品(含邮费" + MyTools.decimalFormat2(mOrderBean.getShippingFee()) + ")");
        tvPayPrice.setText("¥" + MyTools.decimalFormat2(mOrderBean.getPayFee()));

        // An empty pay method reads as unpaid; a value other than "1" or "2" leaves whatever text
        // the view already had.
        if (TextUtils.isEmpty(mOrderBean.getPayMethod())) {
            tvPayMethod.setText("支付方式:未支付");
        } else {
            switch (mOrderBean.getPayMethod()) {
                case "1":
                    tvPayMethod.setText("支付方式:支付宝");
                    break;
                case "2":
                    tvPayMethod.setText("支付方式:微信");
                    break;
            }
        }

        // Create time is a millisecond string; Long.parseLong throws NumberFormatException if it
        // is null or not numeric.
        tvCreateTime.setText("下单时间:" + DateUtil.getDateToString(Long.parseLong(mOrderBean.getCreateTime())));
        tvAddrName.setText("收货人:" + mOrderBean.getContact());
        tvAddrMobile.setText(mOrderBean.getPhone());
        tvAddrDetail.setText("收货地址:" + mOrderBean.getAddress());

        // Every button is hidden and the state time shown first, so each status case turns on only
        // what it needs; btnGrayLeft is never shown again.
        btnRed.setVisibility(View.GONE);
        btnGrayLeft.setVisibility(View.GONE);
        btnGrayRight.setVisibility(View.GONE);
        // Status "4" hides both the pay-type and price blocks.
        llPayType.setVisibility(TextUtils.equals(mOrderBean.getOrderStatus(), "4") ? View.GONE : View.VISIBLE);//交易关闭时隐藏支付方式/运费信息
        llProductPriceInfo.setVisibility(TextUtils.equals(mOrderBean.getOrderStatus(), "4") ? View.GONE : View.VISIBLE);//交易关闭时隐藏支付方式/运费信息
        tvStateTime.setVisibility(View.VISIBLE);
        // Cancelling here stops a reload from leaving an older timer ticking beside a new one.
        if (mLeaveTimeCount != null) {
            mLeaveTimeCount.cancel();
            mLeaveTimeCount = null;
        }

        // A status outside "0" to "4" leaves all buttons hidden; a null status throws, since
        // switch on a String needs a non-null value.
        switch (mOrderBean.getOrderStatus()) {
            case "0"://待付款
                tvState.setText("未付款");
                ivState.setImageResource(R.mipmap.order_detail_state_pending_payment);
                tvStateDescription.setText("等待买家付款");
                llLogistics.setVisibility(View.GONE);
                btnRed.setVisibility(View.VISIBLE);
                btnGrayRight.setVisibility(View.VISIBLE);
                btnRed.setText("立即付款");
                btnGrayRight.setText("取消订单");
                MyTools.click(btnRed).subscribe(o -> OrderPayActivity.startAct(mContext, mOrderBean));
                MyTools.click(btnGrayRight).subscribe(o -> mPresenter.get_order_cancel_reason());

                // OverTime is used directly as the countdown length in ms; an empty, zero or
                // negative value starts no timer.
                if (!TextUtils.isEmpty(mOrderBean.getOverTime()) && Long.parseLong(mOrderBean.getOverTime()) > 0) {
                    mLeaveTimeCount = new LeaveTimeCount(Long.parseLong(mOrderBean.getOverTime()), 1000);
                    mLeaveTimeCount.start();
                }
                break;
            case "1"://待发货
                tvState.setText("待发货");
                ivState.setImageResource(R.mipmap.order_detail_state_pending_delivery);
                tvStateDescription.setText("买家已付款,等待卖家发货");
                tvStateTime.setVisibility(View.GONE);
                llLogistics.setVisibility(View.GONE);
                btnRed.setVisibility(View.VISIBLE);
                btnRed.setText("提醒发货");
                MyTools.click(btnRed).subscribe(o -> mPresenter.urge_order(mOrderId));
                break;
            case "2"://待收货
                tvState.setText("待收货");
                ivState.setImageResource(R.mipmap.order_detail_state_done);
                btnRed.setVisibility(View.VISIBLE);
                btnGrayRight.setVisibility(View.VISIBLE);
                btnRed.setText("确认收货");
                btnGrayRight.setText("查看物流");
                llLogistics.setVisibility(View.VISIBLE);
                tvLogisticsTitle.setText(mOrderBean.getExpressContext());
                tvLogisticsTime.setText(mOrderBean.getExpressTime());

                // Here only a positive value starts the countdown. parseLong throws if the value is
                // non-numeric.
                if (!TextUtils.isEmpty(mOrderBean.getOverTime()) && Long.parseLong(mOrderBean.getOverTime()) > 0) {
                    mLeaveTimeCount = new LeaveTimeCount(Long.parseLong(mOrderBean.getOverTime()), 1000);
                    mLeaveTimeCount.start();
                }

                // A product with refund status 1 to 5 swaps the prompt for a warning that
                // confirming withdraws the refund; statuses 0 or 6 keep the plain question.
                // confirm success reloads via NET_ORDER_CONFIRM_RECEIVE.
                MyTools.click(btnRed).subscribe(o -> {
                    String title = "是否确认收货?";
                    for (OrderProductBean productBean : mOrderBean.getOrderGoods()) {
                        if (productBean.getRefundStatus() > 0 && productBean.getRefundStatus() < 6) {
                            title = "该订单有部分商品正在退款中，如若确认收货将会撤销退款申请，是否继续？";
                            break;
                        }
                    }
                    DialogUtil.showQMUIDialog(mContext, title, (dialog, which) -> {
                        dialog.dismiss();
                        mPresenter.order_confirm_receive(mOrderId, null);
                    });
                });
                MyTools.click(btnGrayRight).subscribe(o ->
                        WebViewActivity.startAct(mContext, "物流信息", LOGISTICS_URL
                                + "?OrderId=" + mOrderId + "&Status=1"));
                break;
            case "3"://交易完成
                tvState.setText("交易完成");
                tvStateDescription.setText("交易完成");
                btnRed.setVisibility(View.VISIBLE);
                btnGrayRight.setVisibility(View.VISIBLE);

                // Evaluate status "0" offers a new review; any other value, null included, opens
                // the existing review by order id.
                if (TextUtils.equals("0", mOrderBean.getEvaluateStatus())) {
                    btnRed.setText("评价");
                    MyTools.click(btnRed).subscribe(o -> EvaluateOrderActivity.startAct(mContext, mOrderBean));
                } else {
                    btnRed.setText("查看评价");
                    MyTools.click(btnRed).subscribe(o -> CheckOrderEvaluateActivity.startAct(mContext, mOrderBean.getId()));
                }

                btnGrayRight.setText("查看物流");
                llLogistics.setVisibility(View.VISIBLE);
                tvLogisticsTitle.setText(mOrderBean.getExpressContext());
                tvLogisticsTime.setText(mOrderBean.getExpressTime());

                MyTools.click(btnGrayRight).subscribe(o -> WebViewActivity.startAct(mContext, "物流信息",
                        LOGISTICS_URL + "?OrderId=" + mOrderId + "&Status=1"));
                break;
            case "4"://已关闭
                tvState.setText("已关闭");
                tvStateDescription.setText("交易关闭");
                ivState.setImageResource(R.mipmap.order_detail_state_close);
                tvStateTime.setVisibility(View.GONE);
                btnRed.setVisibility(View.VISIBLE);
                btnRed.setText("删除订单");
                llLogistics.setVisibility(View.GONE);
                // Deletion goes through a confirmation dialog first; success is handled in the
                // NET_DEL_ORDER case.
                MyTools.click(btnRed).subscribe(o ->
                        DialogUtil.showQMUIDialog(mContext, "是否删除该订单?", (dialog, which) -> {
                            dialog.dismiss();
                            mPresenter.del_order(mOrderId);
                        }));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching views or sending requests
        // after the screen is gone.
        super.onDestroy();
        mMainPresenter.unsubscribe();
        mSpecialPresenter.unsubscribe();
        if (mLeaveTimeCount != null) {
            mLeaveTimeCount.cancel();
            mLeaveTimeCount = null;
        }
    }

    /**
     * Inner class so each tick can read mOrderBean and write tvStateTime; the status is checked
     * per tick to choose the text format.
     */
    public class LeaveTimeCount extends CountDownTimer {

        public LeaveTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //换算
            long second = millisUntilFinished / 1000;
            // hh and mm are total hours and minutes, not wrapped. Example: 90,061,000 ms gives
            // second 90061, hh 25, mm 1501, ss 1, dd 1, hourOfDay 1, and minuteOfHour 1501 % 1440
            // % 60 = 1; the % 1440 step never changes the result since 1440 is a multiple of 60.
            int hh = (int) (second / 3600);
            int mm = (int) (second / 60);
            int ss = (int) (second % 60);

            int dd = hh / 24;
            int hourOfDay = hh % 24;
            int minuteOfHour = mm % 1440 % 60;

            // Unpaid orders show total hours, so the example above reads 25:01:01, with each field
            // zero-padded to two digits.
            if (TextUtils.equals("0", mOrderBean.getOrderStatus())) {
                tvStateTime.setText("还剩下" + (hh < 10 ? "0" : "") + hh + ":" + (minuteOfHour < 10 ? "0" : "") + minuteOfHour + ":"
                        + (ss < 10 ? "0" : "") + ss + "支付");
            }

            // Awaiting-receipt orders show days, hours and minutes; the same example reads 1 day,
            // 1 hour, 1 minute, and seconds are not shown.
            if (TextUtils.equals("2", mOrderBean.getOrderStatus())) {
                tvStateTime.setText("还剩下" + dd + "天" + hourOfDay + "小时" + minuteOfHour + "分钟自动确认");
            }
        }

        @Override
        public void onFinish() {
            // When time runs out an unpaid order is cancelled with a timeout reason, and that
            // success reloads the screen through NET_CANCEL_ORDER; any other status just reloads.
            tvStateTime.setText("");
            cancel();
            if (TextUtils.equals("0", mOrderBean.getOrderStatus())) {
                mPresenter.cancel_order(mOrderId, "订单超时");
            } else {
                refreshData();
            }
        }
    }
}
