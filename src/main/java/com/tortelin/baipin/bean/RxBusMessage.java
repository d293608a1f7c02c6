/*
 * A message posted on the RxBus; each constructor sets what plus at most one of obj or msg, and
 * leaves the other null.
 */
package com.tortelin.baipin.bean;

/**
 * RxBus 消息: what 消息码, obj 附带对象, msg 附带文字
 */
public class RxBusMessage {

    public int what;
    public Object obj;
    public String msg;

    public RxBusMessage(int what) {
        this.what = what;
    }

    public RxBusMessage(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public RxBusMessage(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }
}
