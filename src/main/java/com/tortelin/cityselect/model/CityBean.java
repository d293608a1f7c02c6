package com.tortelin.cityselect.model;

import java.util.List;

/**
 * A city (second level). Id is its administrative division code.
 */
public class CityBean {

    private String Id;
    private String Name;
    private List<AreaBean> AreaList;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public List<AreaBean> getAreaList() {
        return AreaList;
    }
}
