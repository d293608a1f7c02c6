/*
 * Pairs a request time in epoch milliseconds with a request key String, as plain fields with
 * accessors.
 */
package com.tortelin.baipin.bean;

/**
 * 添加分布式密钥表
 */
public class SecretKeyBean {
    /**
     * 请求时间：Java版以1970年1月1日到当前日期总毫秒数
     */
    private long inputTime;
    /**
     * 请求密钥
     */
    private String secretKey;

    public long getInputTime() {
        return inputTime;
    }

    /**
     * Takes milliseconds, so a value from System.currentTimeMillis() fits without conversion.
     */
    public void setInputTime(long inputTime) {
        this.inputTime = inputTime;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
