/*
 * Implements the main Model by forwarding each call to the ApiService method with the matching
 * purpose. Each call gets its service from ServiceManager.create and applies the shared
 * RxSchedulers.io_main() transformer before returning. The class holds no fields, so calls are
 * independent of each other and of call order. Arguments are not checked or changed here: strings,
 * page numbers and request bodies go to ApiService exactly as the presenter passed them.
 */
package com.tortelin.baipin.ui.main.mvp;

import com.tortelin.baipin.net.ApiService;
import com.tortelin.baipin.net.ServiceManager;
import com.tortelin.baipin.net.scheduler.RxSchedulers;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class MainModel implements MainContract.Model {
    /**
     * Takes no arguments; the Observable is returned unsubscribed, and nothing is sent until
     * MainPresenter subscribes to it.
     */
    @Override
    public Observable get_goods_category() {
        return ServiceManager.create(ApiService.class).get_goods_category()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_home() {
        return ServiceManager.create(ApiService.class).get_home()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_bopin_video() {
        return ServiceManager.create(ApiService.class).get_bopin_video()
                .compose(RxSchedulers.io_main());
    }

    /**
     * typeId and sort are strings passed unchanged, so any filter or ordering meaning is decided
     * by the server, not here.
     */
    @Override
    public Observable get_experience_store(String typeId, String sort, int pageNo, int pageSize) {
        return ServiceManager.create(ApiService.class).get_experience_store(typeId, sort, pageNo, pageSize)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_brand_list(int pageNo, int pageSize) {
        return ServiceManager.create(ApiService.class).get_brand_list(pageNo, pageSize)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_banner_label(int type) {
        return ServiceManager.create(ApiService.class).get_banner_label(type)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_cart() {
        return ServiceManager.create(ApiService.class).get_cart()
                .compose(RxSchedulers.io_main());
    }

    /**
     * Arguments go to ApiService in the same order: columnId first, then pageNo and pageSize.
     */
    @Override
    public Observable get_column_product(String columnId, int pageNo, int pageSize) {
        return ServiceManager.create(ApiService.class).get_column_product(columnId,pageNo,pageSize)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The ApiService method here is named delCart, not del_cart; the body arrives already built by
     * MainPresenter with a CartId key.
     */
    @Override
    public Observable del_cart(RequestBody body) {
        return ServiceManager.create(ApiService.class).delCart(body).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_side_navigation() {
        return ServiceManager.create(ApiService.class).get_side_navigation()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable identify_activity(String pid) {
        return ServiceManager.create(ApiService.class).identify_activity(pid)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The body carries CartId and Quantity, both put in by MainPresenter.editCart.
     */
    @Override
    public Observable editCart(RequestBody body) {
        return ServiceManager.create(ApiService.class).editCart(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_artisan_list(int pageNo, int pageSize) {
        return ServiceManager.create(ApiService.class).get_artisan_list(pageNo,pageSize)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_video_list(String productId, int pageNo, int pageSize) {
        return ServiceManager.create(ApiService.class).get_video_list(productId,pageNo,pageSize)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_new_user_coupon_list() {
        return ServiceManager.create(ApiService.class).get_new_user_coupon_list()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable receive_new_user_coupon() {
        return ServiceManager.create(ApiService.class).receive_new_user_coupon()
                .compose(RxSchedulers.io_main());
    }

    /**
     * Same pattern as the others with no arguments; the returned Observable is subscribed by
     * MainPresenter without showing a loading state.
     */
    @Override
    public Observable get_last_version() {
        return ServiceManager.create(ApiService.class).get_last_version()
                .compose(RxSchedulers.io_main());

    }

    @Override
    public Observable get_message_count() {
        return ServiceManager.create(ApiService.class).get_message_count()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_crowdfunding_param(String crowdfundingId) {
        return ServiceManager.create(ApiService.class).get_crowdfunding_param(crowdfundingId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * typeId, sort and dealerId are forwarded in that order; unlike get_experience_store there is
     * no paging.
     */
    @Override
    public Observable get_experience_store_param(String typeId, String sort, String dealerId) {
        return ServiceManager.create(ApiService.class).get_experience_store_param(typeId, sort, dealerId)
                .compose(RxSchedulers.io_main());
    }
}
