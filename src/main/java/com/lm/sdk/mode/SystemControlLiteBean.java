/*
 * Holds a device's versions, battery, charging state, collection interval, feature flags, the
 * gomore values and touch and gesture capability objects, as a plain mutable bean. It mirrors
 * SystemControlBean but keeps battery, charging status and the interval as int. In place of the
 * two byte arrays it has a boolean, three int fields and two nested objects, and it defines no
 * toString. Setters store values unchanged, so getters return the last value set or the Java
 * default.
 */
package com.lm.sdk.mode;

public class SystemControlLiteBean {
    /**
     * Leaves every field at its default: null for the strings and nested objects, false for the
     * boolean, and 0 for every number.
     */
    public SystemControlLiteBean() {
    }

    //固件版本
    private String firmwareVersion;
    //硬件版本
    private String hardwareVersion;
    //电池电量
    private int battery;
    //充电状态
    private int chargingStatus;
    //数据采集间隔
    private int collectionInterval;
    /**
     * Stays a signed byte even though battery and the interval above are int, so this group of
     * flags is limited to -128..127.
     */
    private byte heartRate;
    //表示是否支持血压测量，值为0时不支持，为1时支持
    private byte blood;
    //表示是否支持女性健康功能，值为0时不支持，为1时支持
    private byte womenHealth;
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
     * No range is enforced on these ints, so any 32-bit value that is set comes back unchanged.
     */
    private int bloodPressure;
    private int bloodSugar;
    private int gomoreAge;
    private int gomoreSex;
    private int gomoreHeight;
    private int gomoreWeight;
    private int gomoreNormalHeartRate;
    private int gomoreSleep;
    private int gomoreOxygen;
    private int gomoreMaxHeartRate;
    //体温自测
    private byte temperature;
    //压力自测
    private byte pressure;
    //心率变异自测
    private byte variability;
    /**
     * A signed byte like temperature, pressure and variability, set and read only through its own
     * accessor pair.
     */
    private byte vibration;
    //心电
    private byte electrocardiogram;

    /**
     * A boolean rather than a 0/1 byte, so it defaults to false, and by bean convention its getter
     * is named isHIDSupport.
     */
    private boolean HIDSupport;

    /**
     * Stays null until setTouchSupport is called, so reading its flags through getTouchSupport
     * before then throws a NullPointerException.
     */
    private TouchSupport touchSupport;

    /**
     * Has the same null default as touchSupport, and the object is held by reference, so changes
     * made to it after setting show through this bean.
     */
    private GestureSupport gestureSupport;

    /**
     * The three Hid ints are capitalised but are ordinary instance fields, which is why their
     * setters assign them without this.
     */
    private int HidSystem;

    private int HidTouch;

    private int HidGesture;

    public GestureSupport getGestureSupport() {
        return gestureSupport;
    }

    public void setGestureSupport(GestureSupport gestureSupport) {
        this.gestureSupport = gestureSupport;
    }

    public TouchSupport getTouchSupport() {
        return touchSupport;
    }

    public void setTouchSupport(TouchSupport touchSupport) {
        this.touchSupport = touchSupport;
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

    public int getBattery() {
        return battery;
    }

    /**
     * Takes an int, so unlike SystemControlBean's byte battery there is no sign wrap, and a level
     * of 200 is kept as 200.
     */
    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getChargingStatus() {
        return chargingStatus;
    }

    public void setChargingStatus(int chargingStatus) {
        this.chargingStatus = chargingStatus;
    }

    public int getCollectionInterval() {
        return collectionInterval;
    }

    /**
     * Numeric here, while SystemControlBean stores the interval as a String, and neither class
     * converts between the two.
     */
    public void setCollectionInterval(int collectionInterval) {
        this.collectionInterval = collectionInterval;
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

    public byte getWomenHealth() {
        return womenHealth;
    }

    public void setWomenHealth(byte womenHealth) {
        this.womenHealth = womenHealth;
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

    public byte getTemperature() {
        return temperature;
    }

    public void setTemperature(byte temperature) {
        this.temperature = temperature;
    }

    public byte getPressure() {
        return pressure;
    }

    public void setPressure(byte pressure) {
        this.pressure = pressure;
    }

    public byte getVariability() {
        return variability;
    }

    public void setVariability(byte variability) {
        this.variability = variability;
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

    public boolean isHIDSupport() {
        return HIDSupport;
    }

    public void setHIDSupport(boolean HIDSupport) {
        this.HIDSupport = HIDSupport;
    }

    public int getHidSystem() {
        return HidSystem;
    }

    /**
     * The parameter is the lower-case hidSystem, so the bare name on the left resolves to the
     * field. Renaming the parameter to HidSystem would turn this into a self-assignment that
     * leaves the field at 0.
     */
    public void setHidSystem(int hidSystem) {
        HidSystem = hidSystem;
    }

    public int getHidTouch() {
        return HidTouch;
    }

    /**
     * Relies on the lower-case parameter name, the same way setHidSystem does.
     */
    public void setHidTouch(int hidTouch) {
        HidTouch = hidTouch;
    }

    public int getHidGesture() {
        return HidGesture;
    }

    /**
     * Also relies on hidGesture differing in case from the field it assigns.
     */
    public void setHidGesture(int hidGesture) {
        HidGesture = hidGesture;
    }
}
