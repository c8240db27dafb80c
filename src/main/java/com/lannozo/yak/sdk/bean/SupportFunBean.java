/*
 * Records which functions a device reports it supports, as one int device type and a set of
 * boolean flags, one per function. There is no constructor with arguments, so a new instance
 * starts with deviceType 0 and every flag false, and each value must be filled in through its
 * setter; any flag never set reads as unsupported. No getter or setter touches another field, and
 * toString writes every field with a Chinese label.
 */
package com.lannozo.yak.sdk.bean;

/**
 * Yak 功能列表支持类
 */

public class SupportFunBean extends BaseContentDataBean {

    /** 设备类型 */
    private int deviceType;

    /** 是否支持心率 */
    private boolean isSupportHeart;

    /** 是否支持运动 */
    private boolean isSupportSport;

    /** 是否支持血氧 */
    private boolean isSupportSpo2;

    /** 是否支持血压 */
    private boolean isSupportBlood;

    /** 是否支持温度 */
    private boolean isSupportTemperature;

    /** 是否支持睡眠 */
    private boolean isSupportSleep;

    /** 是否支持闹钟 */
    private boolean isSupportAlarm;

    /** 是否支持久坐 */
    private boolean isSupportLongSit;

    /** 是否支持全天心率 */
    private boolean isSupportAllDayHeart;

    /** 是否支持夜间血氧 */
    private boolean isSupportNightBlood;

    /** 是否支持勿扰 */
    private boolean isSupportNoDisturb;

    /** 是否支持亮屏时间 */
    private boolean isSupportScreenTime;

    /** 是否支持心率警报 */
    private boolean isSupportHeartWaring;

    /** 是否支持切换主题 */
    private boolean isSupportChangeTheme;

    /** 是否支持亮度调节 */
    private boolean isSupportChangeLight;

    /** 是否支持抬腕亮屏 */
    private boolean isSupportLiftScreen;

    /** 是否支持一键测量 */
    private boolean isSupportOnceMeasure;

    /**
     * Getters keep the field's is prefix and setters drop it, so each flag is exposed under the
     * JavaBeans property name without is, for example supportHeart for isSupportHeart.
     */
    public boolean isSupportHeart() {
        return isSupportHeart;
    }

    public void setSupportHeart(boolean supportHeart) {
        isSupportHeart = supportHeart;
    }

    public boolean isSupportSport() {
        return isSupportSport;
    }

    public void setSupportSport(boolean supportSport) {
        isSupportSport = supportSport;
    }

    /**
     * isSupportAllDayHeart is a flag separate from isSupportHeart; both are read and written
     * independently, so one can be true while the other is false.
     */
    public boolean isSupportAllDayHeart() {
        return isSupportAllDayHeart;
    }

    public void setSupportAllDayHeart(boolean supportAllDayHeart) {
        isSupportAllDayHeart = supportAllDayHeart;
    }

    /**
     * deviceType is the only non-boolean field; it stays 0 until setDeviceType is called, and no
     * range is enforced.
     */
    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Spo2 and night blood are kept as two distinct flags, each with its own getter and setter.
     */
    public boolean isSupportSpo2() {
        return isSupportSpo2;
    }

    public void setSupportSpo2(boolean supportSpo2) {
        isSupportSpo2 = supportSpo2;
    }

    /**
     * A setter overwrites the previous value with no check, so calling it twice keeps only the
     * last value.
     */
    public boolean isSupportBlood() {
        return isSupportBlood;
    }

    public void setSupportBlood(boolean supportBlood) {
        isSupportBlood = supportBlood;
    }

    public boolean isSupportTemperature() {
        return isSupportTemperature;
    }

    public void setSupportTemperature(boolean supportTemperature) {
        isSupportTemperature = supportTemperature;
    }

    public boolean isSupportSleep() {
        return isSupportSleep;
    }

    public void setSupportSleep(boolean supportSleep) {
        isSupportSleep = supportSleep;
    }

    public boolean isSupportAlarm() {
        return isSupportAlarm;
    }

    public void setSupportAlarm(boolean supportAlarm) {
        isSupportAlarm = supportAlarm;
    }

    public boolean isSupportLongSit() {
        return isSupportLongSit;
    }

    public void setSupportLongSit(boolean supportLongSit) {
        isSupportLongSit = supportLongSit;
    }

    public boolean isSupportNoDisturb() {
        return isSupportNoDisturb;
    }

    public void setSupportNoDisturb(boolean supportNoDisturb) {
        isSupportNoDisturb = supportNoDisturb;
    }

    public boolean isSupportScreenTime() {
        return isSupportScreenTime;
    }

    public void setSupportScreenTime(boolean supportScreenTime) {
        isSupportScreenTime = supportScreenTime;
    }

    /**
     * The heart warning flag is independent of isSupportHeart; nothing links them, so a device can
     * report warnings supported while heart rate reads false.
     */
    public boolean isSupportHeartWaring() {
        return isSupportHeartWaring;
    }

    public void setSupportHeartWaring(boolean supportHeartWaring) {
        isSupportHeartWaring = supportHeartWaring;
    }

    public boolean isSupportChangeTheme() {
        return isSupportChangeTheme;
    }

    public void setSupportChangeTheme(boolean supportChangeTheme) {
        isSupportChangeTheme = supportChangeTheme;
    }

    public boolean isSupportLiftScreen() {
        return isSupportLiftScreen;
    }

    public void setSupportLiftScreen(boolean supportLiftScreen) {
        isSupportLiftScreen = supportLiftScreen;
    }

    public boolean isSupportChangeLight() {
        return isSupportChangeLight;
    }

    public void setSupportChangeLight(boolean supportChangeLight) {
        isSupportChangeLight = supportChangeLight;
    }

    /**
     * Reads false on a new instance like every other flag, until setSupportOnceMeasure(true) is
     * called.
     */
    public boolean isSupportOnceMeasure() {
        return isSupportOnceMeasure;
    }

    public void setSupportOnceMeasure(boolean supportOnceMeasure) {
        isSupportOnceMeasure = supportOnceMeasure;
    }

    /**
     * isSupportNightBlood is printed last by toString, although it is declared before
     * isSupportNoDisturb.
     */
    public boolean isSupportNightBlood() {
        return isSupportNightBlood;
    }

    public void setSupportNightBlood(boolean supportNightBlood) {
        isSupportNightBlood = supportNightBlood;
    }

    @Override
    public String toString() {
        // Builds the text by plain string concatenation, writing deviceType first and then each
        // flag as true or false; for a new instance every flag prints as false and the device type
        // as 0.
        return "YakFunSupportBean{" +
                "设备类型=" + deviceType +
                "是否支持心率=" + isSupportHeart +
                ", 是否支持运动=" + isSupportSport +
                ", 是否支持血氧=" + isSupportSpo2 +
                ", 是否支持血压=" + isSupportBlood +
                ", 是否支持温度=" + isSupportTemperature +
                ", 是否支持睡眠=" + isSupportSleep +
                ", 是否支持闹钟=" + isSupportAlarm +
                ", 是否支持久坐=" + isSupportLongSit +
                ", 是否支持全天心率=" + isSupportAllDayHeart +
                ", 是否支持勿扰=" + isSupportNoDisturb +
                ", 是否支持亮屏时间=" + isSupportScreenTime +
                ", 是否支持心率警报=" + isSupportHeartWaring +
                ", 是否支持亮度调节=" + isSupportChangeTheme +
                ", 是否支持抬腕亮屏=" + isSupportLiftScreen +
                ", 是否支持亮度调节=" + isSupportChangeLight +
                ", 是否支持一键测量=" + isSupportOnceMeasure +
                ", 是否支持夜间血氧=" + isSupportNightBlood +
                '}';
    }
}
