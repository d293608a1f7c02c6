/*
 * Defines the three roles of the login and registration screens. The View adds nothing to
 * BaseView. The Presenter takes plain field values for each account action, and the Model sends
 * the matching request from a prepared RequestBody and returns an Observable for it. Each
 * Presenter method has a Model method of the same name.
 */
package com.tortelin.baipin.ui.loginRegister.mvp;

import com.tortelin.baipin.base.BaseModel;
import com.tortelin.baipin.base.BasePresenter;
import com.tortelin.baipin.base.BaseView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface LoginContract {

    interface View extends BaseView {

    }

    /**
     * The type code is a String for register but an int for login_third and bind_tel.
     */
    interface Presenter extends BasePresenter {

        //发送短信
        void send_sms(String phone, String type);

        //注册
        void register(String thirdId, String type, String phone, String smsCode, String username, String password);

        //登录
        void signin(String username, String password);

        //免密登录
        void signin_sms(String phone, String smsCode);

        //找回密码
        void find_password(String phone, String password, String smsCode);

        //三方登录
        void login_third(String thirdId, int type, String headImgUrl, String nickName);

        //三方续接绑定
        void bind_tel(String thirdId, int type, String phone, String authCode, String nickName, String headImgUrl);

        //修改密码
        void modify_password(String oldPassword, String newPassword);

        //修改手机-验证新手机
        void modify_phone_check(String newPhone,String newSmsCode);

        //修改手机-填写新手机
        void modify_phone(String phone, String smsCode,String newPhone);
    }

    interface Model extends BaseModel {

        /**
         * The Observables are raw-typed, so subscribers receive Object and must cast.
         */
        Observable send_sms(RequestBody body);

        Observable register(RequestBody body);

        Observable signin(RequestBody body);

        Observable signin_sms(RequestBody body);

        Observable find_password(RequestBody body);

        Observable login_third(RequestBody body);

        Observable bind_tel(RequestBody body);

        Observable modify_password(RequestBody body);

        Observable modify_phone_check(RequestBody body);

        Observable modify_phone(RequestBody body);
    }
}
