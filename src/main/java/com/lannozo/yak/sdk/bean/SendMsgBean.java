/*
 * Adds an int result code to a sent message, whose time and bytes are kept by the parent MsgBean
 * and read back through its getters.
 */
package com.lannozo.yak.sdk.bean;

import java.util.Arrays;

/**
 * 发送 数据bean
 */

public class SendMsgBean extends MsgBean {

    /** 结果码 */
    private int result;

    public SendMsgBean(long msgTime, byte[] msg, int result) {
        super(msgTime, msg);
        this.result = result;
    }

    /**
     * Leaves result at 0 until setResult is called.
     */
    public SendMsgBean() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "SendMsgBean{" +
                "msgTime=" + getMsgTime() +
                ", msg=" + Arrays.toString(getMsg()) +
                ", result=" + result +
                '}';
    }
}
