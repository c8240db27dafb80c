// Stand-in for the YAK band SDK's (com.lannozo.yak.sdk) bean: one sleep segment, its type and length in minutes.
package com.lannozo.yak.sdk.bean;

public class SleepBean {
    private int type;
    private int totalTime;

    public SleepBean(int type, int totalTime) {
        this.type = type;
        this.totalTime = totalTime;
    }
    public int getType() { return type; }
    public int getTotalTime() { return totalTime; }

    @Override
    public String toString() {
        return "SleepBean{type=" + type + ", totalTime=" + totalTime + "}";
    }
}
