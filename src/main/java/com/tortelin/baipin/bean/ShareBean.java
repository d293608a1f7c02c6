/*
 * Carries four String share parameters, image, title, description and URL, as plain fields with
 * getters and setters and no checks.
 */
package com.tortelin.baipin.bean;

/**
 * Description:设置分享参数
 */
public class ShareBean {
    private String Image;
    private String Title;
    private String Describe;
    private String Url;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getUrl() {
        return Url;
    }

    /**
     * Stores the URL as given; nothing here checks its format or whether it is null.
     */
    public void setUrl(String url) {
        Url = url;
    }
}
