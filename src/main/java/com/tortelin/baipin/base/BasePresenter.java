package com.tortelin.baipin.base;

public interface BasePresenter {
    /**
     * Drops the requests still running, so their results never reach a closed screen.
     */
    void unsubscribe();
}
