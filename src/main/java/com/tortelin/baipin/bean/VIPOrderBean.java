/*
 * Carries a VIP order: fee, an int ExtraCommonParam, order number, subject, creation time and id.
 * It implements Parcelable so it can be passed through a Parcel. Serialisation depends on
 * writeToParcel and the Parcel constructor handling the six fields in one shared order, because
 * the Parcel stores values only by position.
 */
package com.tortelin.baipin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VIPOrderBean implements Parcelable {


    /**
     * Unlike SubmitOrderBean, the fee here is a String, so it is written with writeString rather
     * than writeDouble.
     */
    private String PayFee;
    private int ExtraCommonParam;
    private String OrderNo;
    private String Subject;
    private long CreateTime;
    private String OrderId;

    public String getPayFee() {
        return PayFee;
    }

    public void setPayFee(String PayFee) {
        this.PayFee = PayFee;
    }

    public int getExtraCommonParam() {
        return ExtraCommonParam;
    }

    public void setExtraCommonParam(int ExtraCommonParam) {
        this.ExtraCommonParam = ExtraCommonParam;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is String, int, String, String, long, String. Any change here needs the
        // same change in the Parcel constructor, or a read such as CreateTime would pick up bytes
        // of the wrong field.
        dest.writeString(this.PayFee);
        dest.writeInt(this.ExtraCommonParam);
        dest.writeString(this.OrderNo);
        dest.writeString(this.Subject);
        dest.writeLong(this.CreateTime);
        dest.writeString(this.OrderId);
    }

    public VIPOrderBean() {
    }

    protected VIPOrderBean(Parcel in) {
        this.PayFee = in.readString();
        this.ExtraCommonParam = in.readInt();
        this.OrderNo = in.readString();
        this.Subject = in.readString();
        this.CreateTime = in.readLong();
        this.OrderId = in.readString();
    }

    /**
     * Rebuilds instances by delegating to the protected Parcel constructor; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<VIPOrderBean> CREATOR = new Parcelable.Creator<VIPOrderBean>() {
        @Override
        public VIPOrderBean createFromParcel(Parcel source) {
            return new VIPOrderBean(source);
        }

        @Override
        public VIPOrderBean[] newArray(int size) {
            return new VIPOrderBean[size];
        }
    };
}
