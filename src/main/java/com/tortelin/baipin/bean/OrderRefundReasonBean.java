/*
 * Carries the refund reasons as a list of RefundCauseListBean, each of which holds a single Name.
 */
package com.tortelin.baipin.bean;

import java.util.List;

/**
 * 退款原因
 */
public class OrderRefundReasonBean {

    private List<RefundCauseListBean> RefundCauseList;

    public List<RefundCauseListBean> getRefundCauseList() {
        return RefundCauseList;
    }

    public void setRefundCauseList(List<RefundCauseListBean> refundCauseList) {
        RefundCauseList = refundCauseList;
    }

    /**
     * One refund reason, holding only its Name.
     */
    public static class RefundCauseListBean {
        private String Name;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }
    }
}
