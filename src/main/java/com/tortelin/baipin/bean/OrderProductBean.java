/*
 * Models one goods line of an order, with ids, image, name, quantity, prices, refund data,
 * evaluation text and scores, a channel code, activity ids and a list of spec name and value
 * pairs. Both the line and its inner spec pair implement Parcelable: writeToParcel writes the
 * fields in a fixed order, the protected Parcel constructor reads them in that order, and the
 * static CREATOR calls that constructor. OrderBean's order type reads its goods list through this
 * CREATOR, so a change here changes that parcel too.
 */
package com.tortelin.baipin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderProductBean implements Parcelable {
    private String OrderInfoId;
    private String Image;
    private String Name;
    private String GoodsId;
    private String SingleGoodsId;
    /**
     * No range check, so zero or negative quantities pass through unchanged.
     */
    private int Quantity;
    /**
     * Prices are doubles while RefundAmount below is a String, so comparing a refund against a
     * price means parsing the string first.
     */
    private double ShopPrice;
    private double OriginalPrice;
    private String Attribute;
    private String Unit;
    /**
     * An int with no meaning fixed here; RefundId and RefundAmount are strings and stay null when
     * unset.
     */
    private int RefundStatus;
    private String RefundAmount;
    private String RefundId;
    /**
     * A single String here, while OrderEvaluateParamBean keeps a list of UploadFileBean under the
     * same name; this class does not define how several URLs would share this string.
     */
    private String PicUrls;
    private String Content;
    private int CommodityScore;//是指商品的评分
    private int ServiceScore;//服务的评分
    /**
     * A plain int code with no range check.
     */
    private int Channel;
    private String SpecialActivitiesId;
    private String SpecialActivitiesName;
    /**
     * Spec pairs of this line, parceled last as a typed list.
     */
    private List<SpecItemViewListBean> SpecItemViewList;

    public String getOrderInfoId() {
        return OrderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        OrderInfoId = orderInfoId;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getGoodsId() {
        return GoodsId;
    }

    public void setGoodsId(String goodsId) {
        GoodsId = goodsId;
    }

    public String getSingleGoodsId() {
        return SingleGoodsId;
    }

    public void setSingleGoodsId(String singleGoodsId) {
        SingleGoodsId = singleGoodsId;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public double getShopPrice() {
        return ShopPrice;
    }

    public void setShopPrice(double shopPrice) {
        ShopPrice = shopPrice;
    }

    public double getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        OriginalPrice = originalPrice;
    }

    public String getAttribute() {
        return Attribute;
    }

    public void setAttribute(String attribute) {
        Attribute = attribute;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public int getRefundStatus() {
        return RefundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        RefundStatus = refundStatus;
    }

    public String getRefundAmount() {
        return RefundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        RefundAmount = refundAmount;
    }

    public String getRefundId() {
        return RefundId;
    }

    public void setRefundId(String refundId) {
        RefundId = refundId;
    }

    public String getPicUrls() {
        return PicUrls;
    }

    public void setPicUrls(String picUrls) {
        PicUrls = picUrls;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getCommodityScore() {
        return CommodityScore;
    }

    public void setCommodityScore(int commodityScore) {
        CommodityScore = commodityScore;
    }

    public int getServiceScore() {
        return ServiceScore;
    }

    public void setServiceScore(int serviceScore) {
        ServiceScore = serviceScore;
    }

    public int getChannel() {
        return Channel;
    }

    public void setChannel(int channel) {
        Channel = channel;
    }

    public String getSpecialActivitiesId() {
        return SpecialActivitiesId;
    }

    public void setSpecialActivitiesId(String specialActivitiesId) {
        SpecialActivitiesId = specialActivitiesId;
    }

    public String getSpecialActivitiesName() {
        return SpecialActivitiesName;
    }

    public void setSpecialActivitiesName(String specialActivitiesName) {
        SpecialActivitiesName = specialActivitiesName;
    }

    public List<SpecItemViewListBean> getSpecItemViewList() {
        return SpecItemViewList;
    }

    public void setSpecItemViewList(List<SpecItemViewListBean> specItemViewList) {
        SpecItemViewList = specItemViewList;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence must match the Parcel constructor field for field; swapping the
        // Quantity int and the ShopPrice double, for example, would make every later read take the
        // wrong bytes.
        dest.writeString(this.OrderInfoId);
        dest.writeString(this.Image);
        dest.writeString(this.Name);
        dest.writeString(this.GoodsId);
        dest.writeString(this.SingleGoodsId);
        dest.writeInt(this.Quantity);
        dest.writeDouble(this.ShopPrice);
        dest.writeDouble(this.OriginalPrice);
        dest.writeString(this.Attribute);
        dest.writeString(this.Unit);
        dest.writeInt(this.RefundStatus);
        dest.writeString(this.RefundAmount);
        dest.writeString(this.RefundId);
        dest.writeString(this.PicUrls);
        dest.writeString(this.Content);
        dest.writeInt(this.CommodityScore);
        dest.writeInt(this.ServiceScore);
        dest.writeInt(this.Channel);
        dest.writeString(this.SpecialActivitiesId);
        dest.writeString(this.SpecialActivitiesName);
        // Each element is written through SpecItemViewListBean.writeToParcel, two strings per
        // pair; a null list is written as a null marker.
        dest.writeTypedList(this.SpecItemViewList);
    }

    /**
     * Leaves strings and the list null and numbers 0.
     */
    public OrderProductBean() {
    }

    /**
     * Reads back in write order; a Parcel stores values by position only, so this list and
     * writeToParcel must change together.
     */
    protected OrderProductBean(Parcel in) {
        this.OrderInfoId = in.readString();
        this.Image = in.readString();
        this.Name = in.readString();
        this.GoodsId = in.readString();
        this.SingleGoodsId = in.readString();
        this.Quantity = in.readInt();
        this.ShopPrice = in.readDouble();
        this.OriginalPrice = in.readDouble();
        this.Attribute = in.readString();
        this.Unit = in.readString();
        this.RefundStatus = in.readInt();
        this.RefundAmount = in.readString();
        this.RefundId = in.readString();
        this.PicUrls = in.readString();
        this.Content = in.readString();
        this.CommodityScore = in.readInt();
        this.ServiceScore = in.readInt();
        this.Channel = in.readInt();
        this.SpecialActivitiesId = in.readString();
        this.SpecialActivitiesName = in.readString();
        // Rebuilds each pair with SpecItemViewListBean.CREATOR; a list written as null reads back
        // as null, not empty.
        this.SpecItemViewList = in.createTypedArrayList(SpecItemViewListBean.CREATOR);
    }

    /**
     * The platform and OrdersBean's createTypedArrayList use this static CREATOR to rebuild
     * instances.
     */
    public static final Parcelable.Creator<OrderProductBean> CREATOR = new Parcelable.Creator<OrderProductBean>() {
        @Override
        public OrderProductBean createFromParcel(Parcel source) {
            return new OrderProductBean(source);
        }

        @Override
        public OrderProductBean[] newArray(int size) {
            return new OrderProductBean[size];
        }
    };

    /**
     * A spec name and value pair, parceled as two strings, name first and value second.
     */
    public static class SpecItemViewListBean implements Parcelable {

        private String SpecName;
        private String SpecValue;

        public String getSpecName() {
            return SpecName;
        }

        public void setSpecName(String specName) {
            SpecName = specName;
        }

        public String getSpecValue() {
            return SpecValue;
        }

        public void setSpecValue(String specValue) {
            SpecValue = specValue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.SpecName);
            dest.writeString(this.SpecValue);
        }

        public SpecItemViewListBean() {
        }

        /**
         * Reads name then value, mirroring writeToParcel; either comes back null if it was written
         * as null.
         */
        protected SpecItemViewListBean(Parcel in) {
            this.SpecName = in.readString();
            this.SpecValue = in.readString();
        }

        /**
         * The outer class's Parcel constructor uses this to rebuild the spec list.
         */
        public static final Parcelable.Creator<SpecItemViewListBean> CREATOR = new Parcelable.Creator<SpecItemViewListBean>() {
            @Override
            public SpecItemViewListBean createFromParcel(Parcel source) {
                return new SpecItemViewListBean(source);
            }

            @Override
            public SpecItemViewListBean[] newArray(int size) {
                return new SpecItemViewListBean[size];
            }
        };
    }
}
