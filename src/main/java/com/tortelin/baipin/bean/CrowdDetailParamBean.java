/*
 * Carries an id, an int sale state and a crowdfunding name as a plain mutable holder with no
 * validation or derived values. It is not Parcelable, and its int SaleState does not match the
 * String type used in CrowdDetailBean.
 */
package com.tortelin.baipin.bean;

public class CrowdDetailParamBean {

    private String Oid;
    private int SaleState;
    private String CrowdfundingName;

    public String getOid() {
        return Oid;
    }

    public void setOid(String Oid) {
        this.Oid = Oid;
    }

    public int getSaleState() {
        return SaleState;
    }

    public void setSaleState(int SaleState) {
        this.SaleState = SaleState;
    }

    public String getCrowdfundingName() {
        return CrowdfundingName;
    }

    public void setCrowdfundingName(String CrowdfundingName) {
        this.CrowdfundingName = CrowdfundingName;
    }
}
