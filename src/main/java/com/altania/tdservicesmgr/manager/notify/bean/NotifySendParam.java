/*
 * Holds the four int settings of a notification send request: the notification type and the
 * formats of the yellow-pages header, the content summary and the caller number. Each value is a
 * public field with a matching getter and setter, and toString prints all four.
 */
package com.altania.tdservicesmgr.manager.notify.bean;

/**
 * No value is range-checked here. Because the fields are public, code can also assign them
 * directly without going through the setters.
 */
public class NotifySendParam {

    /**
     * 通知类型
     */
    public int msgType;

    /**
     * 黄页头
     */
    public int yellowPagesFormat;

    /**
     * 内容摘要
     */
    public int contentSignFormat;

    /**
     * 主叫号码
     */
    public int incomingNumberFormat;

    public int getContentSignFormat() {
        return contentSignFormat;
    }

    public int getIncomingNumberFormat() {
        return incomingNumberFormat;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getYellowPagesFormat() {
        return yellowPagesFormat;
    }

    public void setContentSignFormat(int contentSignFormat) {
        this.contentSignFormat = contentSignFormat;
    }

    public void setIncomingNumberFormat(int incomingNumberFormat) {
        this.incomingNumberFormat = incomingNumberFormat;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setYellowPagesFormat(int yellowPagesFormat) {
        this.yellowPagesFormat = yellowPagesFormat;
    }

    @Override
    public String toString() {
        // With every field left at its default of 0, this returns NotifySendParam{msgType=0,
        // yellowPagesFormat=0, contentSignFormat=0, incomingNumberFormat=0}.
        return "NotifySendParam{" +
                "msgType=" + msgType +
                ", yellowPagesFormat=" + yellowPagesFormat +
                ", contentSignFormat=" + contentSignFormat +
                ", incomingNumberFormat=" + incomingNumberFormat +
                '}';
    }


}
