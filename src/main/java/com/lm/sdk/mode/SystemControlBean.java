/*
 * Holds one device's version strings, battery and charging readings, collection interval and a set
 * of per-feature flags and values, as a plain mutable bean with a public no-argument constructor
 * and a getter and setter per field. No setter checks or converts its input, so each getter
 * returns exactly what was last set, or the Java default (0 or null) if nothing was. The only
 * logic is toString, which joins some of the fields into one line for logging.
 */
package com.lm.sdk.mode;

import java.util.Arrays;

/**
 * A flag that is never set reads as 0, which the field comments count as not supported, so a bean
 * filled from partial data reports the missing features as unsupported.
 */
public class SystemControlBean {

    //固件版本
    private String firmwareVersion;
    //硬件版本
    private String hardwareVersion;
    //电池电量
    private byte battery;
    //充电状态
    private byte chargingStatus;
    //数据采集间隔
    private String collectionInterval;
    //表示功能是否支持，值为0时不支持，为1时支持
    private byte[] HID_CODE;
    //表示功能是否支持，值为0时不支持，为1时支持
    private byte[] HID_MODE;
    /**
     * Java bytes are signed, so any raw value from 128 to 255 stored here reads back negative; for
     * example, 0x80 reads as -128.
     */
    private byte heartRate;
    //表示是否支持血压测量，值为0时不支持，为1时支持
    private byte blood;
    //表示是否支持心率变异，值为0时不支持，为1时支持
    private byte variability;
    /**
     * Kept as a single byte like the neighbouring flags, and is read only through getPressure and
     * toString.
     */
    private byte pressure;
    //表示是否支持体温测量，值为0时不支持，为1时支持
    private byte temperature;
    //表示是否支持女性健康功能，值为0时不支持，为1时支持
    private byte womenHealth;
    //表示是否支持震动，值为0时不支持，为1时支持
    private byte vibration;
    //表示心电功能是否支持，值为0时不支持，为1时支持
    private byte electrocardiogram;
    //表示功能是否支持，值为0时不支持，为1时支持
    private byte microphone;
    //表示功能是否支持，值为0时不支持，为1时支持
    private byte sport;
    //表示功能是否支持，值为0时不支持，为1时支持
    private int stepCounting;
    //表示keyTest是否支持
    private int keyTest;
    //fileSystem是否支持
    private int fileSystem;
    /**
     * From here on the fields are int rather than byte, so they hold any 32-bit value without sign
     * wrap.
     */
    private int bloodPressure;
    private int bloodSugar;
    /**
     * The gomore values are plain ints with no unit or range check, and they are stored and
     * returned unchanged.
     */
    private int gomoreAge;
    private int gomoreSex;
    private int gomoreHeight;
    private int gomoreWeight;
    private int gomoreNormalHeartRate;
    private int gomoreSleep;
    private int gomoreOxygen;
    private int gomoreMaxHeartRate;

    /**
     * Leaves every field at its Java default: null for the two version strings, the interval and
     * both arrays, and 0 for every numeric field.
     */
    public SystemControlBean() {
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    /**
     * Returns the signed byte as stored, so a raw level of 200 (0xC8) comes back as -56, and
     * battery & 0xFF gives 200 again.
     */
    public byte getBattery() {
        return battery;
    }

    public void setBattery(byte battery) {
        this.battery = battery;
    }

    public byte getChargingStatus() {
        return chargingStatus;
    }

    public void setChargingStatus(byte chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    public String getCollectionInterval() {
        return collectionInterval;
    }

    /**
     * Takes the interval as text, while SystemControlLiteBean holds it as an int, and no parsing
     * happens in either class.
     */
    public void setCollectionInterval(String collectionInterval) {
        this.collectionInterval = collectionInterval;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it also changes this bean.
     */
    public byte[] getHID_CODE() {
        return HID_CODE;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later writes to that array change
     * what getHID_CODE and toString show; null is accepted.
     */
    public void setHID_CODE(byte[] HID_CODE) {
        this.HID_CODE = HID_CODE;
    }

    public byte[] getHID_MODE() {
        return HID_MODE;
    }

    /**
     * Same by-reference storage as setHID_CODE.
     */
    public void setHID_MODE(byte[] HID_MODE) {
        this.HID_MODE = HID_MODE;
    }

    public byte getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(byte heartRate) {
        this.heartRate = heartRate;
    }

    public byte getBlood() {
        return blood;
    }

    public void setBlood(byte blood) {
        this.blood = blood;
    }

    public byte getVariability() {
        return variability;
    }

    public void setVariability(byte variability) {
        this.variability = variability;
    }

    public byte getPressure() {
        return pressure;
    }

    public void setPressure(byte pressure) {
        this.pressure = pressure;
    }

    public byte getTemperature() {
        return temperature;
    }

    public void setTemperature(byte temperature) {
        this.temperature = temperature;
    }

    public byte getWomenHealth() {
        return womenHealth;
    }

    public void setWomenHealth(byte womenHealth) {
        this.womenHealth = womenHealth;
    }

    public byte getVibration() {
        return vibration;
    }

    public void setVibration(byte vibration) {
        this.vibration = vibration;
    }

    public byte getElectrocardiogram() {
        return electrocardiogram;
    }

    public void setElectrocardiogram(byte electrocardiogram) {
        this.electrocardiogram = electrocardiogram;
    }

    public byte getMicrophone() {
        return microphone;
    }

    public void setMicrophone(byte microphone) {
        this.microphone = microphone;
    }

    public byte getSport() {
        return sport;
    }

    public void setSport(byte sport) {
        this.sport = sport;
    }

    public int getStepCounting() {
        return stepCounting;
    }

    public void setStepCounting(int stepCounting) {
        this.stepCounting = stepCounting;
    }

    public int getKeyTest() {
        return keyTest;
    }

    public void setKeyTest(int keyTest) {
        this.keyTest = keyTest;
    }

    public int getFileSystem() {
        return fileSystem;
    }

    public void setFileSystem(int fileSystem) {
        this.fileSystem = fileSystem;
    }

    public int getBloodPressure() {
        return bloodPressure;
    }

    public void setBloodPressure(int bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public int getBloodSugar() {
        return bloodSugar;
    }

    public void setBloodSugar(int bloodSugar) {
        this.bloodSugar = bloodSugar;
    }

    public int getGomoreAge() {
        return gomoreAge;
    }

    public void setGomoreAge(int gomoreAge) {
        this.gomoreAge = gomoreAge;
    }

    public int getGomoreSex() {
        return gomoreSex;
    }

    public void setGomoreSex(int gomoreSex) {
        this.gomoreSex = gomoreSex;
    }

    public int getGomoreHeight() {
        return gomoreHeight;
    }

    public void setGomoreHeight(int gomoreHeight) {
        this.gomoreHeight = gomoreHeight;
    }

    public int getGomoreWeight() {
        return gomoreWeight;
    }

    public void setGomoreWeight(int gomoreWeight) {
        this.gomoreWeight = gomoreWeight;
    }

    public int getGomoreNormalHeartRate() {
        return gomoreNormalHeartRate;
    }

    public void setGomoreNormalHeartRate(int gomoreNormalHeartRate) {
        this.gomoreNormalHeartRate = gomoreNormalHeartRate;
    }

    public int getGomoreSleep() {
        return gomoreSleep;
    }

    public void setGomoreSleep(int gomoreSleep) {
        this.gomoreSleep = gomoreSleep;
    }

    public int getGomoreOxygen() {
        return gomoreOxygen;
    }

    public void setGomoreOxygen(int gomoreOxygen) {
        this.gomoreOxygen = gomoreOxygen;
    }

    public int getGomoreMaxHeartRate() {
        return gomoreMaxHeartRate;
    }

    public void setGomoreMaxHeartRate(int gomoreMaxHeartRate) {
        this.gomoreMaxHeartRate = gomoreMaxHeartRate;
    }

    @Override
    public String toString() {
        // Joins the fields from firmwareVersion through stepCounting only, so keyTest, fileSystem,
        // bloodPressure, bloodSugar and the gomore values do not appear. Arrays.toString prints a
        // null array as null and a set one as, for example, [0, 1], and byte fields print signed.
        return "SystemControlBean{" +
                "firmwareVersion='" + firmwareVersion + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", battery=" + battery +
                ", chargingStatus=" + chargingStatus +
                ", collectionInterval=" + collectionInterval +
                ", HID_CODE=" + Arrays.toString(HID_CODE) +
                ", HID_MODE=" + Arrays.toString(HID_MODE) +
                ", heartRate=" + heartRate +
                ", blood=" + blood +
                ", variability=" + variability +
                ", pressure=" + pressure +
                ", temperature=" + temperature +
                ", womenHealth=" + womenHealth +
                ", vibration=" + vibration +
                ", electrocardiogram=" + electrocardiogram +
                ", microphone=" + microphone +
                ", sport=" + sport +
                ", stepCounting=" + stepCounting +
                '}';
    }
}
