// Stand-in for the altania wear SDK: one raw status point of a fitness status frame: when it starts and ends
// (seconds), how long it lasts and its status type.
package com.altania.tdfitnessmgr.deviceadapter.datatype;

public class StatusPoint {
    private long startTime;
    private long endTime;
    private int duration;
    private int type;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
