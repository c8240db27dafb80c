// Stand-in for the altania wear SDK: a health sample (type, time range, source device).
package com.altania.iwearkit.data;

import com.altania.iwear.device.HiHealthDeviceInfo;

public class HiHealthData {
    private final int type;
    private final long startTime;
    private final long endTime;
    private HiHealthDeviceInfo sourceDevice;

    public HiHealthData(int type, long startTime, long endTime) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public HiHealthDeviceInfo getSourceDevice() {
        return sourceDevice;
    }

    public void setSourceDevice(HiHealthDeviceInfo sourceDevice) {
        this.sourceDevice = sourceDevice;
    }
}
