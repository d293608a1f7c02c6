/*
 * Carries an order's fee, number, subject, creation time and id, and implements Parcelable so an
 * instance can be flattened into a Parcel and rebuilt. A Parcel stores values only by position,
 * with no field names, so writeToParcel and the Parcel constructor must handle the five fields in
 * the same order and with the same types. CREATOR is the entry point the platform uses to rebuild
 * instances.
 */
package com.tortelin.baipin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitOrderBean implements Parcelable{

    private double PayFee;
    private String OrderNo;
    private String Subject;
    private long CreateTime;
    private String OrderId;

    public double getPayFee() {
        return PayFee;
    }

    public void setPayFee(double PayFee) {
        this.PayFee = PayFee;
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
        // The order is double, String, String, long, String and must match the Parcel constructor;
        // swapping two writes would shift every later read.
        dest.writeDouble(this.PayFee);
        dest.writeString(this.OrderNo);
        dest.writeString(this.Subject);
        dest.writeLong(this.CreateTime);
        dest.writeString(this.OrderId);
    }

    public SubmitOrderBean() {
    }

    protected SubmitOrderBean(Parcel in) {
        this.PayFee = in.readDouble();
        this.OrderNo = in.readString();
        this.Subject = in.readString();
        this.CreateTime = in.readLong();
        this.OrderId = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<SubmitOrderBean> CREATOR = new Parcelable.Creator<SubmitOrderBean>() {
        @Override
        public SubmitOrderBean createFromParcel(Parcel source) {
            return new SubmitOrderBean(source);
        }

        @Override
        public SubmitOrderBean[] newArray(int size) {
            return new SubmitOrderBean[size];
        }
    };
}
