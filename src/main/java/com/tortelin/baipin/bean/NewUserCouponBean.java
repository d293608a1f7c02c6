/*
 * Holds a coupon receive status and a list of coupon entries, each entry a mutable record of an
 * id, name, two money amounts, a start and end time, a receive value and an int type code. All
 * amounts and times are strings, so any arithmetic or date comparison needs parsing by the caller.
 */
package com.tortelin.baipin.bean;

import java.util.List;

public class NewUserCouponBean {

    /**
     * A plain int status with no range check; which values count as received is not decided here.
     */
    private int CouponReceive;
    /**
     * No initializer, so it is null until setViewApiList runs.
     */
    private List<ViewApiListBean> ViewApiList;

    public int getCouponReceive() {
        return CouponReceive;
    }

    public void setCouponReceive(int couponReceive) {
        CouponReceive = couponReceive;
    }

    public List<ViewApiListBean> getViewApiList() {
        return ViewApiList;
    }

    public void setViewApiList(List<ViewApiListBean> viewApiList) {
        ViewApiList = viewApiList;
    }

    public static class ViewApiListBean {

        private String Oid;
        private String Name;
        /**
         * Both money values are strings, so comparing or subtracting them needs parsing first, and
         * a value that is not a number would fail at that point, not when it is set here.
         */
        private String MoneyFull;
        private String MoneySubtract;
        private String StartTime;
        private String EndTime;
        private String Receive;
        private int CouponType;

        public String getOid() {
            return Oid;
        }

        public void setOid(String oid) {
            Oid = oid;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getMoneyFull() {
            return MoneyFull;
        }

        public void setMoneyFull(String moneyFull) {
            MoneyFull = moneyFull;
        }

        public String getMoneySubtract() {
            return MoneySubtract;
        }

        public void setMoneySubtract(String moneySubtract) {
            MoneySubtract = moneySubtract;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getReceive() {
            return Receive;
        }

        public void setReceive(String receive) {
            Receive = receive;
        }

        public int getCouponType() {
            return CouponType;
        }

        public void setCouponType(int couponType) {
            CouponType = couponType;
        }
    }
}
