// Stand-in for the evmero band SDK: one step of a blood-pressure measurement.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EBPDetectStatus;

public class BpData {
    private EBPDetectStatus status;
    private int highPressure;
    private int lowPressure;
    private int progress;
    private boolean haveProgress;

    public BpData() {
    }

    public EBPDetectStatus getStatus() {
        return status;
    }

    public void setStatus(EBPDetectStatus status) {
        this.status = status;
    }

    public int getHighPressure() {
        return highPressure;
    }

    public void setHighPressure(int highPressure) {
        this.highPressure = highPressure;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    public void setLowPressure(int lowPressure) {
        this.lowPressure = lowPressure;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isHaveProgress() {
        return haveProgress;
    }

    public void setHaveProgress(boolean haveProgress) {
        this.haveProgress = haveProgress;
    }

    @Override
    public String toString() {
        return "BpData{" + "status=" + status + ", " + "highPressure=" + highPressure + ", " + "lowPressure=" + lowPressure + ", " + "progress=" + progress + ", " + "haveProgress=" + haveProgress + "}";
    }
}
