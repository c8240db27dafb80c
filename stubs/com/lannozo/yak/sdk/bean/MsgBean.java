// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: one raw message to or from the band, with its time.
package com.lannozo.yak.sdk.bean;

public class MsgBean {
    private long msgTime;
    private byte[] msg;

    public MsgBean() {
    }

    public MsgBean(long msgTime, byte[] msg) {
        this.msgTime = msgTime;
        this.msg = msg;
    }

    public long getMsgTime() { return msgTime; }
    public byte[] getMsg() { return msg; }
}
