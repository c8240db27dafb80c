// Stand-in for the evmero band SDK: the band's answer about its custom switches.
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.ECustomStatus;
import com.evmero.protocol.model.enums.EFunctionStatus;

public class CustomSettingData {
    private ECustomStatus status;
    private boolean is24Hour;
    private boolean openAutoHeartDetect;
    private boolean openAutoBpDetect;
    private EFunctionStatus metricSystem = EFunctionStatus.UNSUPPORT;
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
    private int skinLevel;

    public CustomSettingData() {
    }

    public ECustomStatus getStatus() {
        return status;
    }

    public void setStatus(ECustomStatus status) {
        this.status = status;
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

    public EFunctionStatus getMetricSystem() {
        return metricSystem;
    }

    public void setMetricSystem(EFunctionStatus metricSystem) {
        this.metricSystem = metricSystem;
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

    public int getSkinLevel() {
        return skinLevel;
    }

    public void setSkinLevel(int skinLevel) {
        this.skinLevel = skinLevel;
    }

    @Override
    public String toString() {
        return "CustomSettingData{" + "status=" + status + ", " + "is24Hour=" + is24Hour + ", " + "openAutoHeartDetect=" + openAutoHeartDetect + ", " + "openAutoBpDetect=" + openAutoBpDetect + ", " + "metricSystem=" + metricSystem + ", " + "autoHeartDetect=" + autoHeartDetect + ", " + "autoBpDetect=" + autoBpDetect + ", " + "sportOverRemain=" + sportOverRemain + ", " + "voiceBpHeart=" + voiceBpHeart + ", " + "findPhoneUi=" + findPhoneUi + ", " + "secondsWatch=" + secondsWatch + ", " + "lowSpo2hRemain=" + lowSpo2hRemain + ", " + "skin=" + skin + ", " + "autoHrv=" + autoHrv + ", " + "autoIncall=" + autoIncall + ", " + "disconnectRemind=" + disconnectRemind + ", " + "SOS=" + SOS + ", " + "ppg=" + ppg + ", " + "musicControl=" + musicControl + ", " + "skinLevel=" + skinLevel + "}";
    }
}
