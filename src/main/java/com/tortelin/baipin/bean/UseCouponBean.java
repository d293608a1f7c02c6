/*
 * Holds two strings, a money subtract value and an oid, through plain getters and setters; the
 * amount is kept as text, not as a number.
 */
package com.tortelin.baipin.bean;

public class UseCouponBean {
    private String moneySubtract;
    private String oid;

    public String getMoneySubtract() {
        return moneySubtract;
    }

    public void setMoneySubtract(String moneySubtract) {
        this.moneySubtract = moneySubtract;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }
}
