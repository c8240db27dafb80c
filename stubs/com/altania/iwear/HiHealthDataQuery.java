// Stand-in for the altania wear SDK: a data query (sample type, time range and paging option).
package com.altania.iwear;

public class HiHealthDataQuery {
    private final int sampleType;
    private final long startTime;
    private final long endTime;
    private final HiHealthDataQueryOption option;

    public HiHealthDataQuery(int sampleType, long startTime, long endTime, HiHealthDataQueryOption option) {
        this.sampleType = sampleType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.option = option;
    }

    public int getSampleType() {
        return sampleType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public HiHealthDataQueryOption getHiHealthDataQueryOption() {
        return option;
    }
}
