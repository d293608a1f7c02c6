/*
 * Declares the three roles used by the order screens: a presenter that takes plain values from the
 * view, a model that returns one Observable per server call, and a view with nothing beyond
 * BaseView. Presenter methods return void, so each outcome reaches the screen through a
 * subscription rather than a return value. Wherever a model method takes a RequestBody, the
 * presenter has already turned its arguments into JSON, so the presenter alone decides body field
 * names and layout.
 */
package com.tortelin.baipin.ui.order.mvp;

import com.tortelin.baipin.base.BaseModel;
import com.tortelin.baipin.base.BasePresenter;
import com.tortelin.baipin.base.BaseView;
import com.tortelin.baipin.bean.OrderEvaluateParamBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

public interface OrderContract {
    /**
     * Each method starts one request. Arguments arrive as raw values, and the implementation
     * decides whether each becomes a query argument or a JSON body field, and under which key.
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取邮费
         */
        void address_get_freight(String GoodsId, String AddressId);

        /**
         * 获取确认订单初始数据
         */
        void get_confirm_primary_data(String OrderInfo);

        /**
         * 获取默认地址
         */
        void get_default_addr();

        /**
         * 提交订单
         */
        void submit_order(String payPlatform, String SingleGoodsId, String Quantity, String Channel, String SpecialActivitiesId,
                          String CartIds, String AddressId, String CouponsId, int UsedIntegral, String Remark, double UsedAccount);

        /**
         * 获取订单列表
         */
        void get_order_list(int page, String Status, int type, int pageIndex);

        /**
         * 后台验证支付
         */
        void pay_by_number(String Payment, String OutTradeNo, String ExtraCommonParam);

        /**
         * 获取订单取消理由
         */
        void get_order_cancel_reason();

        /**
         * 取消订单
         */
        void cancel_order(String id, String cancelInfo);

        /**
         * 删除订单
         */
        void del_order(String id);

        /**
         * 催单
         */
        void urge_order(String id);

        /**
         * 获取地址详情
         */
        void get_address_details(String addressId);

        /**
         * 获取订单详情
         */
        void get_order_detail(String order);

        /**
         * 申请退货/退款
         */
        void apply_refund(String orderId, String orderInfoId, String type, String amount,
                          String reason, String explain, JSONArray picIds, String SingleGoodsId);

        /**
         * 获取退货理由
         */
        void get_refund_reason();

        /**
         * 获取退货退款详情
         */
        void get_refund_info(String id, String refundType);

        /**
         * 取消退款
         */
        void cancel_refund(String refundId);

        /**
         * 获取待评论商品信息
         */
        void get_evaluate_goods(String orderId);

        /**
         * 提交评论
         */
        void evaluate_order(String orderId, List<OrderEvaluateParamBean> Evaluates) throws JSONException;

        /**
         * 确认收货
         */
        void order_confirm_receive(String Id, String Refund);

        /**
         * 修改退款申请
         */
        void modify_refund_apply(String RefundId, String Type, String Amount,
                                 String Reason, String Explain, JSONArray PicIds, boolean RefundAgain, String singleGoodsId);

        /**
         * 新增退货物流信息
         */
        void add_refund_logistics_info(String RefundId, String ShippingName, String ShippingNo, String ShippingMemo);

        /**
         * 零元回调
         */
        void zero_pay_success(String OutTradeNo, int ExtraCommonParam);
    }

    /**
     * Methods whose presenter counterpart builds a JSON object take a ready RequestBody here,
     * while the rest keep the presenter's plain arguments. Return types are raw Observable, so
     * emitted items are untyped to anyone subscribing.
     */
    interface Model extends BaseModel {


        Observable address_get_freight(String GoodsId, String AddressId);

        Observable get_confirm_primary_data(String OrderInfo);

        Observable get_default_addr();

        /**
         * All order fields from the presenter's eleven-argument submit_order collapse into this
         * single body.
         */
        Observable submit_order(RequestBody requestBody);

        Observable get_order_list(int page, String Status, int type, int pageIndex);

        Observable pay_by_number(RequestBody requestBody);

        Observable get_order_cancel_reason();

        Observable cancel_order(RequestBody requestBody);

        Observable del_order(RequestBody requestBody);

        Observable urge_order(RequestBody requestBody);

        Observable get_address_details(String addressId);

        Observable get_order_detail(String order);

        Observable apply_refund(RequestBody requestBody);

        Observable get_refund_reason();

        Observable get_refund_info(String id, String refundType);

        Observable cancel_refund(RequestBody requestBody);

        Observable get_evaluate_goods(String orderId);

        Observable evaluate_order(RequestBody requestBody);

        Observable order_confirm_receive(RequestBody requestBody);

        Observable modify_refund_apply(RequestBody requestBody);

        Observable add_refund_logistics_info(RequestBody requestBody);

        /**
         * Takes a body here, while the presenter's version receives ExtraCommonParam as an int,
         * unlike the String that pay_by_number takes.
         */
        Observable zero_pay_success(RequestBody requestBody);
    }

    /**
     * Adds no methods, so OrderPresenter reaches the screen only through what BaseView declares,
     * such as showLoading.
     */
    interface View extends BaseView {

    }
}
