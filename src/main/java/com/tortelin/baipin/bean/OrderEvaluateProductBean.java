/*
 * Wraps a list of goods lines; the list has no initializer, so it is null until
 * setEvaluateSingleGoodsList runs.
 */
package com.tortelin.baipin.bean;

import java.util.List;

public class OrderEvaluateProductBean {
    private List<OrderProductBean> EvaluateSingleGoodsList;

    public List<OrderProductBean> getEvaluateSingleGoodsList() {
        return EvaluateSingleGoodsList;
    }

    public void setEvaluateSingleGoodsList(List<OrderProductBean> evaluateSingleGoodsList) {
        EvaluateSingleGoodsList = evaluateSingleGoodsList;
    }
}
