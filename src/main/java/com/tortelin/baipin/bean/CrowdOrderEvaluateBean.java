/*
 * Groups a review of a crowdfunding order: the order's detail bean, text content, two int scores
 * and a picture string. It is a plain holder and is not Parcelable, even though the order bean it
 * holds is.
 */
package com.tortelin.baipin.bean;

public class CrowdOrderEvaluateBean {

    /**
     * Holds a reference to the given CrowdOrderDetailBean, not a copy, so later changes to that
     * object show through here.
     */
    private CrowdOrderDetailBean OrderInfoView;
    private String Content;
    private int CrowdfundingScore;
    private int ServiceScore;
    /**
     * PicUrls is a single String, unlike the PicList in CrowdRefundOrderDetailBean, and no
     * splitting into separate URLs happens in this class.
     */
    private String PicUrls;

    public CrowdOrderDetailBean getOrderInfoView() {
        return OrderInfoView;
    }

    public void setOrderInfoView(CrowdOrderDetailBean OrderInfoView) {
        this.OrderInfoView = OrderInfoView;
    }


    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getCrowdfundingScore() {
        return CrowdfundingScore;
    }

    public void setCrowdfundingScore(int CrowdfundingScore) {
        this.CrowdfundingScore = CrowdfundingScore;
    }

    public int getServiceScore() {
        return ServiceScore;
    }

    public void setServiceScore(int ServiceScore) {
        this.ServiceScore = ServiceScore;
    }

    public String getPicUrls() {
        return PicUrls;
    }

    public void setPicUrls(String PicUrls) {
        this.PicUrls = PicUrls;
    }
}
