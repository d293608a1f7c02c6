/*
 * Turns the login and account actions of LoginContract.Presenter into requests. Each method calls
 * mView.showLoading and puts its arguments into a JSONObject through MyTools.putJsonValue. It then
 * converts the JSON text with MyTools.getBody, passes that body to the same-named LoginModel
 * method, and subscribes with resultBeanObserver, giving it a constant from C for that action.
 * mView, mModel and mSubscriptions come from BaseMyPresenter; the constructor fills the first two,
 * and unsubscribe clears the third. The methods return nothing, so results reach the code only
 * through that observer.
 */
package com.tortelin.baipin.ui.loginRegister.mvp;

import com.tortelin.baipin.C;
import com.tortelin.baipin.base.BaseMyPresenter;
import com.tortelin.baipin.util.MyTools;

import org.json.JSONObject;

public class LoginPresenter extends BaseMyPresenter<LoginContract.View, LoginContract.Model> implements LoginContract.Presenter {

    /**
     * Both fields must be set here before any request method runs, since every method dereferences
     * mView and mModel.
     */
    public LoginPresenter(LoginContract.View mView) {
        this.mView = mView;
        this.mModel = new LoginModel();
    }

    @Override
    public void unsubscribe() {
        // Calls clear on the inherited mSubscriptions; the request methods in this class do not
        // add to it themselves.
        mSubscriptions.clear();
    }

    @Override
    public void send_sms(String phone, String type) {
        // The loading indicator is requested first, and nothing in this class hides it again.
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "Phone", phone);
        MyTools.putJsonValue(jsonObject, "Type", type);
        // The keys here are "Phone" and "Type". The type goes in as the String the caller gives,
        // with no conversion.
        mModel.send_sms(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_SEND_SMS));
    }

    @Override
    public void register(String thirdId, String type, String phone, String smsCode, String username, String password) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // ThirdId is always included, with whatever value the caller passes.
        MyTools.putJsonValue(jsonObject, "ThirdId", thirdId);
        MyTools.putJsonValue(jsonObject, "Type", type);
        MyTools.putJsonValue(jsonObject, "Phone", phone);
        MyTools.putJsonValue(jsonObject, "SmsCode", smsCode);
        MyTools.putJsonValue(jsonObject, "Username", username);
        MyTools.putJsonValue(jsonObject, "Password", password);
        mModel.register(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_REGISTER));
    }

    @Override
    public void signin(String username, String password) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // The username argument goes under the "Phone" key, so the request carries it in the phone
        // field and has no separate username key.
        MyTools.putJsonValue(jsonObject, "Phone", username);
        MyTools.putJsonValue(jsonObject, "Password", password);
        mModel.signin(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_SIGNIN));
    }

    @Override
    public void signin_sms(String phone, String smsCode) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "Phone", phone);
        MyTools.putJsonValue(jsonObject, "SmsCode", smsCode);
        mModel.signin_sms(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_SIGNIN_SMS));
    }

    @Override
    public void find_password(String phone, String password, String smsCode) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "Phone", phone);
        MyTools.putJsonValue(jsonObject, "Password", password);
        MyTools.putJsonValue(jsonObject, "SmsCode", smsCode);
        mModel.find_password(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_FIND_PASSWORD));
    }

    //三方登录
    @Override
    public void login_third(String thirdId, int type, String headImgUrl, String nickName) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "ThirdId", thirdId);
        // type is an int here, whereas register passes its type as a String.
        MyTools.putJsonValue(jsonObject, "Type", type);
        MyTools.putJsonValue(jsonObject, "HeadImgUrl", headImgUrl);
        MyTools.putJsonValue(jsonObject, "NickName", nickName);
        mModel.login_third(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_LOGIN_THIRD));
    }

    //续接bindTel
    @Override
    public void bind_tel(String thirdId, int type, String phone, String authCode, String nickName, String headImgUrl) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "ThirdId", thirdId);
        MyTools.putJsonValue(jsonObject, "Type", type);
        MyTools.putJsonValue(jsonObject, "Phone", phone);
        MyTools.putJsonValue(jsonObject, "AuthCode", authCode);
        MyTools.putJsonValue(jsonObject, "NickName", nickName);
        MyTools.putJsonValue(jsonObject, "HeadImgUrl", headImgUrl);
        mModel.bind_tel(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_BIND_TEL));
    }

    //修改密码
    @Override
    public void modify_password(String oldPassword, String newPassword) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // The old password goes under "Password" and the new one under "NewPassword".
        MyTools.putJsonValue(jsonObject, "Password", oldPassword);
        MyTools.putJsonValue(jsonObject, "NewPassword", newPassword);
        mModel.modify_password(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_MODIFY_PASSWORD));
    }

    //修改手机-验证新手机
    @Override
    public void modify_phone_check(String newPhone,String newSmsCode) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // Only the new phone and its code are sent; modify_phone below sends the old phone and
        // code together with the new number.
        MyTools.putJsonValue(jsonObject, "NewPhone", newPhone);
        MyTools.putJsonValue(jsonObject, "NewSmsCode", newSmsCode);
        mModel.modify_phone_check(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_MODIFY_PHONE_CHECK));
    }

    //修改手机-填写新手机
    @Override
    public void modify_phone(String oldPhone, String oldSmsCode,String newPhone) {
        mView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // The parameter names differ from LoginContract (phone, smsCode), but the order is the
        // same: old phone, old code, new phone.
        MyTools.putJsonValue(jsonObject, "Phone", oldPhone);
        MyTools.putJsonValue(jsonObject, "SmsCode", oldSmsCode);
        MyTools.putJsonValue(jsonObject, "NewPhone", newPhone);
        mModel.modify_phone(MyTools.getBody(jsonObject.toString())).subscribe(resultBeanObserver(C.NET_MODIFY_PHONE));
    }

}
