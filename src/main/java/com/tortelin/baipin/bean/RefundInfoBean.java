/*
 * Describes one after-sale return or refund record. It holds the order and order line it belongs
 * to, the refunded money and points, and the review outcome. It also carries shipping details for
 * returned goods, pictures in PicListBean and the goods involved in OrderGoodsBean. Every member
 * is a private field with a plain getter and setter and no validation, so nulls and any numbers
 * pass through unchanged. Codes such as Type, Status and PayMethod are raw ints whose meanings
 * this class does not define. OrderGoodsBean has its own nested SpecItemViewListBean, separate
 * from the spec item type in CartProductBean.
 */
package com.tortelin.baipin.bean;

import java.util.List;

/**
 * 退换货售后单数据类
 */
public class RefundInfoBean {

    private List<PicListBean> PicList;
    private String OrderId;
    /**
     * Named as a list but typed String, so it carries one text value as set; any splitting into
     * items is left to the caller.
     */
    private String OrderInfoList;
    private String OrderInfoId;
    /**
     * Refund amount kept as a double, whereas OrderGoodsBean keeps RefundAmount as a String.
     * Binary floating point can turn a sum such as 0.1 + 0.2 into 0.30000000000000004, so format
     * the value before display.
     */
    private double RefundMoney;
    /**
     * Kept as a String, so leading zeros and symbols such as "+" or "-" survive, which a numeric
     * type would drop.
     */
    private String ServiceTel;
    /**
     * Raw int payment code, 0 when never set; its values are not defined in this class.
     */
    private int PayMethod;
    /**
     * False until set, like the other primitive booleans here.
     */
    private boolean SingleRefund;
    /**
     * Integer points value, 0 when never set; the accessors keep the same Integeral spelling.
     */
    private int Integeral;
    private String LastRefundRecordState;
    private String Reason;
    /**
     * Read through getReviewResult rather than an is-prefixed getter. As a primitive it is false
     * both when set false and when never set, so the two cases cannot be told apart.
     */
    private boolean ReviewResult;
    private String ReviewTime;
    private String RefundNo;
    /**
     * Also a single String despite its name, like OrderInfoList.
     */
    private String RefundRecordList;

    /**
     * Type and Status are primitive ints, so an unset value reads as 0 and looks the same as a
     * real code of 0.
     */
    private int Type;
    private int Status;
    /**
     * 单个商品id
     */
    private String SingleGoodsId;
    /**
     * False until set, so a bean that was never filled reports refunds as not allowed.
     */
    private boolean RefundAllow;
    /**
     * 审核不通过时显示此备注
     */
    private String ReviewMemo;
    /**
     * 快递公司
     */
    private String ShippingName;
    /**
     * 运单号
     */
    private String ShippingNo;
    /**
     * 创建时间
     */
    private String CreatTime;
    /**
     * Kept as a String like CreatTime and ReviewTime, so no date parsing or time-zone handling
     * happens here.
     */
    private String ShippingTime;
    /**
     * 备注
     */
    private String ShippingMeno;
    /**
     * 是否可再次申请售后
     */
    private String RefundAgain;
    /**
     * 商品列表
     */
    private List<OrderGoodsBean> OrderGoods;
    private String Id;
    /**
     * A long, unlike the other time fields, which are Strings; this class does not fix its unit.
     */
    private long OverTime;

    public long getOverTime() {
        return OverTime;
    }

    public void setOverTime(long overTime) {
        OverTime = overTime;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getReviewMemo() {
        return ReviewMemo;
    }

    public void setReviewMemo(String reviewMemo) {
        ReviewMemo = reviewMemo;
    }

    public String getOrderInfoList() {
        return OrderInfoList;
    }

    public void setOrderInfoList(String orderInfoList) {
        OrderInfoList = orderInfoList;
    }

    public String getShippingName() {
        return ShippingName;
    }

    public void setShippingName(String shippingName) {
        ShippingName = shippingName;
    }

    public String getRefundNo() {
        return RefundNo;
    }

    public void setRefundNo(String refundNo) {
        RefundNo = refundNo;
    }

    public String getRefundRecordList() {
        return RefundRecordList;
    }

    public void setRefundRecordList(String refundRecordList) {
        RefundRecordList = refundRecordList;
    }

    public boolean getReviewResult() {
        return ReviewResult;
    }

    public void setReviewResult(boolean reviewResult) {
        ReviewResult = reviewResult;
    }

    public String getLastRefundRecordState() {
        return LastRefundRecordState;
    }

    public void setLastRefundRecordState(String lastRefundRecordState) {
        LastRefundRecordState = lastRefundRecordState;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getReviewTime() {
        return ReviewTime;
    }

    public void setReviewTime(String reviewTime) {
        ReviewTime = reviewTime;
    }

    public String getOrderInfoId() {
        return OrderInfoId;
    }

    public void setOrderInfoId(String orderInfoId) {
        OrderInfoId = orderInfoId;
    }

    public int getIntegeral() {
        return Integeral;
    }

    public void setIntegeral(int integeral) {
        Integeral = integeral;
    }

    public double getRefundMoney() {
        return RefundMoney;
    }

    public void setRefundMoney(double refundMoney) {
        RefundMoney = refundMoney;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public boolean isSingleRefund() {
        return SingleRefund;
    }

    public void setSingleRefund(boolean singleRefund) {
        SingleRefund = singleRefund;
    }

    /**
     * The can-apply-again flag is held as a String, so callers compare text rather than test a
     * boolean.
     */
    public String getRefundAgain() {
        return RefundAgain;
    }

    public void setRefundAgain(String refundAgain) {
        RefundAgain = refundAgain;
    }

    public String getShippingMeno() {
        return ShippingMeno;
    }

    public void setShippingMeno(String shippingMeno) {
        ShippingMeno = shippingMeno;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String creatTime) {
        CreatTime = creatTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * These accessors come before the CargoType field they use; Java lets a method refer to a
     * field declared anywhere in its class.
     */
    public String getCargoType() {
        return CargoType;
    }

    public void setCargoType(String cargoType) {
        CargoType = cargoType;
    }

    //货物状况
    private String CargoType;

    public String getShippingTime() {
        return ShippingTime;
    }

    public void setShippingTime(String shippingTime) {
        ShippingTime = shippingTime;
    }

    public String getServiceTel() {
        return ServiceTel;
    }

    public void setServiceTel(String serviceTel) {
        ServiceTel = serviceTel;
    }

    public int getPayMethod() {
        return PayMethod;
    }

    public void setPayMethod(int payMethod) {
        PayMethod = payMethod;
    }

    public String getSingleGoodsId() {
        return SingleGoodsId;
    }

    public void setSingleGoodsId(String singleGoodsId) {
        SingleGoodsId = singleGoodsId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public boolean isRefundAllow() {
        return RefundAllow;
    }

    public void setRefundAllow(boolean RefundAllow) {
        this.RefundAllow = RefundAllow;
    }

    public String getShippingNo() {
        return ShippingNo;
    }

    public void setShippingNo(String ShippingNo) {
        this.ShippingNo = ShippingNo;
    }

    public List<PicListBean> getPicList() {
        return PicList;
    }

    public void setPicList(List<PicListBean> PicList) {
        this.PicList = PicList;
    }

    public List<OrderGoodsBean> getOrderGoods() {
        return OrderGoods;
    }

    public void setOrderGoods(List<OrderGoodsBean> OrderGoods) {
        this.OrderGoods = OrderGoods;
    }

    /**
     * One attached picture, identified by Id and located by Url, both kept as given.
     */
    public static class PicListBean {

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
    }

    /**
     * 订单商品属性
     */
    public static class OrderGoodsBean {

        /**
         * ShopPrice and OriginalPrice are doubles here, while RefundAmount is a String, so
         * combining them means parsing RefundAmount first.
         */
        private String OrderInfoId;
        private String Image;
        private String Name;
        private String GoodsId;
        private String SingleGoodsId;
        /**
         * Quantity is an int count, 0 until it is set.
         */
        private int Quantity;
        private double ShopPrice;
        private double OriginalPrice;
        private String Attribute;
        private String Unit;
        /**
         * RefundStatus is a raw int code with no meaning defined here; it reads 0 until it is set.
         */
        private int RefundStatus;
        private String RefundAmount;
        private String RefundId;
        /**
         * Uses this class's own nested SpecItemViewListBean, not the one in CartProductBean, so
         * the two lists are not interchangeable.
         */
        private List<SpecItemViewListBean> SpecItemViewList;

        public String getOrderInfoId() {
            return OrderInfoId;
        }

        public void setOrderInfoId(String OrderInfoId) {
            this.OrderInfoId = OrderInfoId;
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

        public String getGoodsId() {
            return GoodsId;
        }

        public void setGoodsId(String GoodsId) {
            this.GoodsId = GoodsId;
        }

        public String getSingleGoodsId() {
            return SingleGoodsId;
        }

        public void setSingleGoodsId(String SingleGoodsId) {
            this.SingleGoodsId = SingleGoodsId;
        }

        public int getQuantity() {
            return Quantity;
        }

        public void setQuantity(int Quantity) {
            this.Quantity = Quantity;
        }

        public double getShopPrice() {
            return ShopPrice;
        }

        public void setShopPrice(double ShopPrice) {
            this.ShopPrice = ShopPrice;
        }

        public double getOriginalPrice() {
            return OriginalPrice;
        }

        public void setOriginalPrice(double OriginalPrice) {
            this.OriginalPrice = OriginalPrice;
        }

        public String getAttribute() {
            return Attribute;
        }

        public void setAttribute(String Attribute) {
            this.Attribute = Attribute;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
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

        public List<SpecItemViewListBean> getSpecItemViewList() {
            return SpecItemViewList;
        }

        public void setSpecItemViewList(List<SpecItemViewListBean> SpecItemViewList) {
            this.SpecItemViewList = SpecItemViewList;
        }

        /**
         * One SpecName and SpecValue pair that describes a spec chosen for the ordered item.
         */
        public static class SpecItemViewListBean {

            private String SpecName;
            private String SpecValue;

            public String getSpecName() {
                return SpecName;
            }

            public void setSpecName(String SpecName) {
                this.SpecName = SpecName;
            }

            public String getSpecValue() {
                return SpecValue;
            }

            public void setSpecValue(String SpecValue) {
                this.SpecValue = SpecValue;
            }
        }
    }
}
