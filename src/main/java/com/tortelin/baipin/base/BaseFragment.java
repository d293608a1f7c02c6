package com.tortelin.baipin.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * baseView is inflated from getLayoutId() in onCreateView, then the hooks run in this order:
 * initData, initView (binds ButterKnife to baseView), initEvent, initNetData. Subclasses bind
 * ButterKnife themselves.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P mPresenter;
    protected Context mContext;
    protected View baseView;
    private CompositeDisposable mRxBusDisposables = new CompositeDisposable();
    private QMUITipDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(getLayoutId(), container, false);
        initData();
        initView();
        initEvent();
        initNetData();
        return baseView;
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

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
     * view is destroyed.
     */
    protected void registerRxBus(Consumer<RxBusMessage> consumer) {
        mRxBusDisposables.add(RxBusUtil.getIntanceBus().toObservable(RxBusMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new QMUITipDialog.Builder(mContext)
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

    /**
     * The presenter and the bus subscriptions belong to this view: they end with it, so no late
     * result reaches unbound views.
     */
    @Override
    public void onDestroyView() {
        hideLoading();
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        mRxBusDisposables.clear();
        super.onDestroyView();
    }
}
