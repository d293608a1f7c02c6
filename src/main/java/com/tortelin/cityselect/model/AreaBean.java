package com.tortelin.cityselect.model;

/**
 * A district or county (third and last level). Id is its administrative division code.
 */
public class AreaBean {

    private String Id;
    private String Name;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
