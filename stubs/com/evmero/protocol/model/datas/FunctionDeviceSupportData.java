// Stand-in for the evmero band SDK: which functions the band supports, each SUPPORT, SUPPORT_OPEN, SUPPORT_CLOSE, UNSUPPORT or UNKONW; wathcDay is how many days of records it keeps.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class FunctionDeviceSupportData {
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
    private EFunctionStatus countDown = EFunctionStatus.UNKONW;
    private EFunctionStatus angioAdjuster = EFunctionStatus.UNKONW;
    private EFunctionStatus screenLight = EFunctionStatus.UNKONW;
    private EFunctionStatus heartDetect = EFunctionStatus.UNKONW;
    private EFunctionStatus sportModel = EFunctionStatus.UNKONW;
    private EFunctionStatus nightTurnSetting = EFunctionStatus.UNKONW;
    private EFunctionStatus hidFuction = EFunctionStatus.UNKONW;
    private EFunctionStatus screenStyleFunction = EFunctionStatus.UNKONW;
    private EFunctionStatus beathFunction = EFunctionStatus.UNKONW;
    private EFunctionStatus hrvFunction = EFunctionStatus.UNKONW;
    private EFunctionStatus weatherFunction = EFunctionStatus.UNKONW;
    private EFunctionStatus screenLightTime = EFunctionStatus.UNKONW;
    private EFunctionStatus precisionSleep = EFunctionStatus.UNKONW;
    private EFunctionStatus ecg = EFunctionStatus.UNKONW;
    private EFunctionStatus multSportModel = EFunctionStatus.UNKONW;
    private EFunctionStatus lowPower = EFunctionStatus.UNKONW;
    private EFunctionStatus findDeviceByPhone = EFunctionStatus.UNKONW;
    private int wathcDay;
    private int weatherStyle;

    public FunctionDeviceSupportData() {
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

    public EFunctionStatus getCountDown() {
        return countDown;
    }

    public void setCountDown(EFunctionStatus countDown) {
        this.countDown = countDown;
    }

    public EFunctionStatus getAngioAdjuster() {
        return angioAdjuster;
    }

    public void setAngioAdjuster(EFunctionStatus angioAdjuster) {
        this.angioAdjuster = angioAdjuster;
    }

    public EFunctionStatus getScreenLight() {
        return screenLight;
    }

    public void setScreenLight(EFunctionStatus screenLight) {
        this.screenLight = screenLight;
    }

    public EFunctionStatus getHeartDetect() {
        return heartDetect;
    }

    public void setHeartDetect(EFunctionStatus heartDetect) {
        this.heartDetect = heartDetect;
    }

    public EFunctionStatus getSportModel() {
        return sportModel;
    }

    public void setSportModel(EFunctionStatus sportModel) {
        this.sportModel = sportModel;
    }

    public EFunctionStatus getNightTurnSetting() {
        return nightTurnSetting;
    }

    public void setNightTurnSetting(EFunctionStatus nightTurnSetting) {
        this.nightTurnSetting = nightTurnSetting;
    }

    public EFunctionStatus getHidFuction() {
        return hidFuction;
    }

    public void setHidFuction(EFunctionStatus hidFuction) {
        this.hidFuction = hidFuction;
    }

    public EFunctionStatus getScreenStyleFunction() {
        return screenStyleFunction;
    }

    public void setScreenStyleFunction(EFunctionStatus screenStyleFunction) {
        this.screenStyleFunction = screenStyleFunction;
    }

    public EFunctionStatus getBeathFunction() {
        return beathFunction;
    }

    public void setBeathFunction(EFunctionStatus beathFunction) {
        this.beathFunction = beathFunction;
    }

    public EFunctionStatus getHrvFunction() {
        return hrvFunction;
    }

    public void setHrvFunction(EFunctionStatus hrvFunction) {
        this.hrvFunction = hrvFunction;
    }

    public EFunctionStatus getWeatherFunction() {
        return weatherFunction;
    }

    public void setWeatherFunction(EFunctionStatus weatherFunction) {
        this.weatherFunction = weatherFunction;
    }

    public EFunctionStatus getScreenLightTime() {
        return screenLightTime;
    }

    public void setScreenLightTime(EFunctionStatus screenLightTime) {
        this.screenLightTime = screenLightTime;
    }

    public EFunctionStatus getPrecisionSleep() {
        return precisionSleep;
    }

    public void setPrecisionSleep(EFunctionStatus precisionSleep) {
        this.precisionSleep = precisionSleep;
    }

    public EFunctionStatus getEcg() {
        return ecg;
    }

    public void setEcg(EFunctionStatus ecg) {
        this.ecg = ecg;
    }

    public EFunctionStatus getMultSportModel() {
        return multSportModel;
    }

    public void setMultSportModel(EFunctionStatus multSportModel) {
        this.multSportModel = multSportModel;
    }

    public EFunctionStatus getLowPower() {
        return lowPower;
    }

    public void setLowPower(EFunctionStatus lowPower) {
        this.lowPower = lowPower;
    }

    public EFunctionStatus getFindDeviceByPhone() {
        return findDeviceByPhone;
    }

    public void setFindDeviceByPhone(EFunctionStatus findDeviceByPhone) {
        this.findDeviceByPhone = findDeviceByPhone;
    }

    public int getWathcDay() {
        return wathcDay;
    }

    public void setWathcDay(int wathcDay) {
        this.wathcDay = wathcDay;
    }

    public int getWeatherStyle() {
        return weatherStyle;
    }

    public void setWeatherStyle(int weatherStyle) {
        this.weatherStyle = weatherStyle;
    }

    @Override
    public String toString() {
        return "FunctionDeviceSupportData{" + "bp=" + bp + ", " + "drink=" + drink + ", " + "longseat=" + longseat + ", " + "heartWaring=" + heartWaring + ", " + "weChatSport=" + weChatSport + ", " + "camera=" + camera + ", " + "fatigue=" + fatigue + ", " + "spo2H=" + spo2H + ", " + "spo2HAdjuster=" + spo2HAdjuster + ", " + "spo2HBreathBreak=" + spo2HBreathBreak + ", " + "women=" + women + ", " + "alarm2=" + alarm2 + ", " + "newCalcSport=" + newCalcSport + ", " + "countDown=" + countDown + ", " + "angioAdjuster=" + angioAdjuster + ", " + "screenLight=" + screenLight + ", " + "heartDetect=" + heartDetect + ", " + "sportModel=" + sportModel + ", " + "nightTurnSetting=" + nightTurnSetting + ", " + "hidFuction=" + hidFuction + ", " + "screenStyleFunction=" + screenStyleFunction + ", " + "beathFunction=" + beathFunction + ", " + "hrvFunction=" + hrvFunction + ", " + "weatherFunction=" + weatherFunction + ", " + "screenLightTime=" + screenLightTime + ", " + "precisionSleep=" + precisionSleep + ", " + "ecg=" + ecg + ", " + "multSportModel=" + multSportModel + ", " + "lowPower=" + lowPower + ", " + "findDeviceByPhone=" + findDeviceByPhone + ", " + "wathcDay=" + wathcDay + ", " + "weatherStyle=" + weatherStyle + "}";
    }
}
