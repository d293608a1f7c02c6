/*
 * Holds the details of one app version record as plain mutable fields, each read and written
 * through a getter and setter pair with no checks, defaults or conversion. Id is the only numeric
 * field, and IsForce is the only boolean; the other fields are strings, so any time or version
 * comparison needs parsing by the caller.
 */
package com.tortelin.baipin.bean;

public class LastVersionBean {
    private long Id;            //Long      版本id
    private String Title;       //String    标题
    private String Content;     //String    描述
    private String UpdateTime;  //String    更新时间
    private String DownUrl;     //String    下载地址
    private String Type;        //String    类型
    private boolean IsForce;       //boolean   是否强制更新
    private String Version;//String    版本号

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getDownUrl() {
        return DownUrl;
    }

    public void setDownUrl(String downUrl) {
        DownUrl = downUrl;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * The boolean accessor pair is named isForce and setForce rather than getIsForce and
     * setIsForce; both work on the IsForce field.
     */
    public boolean isForce() {
        return IsForce;
    }

    public void setForce(boolean force) {
        IsForce = force;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }
}
