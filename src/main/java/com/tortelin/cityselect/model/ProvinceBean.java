package com.tortelin.cityselect.model;

import java.util.List;

/**
 * A province (first level). Id is its administrative division code.
 */
public class ProvinceBean {

    private String Id;
    private String Name;
    private List<CityBean> CityList;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public List<CityBean> getCityList() {
        return CityList;
    }
}
