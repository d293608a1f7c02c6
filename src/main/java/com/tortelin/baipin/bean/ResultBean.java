/*
 * Generic envelope for a server reply. It holds a return code, a message, a Data payload of
 * whatever type T the caller names, and a Secure flag, each with a plain getter and setter.
 */
package com.tortelin.baipin.bean;

/**
 * 服务器返回的结果
 */
public class ResultBean<T> {

    /**
     * 返回状态码
     */
    private int ReturnCode;

    /**
     * 返回提示信息
     */
    private String Msg;
    /**
     * 返回业务逻辑对象
     */
    private T Data;
    /**
     * 指示是否是分布式安全验证
     */
    private boolean Secure;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int returnCode) {
        ReturnCode = returnCode;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public boolean isSecure() {
        return Secure;
    }

    public void setSecure(boolean secure) {
        Secure = secure;
    }

    /**
     * Returns Data typed as T with no check, so its real content depends on how the bean was
     * filled.
     */
    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }
}
