/*
 * Implements the order model by forwarding each call to the ApiService method of the same name and
 * returning that Observable with the RxSchedulers.io_main transformer applied. Nothing is kept
 * between calls: every method asks ServiceManager.create for an ApiService on each request and
 * builds no request data itself. Bodies arrive already serialized from OrderPresenter and plain
 * arguments pass through unchanged, so keys and JSON layout are decided upstream. The presenter
 * subscribes to each returned Observable with its own observer.
 */
package com.tortelin.baipin.ui.order.mvp;

import com.tortelin.baipin.net.ApiService;
import com.tortelin.baipin.net.ServiceManager;
import com.tortelin.baipin.net.scheduler.RxSchedulers;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Has no fields, so a single instance can serve every call; OrderPresenter creates one in its
 * constructor.
 */
public class OrderModel implements OrderContract.Model {

    @Override
    public Observable address_get_freight(String goodsId, String addressId) {
        // ServiceManager.create is called here and in every method below rather than stored, which
        // keeps the model stateless. The goods and address ids go through as two separate
        // arguments.
        return ServiceManager.create(ApiService.class).address_get_freight(goodsId, addressId)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable get_confirm_primary_data(String orderInfo) {
        // orderInfo is forwarded as one string, so any structure inside it is built by the caller.
        return ServiceManager.create(ApiService.class).get_confirm_primary_data(orderInfo)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable get_default_addr() {
        return ServiceManager.create(ApiService.class).get_default_addr()
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable submit_order(RequestBody requestBody) {
        // The body is forwarded untouched; OrderPresenter.submit_order has already filled it with
        // the order fields.
        return ServiceManager.create(ApiService.class).submit_order(requestBody)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable get_order_list(int page, String Status, int type, int pageIndex) {
        // page and pageIndex are both int, so a call site that swaps them still compiles; all four
        // values pass through in declared order.
        return ServiceManager.create(ApiService.class).get_order_list(page, Status, type, pageIndex)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable pay_by_number(RequestBody requestBody) {
        // The body holds Payment, OutTradeNo and ExtraCommonParam, all written from Strings by the
        // presenter.
        return ServiceManager.create(ApiService.class).pay_by_number(requestBody)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable get_order_cancel_reason() {
        return ServiceManager.create(ApiService.class).get_order_cancel_reason()
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable cancel_order(RequestBody requestBody) {
        return ServiceManager.create(ApiService.class).cancel_order(requestBody)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable del_order(RequestBody requestBody) {
        return ServiceManager.create(ApiService.class).del_order(requestBody)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable urge_order(RequestBody requestBody) {
        return ServiceManager.create(ApiService.class).urge_order(requestBody)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable get_address_details(String addressId) {
        return ServiceManager.create(ApiService.class).get_address_details(addressId)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable get_order_detail(String order) {
        return ServiceManager.create(ApiService.class).get_order_detail(order)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable apply_refund(RequestBody requestBody) {
        return ServiceManager.create(ApiService.class).apply_refund(requestBody)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable get_refund_reason() {
        return ServiceManager.create(ApiService.class).get_refund_reason()
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable get_refund_info(String id, String refundType) {
        // id and refundType pass through as given, with no null or empty check at this layer.
        return ServiceManager.create(ApiService.class).get_refund_info(id, refundType)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable cancel_refund(RequestBody requestBody) {
        return ServiceManager.create(ApiService.class).cancel_refund(requestBody)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable get_evaluate_goods(String orderId) {
        return ServiceManager.create(ApiService.class).get_evaluate_goods(orderId)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable evaluate_order(RequestBody requestBody) {
        // The body carries the nested Evaluates array assembled in OrderPresenter.evaluate_order.
        return ServiceManager.create(ApiService.class).evaluate_order(requestBody)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable order_confirm_receive(RequestBody requestBody) {
        return ServiceManager.create(ApiService.class).order_confirm_receive(requestBody)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable modify_refund_apply(RequestBody requestBody) {
        // Whether this body contains RefundAgain is decided by the presenter, which writes the key
        // only when the flag is true.
        return ServiceManager.create(ApiService.class).modify_refund_apply(requestBody)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable add_refund_logistics_info(RequestBody requestBody) {
        return ServiceManager.create(ApiService.class).add_refund_logistics_info(requestBody)
                .compose(RxSchedulers.<Object>io_main());
    }

    @Override
    public Observable zero_pay_success(RequestBody requestBody) {
        // The body carries OutTradeNo and an ExtraCommonParam that the presenter wrote from an
        // int.
        return ServiceManager.create(ApiService.class).zero_pay_success(requestBody)
                .compose(RxSchedulers.<Object>io_main());
    }
}
