/*
 * Wraps one int state, which reads 0 until set.
 */
package com.tortelin.baipin.bean;

public class GoodsStateBean {

    private int State;

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }
}
