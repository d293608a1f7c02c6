/*
 * The result of one file upload: the stored file's Id and Url, which the two-argument constructor
 * sets and the empty one leaves null.
 */
package com.tortelin.baipin.bean;

/**
 * 上传文件结果
 */
public class UploadFileBean {

    private String Id;
    private String Url;

    public UploadFileBean() {
    }

    public UploadFileBean(String id, String url) {
        Id = id;
        Url = url;
    }

    public String getId() {
        return Id;
    }

    public String getUrl() {
        return Url;
    }
}
