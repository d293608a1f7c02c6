/*
 * Wraps the four address endpoints of ApiService. Each method gets the service from
 * ServiceManager, makes the call with the given body and applies RxSchedulers.io_main. Every
 * Observable returned here therefore has the same scheduler setup before the presenter subscribes.
 */
package com.tortelin.baipin.ui.addr.mvp;

import com.tortelin.baipin.net.ApiService;
import com.tortelin.baipin.net.ServiceManager;
import com.tortelin.baipin.net.scheduler.RxSchedulers;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class AddrModel implements AddrContract.Model {

    @Override
    public Observable addAddr(RequestBody requestBody) {
        return ServiceManager.create(ApiService.class)
                .addAddr(requestBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable get_address() {
        // The list request takes no body.
        return ServiceManager.create(ApiService.class)
                .get_address()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable delAddr(RequestBody requestBody) {
        // The body is passed through unchanged; the presenter chooses its keys.
        return ServiceManager.create(ApiService.class)
                .delAddr(requestBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable set_addr_default(RequestBody requestBody) {
        return ServiceManager.create(ApiService.class)
                .set_addr_default(requestBody)
                .compose(RxSchedulers.io_main());
    }
}
