package com.tortelin.cityselect;

import com.tortelin.cityselect.model.AreaBean;
import com.tortelin.cityselect.model.CityBean;
import com.tortelin.cityselect.model.ProvinceBean;
import com.tortelin.cityselect.model.Street;

/**
 * Told when the last level has been picked. street is always null; city and district are null
 * only when the picked province or city has no entries below it.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(ProvinceBean province, CityBean city, AreaBean district, Street street);
}
