package com.tortelin.baipin.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tortelin.baipin.bean.ResultBean;
import com.tortelin.baipin.bean.RxBusMessage;
import com.tortelin.baipin.net.scheduler.ApiException;
import com.tortelin.baipin.util.RxBusUtil;
import com.tortelin.baipin.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * After setContentView(getLayoutId()) the hooks run in this order: initData (creates
 * mPresenter), initView (binds the views), initEvent, initNetData. Subclasses bind ButterKnife
 * themselves.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected P mPresenter;
    protected Context mContext;
    private CompositeDisposable mRxBusDisposables = new CompositeDisposable();
    private QMUITipDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        initData();
        initView();
        initEvent();
        initNetData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void initData() {

    }

    public void initEvent() {

    }

    public void initNetData() {

    }

    /**
     * Clicks on view, at most one per 500 ms.
     */
    protected <T> Observable<Object> click(View view) {
        return RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Delivers every RxBusMessage posted on RxBusUtil to consumer on the main thread until the
     * activity is destroyed.
     */
    protected void registerRxBus(Consumer<RxBusMessage> consumer) {
        mRxBusDisposables.add(RxBusUtil.getIntanceBus().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new QMUITipDialog.Builder(this)
                    .setTipWord("加载中")
                    .create();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Results the subclass does not handle are dropped.
     */
    @Override
    public void getSuccess(int code, ResultBean resultBean) {

    }

    /**
     * A server error shows its Msg; anything else is a failed connection.
     */
    @Override
    public void showError(int code, Throwable e) {
        hideLoading();
        if (e instanceof ApiException) {
            ToastUtil.show(((ApiException) e).getMsg());
        } else {
            ToastUtil.show("网络连接失败,请稍后重试");
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        mRxBusDisposables.clear();
        super.onDestroy();
    }
}
