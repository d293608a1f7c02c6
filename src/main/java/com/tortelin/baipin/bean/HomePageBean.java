/*
 * Holds ten int counters and one double balance for a single account summary. Each accessor stores
 * or returns its value directly, so every field reads 0 until set and negative values are accepted
 * unchanged.
 */
package com.tortelin.baipin.bean;

public class HomePageBean {

    private int PendingPaymentCount;
    private int PendingDeliveryCount;
    private int PendingEvaluatedCount;
    private int AfterSaleCount;
    /**
     * The four crowdfunding counters are kept apart from the four general counters above, and
     * nothing here adds one group into the other.
     */
    private int CrowdfundingPendingPaymentCount;
    private int CrowdfundingNoSuccessCount;
    private int CrowdfundingPendingDeliveryCount;
    private int CrowdfundingDeliveredCount;
    /**
     * Integral is an int while RemainAccount is a double, so only the balance can hold a fraction
     * such as 12.5.
     */
    private int Integral;
    private int CouponCount;
    /**
     * Binary floating point cannot hold most decimal fractions exactly; for example, 0.1 + 0.2
     * gives 0.30000000000000004. Sums built from this value should therefore be rounded before
     * display.
     */
    private double RemainAccount;

    public int getPendingPaymentCount() {
        return PendingPaymentCount;
    }

    public void setPendingPaymentCount(int PendingPaymentCount) {
        this.PendingPaymentCount = PendingPaymentCount;
    }

    public int getPendingDeliveryCount() {
        return PendingDeliveryCount;
    }

    public void setPendingDeliveryCount(int PendingDeliveryCount) {
        this.PendingDeliveryCount = PendingDeliveryCount;
    }

    public int getPendingEvaluatedCount() {
        return PendingEvaluatedCount;
    }

    public void setPendingEvaluatedCount(int PendingEvaluatedCount) {
        this.PendingEvaluatedCount = PendingEvaluatedCount;
    }

    public int getAfterSaleCount() {
        return AfterSaleCount;
    }

    public void setAfterSaleCount(int AfterSaleCount) {
        this.AfterSaleCount = AfterSaleCount;
    }

    public int getCrowdfundingPendingPaymentCount() {
        return CrowdfundingPendingPaymentCount;
    }

    public void setCrowdfundingPendingPaymentCount(int CrowdfundingPendingPaymentCount) {
        this.CrowdfundingPendingPaymentCount = CrowdfundingPendingPaymentCount;
    }

    public int getCrowdfundingNoSuccessCount() {
        return CrowdfundingNoSuccessCount;
    }

    public void setCrowdfundingNoSuccessCount(int CrowdfundingNoSuccessCount) {
        this.CrowdfundingNoSuccessCount = CrowdfundingNoSuccessCount;
    }

    public int getCrowdfundingPendingDeliveryCount() {
        return CrowdfundingPendingDeliveryCount;
    }

    public void setCrowdfundingPendingDeliveryCount(int CrowdfundingPendingDeliveryCount) {
        this.CrowdfundingPendingDeliveryCount = CrowdfundingPendingDeliveryCount;
    }

    public int getCrowdfundingDeliveredCount() {
        return CrowdfundingDeliveredCount;
    }

    public void setCrowdfundingDeliveredCount(int CrowdfundingDeliveredCount) {
        this.CrowdfundingDeliveredCount = CrowdfundingDeliveredCount;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int Integral) {
        this.Integral = Integral;
    }

    public int getCouponCount() {
        return CouponCount;
    }

    public void setCouponCount(int CouponCount) {
        this.CouponCount = CouponCount;
    }

    public double getRemainAccount() {
        return RemainAccount;
    }

    public void setRemainAccount(double RemainAccount) {
        this.RemainAccount = RemainAccount;
    }
}
