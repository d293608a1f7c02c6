/*
 * Turns order-screen actions into server requests. Almost every method follows one path: call
 * mView.showLoading, collect the arguments into a JSONObject with MyTools.putJsonValue when the
 * request needs a body, turn it into a RequestBody with MyTools.getBody, pass it to the matching
 * OrderModel method, and subscribe with resultBeanObserver. Each method hands resultBeanObserver
 * its own NET_ constant, the only per-request value that observer receives, so a new request needs
 * a constant of its own. mView and mModel are base-class fields set in the constructor, and
 * unsubscribe empties the shared mSubscriptions. Calling a method twice subscribes twice.
 */
package com.tortelin.baipin.ui.order.mvp;

import android.text.TextUtils;

import com.tortelin.baipin.C;
import com.tortelin.baipin.base.BaseMyPresenter;
import com.tortelin.baipin.bean.OrderEvaluateParamBean;
import com.tortelin.baipin.bean.UploadFileBean;
import com.tortelin.baipin.util.MyTools;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The generic arguments type mView as OrderContract.View and mModel as OrderContract.Model, so the
 * inherited fields need no casts below.
 */
public class OrderPresenter extends BaseMyPresenter<OrderContract.View, OrderContract.Model> implements OrderContract.Presenter {


    /**
     * A view must be supplied, since most methods call mView.showLoading before anything else; the
     * model is created fresh for each presenter.
     */
    public OrderPresenter(OrderContract.View view) {
        mView = view;
        mModel = new OrderModel();
    }

    @Override
    public void unsubscribe() {
        // Only mSubscriptions is emptied; mView and mModel stay set, so methods can still be
        // called after this.
        mSubscriptions.clear();
    }

    /**
     * 获取邮费
     */
    @Override
    public void address_get_freight(String GoodsId, String AddressId) {
        // Nothing in this class hides the indicator again, so that happens outside these methods
        // once the request ends.
        mView.showLoading();
        mModel.address_get_freight(GoodsId, AddressId)
                .subscribe(resultBeanObserver(C.NET_ADDRESS_GET_FREIGHT));
    }

    /**
     * 获取确认订单初始数据
     */
    @Override
    public void get_confirm_primary_data(String OrderInfo) {
        mView.showLoading();
        mModel.get_confirm_primary_data(OrderInfo)
                .subscribe(resultBeanObserver(C.NET_GET_CONFIRM_PRIMARY_DATA));
    }

    /**
     * 获取默认地址
     */
    @Override
    public void get_default_addr() {
        mView.showLoading();
        mModel.get_default_addr()
                .subscribe(resultBeanObserver(C.NET_GET_DEFAULT_ADDR));
    }

    /**
     * 提交订单
     */
    @Override
    public void submit_order(String payPlatform,String SingleGoodsId, String Quantity, String Channel, String SpecialActivitiesId, String CartIds, String AddressId,
                             String CouponsId, int UsedIntegral, String Remark, double UsedAccount) {
        mView.showLoading();
        // Keys follow the server's field names, not the parameter names; for instance, the
        // payPlatform argument is written under GoodsId.
        JSONObject param = new JSONObject();
        MyTools.putJsonValue(param, "GoodsId", payPlatform);
        //单品下单字段
        MyTools.putJsonValue(param, "SingleGoodsId", SingleGoodsId);
        MyTools.putJsonValue(param, "Quantity", Quantity);
        MyTools.putJsonValue(param, "Channel", Channel);
        MyTools.putJsonValue(param, "SpecialActivitiesId", SpecialActivitiesId);
        MyTools.putJsonValue(param, "CartIds", CartIds);
        MyTools.putJsonValue(param, "AddressId", AddressId);
        MyTools.putJsonValue(param, "CouponsId", CouponsId);

        // UsedIntegral and UsedAccount reach putJsonValue as int and double, so that helper's
        // overloads decide how they appear in the JSON.
        MyTools.putJsonValue(param, "UsedIntegral", UsedIntegral);
        MyTools.putJsonValue(param, "Remark", Remark);
        MyTools.putJsonValue(param, "UsedAccount", UsedAccount);

        mModel.submit_order(MyTools.getBody(param.toString()))
                .subscribe(resultBeanObserver(C.NET_SUBMIT_ORDER));
    }

    /**
     * 获取订单列表
     */
    @Override
    public void get_order_list(int page, String Status, int type, int pageIndex) {
        // No showLoading call comes before this request, unlike most methods here.
        mModel.get_order_list(page, Status, type, pageIndex)
                .subscribe(resultBeanObserver(C.NET_GET_ORDER_LIST));
    }

    /**
     * 后台验证支付
     */
    @Override
    public void pay_by_number(String Payment, String OutTradeNo, String ExtraCommonParam) {
        // All three values are written from Strings under keys that match the parameter names.
        mView.showLoading();
        JSONObject param = new JSONObject();
        MyTools.putJsonValue(param, "Payment", Payment);
        MyTools.putJsonValue(param, "OutTradeNo", OutTradeNo);
        MyTools.putJsonValue(param, "ExtraCommonParam", ExtraCommonParam);

        mModel.pay_by_number(MyTools.getBody(param.toString()))
                .subscribe(resultBeanObserver(C.NET_PAY_BY_NUMBER));
    }

    /**
     * 获取订单取消理由
     */
    @Override
    public void get_order_cancel_reason() {
        mView.showLoading();
        mModel.get_order_cancel_reason()
                .subscribe(resultBeanObserver(C.NET_GET_ORDER_CANCEL_REASON));
    }

    /**
     * 取消订单
     */
    @Override
    public void cancel_order(String id, String cancelInfo) {
        mView.showLoading();
        JSONObject param = new JSONObject();
        // The order id is written as Id and the chosen reason as CancelInfo; del_order and
        // urge_order below send just the Id key.
        MyTools.putJsonValue(param, "Id", id);
        MyTools.putJsonValue(param, "CancelInfo", cancelInfo);
        mModel.cancel_order(MyTools.getBody(param.toString()))
                .subscribe(resultBeanObserver(C.NET_CANCEL_ORDER));
    }

    /**
     * 删除订单
     */
    @Override
    public void del_order(String id) {
        mView.showLoading();
        JSONObject param = new JSONObject();
        MyTools.putJsonValue(param, "Id", id);
        mModel.del_order(MyTools.getBody(param.toString()))
                .subscribe(resultBeanObserver(C.NET_DEL_ORDER));
    }

    /**
     * 催单
     */
    @Override
    public void urge_order(String id) {
        mView.showLoading();
        JSONObject param = new JSONObject();
        MyTools.putJsonValue(param, "Id", id);
        mModel.urge_order(MyTools.getBody(param.toString()))
                .subscribe(resultBeanObserver(C.NET_URGE_ORDER));
    }

    /**
     * 获取地址详情
     */
    @Override
    public void get_address_details(String addressId) {
        mView.showLoading();
        mModel.get_address_details(addressId)
                .subscribe(resultBeanObserver(C.NET_GET_ADDRESS_DETAILS));
    }

    /**
     * 获取订单详情
     */
    @Override
    public void get_order_detail(String order) {
        // Like get_order_list, this starts without showLoading, and the order value is passed as a
        // plain argument rather than a body.
        mModel.get_order_detail(order)
                .subscribe(resultBeanObserver(C.NET_GET_ORDER_DETAIL));
    }

    /**
     * 申请退货/退款
     */
    @Override
    public void apply_refund(String orderId, String orderInfoId, String type, String amount,
                             String reason, String explain, JSONArray picIds, String SingleGoodsId) {
        mView.showLoading();
        JSONObject param = new JSONObject();
        MyTools.putJsonValue(param, "OrderId", orderId);
        MyTools.putJsonValue(param, "OrderInfoId", orderInfoId);
        MyTools.putJsonValue(param, "Type", type);
        MyTools.putJsonValue(param, "Amount", amount);
        MyTools.putJsonValue(param, "Reason", reason);
        MyTools.putJsonValue(param, "Explain", explain);
        // picIds is nested as a JSON array, so the body holds a PicIds list with whatever ids the
        // caller collected.
        MyTools.putJsonValue(param, "PicIds", picIds);
        MyTools.putJsonValue(param, "SingleGoodsId", SingleGoodsId);
        mModel.apply_refund(MyTools.getBody(param.toString()))
                .subscribe(resultBeanObserver(C.NET_APPLY_REFUND));
    }

    /**
     * 获取退货理由
     */
    @Override
    public void get_refund_reason() {
        mView.showLoading();
        mModel.get_refund_reason()
                .subscribe(resultBeanObserver(C.NET_GET_REFUND_REASON));
    }

    /**
     * 获取退货退款详情
     */
    @Override
    public void get_refund_info(String id, String refundType) {
        mView.showLoading();
        mModel.get_refund_info(id, refundType)
                .subscribe(resultBeanObserver(C.NET_GET_REFUND_INFO));
    }

    /**
     * 取消退款
     */
    @Override
    public void cancel_refund(String id) {
        mView.showLoading();
        JSONObject param = new JSONObject();
        // The refund id goes out under Id, not RefundId as in modify_refund_apply.
        MyTools.putJsonValue(param, "Id", id);
        mModel.cancel_refund(MyTools.getBody(param.toString()))
                .subscribe(resultBeanObserver(C.NET_CANCEL_REFUND));
    }

    /**
     * 获取待评论商品信息
     */
    @Override
    public void get_evaluate_goods(String orderId) {
        mView.showLoading();
        mModel.get_evaluate_goods(orderId)
                .subscribe(resultBeanObserver(C.NET_GET_EVALUATE_GOODS));
    }

    /**
     * 提交评论
     */
    @Override
    public void evaluate_order(String orderId, List<OrderEvaluateParamBean> Evaluates) throws JSONException {
        mView.showLoading();
        //组装json
        JSONObject param = new JSONObject();
        // The order id sits at the top level as Id, while each entry in Evaluates carries its own
        // Id taken from its bean.
        MyTools.putJsonValue(param, "Id", orderId);

        JSONArray array_evaluates = new JSONArray();
        // One JSON object is built per bean, in list order; an empty list still sends Evaluates as
        // an empty array.
        for (int i = 0; i < Evaluates.size(); i++) {
            OrderEvaluateParamBean orderEvaluateParamBean = Evaluates.get(i);
            JSONObject evaluate = new JSONObject();
            // A null or empty Content is left out rather than sent blank, so a review with scores
            // only has no Content key.
            if (!TextUtils.isEmpty(orderEvaluateParamBean.getContent())) {
                evaluate.put("Content", orderEvaluateParamBean.getContent());
            }
            // These calls use JSONObject.put directly, which is why the method declares
            // JSONException; the bean's getGoodId fills the GoodsId key.
            evaluate.put("CommodityScore", orderEvaluateParamBean.getCommodityScore());
            evaluate.put("GoodsId", orderEvaluateParamBean.getGoodId());
            evaluate.put("Id", orderEvaluateParamBean.getId());
            evaluate.put("OrderInfoId", orderEvaluateParamBean.getOrderInfoId());
            evaluate.put("ServiceScore", orderEvaluateParamBean.getServiceScore());

            JSONArray array_pic = new JSONArray();
            List<UploadFileBean> pic = orderEvaluateParamBean.getPicUrls();
            // Only pictures with a non-empty id are sent: ids "7", "" and null yield PicIds ["7"].
            for (UploadFileBean a : pic) {
                if (!TextUtils.isEmpty(a.getId())) {
                    array_pic.put(a.getId());
                }
            }
            // PicIds is written for every entry, as [] when no picture has an id.
            evaluate.put("PicIds", array_pic);

            array_evaluates.put(evaluate);
        }
        MyTools.putJsonValue(param, "Evaluates", array_evaluates);

        mModel.evaluate_order(MyTools.getBody(param.toString()))
                .subscribe(resultBeanObserver(C.NET_EVALUATE_ORDER));
    }

    /**
     * 确认收货
     */
    @Override
    public void order_confirm_receive(String Id, String Refund) {
        mView.showLoading();
        JSONObject param = new JSONObject();
        // Refund is sent as a string next to the order Id; this class gives its value no meaning.
        MyTools.putJsonValue(param, "Id", Id);
        MyTools.putJsonValue(param, "Refund", Refund);

        mModel.order_confirm_receive(MyTools.getBody(param.toString()))
                .subscribe(resultBeanObserver(C.NET_ORDER_CONFIRM_RECEIVE));
    }

    /**
     * 修改退款申请
     */
    @Override
    public void modify_refund_apply(String RefundId, String Type, String Amount,
                                    String Reason, String Explain, JSONArray PicIds, boolean RefundAgain, String singleGoodsId) {
        mView.showLoading();
        JSONObject param = new JSONObject();
        MyTools.putJsonValue(param, "RefundId", RefundId);
        MyTools.putJsonValue(param, "Type", Type);
        MyTools.putJsonValue(param, "Amount", Amount);
        MyTools.putJsonValue(param, "Reason", Reason);
        MyTools.putJsonValue(param, "Explain", Explain);
        MyTools.putJsonValue(param, "PicIds", PicIds);
        //是否重新退款
        if (RefundAgain) {
            // Only a true flag is written, so false leaves RefundAgain out of the body entirely
            // instead of sending false.
            MyTools.putJsonValue(param, "RefundAgain", RefundAgain);
        }
        // The lower-case singleGoodsId parameter is written as SingleGoodsId, the same key
        // apply_refund uses.
        MyTools.putJsonValue(param, "SingleGoodsId", singleGoodsId);
        mModel.modify_refund_apply(MyTools.getBody(param.toString()))
                .subscribe(resultBeanObserver(C.NET_MODIFY_REFUND_APPLY));
    }

    /**
     * 新增退货物流信息
     */
    @Override
    public void add_refund_logistics_info(String RefundId, String ShippingName, String ShippingNo, String ShippingMemo) {
        mView.showLoading();
        JSONObject param = new JSONObject();
        // The refund id goes out as Id here, the same key cancel_refund uses.
        MyTools.putJsonValue(param, "Id", RefundId);
        MyTools.putJsonValue(param, "ShippingName", ShippingName);
        MyTools.putJsonValue(param, "ShippingNo", ShippingNo);
        MyTools.putJsonValue(param, "ShippingMemo", ShippingMemo);
        mModel.add_refund_logistics_info(MyTools.getBody(param.toString()))
                .subscribe(resultBeanObserver(C.NET_ADD_REFUND_LOGISTICS_INFO));
    }

    /**
     * 零元回调
     */
    @Override
    public void zero_pay_success(String OutTradeNo, int ExtraCommonParam) {
        mView.showLoading();
        JSONObject param = new JSONObject();
        MyTools.putJsonValue(param, "OutTradeNo", OutTradeNo);
        // ExtraCommonParam reaches putJsonValue as an int here, while pay_by_number writes it from
        // a String.
        MyTools.putJsonValue(param, "ExtraCommonParam", ExtraCommonParam);
        mModel.zero_pay_success(MyTools.getBody(param.toString()))
                .subscribe(resultBeanObserver(C.NET_ZERO_PAY_SUCCESS));
    }

}
