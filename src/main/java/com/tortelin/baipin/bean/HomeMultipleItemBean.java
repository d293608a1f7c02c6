/*
 * Wraps one row of a multi-type list. The int item type, taken from the constants below, is
 * returned through MultiItemEntity.getItemType so the adapter can choose a layout for each row.
 * Depending on the constructor, the row also carries a raw ArrayList payload or a URL string.
 */
package com.tortelin.baipin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class HomeMultipleItemBean implements MultiItemEntity {
    public static final int BANNER = 1;
    public static final int TOP_CLASS = 2;
    public static final int BOPIN = 3;
    public static final int CUSTOMBRANDPIC = 4;
    //众筹
    public static final int CROWDFUNDING = 5;
    //竞争类目
    public static final int COMPETITIVE_CLASS = 6;
    //竞争商品
    public static final int COMPETITIVE_PRODUCT = 7;
    public static final int CUSTOMBRANDLIST=8;
    private String url;
    private int itemType;
    /**
     * list is a raw ArrayList, so its element types are unchecked, and the URL and type-only
     * constructors leave it null.
     */
    private ArrayList list;

    public HomeMultipleItemBean(int itemType, ArrayList list) {
        this.itemType = itemType;
        this.list = list;
    }

    /**
     * Only this constructor sets url; rows built any other way return null from getUrl.
     */
    public HomeMultipleItemBean(int itemType, String url) {
        this.itemType = itemType;
        this.url = url;
    }


   public HomeMultipleItemBean(int itemType) {
        this.itemType = itemType;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


    public ArrayList getList() {
        return list;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }
}
