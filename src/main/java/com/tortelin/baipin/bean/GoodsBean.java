/*
 * Pairs a list of ProductListBean entries with a separate count. The count is not derived from the
 * list, and the getter returns the stored list itself.
 */
package com.tortelin.baipin.bean;

import java.util.ArrayList;

public class GoodsBean {


    private ArrayList<ProductListBean> Goods;
    private int Count;

    public ArrayList<ProductListBean> getGoods() {
        return Goods;
    }

    public void setGoods(ArrayList<ProductListBean> Goods) {
        this.Goods = Goods;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }


}
