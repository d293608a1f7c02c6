/*
 * Implements the product Model. Each call gets an ApiService from ServiceManager.create, invokes
 * the matching endpoint and composes RxSchedulers.io_main(), so every returned Observable already
 * has its threading set and callers only subscribe. Arguments pass straight through with two
 * exceptions: get_good turns its bean into request parameters, and get_share sends type as a
 * string.
 */
package com.tortelin.baipin.ui.product.mvp;

import com.tortelin.baipin.bean.GoodRequestBean;
import com.tortelin.baipin.net.ApiService;
import com.tortelin.baipin.net.ServiceManager;
import com.tortelin.baipin.net.scheduler.RxSchedulers;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ProductModel implements ProductContract.Model{
    @Override
    public Observable get_goods_category() {
        return ServiceManager.create(ApiService.class).get_goods_category()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_category_filter(String categoryId) {
        return ServiceManager.create(ApiService.class).get_category_filter( categoryId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_hot_search() {
        return ServiceManager.create(ApiService.class).get_hot_search()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_good(GoodRequestBean params) {
        // params() turns the bean into the form that the ApiService method takes.
        return ServiceManager.create(ApiService.class).get_good(params.params())
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_commodity_spec(String categoryId, int channel, String specialActivitiesId) {
        return ServiceManager.create(ApiService.class).get_commodity_spec(categoryId, channel, specialActivitiesId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable add_shopcart(RequestBody body) {
        return ServiceManager.create(ApiService.class).add_shopcart(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable save_collect(RequestBody body) {
        return ServiceManager.create(ApiService.class).save_collect(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable save_browse(RequestBody body) {
        return ServiceManager.create(ApiService.class).save_browse(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_carts_num() {
        return ServiceManager.create(ApiService.class).get_carts_num()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_collect_state(String id, int type) {
        return ServiceManager.create(ApiService.class).get_collect_state(id, type)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_share(String id, int type) {
        // ApiService expects the type as a String here, so the int is concatenated with "" (for
        // example 2 becomes "2").
        return ServiceManager.create(ApiService.class).get_share(id, type+"")
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_goods_state(String id) {
        return ServiceManager.create(ApiService.class).get_goods_state(id)
                .compose(RxSchedulers.io_main());
    }
}
