/*
 * Stores the four edges of a page area, all set together in the constructor; afterwards only
 * bottom can be changed, and only top and bottom can be read.
 */
package com.tortelin.baipin.bean;

/**
 * 页面区域: 左, 上, 右, 下
 */
public class PagerDesc {

    private int left;
    private int top;
    private int right;
    private int bottom;

    public PagerDesc(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
