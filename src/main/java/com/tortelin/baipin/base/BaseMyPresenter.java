package com.tortelin.baipin.base;

import com.tortelin.baipin.C;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.net.scheduler.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses set mView and mModel in their constructor and clear mSubscriptions in
 * unsubscribe().
 */
public abstract class BaseMyPresenter<V extends BaseView, M extends BaseModel> implements BasePresenter {
    protected V mView;
    protected M mModel;
    protected CompositeDisposable mSubscriptions = new CompositeDisposable();

    /**
     * One observer per request. code comes back to the view with the result, so one
     * getSuccess/showError can tell the requests apart. A ReturnCode of 200 is a success; any
     * other goes to showError as an ApiException carrying that code and the server's Msg.
     */
    protected Observer resultBeanObserver(int code) {
        return new Observer<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mSubscriptions.add(d);
            }

            @Override
            public void onNext(ResultBean resultBean) {
                mView.hideLoading();
                if (resultBean.getReturnCode() == C.SUCCESS_CODE) {
                    mView.getSuccess(code, resultBean);
                } else {
                    mView.showError(code, new ApiException(code, resultBean.getReturnCode(), resultBean.getMsg()));
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                mView.showError(code, e);
            }

            @Override
            public void onComplete() {

            }
        };
    }
}
