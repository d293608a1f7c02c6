/*
 * Carries the order cancel reasons as a list of CancelCauseListBean, each of which holds a single
 * Name.
 */
package com.tortelin.baipin.bean;

import java.util.List;

/**
 * 订单取消原因
 */
public class OrderCancelReasonBean {

    private List<CancelCauseListBean> CancelCauseList;

    public List<CancelCauseListBean> getCancelCauseList() {
        return CancelCauseList;
    }

    public void setCancelCauseList(List<CancelCauseListBean> cancelCauseList) {
        CancelCauseList = cancelCauseList;
    }

    /**
     * One cancel reason, holding only its Name.
     */
    public static class CancelCauseListBean {
        private String Name;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
