/*
 * Describes a refund request for a crowdfunding order. It holds the embedded order detail, refund
 * id, cause and info text, a payment method string, an amount, return-shipping name, number and
 * memo, an int refund type and a list of picture entries. In a Parcel the order is nested through
 * writeParcelable and the pictures through writeTypedList. Each nested type therefore supplies its
 * own CREATOR, and the Parcel constructor reverses exactly the same sequence.
 */
package com.tortelin.baipin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CrowdRefundOrderDetailBean implements Parcelable {

    private CrowdOrderDetailBean OrderInfoView;
    private String RefundId;
    private String RefundCause;
    private String RefundInfo;
    /**
     * PayMethod is a String here, while CrowdOrderDetailBean stores PayMethod as an int; this
     * class converts neither into the other.
     */
    private String PayMethod;
    /**
     * This RefundMoney is separate from the RefundMoney inside OrderInfoView, and nothing keeps
     * the two equal.
     */
    private double RefundMoney;
    private String ShippingName;
    private String ShippingNo;
    private String ShippingMeno;
    private int RefundType;
    /**
     * Stays null until set, and a null list travels through the Parcel and comes back null.
     */
    private List<PicListBean> PicList;

    public CrowdOrderDetailBean getOrderInfoView() {
        return OrderInfoView;
    }

    public void setOrderInfoView(CrowdOrderDetailBean OrderInfoView) {
        this.OrderInfoView = OrderInfoView;
    }

    public String getRefundId() {
        return RefundId;
    }

    public void setRefundId(String RefundId) {
        this.RefundId = RefundId;
    }

    public String getRefundCause() {
        return RefundCause;
    }

    public void setRefundCause(String RefundCause) {
        this.RefundCause = RefundCause;
    }

    public String getRefundInfo() {
        return RefundInfo;
    }

    public void setRefundInfo(String RefundInfo) {
        this.RefundInfo = RefundInfo;
    }

    public String getPayMethod() {
        return PayMethod;
    }

    public void setPayMethod(String PayMethod) {
        this.PayMethod = PayMethod;
    }

    public double getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(double RefundMoney) {
        this.RefundMoney = RefundMoney;
    }

    public String getShippingName() {
        return ShippingName;
    }

    public void setShippingName(String ShippingName) {
        this.ShippingName = ShippingName;
    }

    public String getShippingNo() {
        return ShippingNo;
    }

    public void setShippingNo(String ShippingNo) {
        this.ShippingNo = ShippingNo;
    }

    public String getShippingMeno() {
        return ShippingMeno;
    }

    public void setShippingMeno(String ShippingMeno) {
        this.ShippingMeno = ShippingMeno;
    }

    public int getRefundType() {
        return RefundType;
    }

    public void setRefundType(int RefundType) {
        this.RefundType = RefundType;
    }

    public List<PicListBean> getPicList() {
        return PicList;
    }

    public void setPicList(List<PicListBean> PicList) {
        this.PicList = PicList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name ahead of the order's own fields. A null
        // OrderInfoView is written as a null marker and read back as null.
        dest.writeParcelable(this.OrderInfoView, flags);
        dest.writeString(this.RefundId);
        dest.writeString(this.RefundCause);
        dest.writeString(this.RefundInfo);
        dest.writeString(this.PayMethod);
        dest.writeDouble(this.RefundMoney);
        dest.writeString(this.ShippingName);
        dest.writeString(this.ShippingNo);
        dest.writeString(this.ShippingMeno);
        dest.writeInt(this.RefundType);
        // A null list is written as size -1, which createTypedArrayList turns back into null.
        // Elements carry no class name, so the reader must name PicListBean.CREATOR.
        dest.writeTypedList(this.PicList);
    }

    public CrowdRefundOrderDetailBean() {
    }

    protected CrowdRefundOrderDetailBean(Parcel in) {
        // The class loader of CrowdOrderDetailBean lets the stored class name be resolved to its
        // CREATOR.
        this.OrderInfoView = in.readParcelable(CrowdOrderDetailBean.class.getClassLoader());
        this.RefundId = in.readString();
        this.RefundCause = in.readString();
        this.RefundInfo = in.readString();
        this.PayMethod = in.readString();
        this.RefundMoney = in.readDouble();
        this.ShippingName = in.readString();
        this.ShippingNo = in.readString();
        this.ShippingMeno = in.readString();
        this.RefundType = in.readInt();
        // Builds a new ArrayList from the Parcel, so the restored bean does not share its list
        // with the bean that was written.
        this.PicList = in.createTypedArrayList(PicListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CrowdRefundOrderDetailBean> CREATOR = new Parcelable.Creator<CrowdRefundOrderDetailBean>() {
        @Override
        public CrowdRefundOrderDetailBean createFromParcel(Parcel source) {
            return new CrowdRefundOrderDetailBean(source);
        }

        @Override
        public CrowdRefundOrderDetailBean[] newArray(int size) {
            return new CrowdRefundOrderDetailBean[size];
        }
    };

    /**
     * A picture entry with a URL and an id, whose Parcel form is Url followed by Id.
     */
    public static class PicListBean implements Parcelable {

        private String Url;
        private String Id;

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Url);
            dest.writeString(this.Id);
        }

        public PicListBean() {
        }

        /**
         * Reads Url then Id, matching writeToParcel; swapping either side would exchange the two
         * strings silently.
         */
        protected PicListBean(Parcel in) {
            this.Url = in.readString();
            this.Id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer class refers to this field by name when it reads PicList, so renaming it
         * breaks deserialization of the picture entries.
         */
        public static final Parcelable.Creator<PicListBean> CREATOR = new Parcelable.Creator<PicListBean>() {
            @Override
            public PicListBean createFromParcel(Parcel source) {
                return new PicListBean(source);
            }

            @Override
            public PicListBean[] newArray(int size) {
                return new PicListBean[size];
            }
        };
    }
}
