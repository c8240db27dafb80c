// Stand-in for the evmero band SDK: the band's first function package as it reports it, before it is parsed into FunctionDeviceSupportData.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class DeviceFunctionPackage1 {
    private EFunctionStatus bp = EFunctionStatus.UNKONW;
    private EFunctionStatus drink = EFunctionStatus.UNKONW;
    private EFunctionStatus longseat = EFunctionStatus.UNKONW;
    private EFunctionStatus heartWaring = EFunctionStatus.UNKONW;
    private EFunctionStatus weChatSport = EFunctionStatus.UNKONW;
    private EFunctionStatus camera = EFunctionStatus.UNKONW;
    private EFunctionStatus fatigue = EFunctionStatus.UNKONW;
    private EFunctionStatus spo2H = EFunctionStatus.UNKONW;
    private EFunctionStatus spo2HAdjuster = EFunctionStatus.UNKONW;
    private EFunctionStatus spo2HBreathBreak = EFunctionStatus.UNKONW;
    private EFunctionStatus women = EFunctionStatus.UNKONW;
    private EFunctionStatus alarm2 = EFunctionStatus.UNKONW;
    private EFunctionStatus newCalcSport = EFunctionStatus.UNKONW;
    private int wathcDay;

    public DeviceFunctionPackage1() {
    }

    public EFunctionStatus getBp() {
        return bp;
    }

    public void setBp(EFunctionStatus bp) {
        this.bp = bp;
    }

    public EFunctionStatus getDrink() {
        return drink;
    }

    public void setDrink(EFunctionStatus drink) {
        this.drink = drink;
    }

    public EFunctionStatus getLongseat() {
        return longseat;
    }

    public void setLongseat(EFunctionStatus longseat) {
        this.longseat = longseat;
    }

    public EFunctionStatus getHeartWaring() {
        return heartWaring;
    }

    public void setHeartWaring(EFunctionStatus heartWaring) {
        this.heartWaring = heartWaring;
    }

    public EFunctionStatus getWeChatSport() {
        return weChatSport;
    }

    public void setWeChatSport(EFunctionStatus weChatSport) {
        this.weChatSport = weChatSport;
    }

    public EFunctionStatus getCamera() {
        return camera;
    }

    public void setCamera(EFunctionStatus camera) {
        this.camera = camera;
    }

    public EFunctionStatus getFatigue() {
        return fatigue;
    }

    public void setFatigue(EFunctionStatus fatigue) {
        this.fatigue = fatigue;
    }

    public EFunctionStatus getSpo2H() {
        return spo2H;
    }

    public void setSpo2H(EFunctionStatus spo2H) {
        this.spo2H = spo2H;
    }

    public EFunctionStatus getSpo2HAdjuster() {
        return spo2HAdjuster;
    }

    public void setSpo2HAdjuster(EFunctionStatus spo2HAdjuster) {
        this.spo2HAdjuster = spo2HAdjuster;
    }

    public EFunctionStatus getSpo2HBreathBreak() {
        return spo2HBreathBreak;
    }

    public void setSpo2HBreathBreak(EFunctionStatus spo2HBreathBreak) {
        this.spo2HBreathBreak = spo2HBreathBreak;
    }

    public EFunctionStatus getWomen() {
        return women;
    }

    public void setWomen(EFunctionStatus women) {
        this.women = women;
    }

    public EFunctionStatus getAlarm2() {
        return alarm2;
    }

    public void setAlarm2(EFunctionStatus alarm2) {
        this.alarm2 = alarm2;
    }

    public EFunctionStatus getNewCalcSport() {
        return newCalcSport;
    }

    public void setNewCalcSport(EFunctionStatus newCalcSport) {
        this.newCalcSport = newCalcSport;
    }

    public int getWathcDay() {
        return wathcDay;
    }

    public void setWathcDay(int wathcDay) {
        this.wathcDay = wathcDay;
    }

    @Override
    public String toString() {
        return "DeviceFunctionPackage1{" + "bp=" + bp + ", " + "drink=" + drink + ", " + "longseat=" + longseat + ", " + "heartWaring=" + heartWaring + ", " + "weChatSport=" + weChatSport + ", " + "camera=" + camera + ", " + "fatigue=" + fatigue + ", " + "spo2H=" + spo2H + ", " + "spo2HAdjuster=" + spo2HAdjuster + ", " + "spo2HBreathBreak=" + spo2HBreathBreak + ", " + "women=" + women + ", " + "alarm2=" + alarm2 + ", " + "newCalcSport=" + newCalcSport + ", " + "wathcDay=" + wathcDay + "}";
    }
}
