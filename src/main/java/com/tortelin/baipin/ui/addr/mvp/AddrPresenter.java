/*
 * Turns address actions into network requests. Each method shows loading, builds a JSON body with
 * MyTools.putJsonValue and converts it with MyTools.getBody. It then subscribes to the model's
 * Observable with resultBeanObserver and a C request code. The view later uses that code to tell
 * the results apart in its success and error callbacks.
 */
package com.tortelin.baipin.ui.addr.mvp;

import com.tortelin.baipin.C;
import com.tortelin.baipin.base.BaseMyPresenter;
import com.tortelin.baipin.util.MyTools;

import org.json.JSONObject;

public class AddrPresenter extends BaseMyPresenter<AddrContract.View, AddrContract.Model> implements AddrContract.Presenter {

    /**
     * The model is always an AddrModel; only the view is supplied by the caller.
     */
    public AddrPresenter(AddrContract.View mView) {
        this.mView = mView;
        this.mModel = new AddrModel();
    }

    @Override
    public void unsubscribe() {
        // Clears the subscriptions held in mSubscriptions, the container inherited from
        // BaseMyPresenter. Call it when the view goes away.
        mSubscriptions.clear();
    }

    @Override
    public void addAddr(String addrId, String address, String contact, String phone, String province, String city,
                        String district, boolean isDefault, String provinceName, String cityName, String districtName, String code) {

        mView.showLoading();
        JSONObject jsonObject = new JSONObject();

        MyTools.putJsonValue(jsonObject, "AddressId", addrId);
        MyTools.putJsonValue(jsonObject, "Address", address);
        MyTools.putJsonValue(jsonObject, "Contact", contact);
        MyTools.putJsonValue(jsonObject, "Phone", phone);
        MyTools.putJsonValue(jsonObject, "Province", province);
        MyTools.putJsonValue(jsonObject, "City", city);
        MyTools.putJsonValue(jsonObject, "District", district);
        // IsDefault is written as a JSON boolean, unlike the string fields around it.
        MyTools.putJsonValue(jsonObject, "IsDefault", isDefault);
        MyTools.putJsonValue(jsonObject, "ProvinceName", provinceName);
        MyTools.putJsonValue(jsonObject, "CityName", cityName);
        MyTools.putJsonValue(jsonObject, "DistrictName", districtName);
        MyTools.putJsonValue(jsonObject, "Code", code);

        mModel.addAddr(MyTools.getBody(jsonObject.toString()))
                .subscribe(resultBeanObserver(C.NET_ADD_ADDR));
    }

    @Override
    public void get_address() {
        mView.showLoading();

        mModel.get_address()
                .subscribe(resultBeanObserver(C.NET_GET_ADDRESS));
    }

    @Override
    public void delAddr(String addrId) {
        mView.showLoading();

        JSONObject jsonObject = new JSONObject();
        // The delete body keys the id as Id, while add and set-default use AddressId.
        MyTools.putJsonValue(jsonObject, "Id", addrId);

        mModel.delAddr(MyTools.getBody(jsonObject.toString()))
                .subscribe(resultBeanObserver(C.NET_DEL_ADDR));
    }

    @Override
    public void set_addr_default(String addrId) {
        mView.showLoading();

        JSONObject jsonObject = new JSONObject();
        MyTools.putJsonValue(jsonObject, "AddressId", addrId);

        mModel.set_addr_default(MyTools.getBody(jsonObject.toString()))
                .subscribe(resultBeanObserver(C.NET_SET_ADDR_DEFAULT));
    }
}
