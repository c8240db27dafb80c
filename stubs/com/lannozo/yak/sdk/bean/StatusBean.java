// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: a switch or warning setting read back
// from the band: on or off (or the wear mode), its threshold and how long it must last.
package com.lannozo.yak.sdk.bean;

public class StatusBean extends BaseContentDataBean {
    private int status;
    private int value;
    private int duration;

    public StatusBean(int status, int value, int duration) {
        this.status = status;
        this.value = value;
        this.duration = duration;
    }

    public boolean isOpen() { return status == 1; }
    public int getStatus() { return status; }
    public int getValue() { return value; }
    public int getDuration() { return duration; }

    @Override
    public String toString() {
        return "StatusBean{status=" + status + ", value=" + value + ", duration=" + duration + "}";
    }
}
