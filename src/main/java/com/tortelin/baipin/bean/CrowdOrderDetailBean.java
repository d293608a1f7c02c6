/*
 * Holds one crowdfunding order in forty fields covering identifiers, money amounts, status codes,
 * payment, shipping, recipient and express tracking. The class is Parcelable so it can be passed
 * between Android components or nested inside another Parcelable, as CrowdRefundOrderDetailBean
 * does through writeParcelable. writeToParcel and the Parcel constructor handle all forty fields
 * in declaration order, each with the call that matches its type. Every setter simply assigns, so
 * no amount or status is derived from another. Consistency between the fields is left to whoever
 * fills them.
 */
package com.tortelin.baipin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CrowdOrderDetailBean implements Parcelable {

    /**
     * Oid and Id are separate string identifiers with independent setters, and nothing here links
     * one to the other.
     */
    private String Oid;
    private String OrderNo;
    /**
     * Earnest and FinalPayment are stored separately from Price, ShippingFee and GoodsAmount. No
     * method here computes one from the others, so a caller must set every amount it later reads.
     */
    private double Earnest;
    private double FinalPayment;
    private double Price; //众筹单价
    private double ShippingFee; // 运费
    private double GoodsAmount; // 众筹订单总价
    /**
     * PayFee is a String, unlike the double amounts around it. It travels through writeString and
     * readString and must be parsed before any arithmetic.
     */
    private String PayFee;
    private double RefundMoney; // 已退款金额
    /**
     * The status fields are raw ints whose codes are not defined in this class, and a bean built
     * with the no-arg constructor holds 0 in each.
     */
    private int OrderStatus;
    private int RefundState;
    private int ShippingStatus; // 是否发货
    private int PayMethod;
    private String PayNo;
    private String PayTime; // 支付时间
    private int PayStatus;
    /**
     * EvaluateStatus is a String rather than an int like the other status fields, so it can be
     * null.
     */
    private String EvaluateStatus;
    private int IsUrge; // 是否催单中
    private String RefundId;
    private String Image;
    private String Name;
    private String Id;
    private String SpeciesId;
    private String ReportIntro;
    /**
     * EndTime, CreateTime and PayTime are kept as strings. OverTime is the only long field and the
     * only one written with writeLong.
     */
    private String EndTime;
    private int Quantity;
    private String CreateTime;
    private long OverTime;
    /**
     * NeedDeliver is held as a String, not as a boolean or an int code.
     */
    private String NeedDeliver;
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
    private String Remark; // 备注

    public String getOid() {
        return Oid;
    }

    public void setOid(String Oid) {
        this.Oid = Oid;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public double getEarnest() {
        return Earnest;
    }

    public void setEarnest(double Earnest) {
        this.Earnest = Earnest;
    }

    public double getFinalPayment() {
        return FinalPayment;
    }

    public void setFinalPayment(double FinalPayment) {
        this.FinalPayment = FinalPayment;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getShippingFee() {
        return ShippingFee;
    }

    public void setShippingFee(double shippingFee) {
        ShippingFee = shippingFee;
    }

    public double getGoodsAmount() {
        return GoodsAmount;
    }

    public void setGoodsAmount(double goodsAmount) {
        GoodsAmount = goodsAmount;
    }

    public String getPayFee() {
        return PayFee;
    }

    public void setPayFee(String PayFee) {
        this.PayFee = PayFee;
    }

    public double getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(double RefundMoney) {
        this.RefundMoney = RefundMoney;
    }

    public int getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(int OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public int getRefundState() {
        return RefundState;
    }

    public void setRefundState(int RefundState) {
        this.RefundState = RefundState;
    }

    public int getShippingStatus() {
        return ShippingStatus;
    }

    public void setShippingStatus(int ShippingStatus) {
        this.ShippingStatus = ShippingStatus;
    }

    public int getPayMethod() {
        return PayMethod;
    }

    public void setPayMethod(int PayMethod) {
        this.PayMethod = PayMethod;
    }

    public String getPayNo() {
        return PayNo;
    }

    public void setPayNo(String PayNo) {
        this.PayNo = PayNo;
    }

    public String getPayTime() {
        return PayTime;
    }

    public void setPayTime(String PayTime) {
        this.PayTime = PayTime;
    }

    public int getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(int PayStatus) {
        this.PayStatus = PayStatus;
    }

    public String getEvaluateStatus() {
        return EvaluateStatus;
    }

    public void setEvaluateStatus(String EvaluateStatus) {
        this.EvaluateStatus = EvaluateStatus;
    }

    public int getIsUrge() {
        return IsUrge;
    }

    public void setIsUrge(int IsUrge) {
        this.IsUrge = IsUrge;
    }

    public String getRefundId() {
        return RefundId;
    }

    public void setRefundId(String RefundId) {
        this.RefundId = RefundId;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getSpeciesId() {
        return SpeciesId;
    }

    public void setSpeciesId(String SpeciesId) {
        this.SpeciesId = SpeciesId;
    }

    public String getReportIntro() {
        return ReportIntro;
    }

    public void setReportIntro(String ReportIntro) {
        this.ReportIntro = ReportIntro;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public long getOverTime() {
        return OverTime;
    }

    public void setOverTime(long OverTime) {
        this.OverTime = OverTime;
    }

    public String getNeedDeliver() {
        return NeedDeliver;
    }

    public void setNeedDeliver(String NeedDeliver) {
        this.NeedDeliver = NeedDeliver;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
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

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getShippingName() {
        return ShippingName;
    }

    public void setShippingName(String ShippingName) {
        this.ShippingName = ShippingName;
    }

    public String getShippingCode() {
        return ShippingCode;
    }

    public void setShippingCode(String ShippingCode) {
        this.ShippingCode = ShippingCode;
    }

    public String getShippingNo() {
        return ShippingNo;
    }

    public void setShippingNo(String ShippingNo) {
        this.ShippingNo = ShippingNo;
    }

    public String getExpressContext() {
        return ExpressContext;
    }

    public void setExpressContext(String ExpressContext) {
        this.ExpressContext = ExpressContext;
    }

    public String getExpressTime() {
        return ExpressTime;
    }

    public void setExpressTime(String ExpressTime) {
        this.ExpressTime = ExpressTime;
    }

    public String getShippingTime() {
        return ShippingTime;
    }

    public void setShippingTime(String shippingTime) {
        ShippingTime = shippingTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }


    /**
     * The no-arg constructor leaves every string null and every number 0 until setters run.
     */
    public CrowdOrderDetailBean() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Oid);
        dest.writeString(this.OrderNo);
        dest.writeDouble(this.Earnest);
        dest.writeDouble(this.FinalPayment);
        dest.writeDouble(this.Price);
        dest.writeDouble(this.ShippingFee);
        dest.writeDouble(this.GoodsAmount);
        // PayFee is written as a string between two doubles, so the reader must call readString at
        // exactly this step.
        dest.writeString(this.PayFee);
        dest.writeDouble(this.RefundMoney);
        dest.writeInt(this.OrderStatus);
        dest.writeInt(this.RefundState);
        dest.writeInt(this.ShippingStatus);
        dest.writeInt(this.PayMethod);
        dest.writeString(this.PayNo);
        dest.writeString(this.PayTime);
        dest.writeInt(this.PayStatus);
        dest.writeString(this.EvaluateStatus);
        dest.writeInt(this.IsUrge);
        dest.writeString(this.RefundId);
        dest.writeString(this.Image);
        dest.writeString(this.Name);
        dest.writeString(this.Id);
        dest.writeString(this.SpeciesId);
        dest.writeString(this.ReportIntro);
        dest.writeString(this.EndTime);
        dest.writeInt(this.Quantity);
        dest.writeString(this.CreateTime);
        // This is written as an 8-byte long. Reading it with readInt would take only half of it
        // and shift every string that follows.
        dest.writeLong(this.OverTime);
        dest.writeString(this.NeedDeliver);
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
        dest.writeString(this.Remark);
    }

    /**
     * Mirrors writeToParcel field for field. For example, the fifth value read is Price because it
     * was the fifth written.
     */
    protected CrowdOrderDetailBean(Parcel in) {
        this.Oid = in.readString();
        this.OrderNo = in.readString();
        this.Earnest = in.readDouble();
        this.FinalPayment = in.readDouble();
        this.Price = in.readDouble();
        this.ShippingFee = in.readDouble();
        this.GoodsAmount = in.readDouble();
        this.PayFee = in.readString();
        this.RefundMoney = in.readDouble();
        this.OrderStatus = in.readInt();
        this.RefundState = in.readInt();
        this.ShippingStatus = in.readInt();
        this.PayMethod = in.readInt();
        this.PayNo = in.readString();
        this.PayTime = in.readString();
        this.PayStatus = in.readInt();
        this.EvaluateStatus = in.readString();
        this.IsUrge = in.readInt();
        this.RefundId = in.readString();
        this.Image = in.readString();
        this.Name = in.readString();
        this.Id = in.readString();
        this.SpeciesId = in.readString();
        this.ReportIntro = in.readString();
        this.EndTime = in.readString();
        this.Quantity = in.readInt();
        // CreateTime is read as a string, and the next read must be readLong to match the OverTime
        // write.
        this.CreateTime = in.readString();
        this.OverTime = in.readLong();
        this.NeedDeliver = in.readString();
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
        this.Remark = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * readParcelable in CrowdRefundOrderDetailBean finds this field by its exact name, CREATOR,
     * through the class name that writeParcelable stored.
     */
    public static final Creator<CrowdOrderDetailBean> CREATOR = new Creator<CrowdOrderDetailBean>() {
        @Override
        public CrowdOrderDetailBean createFromParcel(Parcel source) {
            return new CrowdOrderDetailBean(source);
        }

        @Override
        public CrowdOrderDetailBean[] newArray(int size) {
            // The returned array's slots are null until the platform fills them.
            return new CrowdOrderDetailBean[size];
        }
    };
}
