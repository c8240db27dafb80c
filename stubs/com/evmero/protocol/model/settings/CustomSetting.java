// Stand-in for the evmero band SDK: the custom switches to write: metric units, 24-hour clock, the band's own detecting, and the switches that are left UNSUPPORT unless set, which the band then keeps as they are.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.ETemperatureUnit;
import com.evmero.protocol.model.enums.EBloodGlucoseUnit;
import com.evmero.protocol.model.enums.EUricAcidUnit;
import com.evmero.protocol.model.enums.EBloodFatUnit;
import com.evmero.protocol.model.enums.EGsrUnit;

public class CustomSetting {
    private boolean haveMetricSystem;
    private boolean metricSystem;
    private boolean is24Hour;
    private boolean openAutoHeartDetect;
    private boolean openAutoBpDetect;
    private int skinType;
    private EFunctionStatus isOpenSportRemain = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenVoiceBpHeart = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenFindPhoneUI = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenStopWatch = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenSpo2hLowRemind = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenWearDetectSkin = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenAutoHRV = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenAutoInCall = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenDisconnectRemind = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenSOS = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenPPG = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenMusicControl = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenLongClickLockScreen = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenMessageScreenLight = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenAutoTemperatureDetect = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus ecgAlwaysOpen = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenBloodGlucoseDetect = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus METDetect = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus stressDetect = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus isOpenBloodComponentDetect = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus fallDetection = EFunctionStatus.UNSUPPORT;
    private ETemperatureUnit temperatureUnit = ETemperatureUnit.NONE;
    private EBloodGlucoseUnit bloodGlucoseUnit = EBloodGlucoseUnit.NONE;
    private EUricAcidUnit uricAcidUnit = EUricAcidUnit.NONE;
    private EBloodFatUnit bloodFatUnit = EBloodFatUnit.NONE;
    private EGsrUnit gsrUnit = EGsrUnit.NONE;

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

    public EFunctionStatus getIsOpenSportRemain() {
        return isOpenSportRemain;
    }

    public void setIsOpenSportRemain(EFunctionStatus isOpenSportRemain) {
        this.isOpenSportRemain = isOpenSportRemain;
    }

    public EFunctionStatus getIsOpenVoiceBpHeart() {
        return isOpenVoiceBpHeart;
    }

    public void setIsOpenVoiceBpHeart(EFunctionStatus isOpenVoiceBpHeart) {
        this.isOpenVoiceBpHeart = isOpenVoiceBpHeart;
    }

    public EFunctionStatus getIsOpenFindPhoneUI() {
        return isOpenFindPhoneUI;
    }

    public void setIsOpenFindPhoneUI(EFunctionStatus isOpenFindPhoneUI) {
        this.isOpenFindPhoneUI = isOpenFindPhoneUI;
    }

    public EFunctionStatus getIsOpenStopWatch() {
        return isOpenStopWatch;
    }

    public void setIsOpenStopWatch(EFunctionStatus isOpenStopWatch) {
        this.isOpenStopWatch = isOpenStopWatch;
    }

    public EFunctionStatus getIsOpenSpo2hLowRemind() {
        return isOpenSpo2hLowRemind;
    }

    public void setIsOpenSpo2hLowRemind(EFunctionStatus isOpenSpo2hLowRemind) {
        this.isOpenSpo2hLowRemind = isOpenSpo2hLowRemind;
    }

    public EFunctionStatus getIsOpenWearDetectSkin() {
        return isOpenWearDetectSkin;
    }

    public void setIsOpenWearDetectSkin(EFunctionStatus isOpenWearDetectSkin) {
        this.isOpenWearDetectSkin = isOpenWearDetectSkin;
    }

    public EFunctionStatus getIsOpenAutoHRV() {
        return isOpenAutoHRV;
    }

    public void setIsOpenAutoHRV(EFunctionStatus isOpenAutoHRV) {
        this.isOpenAutoHRV = isOpenAutoHRV;
    }

    public EFunctionStatus getIsOpenAutoInCall() {
        return isOpenAutoInCall;
    }

    public void setIsOpenAutoInCall(EFunctionStatus isOpenAutoInCall) {
        this.isOpenAutoInCall = isOpenAutoInCall;
    }

    public EFunctionStatus getIsOpenDisconnectRemind() {
        return isOpenDisconnectRemind;
    }

    public void setIsOpenDisconnectRemind(EFunctionStatus isOpenDisconnectRemind) {
        this.isOpenDisconnectRemind = isOpenDisconnectRemind;
    }

    public EFunctionStatus getIsOpenSOS() {
        return isOpenSOS;
    }

    public void setIsOpenSOS(EFunctionStatus isOpenSOS) {
        this.isOpenSOS = isOpenSOS;
    }

    public EFunctionStatus getIsOpenPPG() {
        return isOpenPPG;
    }

    public void setIsOpenPPG(EFunctionStatus isOpenPPG) {
        this.isOpenPPG = isOpenPPG;
    }

    public EFunctionStatus getIsOpenMusicControl() {
        return isOpenMusicControl;
    }

    public void setIsOpenMusicControl(EFunctionStatus isOpenMusicControl) {
        this.isOpenMusicControl = isOpenMusicControl;
    }

    public EFunctionStatus getIsOpenLongClickLockScreen() {
        return isOpenLongClickLockScreen;
    }

    public void setIsOpenLongClickLockScreen(EFunctionStatus isOpenLongClickLockScreen) {
        this.isOpenLongClickLockScreen = isOpenLongClickLockScreen;
    }

    public EFunctionStatus getIsOpenMessageScreenLight() {
        return isOpenMessageScreenLight;
    }

    public void setIsOpenMessageScreenLight(EFunctionStatus isOpenMessageScreenLight) {
        this.isOpenMessageScreenLight = isOpenMessageScreenLight;
    }

    public EFunctionStatus getIsOpenAutoTemperatureDetect() {
        return isOpenAutoTemperatureDetect;
    }

    public void setIsOpenAutoTemperatureDetect(EFunctionStatus isOpenAutoTemperatureDetect) {
        this.isOpenAutoTemperatureDetect = isOpenAutoTemperatureDetect;
    }

    public EFunctionStatus getEcgAlwaysOpen() {
        return ecgAlwaysOpen;
    }

    public void setEcgAlwaysOpen(EFunctionStatus ecgAlwaysOpen) {
        this.ecgAlwaysOpen = ecgAlwaysOpen;
    }

    public EFunctionStatus getIsOpenBloodGlucoseDetect() {
        return isOpenBloodGlucoseDetect;
    }

    public void setIsOpenBloodGlucoseDetect(EFunctionStatus isOpenBloodGlucoseDetect) {
        this.isOpenBloodGlucoseDetect = isOpenBloodGlucoseDetect;
    }

    public EFunctionStatus getMETDetect() {
        return METDetect;
    }

    public void setMETDetect(EFunctionStatus METDetect) {
        this.METDetect = METDetect;
    }

    public EFunctionStatus getStressDetect() {
        return stressDetect;
    }

    public void setStressDetect(EFunctionStatus stressDetect) {
        this.stressDetect = stressDetect;
    }

    public EFunctionStatus getIsOpenBloodComponentDetect() {
        return isOpenBloodComponentDetect;
    }

    public void setIsOpenBloodComponentDetect(EFunctionStatus isOpenBloodComponentDetect) {
        this.isOpenBloodComponentDetect = isOpenBloodComponentDetect;
    }

    public EFunctionStatus getFallDetection() {
        return fallDetection;
    }

    public void setFallDetection(EFunctionStatus fallDetection) {
        this.fallDetection = fallDetection;
    }

    public ETemperatureUnit getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(ETemperatureUnit temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public EBloodGlucoseUnit getBloodGlucoseUnit() {
        return bloodGlucoseUnit;
    }

    public void setBloodGlucoseUnit(EBloodGlucoseUnit bloodGlucoseUnit) {
        this.bloodGlucoseUnit = bloodGlucoseUnit;
    }

    public EUricAcidUnit getUricAcidUnit() {
        return uricAcidUnit;
    }

    public void setUricAcidUnit(EUricAcidUnit uricAcidUnit) {
        this.uricAcidUnit = uricAcidUnit;
    }

    public EBloodFatUnit getBloodFatUnit() {
        return bloodFatUnit;
    }

    public void setBloodFatUnit(EBloodFatUnit bloodFatUnit) {
        this.bloodFatUnit = bloodFatUnit;
    }

    public EGsrUnit getGsrUnit() {
        return gsrUnit;
    }

    public void setGsrUnit(EGsrUnit gsrUnit) {
        this.gsrUnit = gsrUnit;
    }

    @Override
    public String toString() {
        return "CustomSetting{" + "haveMetricSystem=" + haveMetricSystem + ", " + "metricSystem=" + metricSystem + ", " + "is24Hour=" + is24Hour + ", " + "openAutoHeartDetect=" + openAutoHeartDetect + ", " + "openAutoBpDetect=" + openAutoBpDetect + ", " + "skinType=" + skinType + ", " + "isOpenSportRemain=" + isOpenSportRemain + ", " + "isOpenVoiceBpHeart=" + isOpenVoiceBpHeart + ", " + "isOpenFindPhoneUI=" + isOpenFindPhoneUI + ", " + "isOpenStopWatch=" + isOpenStopWatch + ", " + "isOpenSpo2hLowRemind=" + isOpenSpo2hLowRemind + ", " + "isOpenWearDetectSkin=" + isOpenWearDetectSkin + ", " + "isOpenAutoHRV=" + isOpenAutoHRV + ", " + "isOpenAutoInCall=" + isOpenAutoInCall + ", " + "isOpenDisconnectRemind=" + isOpenDisconnectRemind + ", " + "isOpenSOS=" + isOpenSOS + ", " + "isOpenPPG=" + isOpenPPG + ", " + "isOpenMusicControl=" + isOpenMusicControl + ", " + "isOpenLongClickLockScreen=" + isOpenLongClickLockScreen + ", " + "isOpenMessageScreenLight=" + isOpenMessageScreenLight + ", " + "isOpenAutoTemperatureDetect=" + isOpenAutoTemperatureDetect + ", " + "ecgAlwaysOpen=" + ecgAlwaysOpen + ", " + "isOpenBloodGlucoseDetect=" + isOpenBloodGlucoseDetect + ", " + "METDetect=" + METDetect + ", " + "stressDetect=" + stressDetect + ", " + "isOpenBloodComponentDetect=" + isOpenBloodComponentDetect + ", " + "fallDetection=" + fallDetection + ", " + "temperatureUnit=" + temperatureUnit + ", " + "bloodGlucoseUnit=" + bloodGlucoseUnit + ", " + "uricAcidUnit=" + uricAcidUnit + ", " + "bloodFatUnit=" + bloodFatUnit + ", " + "gsrUnit=" + gsrUnit + "}";
    }
}
