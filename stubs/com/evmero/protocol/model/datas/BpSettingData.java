// Stand-in for the evmero band SDK: the band's answer about its blood-pressure mode.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EBPStatus;
import com.evmero.protocol.model.enums.EBPDetectModel;

public class BpSettingData {
    private EBPStatus status;
    private EBPDetectModel model;
    private int highPressure;
    private int lowPressure;
    private int angioAdjusterProgress;
    private boolean angioAdjuster;

    public BpSettingData() {
    }

    public BpSettingData(EBPStatus status, EBPDetectModel model, int highPressure, int lowPressure) {
        this.status = status;
        this.model = model;
        this.highPressure = highPressure;
        this.lowPressure = lowPressure;
    }

    public EBPStatus getStatus() {
        return status;
    }

    public void setStatus(EBPStatus status) {
        this.status = status;
    }

    public EBPDetectModel getModel() {
        return model;
    }

    public void setModel(EBPDetectModel model) {
        this.model = model;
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

    public int getAngioAdjusterProgress() {
        return angioAdjusterProgress;
    }

    public void setAngioAdjusterProgress(int angioAdjusterProgress) {
        this.angioAdjusterProgress = angioAdjusterProgress;
    }

    public boolean isAngioAdjuster() {
        return angioAdjuster;
    }

    public void setAngioAdjuster(boolean angioAdjuster) {
        this.angioAdjuster = angioAdjuster;
    }

    @Override
    public String toString() {
        return "BpSettingData{" + "status=" + status + ", " + "model=" + model + ", " + "highPressure=" + highPressure + ", " + "lowPressure=" + lowPressure + ", " + "angioAdjusterProgress=" + angioAdjusterProgress + ", " + "angioAdjuster=" + angioAdjuster + "}";
    }
}
