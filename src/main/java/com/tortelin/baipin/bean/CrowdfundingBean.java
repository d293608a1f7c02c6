/*
 * Holds one crowdfunding entry as plain data: an id, display text, a preview image address, a
 * numeric progress value, a remaining-time string, a total count and a sale state. Every accessor
 * reads or writes its field directly, with no validation or conversion, so nulls and any numeric
 * values pass through unchanged.
 */
package com.tortelin.baipin.bean;

public class CrowdfundingBean {

    private String CrowdfundingId;
    private String Name;
    private String Title;
    private String ViceTitle;
    private String PreviewUrl;
    /**
     * Progress is a double here, but the list entry nested in CrowdfundingHomeBean has a field of
     * the same name typed String, so moving data between the two types needs an explicit
     * conversion.
     */
    private double CrowdfundingProgress;
    private String RemainingTime;
    private int TotalNumber;
    /**
     * Sale state is a raw int that this class never interprets; it reads 0 until set.
     */
    private int SaleState;

    public String getCrowdfundingId() {
        return CrowdfundingId;
    }

    public void setCrowdfundingId(String CrowdfundingId) {
        this.CrowdfundingId = CrowdfundingId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getViceTitle() {
        return ViceTitle;
    }

    public void setViceTitle(String ViceTitle) {
        this.ViceTitle = ViceTitle;
    }

    public String getPreviewUrl() {
        return PreviewUrl;
    }

    public void setPreviewUrl(String PreviewUrl) {
        this.PreviewUrl = PreviewUrl;
    }

    public double getCrowdfundingProgress() {
        return CrowdfundingProgress;
    }

    public void setCrowdfundingProgress(double CrowdfundingProgress) {
        this.CrowdfundingProgress = CrowdfundingProgress;
    }

    public String getRemainingTime() {
        return RemainingTime;
    }

    public void setRemainingTime(String RemainingTime) {
        this.RemainingTime = RemainingTime;
    }

    public int getTotalNumber() {
        return TotalNumber;
    }

    public void setTotalNumber(int TotalNumber) {
        this.TotalNumber = TotalNumber;
    }

    public int getSaleState() {
        return SaleState;
    }

    public void setSaleState(int SaleState) {
        this.SaleState = SaleState;
    }
}
