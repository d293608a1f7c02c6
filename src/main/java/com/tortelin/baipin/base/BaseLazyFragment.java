package com.tortelin.baipin.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * For pages of a ViewPager. baseView is inflated from getLayoutId() in onCreateView, where
 * initView (binds ButterKnife to baseView, creates mPresenter) and initEvent run. initData and
 * initNetData wait until the page is first visible to the user, once per created view.
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseFragment<P> {

    private boolean isLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(getLayoutId(), container, false);
        initView();
        initEvent();
        lazyLoad();
        return baseView;
    }

    /**
     * A ViewPager calls this before and after the view exists; the first visible call after the
     * view is made loads the data.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (baseView != null && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            initData();
            initNetData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        baseView = null;
        isLoaded = false;
    }
}
