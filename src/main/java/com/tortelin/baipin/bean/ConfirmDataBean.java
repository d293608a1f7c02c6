/*
 * A plain mutable holder of six numbers, three int and three double, that only stores and returns
 * values through getters and setters. Nothing is checked or derived. Unlike several neighbouring
 * beans it is not Parcelable, so it cannot be put into a Bundle or Intent as a Parcelable.
 */
package com.tortelin.baipin.bean;

public class ConfirmDataBean {

    private double AccountDiscount;
    private int Count;
    private int Integral;
    private int IntegralCondition;
    /**
     * As a double it keeps fractional values; no setter here limits its range or sign.
     */
    private double IntegralProportion;
    private double RemainAccount;

    public double getIntegralProportion() {
        return IntegralProportion;
    }

    /**
     * The parameter differs only in case from the field, so the assignment needs no this prefix.
     */
    public void setIntegralProportion(double integralProportion) {
        IntegralProportion = integralProportion;
    }

    public double getAccountDiscount() {
        return AccountDiscount;
    }

    public void setAccountDiscount(double AccountDiscount) {
        this.AccountDiscount = AccountDiscount;
    }

    public double getRemainAccount() {
        return RemainAccount;
    }

    public void setRemainAccount(double RemainAccount) {
        this.RemainAccount = RemainAccount;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int Integral) {
        this.Integral = Integral;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getIntegralCondition() {
        return IntegralCondition;
    }

    public void setIntegralCondition(int IntegralCondition) {
        this.IntegralCondition = IntegralCondition;
    }
}
