/*
 * Implements the crowdfunding Model by forwarding each call to the ApiService method of the same
 * name and composing the result with RxSchedulers.io_main(). Every method takes the same steps:
 * obtain the service through ServiceManager.create, call the endpoint with the arguments
 * (get_share alone converts one of them), then apply the shared transformer. No fields are kept,
 * so the methods share no state and can be called in any order; request bodies arrive already
 * built by the caller.
 */
package com.tortelin.baipin.ui.crowdfunding.mvp;

import com.tortelin.baipin.net.ApiService;
import com.tortelin.baipin.net.ServiceManager;
import com.tortelin.baipin.net.scheduler.RxSchedulers;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class CrowdfundingModel implements CrowdfundingContract.Model {
    @Override
    public Observable get_crowdfunding_list(int pno, int pageSize) {
        // ServiceManager.create is called on every request rather than kept in a field; compose
        // applies the same transformer to each chain, so every caller gets an Observable
        // configured identically and need not repeat that setup when subscribing.
        return ServiceManager.create(ApiService.class).get_crowdfunding_list(pno, pageSize)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_species(String commodity_id) {
        // The interface names this parameter id and the presenter passes a commodity_id; only its
        // position matters and it goes to the endpoint unchanged.
        return ServiceManager.create(ApiService.class).get_species(commodity_id)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable corder_save(RequestBody body) {
        // The body is forwarded as given, so its content is whatever the caller put into it.
        return ServiceManager.create(ApiService.class).corder_save(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_collect_state(String id, int type) {
        // id and type are passed as they are; compare get_share, which converts its int type
        // before the call.
        return ServiceManager.create(ApiService.class).get_collect_state(id, type)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable save_collect(RequestBody body) {
        return ServiceManager.create(ApiService.class).save_collect(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_crowd_order_detail(String id) {
        return ServiceManager.create(ApiService.class).get_crowd_order_detail(id)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable cancel_crowd_order(RequestBody body) {
        return ServiceManager.create(ApiService.class).cancel_crowd_order(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable del_crowd_order(RequestBody body) {
        return ServiceManager.create(ApiService.class).del_crowd_order(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable urge_crowd_order(RequestBody body) {
        return ServiceManager.create(ApiService.class).urge_crowd_order(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable apply_crowd_refund(RequestBody body) {
        return ServiceManager.create(ApiService.class).apply_crowd_refund(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable confirm_crowd_order_receive(RequestBody body) {
        return ServiceManager.create(ApiService.class).confirm_crowd_order_receive(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable evaluate_crowd_order(RequestBody body) {
        return ServiceManager.create(ApiService.class).evaluate_crowd_order(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable cancel_apply_crowd_order(RequestBody body) {
        return ServiceManager.create(ApiService.class).cancel_apply_crowd_order(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable modify_crowd_refund_apply(RequestBody body) {
        return ServiceManager.create(ApiService.class).modify_crowd_refund_apply(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_crowd_order_refund_detail(String id) {
        // The presenter passes a refund's id here, not an order's.
        return ServiceManager.create(ApiService.class).get_crowd_order_refund_detail(id)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_crowd_order_evaluate(String id) {
        return ServiceManager.create(ApiService.class).get_crowd_order_evaluate(id)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable add_crowd_refund_logistics_info(RequestBody body) {
        return ServiceManager.create(ApiService.class).add_crowd_refund_logistics_info(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_share(String id, int type) {
        // The endpoint receives the type as a String, so the int becomes its decimal text: type 3
        // is sent as "3", and -1 as "-1".
        return ServiceManager.create(ApiService.class).get_share(id, type + "")
                .compose(RxSchedulers.io_main());
    }
}
