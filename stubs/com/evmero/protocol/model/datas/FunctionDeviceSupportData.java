// Stand-in for the evmero band SDK: which functions the band supports, each SUPPORT, SUPPORT_OPEN, SUPPORT_CLOSE, UNSUPPORT or UNKONW, with the type codes it reports beside them; wathcDay is how many days of records it keeps. DeviceFunctionSupportParser fills it from the band's five function packages.
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class FunctionDeviceSupportData {
    private EFunctionStatus bp = EFunctionStatus.UNKONW;
    private int bpTag;
    private EFunctionStatus drink = EFunctionStatus.UNKONW;
    private EFunctionStatus longseat = EFunctionStatus.UNKONW;
    private EFunctionStatus healthRemind = EFunctionStatus.UNKONW;
    private int skinType;
    private EFunctionStatus weChatSport = EFunctionStatus.UNKONW;
    private EFunctionStatus camera = EFunctionStatus.UNKONW;
    private EFunctionStatus fatigue = EFunctionStatus.UNKONW;
    private EFunctionStatus spo2H = EFunctionStatus.UNKONW;
    private EFunctionStatus spo2HAdjuster = EFunctionStatus.UNKONW;
    private EFunctionStatus spo2hShow = EFunctionStatus.UNKONW;
    private EFunctionStatus spo2HValueZero = EFunctionStatus.UNKONW;
    private int spo2hType;
    private EFunctionStatus spo2HBreathBreak = EFunctionStatus.UNKONW;
    private int allMsgLength;
    private EFunctionStatus heartWaring = EFunctionStatus.UNKONW;
    private EFunctionStatus nightTurnSetting = EFunctionStatus.UNKONW;
    private EFunctionStatus women = EFunctionStatus.UNKONW;
    private int womenTag;
    private EFunctionStatus screenLight = EFunctionStatus.UNKONW;
    private EFunctionStatus newCalcSport = EFunctionStatus.UNKONW;
    private EFunctionStatus angioAdjuster = EFunctionStatus.UNKONW;
    private EFunctionStatus alarm2 = EFunctionStatus.UNKONW;
    private EFunctionStatus textAlarm = EFunctionStatus.UNKONW;
    private int alarmTag;
    private EFunctionStatus heartDetect = EFunctionStatus.UNKONW;
    private int rateTag;
    private EFunctionStatus countDown = EFunctionStatus.UNKONW;
    private int wathcDay;
    private int contactMsgLength;
    private EFunctionStatus hidFuction = EFunctionStatus.UNKONW;
    private EFunctionStatus sportModel = EFunctionStatus.UNKONW;
    private int sportmodelday;
    private EFunctionStatus screenStyleFunction = EFunctionStatus.UNKONW;
    private int screenstyle;
    private int originProtcolVersion;
    private EFunctionStatus beathFunction = EFunctionStatus.UNKONW;
    private EFunctionStatus hrvFunction = EFunctionStatus.UNKONW;
    private EFunctionStatus allDayHrvFunc = EFunctionStatus.UNKONW;
    private int hrvType;
    private EFunctionStatus weatherFunction = EFunctionStatus.UNKONW;
    private int weatherStyle;
    private EFunctionStatus screenLightTime = EFunctionStatus.UNKONW;
    private EFunctionStatus precisionSleep = EFunctionStatus.UNKONW;
    private int sleepTag;
    private EFunctionStatus resetData = EFunctionStatus.UNKONW;
    private EFunctionStatus ecg = EFunctionStatus.UNKONW;
    private EFunctionStatus multSportModel = EFunctionStatus.UNKONW;
    private int sportModelType;
    private EFunctionStatus lowPower = EFunctionStatus.UNKONW;
    private int ecgType;
    private int bigDataTranType;
    private int watchUiCoustomCount;
    private int contactType;
    private EFunctionStatus contactFunction = EFunctionStatus.UNKONW;
    private int watchUiServerCount;
    private int musicStyle;
    private EFunctionStatus findDeviceByPhone = EFunctionStatus.UNKONW;
    private EFunctionStatus agps = EFunctionStatus.UNKONW;
    private EFunctionStatus bloodGlucose = EFunctionStatus.UNKONW;
    private EFunctionStatus bloodGlucoseAdjusting = EFunctionStatus.UNKONW;
    private EFunctionStatus bloodGlucoseMultipleAdjusting = EFunctionStatus.UNKONW;
    private EFunctionStatus bloodGlucoseRiskAssessment = EFunctionStatus.UNKONW;
    private int bloodGlucoseTag;
    private int cpuType;
    private EFunctionStatus met = EFunctionStatus.UNKONW;
    private int metType;
    private EFunctionStatus stress = EFunctionStatus.UNKONW;
    private int stressType;
    private EFunctionStatus bloodComponent = EFunctionStatus.UNKONW;
    private EFunctionStatus bloodComponentSingleCalibration = EFunctionStatus.UNKONW;
    private int bloodComponentTag;
    private EFunctionStatus bodyComponent = EFunctionStatus.UNKONW;
    private EFunctionStatus worldClock = EFunctionStatus.UNKONW;
    private EFunctionStatus autoMeasure = EFunctionStatus.UNKONW;
    private EFunctionStatus aiQA = EFunctionStatus.UNKONW;
    private int aiQaTag;
    private EFunctionStatus aiDial = EFunctionStatus.UNKONW;
    private int aiDialTag;
    private EFunctionStatus server4g = EFunctionStatus.UNKONW;
    private EFunctionStatus healthAssessment = EFunctionStatus.UNKONW;
    private EFunctionStatus miniCheckup = EFunctionStatus.UNKONW;
    private EFunctionStatus daSport = EFunctionStatus.UNKONW;
    private int miniCheckupTag;
    private int healthAssessmentTag;
    private EFunctionStatus bloodGlucoseHealthAssessment = EFunctionStatus.UNKONW;
    private EFunctionStatus bloodComponentHealthAssessment = EFunctionStatus.UNKONW;
    private EFunctionStatus bodyComponentHealthAssessment = EFunctionStatus.UNKONW;
    private EFunctionStatus textImagePush = EFunctionStatus.UNKONW;
    private EFunctionStatus GSR = EFunctionStatus.UNKONW;
    private EFunctionStatus safetyProtection = EFunctionStatus.UNKONW;
    private int screenType;
    private EFunctionStatus barometer = EFunctionStatus.UNKONW;
    private EFunctionStatus pttControl = EFunctionStatus.UNKONW;
    private EFunctionStatus sportStatus = EFunctionStatus.UNKONW;
    private EFunctionStatus remindEvent = EFunctionStatus.UNKONW;
    private EFunctionStatus hrvAppDetectFunction = EFunctionStatus.UNKONW;
    private int temptureType;
    private EFunctionStatus temperatureFunction = EFunctionStatus.UNKONW;
    private EFunctionStatus distanceCalorieGoal = EFunctionStatus.UNKONW;
    private EFunctionStatus videoDial = EFunctionStatus.UNKONW;
    private EFunctionStatus wallet = EFunctionStatus.UNKONW;
    private EFunctionStatus postcard = EFunctionStatus.UNKONW;
    private EFunctionStatus photoAlbum = EFunctionStatus.UNKONW;
    private EFunctionStatus temperatureAlarm = EFunctionStatus.UNKONW;
    private EFunctionStatus gameSetting = EFunctionStatus.UNKONW;
    private EFunctionStatus touchICType = EFunctionStatus.UNKONW;
    private EFunctionStatus newProductionTestProtocolTag = EFunctionStatus.UNKONW;

    public FunctionDeviceSupportData() {
    }

    public EFunctionStatus getBp() {
        return bp;
    }

    public void setBp(EFunctionStatus bp) {
        this.bp = bp;
    }

    public int getBpTag() {
        return bpTag;
    }

    public void setBpTag(int bpTag) {
        this.bpTag = bpTag;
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

    public EFunctionStatus getHealthRemind() {
        return healthRemind;
    }

    public void setHealthRemind(EFunctionStatus healthRemind) {
        this.healthRemind = healthRemind;
    }

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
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

    public EFunctionStatus getSpo2hShow() {
        return spo2hShow;
    }

    public void setSpo2hShow(EFunctionStatus spo2hShow) {
        this.spo2hShow = spo2hShow;
    }

    public EFunctionStatus getSpo2HValueZero() {
        return spo2HValueZero;
    }

    public void setSpo2HValueZero(EFunctionStatus spo2HValueZero) {
        this.spo2HValueZero = spo2HValueZero;
    }

    public int getSpo2hType() {
        return spo2hType;
    }

    public void setSpo2hType(int spo2hType) {
        this.spo2hType = spo2hType;
    }

    public EFunctionStatus getSpo2HBreathBreak() {
        return spo2HBreathBreak;
    }

    public void setSpo2HBreathBreak(EFunctionStatus spo2HBreathBreak) {
        this.spo2HBreathBreak = spo2HBreathBreak;
    }

    public int getAllMsgLength() {
        return allMsgLength;
    }

    public void setAllMsgLength(int allMsgLength) {
        this.allMsgLength = allMsgLength;
    }

    public EFunctionStatus getHeartWaring() {
        return heartWaring;
    }

    public void setHeartWaring(EFunctionStatus heartWaring) {
        this.heartWaring = heartWaring;
    }

    public EFunctionStatus getNightTurnSetting() {
        return nightTurnSetting;
    }

    public void setNightTurnSetting(EFunctionStatus nightTurnSetting) {
        this.nightTurnSetting = nightTurnSetting;
    }

    public EFunctionStatus getWomen() {
        return women;
    }

    public void setWomen(EFunctionStatus women) {
        this.women = women;
    }

    public int getWomenTag() {
        return womenTag;
    }

    public void setWomenTag(int womenTag) {
        this.womenTag = womenTag;
    }

    public EFunctionStatus getScreenLight() {
        return screenLight;
    }

    public void setScreenLight(EFunctionStatus screenLight) {
        this.screenLight = screenLight;
    }

    public EFunctionStatus getNewCalcSport() {
        return newCalcSport;
    }

    public void setNewCalcSport(EFunctionStatus newCalcSport) {
        this.newCalcSport = newCalcSport;
    }

    public EFunctionStatus getAngioAdjuster() {
        return angioAdjuster;
    }

    public void setAngioAdjuster(EFunctionStatus angioAdjuster) {
        this.angioAdjuster = angioAdjuster;
    }

    public EFunctionStatus getAlarm2() {
        return alarm2;
    }

    public void setAlarm2(EFunctionStatus alarm2) {
        this.alarm2 = alarm2;
    }

    public EFunctionStatus getTextAlarm() {
        return textAlarm;
    }

    public void setTextAlarm(EFunctionStatus textAlarm) {
        this.textAlarm = textAlarm;
    }

    public int getAlarmTag() {
        return alarmTag;
    }

    public void setAlarmTag(int alarmTag) {
        this.alarmTag = alarmTag;
    }

    public EFunctionStatus getHeartDetect() {
        return heartDetect;
    }

    public void setHeartDetect(EFunctionStatus heartDetect) {
        this.heartDetect = heartDetect;
    }

    public int getRateTag() {
        return rateTag;
    }

    public void setRateTag(int rateTag) {
        this.rateTag = rateTag;
    }

    public EFunctionStatus getCountDown() {
        return countDown;
    }

    public void setCountDown(EFunctionStatus countDown) {
        this.countDown = countDown;
    }

    public int getWathcDay() {
        return wathcDay;
    }

    public void setWathcDay(int wathcDay) {
        this.wathcDay = wathcDay;
    }

    public int getContactMsgLength() {
        return contactMsgLength;
    }

    public void setContactMsgLength(int contactMsgLength) {
        this.contactMsgLength = contactMsgLength;
    }

    public EFunctionStatus getHidFuction() {
        return hidFuction;
    }

    public void setHidFuction(EFunctionStatus hidFuction) {
        this.hidFuction = hidFuction;
    }

    public EFunctionStatus getSportModel() {
        return sportModel;
    }

    public void setSportModel(EFunctionStatus sportModel) {
        this.sportModel = sportModel;
    }

    public int getSportmodelday() {
        return sportmodelday;
    }

    public void setSportmodelday(int sportmodelday) {
        this.sportmodelday = sportmodelday;
    }

    public EFunctionStatus getScreenStyleFunction() {
        return screenStyleFunction;
    }

    public void setScreenStyleFunction(EFunctionStatus screenStyleFunction) {
        this.screenStyleFunction = screenStyleFunction;
    }

    public int getScreenstyle() {
        return screenstyle;
    }

    public void setScreenstyle(int screenstyle) {
        this.screenstyle = screenstyle;
    }

    public int getOriginProtcolVersion() {
        return originProtcolVersion;
    }

    public void setOriginProtcolVersion(int originProtcolVersion) {
        this.originProtcolVersion = originProtcolVersion;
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

    public EFunctionStatus getAllDayHrvFunc() {
        return allDayHrvFunc;
    }

    public void setAllDayHrvFunc(EFunctionStatus allDayHrvFunc) {
        this.allDayHrvFunc = allDayHrvFunc;
    }

    public int getHrvType() {
        return hrvType;
    }

    public void setHrvType(int hrvType) {
        this.hrvType = hrvType;
    }

    public EFunctionStatus getWeatherFunction() {
        return weatherFunction;
    }

    public void setWeatherFunction(EFunctionStatus weatherFunction) {
        this.weatherFunction = weatherFunction;
    }

    public int getWeatherStyle() {
        return weatherStyle;
    }

    public void setWeatherStyle(int weatherStyle) {
        this.weatherStyle = weatherStyle;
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

    public int getSleepTag() {
        return sleepTag;
    }

    public void setSleepTag(int sleepTag) {
        this.sleepTag = sleepTag;
    }

    public EFunctionStatus getResetData() {
        return resetData;
    }

    public void setResetData(EFunctionStatus resetData) {
        this.resetData = resetData;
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

    public int getSportModelType() {
        return sportModelType;
    }

    public void setSportModelType(int sportModelType) {
        this.sportModelType = sportModelType;
    }

    public EFunctionStatus getLowPower() {
        return lowPower;
    }

    public void setLowPower(EFunctionStatus lowPower) {
        this.lowPower = lowPower;
    }

    public int getEcgType() {
        return ecgType;
    }

    public void setEcgType(int ecgType) {
        this.ecgType = ecgType;
    }

    public int getBigDataTranType() {
        return bigDataTranType;
    }

    public void setBigDataTranType(int bigDataTranType) {
        this.bigDataTranType = bigDataTranType;
    }

    public int getWatchUiCoustomCount() {
        return watchUiCoustomCount;
    }

    public void setWatchUiCoustomCount(int watchUiCoustomCount) {
        this.watchUiCoustomCount = watchUiCoustomCount;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public EFunctionStatus getContactFunction() {
        return contactFunction;
    }

    public void setContactFunction(EFunctionStatus contactFunction) {
        this.contactFunction = contactFunction;
    }

    public int getWatchUiServerCount() {
        return watchUiServerCount;
    }

    public void setWatchUiServerCount(int watchUiServerCount) {
        this.watchUiServerCount = watchUiServerCount;
    }

    public int getMusicStyle() {
        return musicStyle;
    }

    public void setMusicStyle(int musicStyle) {
        this.musicStyle = musicStyle;
    }

    public EFunctionStatus getFindDeviceByPhone() {
        return findDeviceByPhone;
    }

    public void setFindDeviceByPhone(EFunctionStatus findDeviceByPhone) {
        this.findDeviceByPhone = findDeviceByPhone;
    }

    public EFunctionStatus getAgps() {
        return agps;
    }

    public void setAgps(EFunctionStatus agps) {
        this.agps = agps;
    }

    public EFunctionStatus getBloodGlucose() {
        return bloodGlucose;
    }

    public void setBloodGlucose(EFunctionStatus bloodGlucose) {
        this.bloodGlucose = bloodGlucose;
    }

    public EFunctionStatus getBloodGlucoseAdjusting() {
        return bloodGlucoseAdjusting;
    }

    public void setBloodGlucoseAdjusting(EFunctionStatus bloodGlucoseAdjusting) {
        this.bloodGlucoseAdjusting = bloodGlucoseAdjusting;
    }

    public EFunctionStatus getBloodGlucoseMultipleAdjusting() {
        return bloodGlucoseMultipleAdjusting;
    }

    public void setBloodGlucoseMultipleAdjusting(EFunctionStatus bloodGlucoseMultipleAdjusting) {
        this.bloodGlucoseMultipleAdjusting = bloodGlucoseMultipleAdjusting;
    }

    public EFunctionStatus getBloodGlucoseRiskAssessment() {
        return bloodGlucoseRiskAssessment;
    }

    public void setBloodGlucoseRiskAssessment(EFunctionStatus bloodGlucoseRiskAssessment) {
        this.bloodGlucoseRiskAssessment = bloodGlucoseRiskAssessment;
    }

    public int getBloodGlucoseTag() {
        return bloodGlucoseTag;
    }

    public void setBloodGlucoseTag(int bloodGlucoseTag) {
        this.bloodGlucoseTag = bloodGlucoseTag;
    }

    public int getCpuType() {
        return cpuType;
    }

    public void setCpuType(int cpuType) {
        this.cpuType = cpuType;
    }

    public EFunctionStatus getMet() {
        return met;
    }

    public void setMet(EFunctionStatus met) {
        this.met = met;
    }

    public int getMetType() {
        return metType;
    }

    public void setMetType(int metType) {
        this.metType = metType;
    }

    public EFunctionStatus getStress() {
        return stress;
    }

    public void setStress(EFunctionStatus stress) {
        this.stress = stress;
    }

    public int getStressType() {
        return stressType;
    }

    public void setStressType(int stressType) {
        this.stressType = stressType;
    }

    public EFunctionStatus getBloodComponent() {
        return bloodComponent;
    }

    public void setBloodComponent(EFunctionStatus bloodComponent) {
        this.bloodComponent = bloodComponent;
    }

    public EFunctionStatus getBloodComponentSingleCalibration() {
        return bloodComponentSingleCalibration;
    }

    public void setBloodComponentSingleCalibration(EFunctionStatus bloodComponentSingleCalibration) {
        this.bloodComponentSingleCalibration = bloodComponentSingleCalibration;
    }

    public int getBloodComponentTag() {
        return bloodComponentTag;
    }

    public void setBloodComponentTag(int bloodComponentTag) {
        this.bloodComponentTag = bloodComponentTag;
    }

    public EFunctionStatus getBodyComponent() {
        return bodyComponent;
    }

    public void setBodyComponent(EFunctionStatus bodyComponent) {
        this.bodyComponent = bodyComponent;
    }

    public EFunctionStatus getWorldClock() {
        return worldClock;
    }

    public void setWorldClock(EFunctionStatus worldClock) {
        this.worldClock = worldClock;
    }

    public EFunctionStatus getAutoMeasure() {
        return autoMeasure;
    }

    public void setAutoMeasure(EFunctionStatus autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    public EFunctionStatus getAiQA() {
        return aiQA;
    }

    public void setAiQA(EFunctionStatus aiQA) {
        this.aiQA = aiQA;
    }

    public int getAiQaTag() {
        return aiQaTag;
    }

    public void setAiQaTag(int aiQaTag) {
        this.aiQaTag = aiQaTag;
    }

    public EFunctionStatus getAiDial() {
        return aiDial;
    }

    public void setAiDial(EFunctionStatus aiDial) {
        this.aiDial = aiDial;
    }

    public int getAiDialTag() {
        return aiDialTag;
    }

    public void setAiDialTag(int aiDialTag) {
        this.aiDialTag = aiDialTag;
    }

    public EFunctionStatus getServer4g() {
        return server4g;
    }

    public void setServer4g(EFunctionStatus server4g) {
        this.server4g = server4g;
    }

    public EFunctionStatus getHealthAssessment() {
        return healthAssessment;
    }

    public void setHealthAssessment(EFunctionStatus healthAssessment) {
        this.healthAssessment = healthAssessment;
    }

    public EFunctionStatus getMiniCheckup() {
        return miniCheckup;
    }

    public void setMiniCheckup(EFunctionStatus miniCheckup) {
        this.miniCheckup = miniCheckup;
    }

    public EFunctionStatus getDaSport() {
        return daSport;
    }

    public void setDaSport(EFunctionStatus daSport) {
        this.daSport = daSport;
    }

    public int getMiniCheckupTag() {
        return miniCheckupTag;
    }

    public void setMiniCheckupTag(int miniCheckupTag) {
        this.miniCheckupTag = miniCheckupTag;
    }

    public int getHealthAssessmentTag() {
        return healthAssessmentTag;
    }

    public void setHealthAssessmentTag(int healthAssessmentTag) {
        this.healthAssessmentTag = healthAssessmentTag;
    }

    public EFunctionStatus getBloodGlucoseHealthAssessment() {
        return bloodGlucoseHealthAssessment;
    }

    public void setBloodGlucoseHealthAssessment(EFunctionStatus bloodGlucoseHealthAssessment) {
        this.bloodGlucoseHealthAssessment = bloodGlucoseHealthAssessment;
    }

    public EFunctionStatus getBloodComponentHealthAssessment() {
        return bloodComponentHealthAssessment;
    }

    public void setBloodComponentHealthAssessment(EFunctionStatus bloodComponentHealthAssessment) {
        this.bloodComponentHealthAssessment = bloodComponentHealthAssessment;
    }

    public EFunctionStatus getBodyComponentHealthAssessment() {
        return bodyComponentHealthAssessment;
    }

    public void setBodyComponentHealthAssessment(EFunctionStatus bodyComponentHealthAssessment) {
        this.bodyComponentHealthAssessment = bodyComponentHealthAssessment;
    }

    public EFunctionStatus getTextImagePush() {
        return textImagePush;
    }

    public void setTextImagePush(EFunctionStatus textImagePush) {
        this.textImagePush = textImagePush;
    }

    public EFunctionStatus getGSR() {
        return GSR;
    }

    public void setGSR(EFunctionStatus GSR) {
        this.GSR = GSR;
    }

    public EFunctionStatus getSafetyProtection() {
        return safetyProtection;
    }

    public void setSafetyProtection(EFunctionStatus safetyProtection) {
        this.safetyProtection = safetyProtection;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public EFunctionStatus getBarometer() {
        return barometer;
    }

    public void setBarometer(EFunctionStatus barometer) {
        this.barometer = barometer;
    }

    public EFunctionStatus getPttControl() {
        return pttControl;
    }

    public void setPttControl(EFunctionStatus pttControl) {
        this.pttControl = pttControl;
    }

    public EFunctionStatus getSportStatus() {
        return sportStatus;
    }

    public void setSportStatus(EFunctionStatus sportStatus) {
        this.sportStatus = sportStatus;
    }

    public EFunctionStatus getRemindEvent() {
        return remindEvent;
    }

    public void setRemindEvent(EFunctionStatus remindEvent) {
        this.remindEvent = remindEvent;
    }

    public EFunctionStatus getHrvAppDetectFunction() {
        return hrvAppDetectFunction;
    }

    public void setHrvAppDetectFunction(EFunctionStatus hrvAppDetectFunction) {
        this.hrvAppDetectFunction = hrvAppDetectFunction;
    }

    public int getTemptureType() {
        return temptureType;
    }

    public void setTemptureType(int temptureType) {
        this.temptureType = temptureType;
    }

    public EFunctionStatus getTemperatureFunction() {
        return temperatureFunction;
    }

    public void setTemperatureFunction(EFunctionStatus temperatureFunction) {
        this.temperatureFunction = temperatureFunction;
    }

    public EFunctionStatus getDistanceCalorieGoal() {
        return distanceCalorieGoal;
    }

    public void setDistanceCalorieGoal(EFunctionStatus distanceCalorieGoal) {
        this.distanceCalorieGoal = distanceCalorieGoal;
    }

    public EFunctionStatus getVideoDial() {
        return videoDial;
    }

    public void setVideoDial(EFunctionStatus videoDial) {
        this.videoDial = videoDial;
    }

    public EFunctionStatus getWallet() {
        return wallet;
    }

    public void setWallet(EFunctionStatus wallet) {
        this.wallet = wallet;
    }

    public EFunctionStatus getPostcard() {
        return postcard;
    }

    public void setPostcard(EFunctionStatus postcard) {
        this.postcard = postcard;
    }

    public EFunctionStatus getPhotoAlbum() {
        return photoAlbum;
    }

    public void setPhotoAlbum(EFunctionStatus photoAlbum) {
        this.photoAlbum = photoAlbum;
    }

    public EFunctionStatus getTemperatureAlarm() {
        return temperatureAlarm;
    }

    public void setTemperatureAlarm(EFunctionStatus temperatureAlarm) {
        this.temperatureAlarm = temperatureAlarm;
    }

    public EFunctionStatus getGameSetting() {
        return gameSetting;
    }

    public void setGameSetting(EFunctionStatus gameSetting) {
        this.gameSetting = gameSetting;
    }

    public EFunctionStatus getTouchICType() {
        return touchICType;
    }

    public void setTouchICType(EFunctionStatus touchICType) {
        this.touchICType = touchICType;
    }

    public EFunctionStatus getNewProductionTestProtocolTag() {
        return newProductionTestProtocolTag;
    }

    public void setNewProductionTestProtocolTag(EFunctionStatus newProductionTestProtocolTag) {
        this.newProductionTestProtocolTag = newProductionTestProtocolTag;
    }

    /** Package 1 as the band reported it, from the values parsed so far. */
    public DeviceFunctionPackage1 getDeviceFunctionPackage1() {
        DeviceFunctionPackage1 functionPackage = new DeviceFunctionPackage1();
        functionPackage.setBp(bp);
        functionPackage.setDrink(drink);
        functionPackage.setLongseat(longseat);
        functionPackage.setHeartWaring(heartWaring);
        functionPackage.setWeChatSport(weChatSport);
        functionPackage.setCamera(camera);
        functionPackage.setFatigue(fatigue);
        functionPackage.setSpo2H(spo2H);
        functionPackage.setSpo2HAdjuster(spo2HAdjuster);
        functionPackage.setSpo2HBreathBreak(spo2HBreathBreak);
        functionPackage.setWomen(women);
        functionPackage.setAlarm2(alarm2);
        functionPackage.setNewCalcSport(newCalcSport);
        functionPackage.setWathcDay(wathcDay);
        return functionPackage;
    }

    /** Package 2 as the band reported it, from the values parsed so far. */
    public DeviceFunctionPackage2 getDeviceFunctionPackage2() {
        DeviceFunctionPackage2 functionPackage = new DeviceFunctionPackage2();
        functionPackage.setAllMsgLength(allMsgLength);
        functionPackage.setBreathFunction(beathFunction);
        functionPackage.setContactMsgLength(contactMsgLength);
        functionPackage.setCountDown(countDown);
        functionPackage.setEcgFunction(ecg);
        functionPackage.setEcgType(ecgType);
        functionPackage.setHidFunction(hidFuction);
        functionPackage.setHrvAppDetectFunction(hrvAppDetectFunction);
        functionPackage.setHrvFunction(hrvFunction);
        functionPackage.setHrvType(hrvType);
        functionPackage.setLowPower(lowPower);
        functionPackage.setMultSportMode(multSportModel);
        functionPackage.setMultSportModeType(sportModelType);
        functionPackage.setOriginProtocolVersion(originProtcolVersion);
        functionPackage.setPrecisionSleepFunction(precisionSleep);
        functionPackage.setScreenLightTime(screenLightTime);
        functionPackage.setScreenStyle(screenstyle);
        functionPackage.setSleepTag(sleepTag);
        functionPackage.setSportModelDay(sportmodelday);
        functionPackage.setSportModelFunction(sportModel);
        functionPackage.setWatchDataDayNumber(wathcDay);
        functionPackage.setWeatherFunction(weatherFunction);
        functionPackage.setWeatherStyle(weatherStyle);
        return functionPackage;
    }

    /** Package 3 as the band reported it, from the values parsed so far. */
    public DeviceFunctionPackage3 getDeviceFunctionPackage3() {
        DeviceFunctionPackage3 functionPackage = new DeviceFunctionPackage3();
        functionPackage.setTemperatureFunction(temperatureFunction);
        functionPackage.setEcg(ecg);
        functionPackage.setMultSportModel(multSportModel);
        functionPackage.setLowPower(lowPower);
        functionPackage.setFindDeviceByPhone(findDeviceByPhone);
        return functionPackage;
    }

    /** Package 4 as the band reported it, from the values parsed so far. */
    public DeviceFunctionPackage4 getDeviceFunctionPackage4() {
        DeviceFunctionPackage4 functionPackage = new DeviceFunctionPackage4();
        functionPackage.setAiDial(aiDial);
        functionPackage.setAiQA(aiQA);
        functionPackage.setAutoMeasure(autoMeasure);
        functionPackage.setBloodComponent(bloodComponent);
        functionPackage.setBloodComponentSingleCalibration(bloodComponentSingleCalibration);
        functionPackage.setBodyComponent(bodyComponent);
        functionPackage.setDaSport(daSport);
        functionPackage.setDistanceCalorieGoal(distanceCalorieGoal);
        functionPackage.setGameSetting(gameSetting);
        functionPackage.setMiniCheckup(miniCheckup);
        functionPackage.setPhotoAlbum(photoAlbum);
        functionPackage.setPostcard(postcard);
        functionPackage.setTemperatureAlarm(temperatureAlarm);
        functionPackage.setVideoDial(videoDial);
        functionPackage.setWallet(wallet);
        functionPackage.setWorldClock(worldClock);
        return functionPackage;
    }

    /** Package 5 as the band reported it, from the values parsed so far. */
    public DeviceFunctionPackage5 getDeviceFunctionPackage5() {
        DeviceFunctionPackage5 functionPackage = new DeviceFunctionPackage5();
        functionPackage.setBarometer(barometer);
        functionPackage.setGSR(GSR);
        functionPackage.setNewProductionTestProtocolTag(newProductionTestProtocolTag);
        functionPackage.setPttControl(pttControl);
        functionPackage.setRemindEvent(remindEvent);
        functionPackage.setSafetyProtection(safetyProtection);
        functionPackage.setScreenType(screenType);
        functionPackage.setSportStatus(sportStatus);
        functionPackage.setTextImagePush(textImagePush);
        functionPackage.setTouchICType(touchICType);
        return functionPackage;
    }

    @Override
    public String toString() {
        return "FunctionDeviceSupportData{" + "bp=" + bp + ", " + "bpTag=" + bpTag + ", " + "drink=" + drink + ", " + "longseat=" + longseat + ", " + "healthRemind=" + healthRemind + ", " + "skinType=" + skinType + ", " + "weChatSport=" + weChatSport + ", " + "camera=" + camera + ", " + "fatigue=" + fatigue + ", " + "spo2H=" + spo2H + ", " + "spo2HAdjuster=" + spo2HAdjuster + ", " + "spo2hShow=" + spo2hShow + ", " + "spo2HValueZero=" + spo2HValueZero + ", " + "spo2hType=" + spo2hType + ", " + "spo2HBreathBreak=" + spo2HBreathBreak + ", " + "allMsgLength=" + allMsgLength + ", " + "heartWaring=" + heartWaring + ", " + "nightTurnSetting=" + nightTurnSetting + ", " + "women=" + women + ", " + "womenTag=" + womenTag + ", " + "screenLight=" + screenLight + ", " + "newCalcSport=" + newCalcSport + ", " + "angioAdjuster=" + angioAdjuster + ", " + "alarm2=" + alarm2 + ", " + "textAlarm=" + textAlarm + ", " + "alarmTag=" + alarmTag + ", " + "heartDetect=" + heartDetect + ", " + "rateTag=" + rateTag + ", " + "countDown=" + countDown + ", " + "wathcDay=" + wathcDay + ", " + "contactMsgLength=" + contactMsgLength + ", " + "hidFuction=" + hidFuction + ", " + "sportModel=" + sportModel + ", " + "sportmodelday=" + sportmodelday + ", " + "screenStyleFunction=" + screenStyleFunction + ", " + "screenstyle=" + screenstyle + ", " + "originProtcolVersion=" + originProtcolVersion + ", " + "beathFunction=" + beathFunction + ", " + "hrvFunction=" + hrvFunction + ", " + "allDayHrvFunc=" + allDayHrvFunc + ", " + "hrvType=" + hrvType + ", " + "weatherFunction=" + weatherFunction + ", " + "weatherStyle=" + weatherStyle + ", " + "screenLightTime=" + screenLightTime + ", " + "precisionSleep=" + precisionSleep + ", " + "sleepTag=" + sleepTag + ", " + "resetData=" + resetData + ", " + "ecg=" + ecg + ", " + "multSportModel=" + multSportModel + ", " + "sportModelType=" + sportModelType + ", " + "lowPower=" + lowPower + ", " + "ecgType=" + ecgType + ", " + "bigDataTranType=" + bigDataTranType + ", " + "watchUiCoustomCount=" + watchUiCoustomCount + ", " + "contactType=" + contactType + ", " + "contactFunction=" + contactFunction + ", " + "watchUiServerCount=" + watchUiServerCount + ", " + "musicStyle=" + musicStyle + ", " + "findDeviceByPhone=" + findDeviceByPhone + ", " + "agps=" + agps + ", " + "bloodGlucose=" + bloodGlucose + ", " + "bloodGlucoseAdjusting=" + bloodGlucoseAdjusting + ", " + "bloodGlucoseMultipleAdjusting=" + bloodGlucoseMultipleAdjusting + ", " + "bloodGlucoseRiskAssessment=" + bloodGlucoseRiskAssessment + ", " + "bloodGlucoseTag=" + bloodGlucoseTag + ", " + "cpuType=" + cpuType + ", " + "met=" + met + ", " + "metType=" + metType + ", " + "stress=" + stress + ", " + "stressType=" + stressType + ", " + "bloodComponent=" + bloodComponent + ", " + "bloodComponentSingleCalibration=" + bloodComponentSingleCalibration + ", " + "bloodComponentTag=" + bloodComponentTag + ", " + "bodyComponent=" + bodyComponent + ", " + "worldClock=" + worldClock + ", " + "autoMeasure=" + autoMeasure + ", " + "aiQA=" + aiQA + ", " + "aiQaTag=" + aiQaTag + ", " + "aiDial=" + aiDial + ", " + "aiDialTag=" + aiDialTag + ", " + "server4g=" + server4g + ", " + "healthAssessment=" + healthAssessment + ", " + "miniCheckup=" + miniCheckup + ", " + "daSport=" + daSport + ", " + "miniCheckupTag=" + miniCheckupTag + ", " + "healthAssessmentTag=" + healthAssessmentTag + ", " + "bloodGlucoseHealthAssessment=" + bloodGlucoseHealthAssessment + ", " + "bloodComponentHealthAssessment=" + bloodComponentHealthAssessment + ", " + "bodyComponentHealthAssessment=" + bodyComponentHealthAssessment + ", " + "textImagePush=" + textImagePush + ", " + "GSR=" + GSR + ", " + "safetyProtection=" + safetyProtection + ", " + "screenType=" + screenType + ", " + "barometer=" + barometer + ", " + "pttControl=" + pttControl + ", " + "sportStatus=" + sportStatus + ", " + "remindEvent=" + remindEvent + ", " + "hrvAppDetectFunction=" + hrvAppDetectFunction + ", " + "temptureType=" + temptureType + ", " + "temperatureFunction=" + temperatureFunction + ", " + "distanceCalorieGoal=" + distanceCalorieGoal + ", " + "videoDial=" + videoDial + ", " + "wallet=" + wallet + ", " + "postcard=" + postcard + ", " + "photoAlbum=" + photoAlbum + ", " + "temperatureAlarm=" + temperatureAlarm + ", " + "gameSetting=" + gameSetting + ", " + "touchICType=" + touchICType + ", " + "newProductionTestProtocolTag=" + newProductionTestProtocolTag + "}";
    }
}
