// Stand-in for the altania wear SDK: HiDataReadOption, with the members the SDK's sources call.
package com.altania.wear;

public class HiDataReadOption {
    private int anchor;
    private int count;
    private long endTime;
    private int sortOrder;
    private long startTime;
    private int[] type;

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(int[] type) {
        this.type = type;
    }
}
