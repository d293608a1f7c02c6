/*
 * Holds a payment amount as text, an order number, a numeric creation time and an order id, and
 * makes them Parcelable so the group can be passed between Android components. A Parcel stores
 * values by position, not by name, so writeToParcel and the Parcel constructor must handle the
 * fields in the same order and with the same types. CREATOR is what the platform calls to rebuild
 * an instance.
 */
package com.tortelin.baipin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfirmCrowdBean implements Parcelable {

    private String PayFee;
    private String OrderNo;
    private long CreateTime;
    private String OrderId;

    public String getPayFee() {
        return PayFee;
    }

    public void setPayFee(String PayFee) {
        this.PayFee = PayFee;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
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
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is string, string, long, string, and the Parcel constructor reads back
        // in this order.
        dest.writeString(this.PayFee);
        dest.writeString(this.OrderNo);
        dest.writeLong(this.CreateTime);
        dest.writeString(this.OrderId);
    }

    public ConfirmCrowdBean() {
    }

    /**
     * Reads in the exact write order; a string that was null when written comes back as null.
     */
    protected ConfirmCrowdBean(Parcel in) {
        this.PayFee = in.readString();
        this.OrderNo = in.readString();
        this.CreateTime = in.readLong();
        this.OrderId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ConfirmCrowdBean> CREATOR = new Parcelable.Creator<ConfirmCrowdBean>() {
        @Override
        public ConfirmCrowdBean createFromParcel(Parcel source) {
            return new ConfirmCrowdBean(source);
        }

        @Override
        public ConfirmCrowdBean[] newArray(int size) {
            return new ConfirmCrowdBean[size];
        }
    };
}
