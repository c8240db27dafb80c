// Stand-in for the altania wear SDK: TransferFileInfo, with the members the SDK's sources call.
package com.altania.tdcommonmodel.datatypes;

import java.util.ArrayList;
import java.util.List;

public class TransferFileInfo {
    private int endTime;
    private int gpsType;
    private int priority;
    private List<Integer> recordId;
    private int startTime;
    private int suspend;
    private int taskType;
    private int type;

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setGpsType(int gpsType) {
        this.gpsType = gpsType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRecordId(List<Integer> recordId) {
        this.recordId = recordId;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setSuspend(int suspend) {
        this.suspend = suspend;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
