/*
 * Implements the Model side of the login contract. Each method hands the RequestBody it is given
 * to the same-named ApiService call, obtained through ServiceManager.create, and applies the
 * RxSchedulers.io_main() transformer before returning. Nothing is subscribed here; callers such as
 * LoginPresenter subscribe. The class keeps no state between calls.
 */
package com.tortelin.baipin.ui.loginRegister.mvp;

import com.tortelin.baipin.net.ApiService;
import com.tortelin.baipin.net.ServiceManager;
import com.tortelin.baipin.net.scheduler.RxSchedulers;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class LoginModel implements LoginContract.Model {

    /**
     * Holds no fields, so one instance can serve any number of requests.
     */
    public LoginModel() {
    }

    @Override
    public Observable send_sms(RequestBody body) {
        // The service is fetched through ServiceManager.create on every call rather than kept in a
        // field. compose applies the transformer to the returned Observable without subscribing to
        // it.
        return ServiceManager.create(ApiService.class).send_sms(body).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable register(RequestBody body) {
        return ServiceManager.create(ApiService.class).register(body).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable signin(RequestBody body) {
        return ServiceManager.create(ApiService.class).signin(body).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable signin_sms(RequestBody body) {
        return ServiceManager.create(ApiService.class).signin_sms(body).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable find_password(RequestBody body) {
        return ServiceManager.create(ApiService.class).find_password(body).compose(RxSchedulers.io_main());
    }

    //三方登录
    @Override
    public Observable login_third(RequestBody body) {
        return ServiceManager.create(ApiService.class).login_third(body).compose(RxSchedulers.io_main());
    }

    //续接手机号
    @Override
    public Observable bind_tel(RequestBody body) {
        // The body is passed through unchanged; its keys are set in LoginPresenter.bind_tel.
        return ServiceManager.create(ApiService.class).bind_tel(body).compose(RxSchedulers.io_main());
    }

    //修改密码
    @Override
    public Observable modify_password(RequestBody body) {
        return ServiceManager.create(ApiService.class).modify_password(body).compose(RxSchedulers.io_main());
    }

    //修改手机-验证新手机
    @Override
    public Observable modify_phone_check(RequestBody body) {
        return ServiceManager.create(ApiService.class).modify_phone_check(body).compose(RxSchedulers.io_main());
    }

    //修改手机-填写新手机
    @Override
    public Observable modify_phone(RequestBody body) {
        return ServiceManager.create(ApiService.class).modify_phone(body).compose(RxSchedulers.io_main());
    }
}
