package com.tortelin.cityselect.model;

import java.util.List;

/**
 * The whole region tree as stored in assets/district.json: provinces, each with its cities, each
 * with its districts.
 */
public class DistrictBean {

    private List<ProvinceBean> DistrictViewList;

    public List<ProvinceBean> getDistrictViewList() {
        return DistrictViewList;
    }
}
