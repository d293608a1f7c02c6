/*
 * Holds a single count, which reads 0 until setCount runs.
 */
package com.tortelin.baipin.bean;

public class CartsNumBean {

    private int Count;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }
}
