/*
 * Renders one card per order: the product list, the order number, a count and total line, a status
 * label, and up to two action buttons. The label, the button texts and the click actions are
 * chosen by switching on the order status string. Actions that need the host screen (cancel, urge
 * shipment, confirm receipt, delete, cancel a refund request, view refund details) go through
 * OnClickCallBack, so setOnClickCallBack must be called before any such button is tapped. Viewing
 * logistics, paying and reviewing start activities directly from here.
 */
package com.tortelin.baipin.ui.order.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.OrderBean;
import com.tortelin.baipin.bean.OrderProductBean;
import com.tortelin.baipin.ui.order.CheckOrderEvaluateActivity;
import com.tortelin.baipin.ui.order.EvaluateOrderActivity;
import com.tortelin.baipin.ui.order.OrderDetailActivity;
import com.tortelin.baipin.ui.order.OrderPayActivity;
import com.tortelin.baipin.ui.order.RefundDetailActivity;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.MyTools;
import com.tortelin.baipin.view.OrderListProductListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class OrderAdp extends BaseQuickAdapter<OrderBean.OrdersBean, BaseViewHolder> {

    /**
     * Host-supplied handler, null until setOnClickCallBack; every status branch except "3" (review
     * and logistics) calls it.
     */
    private OnClickCallBack onClickCallBack;

    public OrderAdp(@Nullable List<OrderBean.OrdersBean> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean.OrdersBean item) {
        OrderListProductListView orderListProductListView = helper.getView(R.id.item_lv_product);
        orderListProductListView.setDatas(item);
        // The total line gives the item count, then the pay fee and the shipping fee, both
        // formatted to two places by MyTools.decimalFormat2.
        helper.setText(R.id.item_tv_order_number, item.getOrderNo())
                .setText(R.id.item_tv_price1, "共" + item.getAmount() + "件商品\t\t合计:¥" + MyTools.decimalFormat2(item.getPayFee()) + "(含运费" + MyTools.decimalFormat2(item.getShippingFee()) + ")");
        TextView tvState = helper.getView(R.id.item_tv_state);
        QMUIRoundButton btnRed = helper.getView(R.id.item_btn_red);
        QMUIRoundButton btnGray1 = helper.getView(R.id.item_btn_gray_1);
        QMUIRoundButton btnGray2 = helper.getView(R.id.item_btn_gray_2);
        // Every button is hidden first and the status switch then shows only the ones it needs, so
        // a recycled card keeps no buttons from the previous order; btnGray2 is not shown by any
        // branch below.
        btnRed.setVisibility(View.GONE);
        btnGray2.setVisibility(View.GONE);
        btnGray1.setVisibility(View.GONE);
        // A product tap in a refund order (status "5") opens the refund detail of the first
        // product, after copying the order's refund id onto it; every other status opens the order
        // detail by order id.
        orderListProductListView.setOnItemClickListener(position -> {
            if (TextUtils.equals(item.getOrderStatus(), "5")) {
                OrderProductBean orderProductBean = item.getOrderGoods().get(0);
                orderProductBean.setRefundId(item.getRefundId());
                RefundDetailActivity.startAct(mContext, orderProductBean);
            } else {
                OrderDetailActivity.startAct(mContext, item.getId());
            }
        });
        // Status values "0" to "5" each set their own label and buttons; any other value shows no
        // buttons.
        switch (item.getOrderStatus()) {
            case "0"://待付款
                tvState.setText("待付款");
                btnRed.setVisibility(View.VISIBLE);
                btnGray1.setVisibility(View.VISIBLE);
                btnRed.setText("立即付款");
                btnGray1.setText("取消订单");

                MyTools.click(btnRed).subscribe(o -> {
                    OrderPayActivity.startAct(mContext, item);
                });
                MyTools.click(btnGray1).subscribe(o -> {
                    // The position is read when the click happens rather than at bind time, so the
                    // callback gets the current row even if rows above it have since changed.
                    onClickCallBack.onCancel(helper.getAdapterPosition(), item);
                });
                break;
            case "1"://待发货
                tvState.setText("待发货");
                btnRed.setVisibility(View.VISIBLE);
                btnRed.setText("提醒发货");
                MyTools.click(btnRed).subscribe(o -> {
                    onClickCallBack.onUrge(helper.getAdapterPosition(), item);
                });
                break;
            case "2"://待收货
                tvState.setText("待收货");
                btnRed.setVisibility(View.VISIBLE);
                btnGray1.setVisibility(View.VISIBLE);
                btnRed.setText("确认收货");//确认收货
                btnGray1.setText("查看物流");//查看物流
                MyTools.click(btnRed).subscribe(o -> {
                    onClickCallBack.onConfirmReceive(helper.getAdapterPosition(), item);
                });
                MyTools.click(btnGray1).subscribe(o -> {
                    // Opens the logistics web page in WebViewActivity for this order's id.
                    WebViewActivity.startAct(mContext, "物流信息", "http://app.shop.example:8080/web/v1/logistics?OrderId=" + item.getId() + "&Status=1");
                });
                break;
            case "3"://交易完成
                tvState.setText("交易完成");
                btnRed.setVisibility(View.VISIBLE);
                btnGray1.setVisibility(View.VISIBLE);
                // An evaluateStatus of "0" makes the red button open EvaluateOrderActivity to
                // write a review; any other value makes it open CheckOrderEvaluateActivity for the
                // existing review, by order id.
                if (TextUtils.equals("0", item.getEvaluateStatus())) {
                    btnRed.setText("评价");
                    MyTools.click(btnRed).subscribe(o -> {
                        EvaluateOrderActivity.startAct(mContext, item);
                    });
                } else {
                    btnRed.setText("查看评价");
                    MyTools.click(btnRed).subscribe(o -> {
                        CheckOrderEvaluateActivity.startAct(mContext, item.getId());
                    });
                }
                btnGray1.setText("查看物流");//查看物流
                MyTools.click(btnGray1).subscribe(o -> {
                    WebViewActivity.startAct(mContext, "物流信息", "http://app.shop.example:8080/web/v1/logistics?OrderId=" + item.getId() + "&Status=1");
                });
                break;
            case "4"://交易关闭
                tvState.setText("交易关闭");
                btnRed.setVisibility(View.VISIBLE);
                btnRed.setText("删除订单");
                MyTools.click(btnRed).subscribe(o -> {
                    onClickCallBack.onDel(helper.getAdapterPosition(), item);
                });
                break;
            // Refund orders have no fixed label: the text comes from the first product's
            // refundStatus below, and the red button cancels the refund request through the
            // callback.
            case "5":
                btnRed.setVisibility(View.VISIBLE);
                btnRed.setText("撤销申请");
                btnGray1.setVisibility(View.VISIBLE);
                btnGray1.setText("退款详情");
                MyTools.click(btnRed).subscribe(o -> {
                    onClickCallBack.onCancelApplyRefund(item);
                });
                MyTools.click(btnGray1).subscribe(o -> {
                    onClickCallBack.onCheckRefundDetail(item);
                });
                //状态根据产品退款状态来显示 多商品同时存在时 以第一个产品为准
                if (item.getOrderGoods().size() > 0) {
                    int refundStatus = item.getOrderGoods().get(0).getRefundStatus();
                    // Refund statuses 4, 6 and 7 hide the cancel-request button, leaving only the
                    // refund-detail button. For example, 6 shows "退款成功" with no red button. An
                    // unlisted value, or an order with no products, sets no label here.
                    switch (refundStatus) {
                        case 0:
                            tvState.setText("未申请退款");
                            break;
                        case 1:
                            tvState.setText("申请退款中");
                            break;
                        case 2:
                            tvState.setText("拒绝退款");
                            break;
                        case 3:
                            tvState.setText("同意退货退款");
                            break;
                        case 4:
                            tvState.setText("同意退款");
                            btnRed.setVisibility(View.GONE);
                            break;
                        case 5:
                            tvState.setText("买家已发货");
                            break;
                        case 6:
                            tvState.setText("退款成功");
                            btnRed.setVisibility(View.GONE);
                            break;
                        case 7:
                            tvState.setText("买家取消退款");
                            btnRed.setVisibility(View.GONE);
                            break;
                    }
                }
                break;
        }
    }

    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    /**
     * Positional callbacks receive the adapter position at click time, so the host can update or
     * remove that row; the two refund callbacks receive only the order.
     */
    public interface OnClickCallBack {

        void onUrge(int position, OrderBean.OrdersBean ordersBean);

        void onConfirmReceive(int position, OrderBean.OrdersBean ordersBean);

        void onDel(int position, OrderBean.OrdersBean ordersBean);

        void onCancel(int position, OrderBean.OrdersBean ordersBean);

        void onCancelApplyRefund(OrderBean.OrdersBean ordersBean);

        void onCheckRefundDetail(OrderBean.OrdersBean ordersBean);

    }
}
