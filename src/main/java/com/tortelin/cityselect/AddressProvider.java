package com.tortelin.cityselect;

import com.tortelin.cityselect.model.ProvinceBean;

import java.util.List;

/**
 * Supplies the region tree to an AddressSelector: provideData is called once, when the provider is
 * set, and hands the provinces (with their cities and districts) to the receiver.
 */
public interface AddressProvider {

    void provideData(AddressReceiver receiver);

    interface AddressReceiver {
        void send(List<ProvinceBean> data);
    }
}
