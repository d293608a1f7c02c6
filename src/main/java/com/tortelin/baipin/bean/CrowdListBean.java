/*
 * Pairs an int count with a list of crowdfunding order details. The count is stored separately,
 * and nothing here keeps it equal to the list size.
 */
package com.tortelin.baipin.bean;

import java.util.List;

public class CrowdListBean {

    private int Count;
    private List<CrowdOrderDetailBean> OrderList;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<CrowdOrderDetailBean> getOrderList() {
        // Returns the stored reference, which is null until setOrderList is called.
        return OrderList;
    }

    public void setOrderList(List<CrowdOrderDetailBean> OrderList) {
        this.OrderList = OrderList;
    }

}
