/*
 * Exposes the push payload through getters only; no setter or constructor here assigns the fields,
 * so they keep their defaults (0 and null) unless filled from outside the class.
 */
package com.tortelin.baipin.bean;

/**
 * 推送附加数据: UrlType 0 网页 1 商品 2 视频 3 订单 4 众筹订单 5 众筹详情
 */
public class PushModel {

    private int UrlType;
    private String Title;
    private String LinkUrl;
    private String LinkId;
    private String VideoId;

    public int getUrlType() {
        return UrlType;
    }

    public String getTitle() {
        return Title;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public String getLinkId() {
        return LinkId;
    }

    public String getVideoId() {
        return VideoId;
    }
}
