/*
 * Binds a DeviceQueryListener to a pair of int codes, firstType and secondType, so a query
 * callback can be stored together with the two codes it belongs to. The object only holds these
 * three values and does not call the listener itself.
 */
package com.lannozo.yak.sdk.bean;

import com.lannozo.yak.sdk.listener.DeviceQueryListener;

/**
 * 查询指令监听实体类
 */

public class QueryListenerBean {
    private int firstType;
    private int secondType;
    private DeviceQueryListener listener;

    /**
     * The codes are stored without checks, and a null listener is accepted here; toString then
     * prints it as null.
     */
    public QueryListenerBean(int firstType, int secondType, DeviceQueryListener listener) {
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

    public DeviceQueryListener getListener() {
        return listener;
    }

    public void setListener(DeviceQueryListener listener) {
        this.listener = listener;
    }

    @Override
    public String toString() {
        return "QueryListenerBean{" +
                "firstType=" + firstType +
                ", secondType=" + secondType +
                ", listener=" + listener +
                '}';
    }
}
