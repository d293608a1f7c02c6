/*
 * Checks how BaseMyPresenter.resultBeanObserver sorts what an observable emits. A ResultBean with
 * return code 200 goes to getSuccess, any other return code goes to showError wrapped in an
 * ApiException, and an error goes to showError unchanged. Each case feeds a synchronous Observable
 * to an observer made for request code 10003 and then reads what the RecordingView kept. Every
 * case also expects hideLoading to have been called.
 */
package com.tortelin.baipin.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.net.scheduler.ApiException;

import io.reactivex.Observable;

import java.io.IOException;

import org.junit.Test;

/** resultBeanObserver routes a success, a server refusal and a failure to the view with the request code. */
public class BaseMyPresenterTest {

    /**
     * Keeps the last request code it was given, the result or error that came with it, and whether
     * loading was hidden.
     */
    static class RecordingView implements BaseView {
        int code = -1;
        ResultBean success;
        Throwable error;
        boolean loadingHidden;

        @Override public void getSuccess(int code, ResultBean result) { this.code = code; success = result; }
        @Override public void showError(int code, Throwable e) { this.code = code; error = e; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { loadingHidden = true; }
    }

    static class Presenter extends BaseMyPresenter<RecordingView, BaseModel> {
        /**
         * Sets the view field directly, so no model is needed.
         */
        Presenter(RecordingView view) { mView = view; }
        @Override public void unsubscribe() { mSubscriptions.clear(); }
    }

    private static ResultBean<String> result(int returnCode, String msg) {
        ResultBean<String> bean = new ResultBean<>();
        bean.setReturnCode(returnCode);
        bean.setMsg(msg);
        return bean;
    }

    @SuppressWarnings("unchecked")
    private static RecordingView run(Observable<ResultBean<String>> source) {
        RecordingView view = new RecordingView();
        source.subscribe(new Presenter(view).resultBeanObserver(10003));
        return view;
    }

    @Test
    public void returnCode200GoesToGetSuccess() {
        ResultBean<String> ok = result(200, "成功");
        RecordingView view = run(Observable.just(ok));
        assertEquals(10003, view.code);
        assertSame(ok, view.success);
        assertTrue(view.loadingHidden);
    }

    @Test
    public void otherReturnCodeGoesToShowErrorAsApiException() {
        RecordingView view = run(Observable.just(result(40001, "密码错误")));
        assertEquals(10003, view.code);
        ApiException e = (ApiException) view.error;
        assertEquals(10003, e.getRequestCode());
        // The refused envelope's return code and message travel inside the exception, along with
        // the request code.
        assertEquals(40001, e.getReturnCode());
        assertEquals("密码错误", e.getMsg());
        assertTrue(view.loadingHidden);
    }

    @Test
    public void failureGoesToShowErrorAsItIs() {
        IOException down = new IOException("connection refused");
        RecordingView view = run(Observable.error(down));
        assertEquals(10003, view.code);
        assertSame(down, view.error);
        assertTrue(view.loadingHidden);
    }
}
