/*
 * Collects the second function capability package reported by the device: flag fields typed
 * EFunctionStatus, and integer fields for a protocol version, message lengths, stored day counts
 * and type or style codes. The constructor sets every flag to UNSUPPORT and every integer to 0
 * except allMsgLength, which starts at 4. A fresh instance therefore describes a device that
 * supports nothing until setters fill it in. Every field has a plain getter and setter with no
 * validation, and toString labels the fields in Chinese for logging.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EFunctionStatus;

public class DeviceFunctionPackage2 {

    private EFunctionStatus countDown;
    /**
     * toString labels it the protocol version; it starts at 0 and is stored without
     * interpretation.
     */
    private int originProtocolVersion;
    /**
     * toString labels it the length of the first part of a pushed message; it starts at 0.
     */
    private int contactMsgLength;
    /**
     * Starts at 4, the only non-zero integer default. toString does not print it, so read it
     * through its getter.
     */
    private int allMsgLength;
    /**
     * toString labels it the maximum number of days the watch keeps data.
     */
    private int watchDataDayNumber;
    private EFunctionStatus hidFunction;
    /**
     * Integer style code stored and printed as given; nothing here maps it to an enum.
     */
    private int screenStyle;
    private EFunctionStatus breathFunction;
    private EFunctionStatus weatherFunction;
    /**
     * Integer type code kept next to weatherFunction; like the other style and type codes, it is
     * never decoded in this class.
     */
    private int weatherStyle;
    private EFunctionStatus hrvFunction;
    /**
     * Integer type code that goes with hrvFunction, stored without range checks.
     */
    private int hrvType;
    private EFunctionStatus sportModelFunction;
    /**
     * toString labels it the maximum number of days sport mode data is kept.
     */
    private int sportModelDay;
    /**
     * A support flag rather than a duration: it is typed EFunctionStatus even though toString
     * labels it the screen-on duration function.
     */
    private EFunctionStatus screenLightTime;
    private EFunctionStatus ecgFunction;
    private int ecgType;
    /**
     * A raw integer flag, unlike precisionSleepFunction next to it, which is an EFunctionStatus.
     */
    private int sleepTag;
    private EFunctionStatus precisionSleepFunction;
    private EFunctionStatus multSportMode;
    /**
     * Integer type code that goes with the multSportMode flag.
     */
    private int multSportModeType;
    private EFunctionStatus lowPower;

    /**
     * Set to UNSUPPORT in the constructor like the other flags, but toString does not print it.
     */
    private  EFunctionStatus hrvAppDetectFunction;

    /**
     * All 12 EFunctionStatus fields get a non-null value here, so their getters return null only
     * after a setter has been given null.
     */
    public DeviceFunctionPackage2() {
        countDown = EFunctionStatus.UNSUPPORT;
        originProtocolVersion = 0;
        contactMsgLength = 0;
        // A caller that never calls setAllMsgLength sees 4, not 0.
        allMsgLength = 4;
        watchDataDayNumber = 0;
        hidFunction = EFunctionStatus.UNSUPPORT;
        screenStyle = 0;
        breathFunction = EFunctionStatus.UNSUPPORT;
        weatherFunction = EFunctionStatus.UNSUPPORT;
        weatherStyle = 0;
        hrvFunction = EFunctionStatus.UNSUPPORT;
        hrvAppDetectFunction = EFunctionStatus.UNSUPPORT;
        hrvType = 0;
        sportModelFunction = EFunctionStatus.UNSUPPORT;
        sportModelDay = 0;
        screenLightTime = EFunctionStatus.UNSUPPORT;
        ecgFunction = EFunctionStatus.UNSUPPORT;
        ecgType = 0;
        sleepTag = 0;
        precisionSleepFunction = EFunctionStatus.UNSUPPORT;
        multSportMode = EFunctionStatus.UNSUPPORT;
        multSportModeType = 0;
        lowPower = EFunctionStatus.UNSUPPORT;
    }

    /**
     * Returns 4 on a fresh instance, otherwise whatever was last set.
     */
    public int getAllMsgLength() {
        return allMsgLength;
    }

    public EFunctionStatus getBreathFunction() {
        return breathFunction;
    }

    public int getContactMsgLength() {
        return contactMsgLength;
    }

    public EFunctionStatus getCountDown() {
        return countDown;
    }

    public EFunctionStatus getEcgFunction() {
        return ecgFunction;
    }

    public int getEcgType() {
        return ecgType;
    }

    public EFunctionStatus getHidFunction() {
        return hidFunction;
    }

    /**
     * Only way to read this flag, because toString leaves it out.
     */
    public EFunctionStatus getHrvAppDetectFunction() {
        return hrvAppDetectFunction;
    }

    public EFunctionStatus getHrvFunction() {
        return hrvFunction;
    }

    public int getHrvType() {
        return hrvType;
    }

    public EFunctionStatus getLowPower() {
        return lowPower;
    }

    public EFunctionStatus getMultSportMode() {
        return multSportMode;
    }

    public int getMultSportModeType() {
        return multSportModeType;
    }

    public int getOriginProtocolVersion() {
        return originProtocolVersion;
    }

    public EFunctionStatus getPrecisionSleepFunction() {
        return precisionSleepFunction;
    }

    public EFunctionStatus getScreenLightTime() {
        return screenLightTime;
    }

    public int getScreenStyle() {
        return screenStyle;
    }

    public int getSleepTag() {
        return sleepTag;
    }

    public int getSportModelDay() {
        return sportModelDay;
    }

    public EFunctionStatus getSportModelFunction() {
        return sportModelFunction;
    }

    public int getWatchDataDayNumber() {
        return watchDataDayNumber;
    }

    public EFunctionStatus getWeatherFunction() {
        return weatherFunction;
    }

    public int getWeatherStyle() {
        return weatherStyle;
    }

    /**
     * No range check; any int, including 0 or a negative value, is stored as given.
     */
    public void setAllMsgLength(int allMsgLength) {
        this.allMsgLength = allMsgLength;
    }

    /**
     * Accepts null like every flag setter, and after that the matching getter returns null instead
     * of UNSUPPORT.
     */
    public void setBreathFunction(EFunctionStatus breathFunction) {
        this.breathFunction = breathFunction;
    }

    public void setContactMsgLength(int contactMsgLength) {
        this.contactMsgLength = contactMsgLength;
    }

    public void setCountDown(EFunctionStatus countDown) {
        this.countDown = countDown;
    }

    public void setEcgFunction(EFunctionStatus ecgFunction) {
        this.ecgFunction = ecgFunction;
    }

    public void setEcgType(int ecgType) {
        this.ecgType = ecgType;
    }

    public void setHidFunction(EFunctionStatus hidFunction) {
        this.hidFunction = hidFunction;
    }

    public void setHrvAppDetectFunction(EFunctionStatus hrvAppDetectFunction) {
        this.hrvAppDetectFunction = hrvAppDetectFunction;
    }

    public void setHrvFunction(EFunctionStatus hrvFunction) {
        this.hrvFunction = hrvFunction;
    }

    public void setHrvType(int hrvType) {
        this.hrvType = hrvType;
    }

    public void setLowPower(EFunctionStatus lowPower) {
        this.lowPower = lowPower;
    }

    public void setMultSportMode(EFunctionStatus multSportMode) {
        this.multSportMode = multSportMode;
    }

    public void setMultSportModeType(int multSportModeType) {
        this.multSportModeType = multSportModeType;
    }

    public void setOriginProtocolVersion(int originProtocolVersion) {
        this.originProtocolVersion = originProtocolVersion;
    }

    public void setPrecisionSleepFunction(EFunctionStatus precisionSleepFunction) {
        this.precisionSleepFunction = precisionSleepFunction;
    }

    public void setScreenLightTime(EFunctionStatus screenLightTime) {
        this.screenLightTime = screenLightTime;
    }

    public void setScreenStyle(int screenStyle) {
        this.screenStyle = screenStyle;
    }

    public void setSleepTag(int sleepTag) {
        this.sleepTag = sleepTag;
    }

    public void setSportModelDay(int sportModelDay) {
        this.sportModelDay = sportModelDay;
    }

    public void setSportModelFunction(EFunctionStatus sportModelFunction) {
        this.sportModelFunction = sportModelFunction;
    }

    public void setWatchDataDayNumber(int watchDataDayNumber) {
        this.watchDataDayNumber = watchDataDayNumber;
    }

    public void setWeatherFunction(EFunctionStatus weatherFunction) {
        this.weatherFunction = weatherFunction;
    }

    public void setWeatherStyle(int weatherStyle) {
        this.weatherStyle = weatherStyle;
    }


    @Override
    public String toString() {
        // Log text with Chinese labels for 21 fields; allMsgLength and hrvAppDetectFunction are
        // not included.
        return "设备功能第二包{" +
                "倒计时功能=" + countDown +
                ", 协议版本=" + originProtocolVersion +
                ", 信息推送第一部分的长度=" + contactMsgLength +
                ", 手表保存的最大天数=" + watchDataDayNumber +
                ", HID功能=" + hidFunction +
                ", 屏幕样式的选择=" + screenStyle +
                ", 呼吸率功能=" + breathFunction +
                ", 天气功能=" + weatherFunction +
                ", 天气类型=" + weatherStyle +
                ", HRV功能=" + hrvFunction +
                ", HRV类型=" + hrvType +
                ", 运动模式=" + sportModelFunction +
                ", 运动模式数据保存的最大天数=" + sportModelDay +
                ", 亮屏时长功能=" + screenLightTime +
                ", ECG功能=" + ecgFunction +
                ", ECG类型=" + ecgType +
                ", 睡眠标志位=" + sleepTag +
                ", 精准睡眠=" + precisionSleepFunction +
                ", 多运动功能=" + multSportMode +
                ", 多运动类型=" + multSportModeType +
                ", 低功耗=" + lowPower +

                '}';
    }
}
