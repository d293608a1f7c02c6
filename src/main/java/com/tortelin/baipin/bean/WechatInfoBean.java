/*
 * Holds a third-party login profile and passes it between Android components as a Parcelable.
 * writeToParcel writes the four fields in a fixed order, and the Parcel constructor reads them
 * back in that same order through CREATOR.
 */
package com.tortelin.baipin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方登录信息. Type: 0 淘宝, 1 微信
 */
public class WechatInfoBean implements Parcelable {

    private String OpenId;
    private String Nick_name;
    private String Thumb;
    private int Type;

    public String getOpenId() {
        return OpenId;
    }

    public void setOpenId(String openId) {
        OpenId = openId;
    }

    public String getNick_name() {
        return Nick_name;
    }

    public void setNick_name(String nick_name) {
        Nick_name = nick_name;
    }

    public String getThumb() {
        return Thumb;
    }

    public void setThumb(String thumb) {
        Thumb = thumb;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.OpenId);
        dest.writeString(this.Nick_name);
        dest.writeString(this.Thumb);
        dest.writeInt(this.Type);
    }

    public WechatInfoBean() {
    }

    /**
     * Reads must follow the order of writeToParcel exactly: OpenId, Nick_name, Thumb, then Type. A
     * new field has to be added at the same position in both methods, or every later value is read
     * into the wrong field.
     */
    protected WechatInfoBean(Parcel in) {
        this.OpenId = in.readString();
        this.Nick_name = in.readString();
        this.Thumb = in.readString();
        this.Type = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<WechatInfoBean> CREATOR = new Parcelable.Creator<WechatInfoBean>() {
        @Override
        public WechatInfoBean createFromParcel(Parcel source) {
            return new WechatInfoBean(source);
        }

        @Override
        public WechatInfoBean[] newArray(int size) {
            return new WechatInfoBean[size];
        }
    };
}
