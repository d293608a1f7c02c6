/*
 * Wraps either a video entry or a URL string under an item type, and getItemType reports that type
 * through MultiItemEntity.
 */
package com.tortelin.baipin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BoPinMultipleItemBean implements MultiItemEntity {

    public final static int PLAYER = 1;
    public final static int WEBVIEW = 2;
    private int itemType;
    private VideoListBean videoListBean;
    private String url;

    /**
     * The constructors do not check that itemType matches the payload. Whichever of videoListBean
     * and url is not passed stays null, and the one-argument constructor leaves both null.
     */
    public BoPinMultipleItemBean(int itemType, VideoListBean videoListBean) {
        this.itemType = itemType;
        this.videoListBean = videoListBean;
    }

    public BoPinMultipleItemBean(int itemType, String url) {
        this.itemType = itemType;
        this.url = url;
    }

    public BoPinMultipleItemBean(int itemType) {
        this.itemType = itemType;
    }

    public VideoListBean getVideoListBean() {
        return videoListBean;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
