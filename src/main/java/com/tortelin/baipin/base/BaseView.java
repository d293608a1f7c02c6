package com.tortelin.baipin.base;

import com.tortelin.baipin.bean.ResultBean;

/**
 * What every screen offers its presenter. Presenters call showLoading before a request; the
 * observer from BaseMyPresenter.resultBeanObserver calls the other three.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    /**
     * A result whose ReturnCode is 200; code is the request code the presenter passed.
     */
    void getSuccess(int code, ResultBean resultBean);

    /**
     * A failed request: an ApiException for a ReturnCode other than 200, otherwise the network
     * or parsing error.
     */
    void showError(int code, Throwable e);
}
