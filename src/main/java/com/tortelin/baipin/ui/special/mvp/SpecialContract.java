/*
 * Groups the view, model and presenter interfaces for the special and activity screens; the model
 * and the presenter each offer the same six requests.
 */
package com.tortelin.baipin.ui.special.mvp;

import com.tortelin.baipin.base.BaseModel;
import com.tortelin.baipin.base.BasePresenter;
import com.tortelin.baipin.base.BaseView;

import io.reactivex.Observable;

public interface SpecialContract {

    /**
     * Adds nothing to BaseView; this view needs nothing beyond it.
     */
    interface View extends BaseView {


    }

    /**
     * Each method returns the Observable for one request, and the presenter subscribes to it.
     */
    interface Model extends BaseModel {

        Observable get_special_list(int pageNumber, int pageSize);

        Observable identify_special(String SecretKey,String SpecialActivitiesId);

        Observable get_special_banner_label(String SpecialActivitiesId);

        Observable get_special_product(String specialActivitiesLabelId,String SpecialActivitiesId, int pageNumber, int pageSize);

        Observable get_activity_banner_label();

        Observable get_activity_product(String specialActivitiesLabelId, int pageNumber, int pageSize);
    }

    /**
     * Void counterparts of the model calls; their results reach the view rather than the caller.
     */
    interface Presenter extends BasePresenter {


        void get_special_list(int pageNumber, int pageSize);

        void identify_special(String SecretKey,String SpecialActivitiesId);

        void get_special_banner_label(String SpecialActivitiesId);

        void get_special_product(String specialActivitiesLabelId,String SpecialActivitiesId, int pageNumber, int pageSize);

        void get_activity_banner_label();

        void get_activity_product(String specialActivitiesLabelId, int pageNumber, int pageSize);
    }
}
