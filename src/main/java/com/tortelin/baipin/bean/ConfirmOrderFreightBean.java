/*
 * Wraps one boxed Double that may be null.
 */
package com.tortelin.baipin.bean;

public class ConfirmOrderFreightBean {

    private Double Freight;

    /**
     * This can return null, so unboxing it into a double throws NullPointerException.
     */
    public Double getFreight() {
        return Freight;
    }

    public void setFreight(Double Freight) {
        this.Freight = Freight;
    }
}
