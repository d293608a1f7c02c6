/*
 * Sorts cart entries into three lists that all use CartProductBean as their element type, so one
 * entry class serves each group. Each list is null until its setter runs, and each getter returns
 * the same list object.
 */
package com.tortelin.baipin.bean;

import java.util.List;

public class CartBean {

    private List<CartProductBean> VipCommodityList;//会员
    private List<CartProductBean> SpecialCommodityList;
    private List<CartProductBean> OrdinaryCommodityList;//普通

    public List<CartProductBean> getSpecialCommodityList() {
        return SpecialCommodityList;
    }

    public void setSpecialCommodityList(List<CartProductBean> SpecialCommodityList) {
        this.SpecialCommodityList = SpecialCommodityList;
    }

    public List<CartProductBean> getOrdinaryCommodityList() {
        return OrdinaryCommodityList;
    }

    public void setOrdinaryCommodityList(List<CartProductBean> OrdinaryCommodityList) {
        this.OrdinaryCommodityList = OrdinaryCommodityList;
    }

    public List<CartProductBean> getVipCommodityList() {
        return VipCommodityList;
    }

    public void setVipCommodityList(List<CartProductBean> VipCommodityList) {
        this.VipCommodityList = VipCommodityList;
    }
}
