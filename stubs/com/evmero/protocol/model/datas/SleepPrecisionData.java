// Stand-in for the evmero band SDK: a night's sleep from a band that scores it precisely; otherDuration is the time awake in it.
package com.evmero.protocol.model.datas;

public class SleepPrecisionData extends SleepData {
    private int otherDuration;

    public int getOtherDuration() {
        return otherDuration;
    }

    public void setOtherDuration(int otherDuration) {
        this.otherDuration = otherDuration;
    }

    @Override
    public String toString() {
        return "SleepPrecisionData{" + super.toString() + ", otherDuration=" + otherDuration + "}";
    }
}
