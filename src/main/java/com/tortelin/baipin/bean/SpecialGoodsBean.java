/*
 * Pairs an int Count with an ArrayList of ProductListBean entries; the list setter stores the
 * given reference directly, and Count is set separately from it.
 */
package com.tortelin.baipin.bean;

import java.util.ArrayList;

public class SpecialGoodsBean {

    private int Count;
    private ArrayList<ProductListBean> CommodityList;

    public ArrayList<ProductListBean> getCommodityList() {
        return CommodityList;
    }

    public void setCommodityList(ArrayList<ProductListBean> commodityList) {
        CommodityList = commodityList;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

}
