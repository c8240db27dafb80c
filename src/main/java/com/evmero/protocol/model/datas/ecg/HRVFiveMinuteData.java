/*
 * Groups the heart-rate-variability part of a five-minute record: a type code, a per-bit type
 * array, and the rr50 and hrv5 value arrays. It is a plain holder that keeps its arrays by
 * reference, and toString prints each one through Arrays.toString.
 */
package com.evmero.protocol.model.datas.ecg;

import java.util.Arrays;

public class HRVFiveMinuteData {
    private int hrvType;
    private int[] hrvTypeBit;
    private int[] rr50;
    private int[] hrv5;

    /**
     * Stores the three arrays as given; the no-arg constructor instead leaves them null and
     * hrvType at 0, which toString shows as "null" and 0.
     */
    public HRVFiveMinuteData(int hrvType, int[] hrvTypeBit, int[] rr50,
                             int[] hrv5) {
        super();
        this.hrvType = hrvType;
        this.hrvTypeBit = hrvTypeBit;
        this.rr50 = rr50;
        this.hrv5 = hrv5;
    }

    public HRVFiveMinuteData() {
        super();
    }

    public int[] getHrv5() {
        return hrv5;
    }

    public int getHrvType() {
        return hrvType;
    }

    public int[] getHrvTypeBit() {
        return hrvTypeBit;
    }

    public int[] getRr50() {
        return rr50;
    }

    public void setHrv5(int[] hrv5) {
        this.hrv5 = hrv5;
    }

    public void setHrvType(int hrvType) {
        this.hrvType = hrvType;
    }

    public void setHrvTypeBit(int[] hrvTypeBit) {
        this.hrvTypeBit = hrvTypeBit;
    }

    public void setRr50(int[] rr50) {
        this.rr50 = rr50;
    }

    @Override
    public String toString() {
        return "HRVFiveMinuteData{" +
                "hrvType=" + hrvType +
                ", hrvTypeBit=" + Arrays.toString(hrvTypeBit) +
                ", rr50=" + Arrays.toString(rr50) +
                ", hrv5=" + Arrays.toString(hrv5) +
                '}';
    }
}
