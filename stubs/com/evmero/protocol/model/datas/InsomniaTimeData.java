// Stand-in for the evmero band SDK: one spell awake in a night: its start and end time of day.
package com.evmero.protocol.model.datas;

public class InsomniaTimeData {
    private TimeData startTime;
    private TimeData endTime;

    public InsomniaTimeData() {
    }

    public InsomniaTimeData(TimeData startTime, TimeData endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public TimeData getStartTime() {
        return startTime;
    }

    public void setStartTime(TimeData startTime) {
        this.startTime = startTime;
    }

    public TimeData getEndTime() {
        return endTime;
    }

    public void setEndTime(TimeData endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "InsomniaTimeData{" + "startTime=" + startTime + ", " + "endTime=" + endTime + "}";
    }
}
