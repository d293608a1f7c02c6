/*
 * Defines the view, model and presenter interfaces for the message screen. The model returns
 * Observables for the paged list and for the mark-as-seen request. The presenter offers the same
 * two actions, taking an id string in place of a request body.
 */
package com.tortelin.baipin.ui.msg.mvp;

import com.tortelin.baipin.base.BaseModel;
import com.tortelin.baipin.base.BasePresenter;
import com.tortelin.baipin.base.BaseView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface MsgContract {
    interface View extends BaseView {
    }

    interface Model extends BaseModel {
        Observable get_msg_list(int pageIndex, int pageSize);

        Observable message_see(RequestBody requestBody);


    }


    interface Presenter extends BasePresenter {
        void get_msg_list(int pageIndex, int pageSize);

        /**
         * Takes the message id, which the presenter wraps into the request body the model expects.
         */
        void message_see(String oid);


    }


}
