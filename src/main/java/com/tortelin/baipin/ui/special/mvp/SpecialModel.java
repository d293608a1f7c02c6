/*
 * Implements the model by passing each request's arguments unchanged to the matching ApiService
 * method and returning the resulting Observable. Every method builds the service with
 * ServiceManager.create and applies RxSchedulers.io_main() before returning, so callers only have
 * to subscribe.
 */
package com.tortelin.baipin.ui.special.mvp;

import com.tortelin.baipin.net.ApiService;
import com.tortelin.baipin.net.ServiceManager;
import com.tortelin.baipin.net.scheduler.RxSchedulers;

import io.reactivex.Observable;

public class SpecialModel implements SpecialContract.Model {


    @Override
    public Observable get_special_list(int pageNumber, int pageSize) {
        // The service is obtained through ServiceManager.create on every call rather than kept in
        // a field.
        return ServiceManager.create(ApiService.class)
                .get_special_list(pageNumber, pageSize)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable identify_special(String SecretKey, String SpecialActivitiesId) {
        return ServiceManager.create(ApiService.class)
                .identify_special(SecretKey, SpecialActivitiesId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_special_banner_label(String SpecialActivitiesId) {
        return ServiceManager.create(ApiService.class)
                .get_special_banner_label(SpecialActivitiesId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_special_product(String specialActivitiesLabelId, String SpecialActivitiesId, int pageNumber, int pageSize) {
        return ServiceManager.create(ApiService.class)
                .get_special_product(specialActivitiesLabelId, SpecialActivitiesId, pageNumber, pageSize)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_activity_banner_label() {
        return ServiceManager.create(ApiService.class)
                .get_activity_banner_label()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_activity_product(String specialActivitiesLabelId, int pageNumber, int pageSize) {
        return ServiceManager.create(ApiService.class)
                .get_activity_product(specialActivitiesLabelId, pageNumber, pageSize)
                .compose(RxSchedulers.io_main());
    }
}
