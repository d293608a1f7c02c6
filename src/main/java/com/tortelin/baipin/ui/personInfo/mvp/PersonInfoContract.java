/*
 * Declares the three roles of the personal-info screen's MVP wiring. The Model wraps each backend
 * call as an Observable, and the Presenter exposes the same calls with plain arguments. The View
 * adds nothing beyond BaseView, so results reach it only through what the base types define.
 */
package com.tortelin.baipin.ui.personInfo.mvp;

import com.tortelin.baipin.base.BaseModel;
import com.tortelin.baipin.base.BasePresenter;
import com.tortelin.baipin.base.BaseView;

import io.reactivex.Observable;

import java.io.File;
import java.util.Map;

import okhttp3.RequestBody;

public interface PersonInfoContract {
    /**
     * Takes ready-made request bodies and returns untyped Observables, so callers decide the
     * response type themselves.
     */
    interface Model extends BaseModel {
        Observable get_user_info();
        Observable get_collect_list(int PageIndex, int PageSize);
        Observable del_collect(RequestBody requestBody);
        Observable get_browse_list(int PageIndex, int PageSize);
        Observable del_browse();
        Observable get_vip_msg();
        Observable get_vip_list();
        Observable create_vip_order(RequestBody requestBody);
        Observable modify_person_info(RequestBody requestBody);
        Observable upload_file(Map<String, RequestBody> files);
        /**
         * Declared order is type, search text, page index, page size. PersonInfoModel reorders
         * these when calling ApiService.
         */
        Observable get_zcorder_list(String Type,String Contents,int PageIndex, int PageSize);
        Observable get_home_page();
        Observable unbind_third(RequestBody requestBody);
        Observable bind_third(RequestBody requestBody);
    }

    /**
     * Takes plain values instead of RequestBody, so building the JSON or multipart bodies is the
     * presenter's job.
     */
    interface Presenter extends BasePresenter {
        void get_user_info();
        void get_collect_list(int PageIndex, int PageSize);
        void del_collect(String mallIds);
        void get_browse_list(int PageIndex, int PageSize);
        void del_browse();
        void get_vip_msg();
        void get_vip_list();
        void create_vip_order(String vipId);
        void modify_person_info(int type,String value);
        void upload_file(File file);
        void get_zcorder_list(String Type,String Contents,int PageIndex, int PageSize);
        void get_home_page();
        void unbind_third(String type);
        void bind_third(String type, String openId,String name,String avatar);
    }

    interface View extends BaseView {
    }
}
