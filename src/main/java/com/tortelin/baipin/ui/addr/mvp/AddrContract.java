/*
 * Declares the MVP roles for address handling. The Model turns a prepared JSON request body into
 * an Observable call, and the Presenter takes plain address fields and builds those bodies. The
 * View adds nothing beyond BaseView.
 */
package com.tortelin.baipin.ui.addr.mvp;

import com.tortelin.baipin.base.BaseModel;
import com.tortelin.baipin.base.BasePresenter;
import com.tortelin.baipin.base.BaseView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface AddrContract {

    /**
     * These Observables are raw-typed, so callers get results with no compile-time element type.
     */
    interface Model extends BaseModel {
        //添加地址
        Observable addAddr(RequestBody requestBody);

        //地址列表
        Observable get_address();

        //删除地址
        Observable delAddr(RequestBody requestBody);

        //设为默认地址
        Observable set_addr_default(RequestBody requestBody);

    }

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter {
        //添加地址
        void addAddr(String addrId, String address, String contact, String phone, String province, String city
                , String district, boolean isDefault, String provinceName, String cityName, String districtName, String code);

        //地址列表
        void get_address();

        //删除地址
        void delAddr(String addrId);

        //设为默认地址
        void set_addr_default(String addrId);
    }

}
