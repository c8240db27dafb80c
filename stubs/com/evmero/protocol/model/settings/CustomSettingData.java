// Stand-in for the evmero band SDK: the band's answer about its custom switches (two groups; index says which was parsed last).
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ECustomStatus;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.enums.ETemperatureUnit;
import com.evmero.protocol.model.enums.EBloodGlucoseUnit;
import com.evmero.protocol.model.enums.EUricAcidUnit;
import com.evmero.protocol.model.enums.EBloodFatUnit;
import com.evmero.protocol.model.enums.EGsrUnit;

public class CustomSettingData {
    private ECustomStatus status;
    private int index;
    private boolean haveMetricSystem;
    private boolean metricSystemValue;
    private EFunctionStatus metricSystem = EFunctionStatus.UNSUPPORT;
    private boolean is24Hour;
    private boolean openAutoHeartDetect;
    private boolean openAutoBpDetect;
    private EFunctionStatus autoHeartDetect = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus autoBpDetect = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus sportOverRemain = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus voiceBpHeart = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus findPhoneUi = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus secondsWatch = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus lowSpo2hRemain = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus skin = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus autoHrv = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus autoIncall = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus disconnectRemind = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus SOS = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus ppg = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus musicControl = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus longClickLockScreen = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus messageScreenLight = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus autoTemperatureDetect = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus ecgAlwaysOpen = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus bloodGlucoseDetection = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus METDetect = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus stressDetect = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus bloodComponentDetect = EFunctionStatus.UNSUPPORT;
    private EFunctionStatus fallDetection = EFunctionStatus.UNSUPPORT;
    private int skinLevel;
    private ETemperatureUnit temperatureUnit = ETemperatureUnit.NONE;
    private EBloodGlucoseUnit bloodGlucoseUnit = EBloodGlucoseUnit.NONE;
    private EUricAcidUnit uricAcidUnit = EUricAcidUnit.NONE;
    private EBloodFatUnit bloodFatUnit = EBloodFatUnit.NONE;
    private EGsrUnit gsrUnit = EGsrUnit.NONE;

    public CustomSettingData() {
    }

    public ECustomStatus getStatus() {
        return status;
    }

    public void setStatus(ECustomStatus status) {
        this.status = status;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isHaveMetricSystem() {
        return haveMetricSystem;
    }

    public void setHaveMetricSystem(boolean haveMetricSystem) {
        this.haveMetricSystem = haveMetricSystem;
    }

    public boolean isMetricSystemValue() {
        return metricSystemValue;
    }

    public void setMetricSystemValue(boolean metricSystemValue) {
        this.metricSystemValue = metricSystemValue;
    }

    public EFunctionStatus getMetricSystem() {
        return metricSystem;
    }

    public void setMetricSystem(EFunctionStatus metricSystem) {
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

    public EFunctionStatus getAutoHeartDetect() {
        return autoHeartDetect;
    }

    public void setAutoHeartDetect(EFunctionStatus autoHeartDetect) {
        this.autoHeartDetect = autoHeartDetect;
    }

    public EFunctionStatus getAutoBpDetect() {
        return autoBpDetect;
    }

    public void setAutoBpDetect(EFunctionStatus autoBpDetect) {
        this.autoBpDetect = autoBpDetect;
    }

    public EFunctionStatus getSportOverRemain() {
        return sportOverRemain;
    }

    public void setSportOverRemain(EFunctionStatus sportOverRemain) {
        this.sportOverRemain = sportOverRemain;
    }

    public EFunctionStatus getVoiceBpHeart() {
        return voiceBpHeart;
    }

    public void setVoiceBpHeart(EFunctionStatus voiceBpHeart) {
        this.voiceBpHeart = voiceBpHeart;
    }

    public EFunctionStatus getFindPhoneUi() {
        return findPhoneUi;
    }

    public void setFindPhoneUi(EFunctionStatus findPhoneUi) {
        this.findPhoneUi = findPhoneUi;
    }

    public EFunctionStatus getSecondsWatch() {
        return secondsWatch;
    }

    public void setSecondsWatch(EFunctionStatus secondsWatch) {
        this.secondsWatch = secondsWatch;
    }

    public EFunctionStatus getLowSpo2hRemain() {
        return lowSpo2hRemain;
    }

    public void setLowSpo2hRemain(EFunctionStatus lowSpo2hRemain) {
        this.lowSpo2hRemain = lowSpo2hRemain;
    }

    public EFunctionStatus getSkin() {
        return skin;
    }

    public void setSkin(EFunctionStatus skin) {
        this.skin = skin;
    }

    public EFunctionStatus getAutoHrv() {
        return autoHrv;
    }

    public void setAutoHrv(EFunctionStatus autoHrv) {
        this.autoHrv = autoHrv;
    }

    public EFunctionStatus getAutoIncall() {
        return autoIncall;
    }

    public void setAutoIncall(EFunctionStatus autoIncall) {
        this.autoIncall = autoIncall;
    }

    public EFunctionStatus getDisconnectRemind() {
        return disconnectRemind;
    }

    public void setDisconnectRemind(EFunctionStatus disconnectRemind) {
        this.disconnectRemind = disconnectRemind;
    }

    public EFunctionStatus getSOS() {
        return SOS;
    }

    public void setSOS(EFunctionStatus SOS) {
        this.SOS = SOS;
    }

    public EFunctionStatus getPpg() {
        return ppg;
    }

    public void setPpg(EFunctionStatus ppg) {
        this.ppg = ppg;
    }

    public EFunctionStatus getMusicControl() {
        return musicControl;
    }

    public void setMusicControl(EFunctionStatus musicControl) {
        this.musicControl = musicControl;
    }

    public EFunctionStatus getLongClickLockScreen() {
        return longClickLockScreen;
    }

    public void setLongClickLockScreen(EFunctionStatus longClickLockScreen) {
        this.longClickLockScreen = longClickLockScreen;
    }

    public EFunctionStatus getMessageScreenLight() {
        return messageScreenLight;
    }

    public void setMessageScreenLight(EFunctionStatus messageScreenLight) {
        this.messageScreenLight = messageScreenLight;
    }

    public EFunctionStatus getAutoTemperatureDetect() {
        return autoTemperatureDetect;
    }

    public void setAutoTemperatureDetect(EFunctionStatus autoTemperatureDetect) {
        this.autoTemperatureDetect = autoTemperatureDetect;
    }

    public EFunctionStatus getEcgAlwaysOpen() {
        return ecgAlwaysOpen;
    }

    public void setEcgAlwaysOpen(EFunctionStatus ecgAlwaysOpen) {
        this.ecgAlwaysOpen = ecgAlwaysOpen;
    }

    public EFunctionStatus getBloodGlucoseDetection() {
        return bloodGlucoseDetection;
    }

    public void setBloodGlucoseDetection(EFunctionStatus bloodGlucoseDetection) {
        this.bloodGlucoseDetection = bloodGlucoseDetection;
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

    public EFunctionStatus getBloodComponentDetect() {
        return bloodComponentDetect;
    }

    public void setBloodComponentDetect(EFunctionStatus bloodComponentDetect) {
        this.bloodComponentDetect = bloodComponentDetect;
    }

    public EFunctionStatus getFallDetection() {
        return fallDetection;
    }

    public void setFallDetection(EFunctionStatus fallDetection) {
        this.fallDetection = fallDetection;
    }

    public int getSkinLevel() {
        return skinLevel;
    }

    public void setSkinLevel(int skinLevel) {
        this.skinLevel = skinLevel;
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
        return "CustomSettingData{" + "status=" + status + ", " + "index=" + index + ", " + "haveMetricSystem=" + haveMetricSystem + ", " + "metricSystemValue=" + metricSystemValue + ", " + "metricSystem=" + metricSystem + ", " + "is24Hour=" + is24Hour + ", " + "openAutoHeartDetect=" + openAutoHeartDetect + ", " + "openAutoBpDetect=" + openAutoBpDetect + ", " + "autoHeartDetect=" + autoHeartDetect + ", " + "autoBpDetect=" + autoBpDetect + ", " + "sportOverRemain=" + sportOverRemain + ", " + "voiceBpHeart=" + voiceBpHeart + ", " + "findPhoneUi=" + findPhoneUi + ", " + "secondsWatch=" + secondsWatch + ", " + "lowSpo2hRemain=" + lowSpo2hRemain + ", " + "skin=" + skin + ", " + "autoHrv=" + autoHrv + ", " + "autoIncall=" + autoIncall + ", " + "disconnectRemind=" + disconnectRemind + ", " + "SOS=" + SOS + ", " + "ppg=" + ppg + ", " + "musicControl=" + musicControl + ", " + "longClickLockScreen=" + longClickLockScreen + ", " + "messageScreenLight=" + messageScreenLight + ", " + "autoTemperatureDetect=" + autoTemperatureDetect + ", " + "ecgAlwaysOpen=" + ecgAlwaysOpen + ", " + "bloodGlucoseDetection=" + bloodGlucoseDetection + ", " + "METDetect=" + METDetect + ", " + "stressDetect=" + stressDetect + ", " + "bloodComponentDetect=" + bloodComponentDetect + ", " + "fallDetection=" + fallDetection + ", " + "skinLevel=" + skinLevel + ", " + "temperatureUnit=" + temperatureUnit + ", " + "bloodGlucoseUnit=" + bloodGlucoseUnit + ", " + "uricAcidUnit=" + uricAcidUnit + ", " + "bloodFatUnit=" + bloodFatUnit + ", " + "gsrUnit=" + gsrUnit + "}";
    }
}
