/*
 * Models a page of orders: a count next to a list of order records, each carrying amounts, status
 * strings, refund and delivery data, contact and shipping details, timestamps and its goods lines.
 * Only the inner order type can be flattened into an Android Parcel; writeToParcel writes every
 * field in a fixed sequence, the Parcel constructor reads them back in that same sequence, and
 * CREATOR hands that constructor to the platform. The goods list is parceled through
 * OrderProductBean's own CREATOR, so the two classes' parcel formats change together.
 */
package com.tortelin.baipin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The wrapper itself is not Parcelable, so passing orders through a Parcel means passing
 * OrdersBean items or the Orders list, not this object.
 */
public class OrderBean {

    /**
     * Kept apart from Orders; nothing here keeps it equal to the list size, so a count of 20
     * beside a list of 10 entries is possible.
     */
    private int Count;
    /**
     * Has no initializer and stays null until setOrders runs, so callers must check before
     * iterating.
     */
    private List<OrdersBean> Orders;

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public List<OrdersBean> getOrders() {
        return Orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        Orders = orders;
    }

    /**
     * Any field added to this class must be added to writeToParcel and to the Parcel constructor
     * at the same position, or every later field is read from the wrong bytes.
     */
    public static class OrdersBean implements Parcelable {

        /**
         * Lower-case field read and written by isUrge and setUrge; it is the first value in the
         * parcel, written as one byte.
         */
        private boolean urge;
        private String Id;
        private String OrderNo;
        /**
         * Goods amount, pay fee and shipping fee are doubles, so sums of them can carry binary
         * rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double GoodsAmount;
        private double PayFee;
        private int Amount;
        /**
         * The four status fields are strings, not enums; no set of allowed values is checked here.
         */
        private String OrderStatus;
        private String ShippingStatus;
        private String PayStatus;
        private String EvaluateStatus;
        private double ShippingFee;//订单配送费

        /**
         * Kept apart from urge; no accessor here reads or writes it, so among the methods shown
         * only the parcel pair moves it, as its own byte right after ShippingFee.
         */
        private boolean IsUrge;
        private String RefundId;
        private String SingleRefund;
        /**
         * Refund status is an int while the order status fields above are strings; this class
         * gives its values no meaning.
         */
        private int RefundStatus;


        /**
         * Stored as a boolean and parceled as a byte of 1 or 0.
         */
        private boolean NeedDeliver;
        private String Contact;
        private String RegionName;
        private String Address;
        private String Phone;
        private String ShippingName;
        private String ShippingCode;
        private String ShippingNo;
        private String ExpressContext;
        private String ExpressTime;
        private String ShippingTime;
        private String Memo;
        private String CreateTime;
        private String OverTime;
        /**
         * Typed as String, not boolean, despite the Is prefix, and parceled with writeString.
         */
        private String IsRemind;
        /**
         * Account, coupon and integral money are strings, unlike the double amounts above, so
         * adding them to PayFee or GoodsAmount means parsing each one first.
         */
        private String AccountMoney;
        private String CouponMoney;
        private String IntegralMoney;
        private String PayMethod;
        /**
         * Goods lines of this order, each an OrderProductBean; parceled last as a typed list.
         */
        private List<OrderProductBean> OrderGoods;

        /**
         * Reads the lower-case urge field, not IsUrge.
         */
        public boolean isUrge() {
            return urge;
        }

        public void setUrge(boolean urge) {
            this.urge = urge;
        }

        public String getRefundId() {
            return RefundId;
        }

        public void setRefundId(String refundId) {
            RefundId = refundId;
        }

        public String getSingleRefund() {
            return SingleRefund;
        }

        public void setSingleRefund(String singleRefund) {
            SingleRefund = singleRefund;
        }

        public int getRefundStatus() {
            return RefundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            RefundStatus = refundStatus;
        }

        public boolean isNeedDeliver() {
            return NeedDeliver;
        }

        public void setNeedDeliver(boolean needDeliver) {
            NeedDeliver = needDeliver;
        }

        public String getContact() {
            return Contact;
        }

        public void setContact(String contact) {
            Contact = contact;
        }

        public String getRegionName() {
            return RegionName;
        }

        public void setRegionName(String regionName) {
            RegionName = regionName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getShippingName() {
            return ShippingName;
        }

        public void setShippingName(String shippingName) {
            ShippingName = shippingName;
        }

        public String getShippingCode() {
            return ShippingCode;
        }

        public void setShippingCode(String shippingCode) {
            ShippingCode = shippingCode;
        }

        public String getShippingNo() {
            return ShippingNo;
        }

        public void setShippingNo(String shippingNo) {
            ShippingNo = shippingNo;
        }

        public String getExpressContext() {
            return ExpressContext;
        }

        public void setExpressContext(String expressContext) {
            ExpressContext = expressContext;
        }

        public String getExpressTime() {
            return ExpressTime;
        }

        public void setExpressTime(String expressTime) {
            ExpressTime = expressTime;
        }

        public String getShippingTime() {
            return ShippingTime;
        }

        public void setShippingTime(String shippingTime) {
            ShippingTime = shippingTime;
        }

        public String getMemo() {
            return Memo;
        }

        public void setMemo(String memo) {
            Memo = memo;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getOverTime() {
            return OverTime;
        }

        public void setOverTime(String overTime) {
            OverTime = overTime;
        }

        public String getIsRemind() {
            return IsRemind;
        }

        public void setIsRemind(String isRemind) {
            IsRemind = isRemind;
        }

        public String getAccountMoney() {
            return AccountMoney;
        }

        public void setAccountMoney(String accountMoney) {
            AccountMoney = accountMoney;
        }

        public String getCouponMoney() {
            return CouponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            CouponMoney = couponMoney;
        }

        public String getIntegralMoney() {
            return IntegralMoney;
        }

        public void setIntegralMoney(String integralMoney) {
            IntegralMoney = integralMoney;
        }

        public String getPayMethod() {
            return PayMethod;
        }

        public void setPayMethod(String payMethod) {
            PayMethod = payMethod;
        }

        public List<OrderProductBean> getOrderGoods() {
            return OrderGoods;
        }

        public void setOrderGoods(List<OrderProductBean> orderGoods) {
            OrderGoods = orderGoods;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public double getGoodsAmount() {
            return GoodsAmount;
        }

        public void setGoodsAmount(double goodsAmount) {
            GoodsAmount = goodsAmount;
        }

        public double getPayFee() {
            return PayFee;
        }

        public void setPayFee(double payFee) {
            PayFee = payFee;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int amount) {
            Amount = amount;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            OrderStatus = orderStatus;
        }

        public String getShippingStatus() {
            return ShippingStatus;
        }

        public void setShippingStatus(String shippingStatus) {
            ShippingStatus = shippingStatus;
        }

        public String getPayStatus() {
            return PayStatus;
        }

        public void setPayStatus(String payStatus) {
            PayStatus = payStatus;
        }

        public String getEvaluateStatus() {
            return EvaluateStatus;
        }

        public void setEvaluateStatus(String evaluateStatus) {
            EvaluateStatus = evaluateStatus;
        }

        public double getShippingFee() {
            return ShippingFee;
        }

        public void setShippingFee(double shippingFee) {
            ShippingFee = shippingFee;
        }

        @Override
        public int describeContents() {
            // Zero tells the platform the parcel holds no file descriptors; no field here is one.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Start of the fixed write sequence; each boolean becomes one byte, 1 for true and 0
            // for false, mirrored line for line by the Parcel constructor.
            dest.writeByte(this.urge ? (byte) 1 : (byte) 0);
            // writeString accepts null and the matching readString returns null, so unset string
            // fields come back as null.
            dest.writeString(this.Id);
            dest.writeString(this.OrderNo);
            dest.writeDouble(this.GoodsAmount);
            dest.writeDouble(this.PayFee);
            // Amount goes in as an int between the double money values and the status strings;
            // reading it back as any other type would shift every later field.
            dest.writeInt(this.Amount);
            dest.writeString(this.OrderStatus);
            dest.writeString(this.ShippingStatus);
            dest.writeString(this.PayStatus);
            dest.writeString(this.EvaluateStatus);
            dest.writeDouble(this.ShippingFee);
            dest.writeByte(this.IsUrge ? (byte) 1 : (byte) 0);
            dest.writeString(this.RefundId);
            dest.writeString(this.SingleRefund);
            dest.writeInt(this.RefundStatus);
            dest.writeByte(this.NeedDeliver ? (byte) 1 : (byte) 0);
            dest.writeString(this.Contact);
            dest.writeString(this.RegionName);
            dest.writeString(this.Address);
            dest.writeString(this.Phone);
            dest.writeString(this.ShippingName);
            dest.writeString(this.ShippingCode);
            dest.writeString(this.ShippingNo);
            dest.writeString(this.ExpressContext);
            dest.writeString(this.ExpressTime);
            dest.writeString(this.ShippingTime);
            dest.writeString(this.Memo);
            dest.writeString(this.CreateTime);
            dest.writeString(this.OverTime);
            dest.writeString(this.IsRemind);
            dest.writeString(this.AccountMoney);
            dest.writeString(this.CouponMoney);
            dest.writeString(this.IntegralMoney);
            dest.writeString(this.PayMethod);
            // Written last, and read last in the constructor, so the nested goods data never
            // shifts the fields before it; a null list is written as a null marker.
            dest.writeTypedList(this.OrderGoods);
        }

        /**
         * Leaves every field at its default: null strings and list, 0 numbers, false flags.
         */
        public OrdersBean() {
        }

        /**
         * A Parcel stores values by position only, with no field names, so this sequence must stay
         * identical to writeToParcel.
         */
        protected OrdersBean(Parcel in) {
            // Any non-zero byte reads as true, so the 1 written for true maps back to true and 0
            // to false.
            this.urge = in.readByte() != 0;
            this.Id = in.readString();
            this.OrderNo = in.readString();
            this.GoodsAmount = in.readDouble();
            this.PayFee = in.readDouble();
            this.Amount = in.readInt();
            this.OrderStatus = in.readString();
            this.ShippingStatus = in.readString();
            this.PayStatus = in.readString();
            this.EvaluateStatus = in.readString();
            this.ShippingFee = in.readDouble();
            this.IsUrge = in.readByte() != 0;
            this.RefundId = in.readString();
            this.SingleRefund = in.readString();
            this.RefundStatus = in.readInt();
            this.NeedDeliver = in.readByte() != 0;
            this.Contact = in.readString();
            this.RegionName = in.readString();
            this.Address = in.readString();
            this.Phone = in.readString();
            this.ShippingName = in.readString();
            this.ShippingCode = in.readString();
            this.ShippingNo = in.readString();
            this.ExpressContext = in.readString();
            this.ExpressTime = in.readString();
            this.ShippingTime = in.readString();
            this.Memo = in.readString();
            this.CreateTime = in.readString();
            this.OverTime = in.readString();
            this.IsRemind = in.readString();
            this.AccountMoney = in.readString();
            this.CouponMoney = in.readString();
            this.IntegralMoney = in.readString();
            this.PayMethod = in.readString();
            // Rebuilds each goods line with OrderProductBean.CREATOR; a null marker written for a
            // null list gives null here, not an empty list.
            this.OrderGoods = in.createTypedArrayList(OrderProductBean.CREATOR);
        }

        /**
         * The platform looks up this static CREATOR to rebuild OrdersBean objects from a Parcel,
         * including when they sit inside a typed list.
         */
        public static final Parcelable.Creator<OrdersBean> CREATOR = new Parcelable.Creator<OrdersBean>() {
            @Override
            public OrdersBean createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which consumes the fields in write order.
                return new OrdersBean(source);
            }

            @Override
            public OrdersBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null, for the platform to
                // fill when reading arrays of this type.
                return new OrdersBean[size];
            }
        };
    }
}
