/*
 * Holds the values for one order evaluation: three ids, a picture list, text and two scores, with
 * the picture list and scores given starting values by the constructor.
 */
package com.tortelin.baipin.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderEvaluateParamBean {
    private String OrderInfoId;
    private String Id;
    private String GoodId;

    private List<UploadFileBean> PicUrls;
    /**
     * Content
     * 内容
     */
    private String Content;
    /**
     * Scores are floats here but ints in OrderProductBean, so copying a value such as 4.5 across
     * would need rounding or truncation.
     */
    private float CommodityScore;
    private float ServiceScore;

    /**
     * A new instance starts with a picture list of size 1, holding one UploadFileBean from its
     * no-argument constructor, and both scores at 5, so a fresh list has one entry, not zero.
     */
    public OrderEvaluateParamBean() {
        PicUrls = new ArrayList<>();
        PicUrls.add(new UploadFileBean());
        CommodityScore = 5;
        ServiceScore = 5;
    }

    public String getOrderInfoId() {
        return OrderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        OrderInfoId = orderInfoId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getGoodId() {
        return GoodId;
    }

    public void setGoodId(String goodId) {
        GoodId = goodId;
    }

    public List<UploadFileBean> getPicUrls() {
        return PicUrls;
    }

    public void setPicUrls(List<UploadFileBean> picUrls) {
        PicUrls = picUrls;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public float getCommodityScore() {
        return CommodityScore;
    }

    public void setCommodityScore(float commodityScore) {
        CommodityScore = commodityScore;
    }

    public float getServiceScore() {
        return ServiceScore;
    }

    public void setServiceScore(float serviceScore) {
        ServiceScore = serviceScore;
    }
}
