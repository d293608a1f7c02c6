/*
 * Runs each special or activity request for the view. It shows the loading indicator, gets the
 * Observable from SpecialModel and subscribes with resultBeanObserver, tagged with a request code
 * from C that lets the view tell the replies apart.
 */
package com.tortelin.baipin.ui.special.mvp;

import com.tortelin.baipin.C;
import com.tortelin.baipin.base.BaseMyPresenter;

public class SpecialPresenter extends BaseMyPresenter<SpecialContract.View, SpecialContract.Model> implements SpecialContract.Presenter {

    /**
     * Keeps the view and creates its own SpecialModel; the presenter must be built before any
     * request method is called.
     */
    public SpecialPresenter(SpecialContract.View mView) {
        this.mView = mView;
        mModel = new SpecialModel();

    }

    @Override
    public void unsubscribe() {
        // Clears mSubscriptions, the subscriptions held by the base presenter.
        mSubscriptions.clear();
    }


    @Override
    public void get_special_list(int pageNumber, int pageSize) {
        mView.showLoading();
        mModel.get_special_list(pageNumber, pageSize).subscribe(resultBeanObserver(C.NET_GET_SPECIAL_LIST));
    }

    @Override
    public void identify_special(String SecretKey, String SpecialActivitiesId) {
        mView.showLoading();
        mModel.identify_special(SecretKey,SpecialActivitiesId).subscribe(resultBeanObserver(C.NET_IDENTIFY_SPECIAL));
    }

    @Override
    public void get_special_banner_label(String SpecialActivitiesId) {
        mView.showLoading();
        mModel.get_special_banner_label(SpecialActivitiesId).subscribe(resultBeanObserver(C.NET_GET_SPECIAL_BANNER_LABEL));
    }

    @Override
    public void get_special_product(String specialActivitiesLabelId, String SpecialActivitiesId, int pageNumber, int pageSize) {
       mView.showLoading();
        // C.NET_GET_SPECIAL_PRODUCT is the code that SpecialProductFragment.getSuccess switches on
        // to read a SpecialGoodsBean.
        mModel.get_special_product(specialActivitiesLabelId, SpecialActivitiesId, pageNumber, pageSize).subscribe(resultBeanObserver(C.NET_GET_SPECIAL_PRODUCT));
    }

    @Override
    public void get_activity_banner_label() {
        mView.showLoading();
        mModel.get_activity_banner_label().subscribe(resultBeanObserver(C.NET_GET_ACTIVITY_BANNER_LABEL));
    }

    @Override
    public void get_activity_product(String specialActivitiesLabelId, int pageNumber, int pageSize) {
        mView.showLoading();
        // Tagged with C.NET_GET_ACTIVITY_PRODUCT, which the fragment reads as a GoodsBean.
        mModel.get_activity_product(specialActivitiesLabelId, pageNumber, pageSize).subscribe(resultBeanObserver(C.NET_GET_ACTIVITY_PRODUCT));
    }
}
