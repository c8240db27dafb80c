// Stand-in for the evmero band SDK: the custom switches to write: metric units, 24-hour clock, and the band's own detecting and reminding.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class CustomSetting {
    private boolean haveMetricSystem;
    private boolean metricSystem;
    private boolean is24Hour;
    private boolean openAutoHeartDetect;
    private boolean openAutoBpDetect;
    private int skinType;
    private EFunctionStatus isOpenDisconnectRemind = EFunctionStatus.UNKONW;
    private EFunctionStatus isOpenPPG = EFunctionStatus.UNKONW;
    private EFunctionStatus isOpenSpo2hLowRemind = EFunctionStatus.UNKONW;

    public CustomSetting() {
    }

    public CustomSetting(boolean haveMetricSystem, boolean metricSystem, boolean is24Hour, boolean openAutoHeartDetect, boolean openAutoBpDetect) {
        this.haveMetricSystem = haveMetricSystem;
        this.metricSystem = metricSystem;
        this.is24Hour = is24Hour;
        this.openAutoHeartDetect = openAutoHeartDetect;
        this.openAutoBpDetect = openAutoBpDetect;
    }

    public boolean isHaveMetricSystem() {
        return haveMetricSystem;
    }

    public void setHaveMetricSystem(boolean haveMetricSystem) {
        this.haveMetricSystem = haveMetricSystem;
    }

    public boolean isMetricSystem() {
        return metricSystem;
    }

    public void setMetricSystem(boolean metricSystem) {
        this.metricSystem = metricSystem;
    }

    public boolean is24Hour() {
        return is24Hour;
    }

    public void setIs24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
    }

    public boolean isOpenAutoHeartDetect() {
        return openAutoHeartDetect;
    }

    public void setOpenAutoHeartDetect(boolean openAutoHeartDetect) {
        this.openAutoHeartDetect = openAutoHeartDetect;
    }

    public boolean isOpenAutoBpDetect() {
        return openAutoBpDetect;
    }

    public void setOpenAutoBpDetect(boolean openAutoBpDetect) {
        this.openAutoBpDetect = openAutoBpDetect;
    }

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public EFunctionStatus getIsOpenDisconnectRemind() {
        return isOpenDisconnectRemind;
    }

    public void setIsOpenDisconnectRemind(EFunctionStatus isOpenDisconnectRemind) {
        this.isOpenDisconnectRemind = isOpenDisconnectRemind;
    }

    public EFunctionStatus getIsOpenPPG() {
        return isOpenPPG;
    }

    public void setIsOpenPPG(EFunctionStatus isOpenPPG) {
        this.isOpenPPG = isOpenPPG;
    }

    public EFunctionStatus getIsOpenSpo2hLowRemind() {
        return isOpenSpo2hLowRemind;
    }

    public void setIsOpenSpo2hLowRemind(EFunctionStatus isOpenSpo2hLowRemind) {
        this.isOpenSpo2hLowRemind = isOpenSpo2hLowRemind;
    }

    @Override
    public String toString() {
        return "CustomSetting{" + "haveMetricSystem=" + haveMetricSystem + ", " + "metricSystem=" + metricSystem + ", " + "is24Hour=" + is24Hour + ", " + "openAutoHeartDetect=" + openAutoHeartDetect + ", " + "openAutoBpDetect=" + openAutoBpDetect + ", " + "skinType=" + skinType + ", " + "isOpenDisconnectRemind=" + isOpenDisconnectRemind + ", " + "isOpenPPG=" + isOpenPPG + ", " + "isOpenSpo2hLowRemind=" + isOpenSpo2hLowRemind + "}";
    }
}
