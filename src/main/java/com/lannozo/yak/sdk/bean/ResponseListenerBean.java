/*
 * Binds a DeviceResponseListener to the two int type codes of a function command, in the same
 * shape as the query listener holder but for command feedback. It only stores the three values and
 * never calls the listener itself.
 */
package com.lannozo.yak.sdk.bean;

import com.lannozo.yak.sdk.listener.DeviceResponseListener;

/**
 * 处理 功能指令反馈监听 实体类
 */

public class ResponseListenerBean {

    private int firstType;
    private int secondType;
    private DeviceResponseListener listener;

    /**
     * The listener may be null and is kept by reference, so the same listener object can be shared
     * by several holders.
     */
    public ResponseListenerBean(int firstType, int secondType, DeviceResponseListener listener) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.listener = listener;
    }

    public int getFirstType() {
        return firstType;
    }

    public void setFirstType(int firstType) {
        this.firstType = firstType;
    }

    public int getSecondType() {
        return secondType;
    }

    public void setSecondType(int secondType) {
        this.secondType = secondType;
    }

    public DeviceResponseListener getListener() {
        return listener;
    }

    public void setListener(DeviceResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public String toString() {
        return "ResponseListenerBean{" +
                "firstType=" + firstType +
                ", secondType=" + secondType +
                ", listener=" + listener +
                '}';
    }
}
