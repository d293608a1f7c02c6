/*
 * Holds an int VipType and two strings, SecretKey and VipEndtime, through plain getters and
 * setters.
 */
package com.tortelin.baipin.bean;

public class VIPMsgBean {

    private int VipType;
    private String SecretKey;
    /**
     * The end time is kept as an unparsed string, and VipType defaults to 0 when unset.
     */
    private String VipEndtime;

    public int getVipType() {
        return VipType;
    }

    public void setVipType(int VipType) {
        this.VipType = VipType;
    }

    public String getSecretKey() {
        return SecretKey;
    }

    public void setSecretKey(String SecretKey) {
        this.SecretKey = SecretKey;
    }

    public String getVipEndtime() {
        return VipEndtime;
    }

    public void setVipEndtime(String VipEndtime) {
        this.VipEndtime = VipEndtime;
    }
}
