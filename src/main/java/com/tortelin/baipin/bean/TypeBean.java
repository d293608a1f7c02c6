/*
 * Pairs a text Str with an int Status, and both can only be read.
 */
package com.tortelin.baipin.bean;

public class TypeBean {

    private String Str;
    private int Status;

    public String getStr() {
        return Str;
    }

    public int getStatus() {
        return Status;
    }
}
