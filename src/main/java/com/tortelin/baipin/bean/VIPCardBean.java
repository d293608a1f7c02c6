/*
 * Holds a VIP card option: an id, a name, a day value and two separate money strings, one for
 * Android and one for iOS, each with a plain getter and setter.
 */
package com.tortelin.baipin.bean;

public class VIPCardBean {

    private String VipId;
    private String Name;
    /**
     * Day is text, not a number, and must be parsed before any count or date arithmetic.
     */
    private String Day;
    /**
     * Amounts are kept as strings, so nothing here rounds or checks them; a caller picks one of
     * the two platform fields.
     */
    private String AndroidMoney;
    private String IosMoney;

    public String getVipId() {
        return VipId;
    }

    public void setVipId(String VipId) {
        this.VipId = VipId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String Day) {
        this.Day = Day;
    }

    public String getAndroidMoney() {
        return AndroidMoney;
    }

    public void setAndroidMoney(String AndroidMoney) {
        this.AndroidMoney = AndroidMoney;
    }

    public String getIosMoney() {
        return IosMoney;
    }

    public void setIosMoney(String IosMoney) {
        this.IosMoney = IosMoney;
    }
}
