// Stand-in for the altania wear SDK: HealthStepsInfo, with the members the SDK's sources call.
package com.altania.datatype;

public class HealthStepsInfo {
    private long startTime;
    private int step;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
