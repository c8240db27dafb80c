/*
 * Holds a notification's status as three boolean switches (incoming number, yellow pages, content
 * summary) and four int lengths (message content, phone number, yellow-pages text and summary).
 * Each value is a public field with a plain getter and setter and no checks. The boolean accessors
 * keep the field names, so isIncomingStatus() reads the field isIncomingStatus and
 * setIncomingStatus writes it.
 */
package com.altania.tdservicesmgr.manager.notify.bean;

public class NotifyStatusParam {

    /**
     * 状态开关(外来号码)
     */
    public boolean isIncomingStatus;
    /**
     * 状态开关(黄页)
     */
    public boolean isYellowStatus;
    /**
     * 状态开关(内容摘要)
     */
    public boolean isSignStatus;
    /**
     * 通知消息内容长度
     */
    public int contentLength;
    /**
     * 电话号码长度
     */
    public int numberLength;

    /**
     * 黄页长度
     */
    public int yellowLength;
    /**
     * 通知消息的摘要长度
     */
    public int signLength;

    /**
     * The booleans default to false until set, so a freshly built instance reports every switch as
     * off.
     */
    public boolean isIncomingStatus() {
        return isIncomingStatus;
    }

    public boolean isYellowStatus() {
        return isYellowStatus;
    }

    public boolean isSignStatus() {
        return isSignStatus;
    }

    /**
     * Every length defaults to 0, and any int is accepted, including negative values.
     */
    public int getContentLength() {
        return contentLength;
    }

    public int getNumberLength() {
        return numberLength;
    }

    public int getYellowLength() {
        return yellowLength;
    }

    public int getSignLength() {
        return signLength;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public void setIncomingStatus(boolean isIncomingStatus) {
        this.isIncomingStatus = isIncomingStatus;
    }

    public void setNumberLength(int numberLength) {
        this.numberLength = numberLength;
    }

    public void setSignLength(int signLength) {
        this.signLength = signLength;
    }

    public void setSignStatus(boolean isSignStatus) {
        this.isSignStatus = isSignStatus;
    }

    public void setYellowLength(int yellowLength) {
        this.yellowLength = yellowLength;
    }

    public void setYellowStatus(boolean isYellowStatus) {
        this.isYellowStatus = isYellowStatus;
    }
}
