/*
 * Holds the outcome of a device function command as three int codes: the first and second type of
 * the command being answered and a result code. It extends BaseContentDataBean like the other
 * content beans in this package, and toString prints all three codes.
 */
package com.lannozo.yak.sdk.bean;

/**
 * 回应的类 功能指令
 */

public class ResponseBean extends BaseContentDataBean {
    private int responseFirstType;
    private int responseSecondType;
    private int result;

    /**
     * Values are stored as given; nothing here checks which result values are valid or what they
     * mean.
     */
    public ResponseBean(int responseFirstType, int responseSecondType, int result) {
        this.responseFirstType = responseFirstType;
        this.responseSecondType = responseSecondType;
        this.result = result;
    }

    public int getResponseFirstType() {
        return responseFirstType;
    }

    public void setResponseFirstType(int responseFirstType) {
        this.responseFirstType = responseFirstType;
    }

    public int getResponseSecondType() {
        return responseSecondType;
    }

    public void setResponseSecondType(int responseSecondType) {
        this.responseSecondType = responseSecondType;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseBean{" +
                "responseFirstType=" + responseFirstType +
                ", responseSecondType=" + responseSecondType +
                ", result=" + result +
                '}';
    }
}
