/*
 * Binds each crowdfunding order row to the item_crowd_order layout. It fills the product image and
 * text fields first, then picks the state label and up to two action buttons from the refund state
 * and, when there is no active refund, from the order status. Some taps go to an OnClickCallBack
 * supplied through setOnClickCallBack, while others open the payment, logistics and evaluation
 * screens directly. The lambdas read the callback field at tap time, so it must be set before any
 * callback-routed button is used.
 */
package com.tortelin.baipin.ui.crowdfunding.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.tortelin.baipin.R;
import com.tortelin.baipin.bean.ConfirmCrowdBean;
import com.tortelin.baipin.bean.CrowdOrderDetailBean;
import com.tortelin.baipin.ui.crowdfunding.CrowdOrderEvaluateActivity;
import com.tortelin.baipin.ui.crowdfunding.MyCrowdOrderEvaluateActivity;
import com.tortelin.baipin.ui.order.OrderPayActivity;
import com.tortelin.baipin.ui.webview.WebViewActivity;
import com.tortelin.baipin.util.GlideUtil;
import com.tortelin.baipin.util.MyTools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

public class CrowdOrderAdp extends BaseQuickAdapter<CrowdOrderDetailBean, BaseViewHolder> {

    /**
     * Receives the row actions that need the host screen: urging shipment, confirming receipt,
     * deleting and refund handling. It is null until setOnClickCallBack is called.
     */
    private OnClickCallBack onClickCallBack;

    public CrowdOrderAdp(@Nullable List<CrowdOrderDetailBean> data) {
        super(R.layout.item_crowd_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CrowdOrderDetailBean item) {
        GlideUtil.displayImageSquare(mContext, item.getImage(), helper.getView(R.id.item_iv_pic));
        // The quantity is shown as "x" plus the number. The summary line joins quantity, goods
        // amount and shipping fee, so quantity 2, amount 99 and fee 10 give "共2件商品", two tabs,
        // then "合计:¥99(含运费10)".
        helper.setText(R.id.item_tv_order_number, item.getOrderNo())
                .setText(R.id.item_tv_title, item.getName())
                .setText(R.id.item_tv_num, "x" + item.getQuantity())
                .setText(R.id.item_tv_description, item.getReportIntro())
                .setText(R.id.item_tv_price, "¥" + item.getPrice())
                .setText(R.id.item_tv_origin_price, "¥" + item.getPrice())
                .setText(R.id.item_tv_price1, "共" + item.getQuantity() + "件商品\t\t合计:¥" + item.getGoodsAmount() + "(含运费" + item.getShippingFee() + ")");

        // Draws a line through the second price so it reads as a crossed-out price; both price
        // fields are filled from getPrice.
        MyTools.setTvMiddleStrike(helper.getView(R.id.item_tv_origin_price));
        TextView tv_state = helper.getView(R.id.item_tv_state);

        QMUIRoundButton btn_red = helper.getView(R.id.item_btn_red);
        QMUIRoundButton btn_gray_1 = helper.getView(R.id.item_btn_gray_1);
        QMUIRoundButton btn_gray_2 = helper.getView(R.id.item_btn_gray_2);
        QMUIRoundButton btn_refund = helper.getView(R.id.item_btn_refund);

        // Rows are recycled, so every bind first hides all buttons and only the branches below
        // make them visible again. The refund button uses INVISIBLE, so it still takes up its
        // space.
        btn_red.setVisibility(View.GONE);
        btn_gray_2.setVisibility(View.GONE);
        btn_gray_1.setVisibility(View.GONE);
        btn_refund.setVisibility(View.INVISIBLE);

        //查看退款进度
        if (item.getRefundState() >= 1 && item.getRefundState() <= 9) {
            // Any refund state from 1 to 9 shows the progress and withdraw buttons here, and the
            // switch below only sets the label. States 2 and 8 hide the withdraw button again, so
            // those rows end with the progress button alone.
            btn_red.setVisibility(View.VISIBLE);
            btn_red.setText("查看退款进度");
            MyTools.click(btn_red).subscribe(o -> onClickCallBack.onCheckRefundDetail(item));
            btn_gray_1.setVisibility(View.VISIBLE);
            btn_gray_1.setText("撤销申请");
            MyTools.click(btn_gray_1).subscribe(o -> onClickCallBack.onCancelRefundApply(item));
        }

        // Refund states 0 and 10 fall through to the order status, so a row with no active refund
        // is labelled by its order progress. For example, refund 0 with order status 4 gives "待收货"
        // with a gray logistics button and a red confirm-receipt button.
        switch (item.getRefundState()) {
            case 0:
            case 10:
                switch (item.getOrderStatus()) {
                    case 1://待付款
                        tv_state.setText("待付定金");
                        btn_red.setVisibility(View.VISIBLE);
                        btn_red.setText("立即付款");
                        // Carries the order into OrderPayActivity and is built during binding, so
                        // the pay screen gets the values from this bind.
                        ConfirmCrowdBean confirmCrowdBean = new ConfirmCrowdBean();
                        // createTime must be a decimal string that fits in a long; otherwise
                        // Long.parseLong throws NumberFormatException while the row is being
                        // bound.
                        confirmCrowdBean.setCreateTime(Long.parseLong(item.getCreateTime()));//订单创建时间
                        confirmCrowdBean.setOrderId(item.getOid());//订单ID
                        confirmCrowdBean.setOrderNo(item.getOrderNo());//订单编号
                        // The amount to pay is the goods amount turned into a string by
                        // concatenation.
                        confirmCrowdBean.setPayFee(item.getGoodsAmount() + "");//支付金额
                        MyTools.click(btn_red).subscribe(o -> {
                            //付款
                            OrderPayActivity.startAct(mContext, confirmCrowdBean);
                        });

                        break;
                    case 2://待发货
                    case 3:
                        tv_state.setText("待发货");
                        btn_red.setVisibility(View.VISIBLE);
                        btn_red.setText("提醒发货");
                        // getAdapterPosition is read at tap time, so the callback gets the row's
                        // current position rather than the one from binding.
                        MyTools.click(btn_red).subscribe(o -> onClickCallBack.onUrge(helper.getAdapterPosition(), item));
                        break;
                    case 4://待收货
                        tv_state.setText("待收货");
                        btn_red.setVisibility(View.VISIBLE);
                        btn_gray_1.setVisibility(View.VISIBLE);
                        btn_gray_1.setText("查看物流");
                        btn_red.setText("确认收货");
                        MyTools.click(btn_gray_1).subscribe(o -> {
                            // The logistics page is a web page keyed by the order id and always
                            // requested with Status=2; the same link is built for order statuses
                            // 4, 5 and 6.
                            WebViewActivity.startAct(mContext, "物流信息", "http://app.example:8080/web/v1/logistics?OrderId=" + item.getOid() + "&Status=2");
                        });
                        MyTools.click(btn_red).subscribe(o -> onClickCallBack.onConfirmReceive(helper.getAdapterPosition(), item));
                        break;
                    case 5://交易完成（未评价）
                        tv_state.setText("交易完成");
                        btn_red.setVisibility(View.VISIBLE);
                        btn_gray_1.setVisibility(View.VISIBLE);
                        btn_gray_1.setText("查看物流");
                        btn_red.setText("评价");
                        MyTools.click(btn_gray_1).subscribe(o -> {
                            WebViewActivity.startAct(mContext, "物流信息", "http://app.example:8080/web/v1/logistics?OrderId=" + item.getOid() + "&Status=2");
                        });
                        // Status 5 opens the evaluation form with the whole item, while status 6
                        // instead opens the existing evaluation by order id.
                        MyTools.click(btn_red).subscribe(o -> CrowdOrderEvaluateActivity.startAct(mContext, item));
                        break;
                    case 6://交易完成（已评价）
                        tv_state.setText("交易完成");
                        btn_red.setVisibility(View.VISIBLE);
                        btn_gray_1.setVisibility(View.VISIBLE);
                        btn_gray_1.setText("查看物流");
                        btn_red.setText("查看评价");
                        MyTools.click(btn_gray_1).subscribe(o -> {
                            WebViewActivity.startAct(mContext, "物流信息", "http://app.example:8080/web/v1/logistics?OrderId=" + item.getOid() + "&Status=2");
                        });
                        MyTools.click(btn_red).subscribe(o -> MyCrowdOrderEvaluateActivity.startAct(mContext, item.getOid()));
                        break;
                    // Statuses 8 and 11 are both shown as closed and offer only deletion through
                    // the callback.
                    case 8:
                    case 11:
                        tv_state.setText("交易关闭");
                        btn_red.setVisibility(View.VISIBLE);
                        btn_red.setText("删除订单");
                        MyTools.click(btn_red).subscribe(o -> onClickCallBack.onDel(helper.getAdapterPosition(), item));
                        break;
                    case 9://众筹失败
                    case 10://众筹失败
                        tv_state.setText("众筹失败");
                        btn_red.setVisibility(View.VISIBLE);
                        btn_red.setText("退款详情");
                        // Failed crowdfunding (statuses 9 and 10) reuses onCheckRefundDetail, the
                        // same callback as the refund-progress button.
                        MyTools.click(btn_red).subscribe(o -> onClickCallBack.onCheckRefundDetail(item));
                        break;
                }
                break;
            // Refund states 1 to 9 only set the label here, because their buttons were already set
            // up before the switch.
            case 1:
                tv_state.setText("退款审核中");
                break;
            case 2:
                tv_state.setText("退款审核通过");
                btn_gray_1.setVisibility(View.GONE);
                break;
            case 3:
                tv_state.setText("退款审核未通过");
                break;
            case 4:
                tv_state.setText("退货退款审核中");
                break;
            case 5:
                tv_state.setText("退货审核通过");
                break;
            case 6:
                tv_state.setText("退货审核不通过");
                break;
            case 7:
                tv_state.setText("用户已发货");
                break;
            case 8:
                tv_state.setText("退货退款审核通过");
                btn_gray_1.setVisibility(View.GONE);
                break;
            case 9:
                tv_state.setText("退货退款审核不通过");
                break;
        }
    }

    /**
     * 接口回调
     */
    public interface OnClickCallBack {
        /**
         * Called from two places: the refund-progress button for refund states 1 to 9, and the
         * refund-details button for failed crowdfunding.
         */
        void onCheckRefundDetail(CrowdOrderDetailBean orderListBean);

        void onConfirmReceive(int position, CrowdOrderDetailBean orderListBean);

        void onUrge(int position, CrowdOrderDetailBean orderListBean);

        void onCancel(int position, CrowdOrderDetailBean orderListBean);

        void onDel(int position, CrowdOrderDetailBean orderListBean);

        void onCancelRefundApply(CrowdOrderDetailBean orderListBean);//撤销退款申请
    }

    /**
     * Replaces any earlier callback. Rows that are already bound use the new one too, because
     * their lambdas read the field when tapped.
     */
    public void setOnClickCallBack(OnClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }
}
