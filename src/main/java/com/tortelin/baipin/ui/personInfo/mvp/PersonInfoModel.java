/*
 * Turns each contract call into a network request. It gets an ApiService instance from
 * ServiceManager and composes RxSchedulers.io_main() onto the result. Every method returns an
 * Observable that has not yet been subscribed, so nothing is sent until the presenter subscribes.
 * The class holds no state, and its methods do not depend on each other or on call order.
 */
package com.tortelin.baipin.ui.personInfo.mvp;

import com.tortelin.baipin.net.ApiService;
import com.tortelin.baipin.net.ServiceManager;
import com.tortelin.baipin.net.scheduler.RxSchedulers;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Bodies and part maps are passed through unchanged, so their JSON keys or part names are set by
 * PersonInfoPresenter.
 */
public class PersonInfoModel implements PersonInfoContract.Model {
    @Override
    public Observable get_user_info() {
        // ServiceManager.create is called again in every method rather than cached in a field.
        // Each returned Observable already has the io_main transformer applied.
        return ServiceManager.create(ApiService.class).get_user_info()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_collect_list(int PageIndex, int PageSize) {
        return ServiceManager.create(ApiService.class).get_collect_list(PageIndex,PageSize)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable del_collect(RequestBody requestBody) {
        return ServiceManager.create(ApiService.class).del_collect(requestBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_browse_list(int PageIndex, int PageSize) {
        return ServiceManager.create(ApiService.class).get_browse_list(PageIndex,PageSize)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Takes no arguments, so the request carries no ids to say which entries to remove.
     */
    @Override
    public Observable del_browse() {
        return ServiceManager.create(ApiService.class).del_browse()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_vip_msg() {
        return ServiceManager.create(ApiService.class).get_vip_msg()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_vip_list() {
        return ServiceManager.create(ApiService.class).get_vip_list()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable create_vip_order(RequestBody requestBody) {
        return ServiceManager.create(ApiService.class).create_vip_order(requestBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable modify_person_info(RequestBody requestBody) {
        return ServiceManager.create(ApiService.class).modify_person_info(requestBody)
                .compose(RxSchedulers.io_main());
    }

    /**
     * Keys are multipart part names, and values are the file bodies, both built in
     * PersonInfoPresenter.upload_file.
     */
    @Override
    public Observable upload_file(Map<String, RequestBody> files) {
        return ServiceManager.create(ApiService.class).upload_file(files)
                .compose(RxSchedulers.io_main());
    }

    /**
     * ApiService expects the keyword last. For example, ("1", "abc", 2, 10) is sent as
     * get_zcorder_list("1", 2, 10, "abc"), so the arguments must not be passed through in declared
     * order.
     */
    @Override
    public Observable get_zcorder_list(String type, String keyword, int page, int pagesize) {
        return ServiceManager.create(ApiService.class).get_zcorder_list(type,page,pagesize, keyword)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_home_page() {
        return ServiceManager.create(ApiService.class).get_home_page()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable unbind_third(RequestBody requestBody) {
        return ServiceManager.create(ApiService.class).unbind_third(requestBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable bind_third(RequestBody requestBody) {
        return ServiceManager.create(ApiService.class).bind_third(requestBody)
                .compose(RxSchedulers.io_main());
    }


}
