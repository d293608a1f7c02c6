/*
 * Carries three strings, Distance, StoreName and Oid, through plain accessors that store and
 * return them unchanged, so null or empty values pass through as they are.
 */
package com.tortelin.baipin.bean;

public class ExperienceStoreParamBean {

    private String Distance;
    private String StoreName;
    private String Oid;

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String Distance) {
        this.Distance = Distance;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String StoreName) {
        this.StoreName = StoreName;
    }

    public String getOid() {
        return Oid;
    }

    public void setOid(String Oid) {
        this.Oid = Oid;
    }
}
