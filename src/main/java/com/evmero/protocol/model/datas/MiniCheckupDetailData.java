/*
 * Gathers the results of one checkup into a single object. It holds scalar readings such as heart
 * rate, blood oxygen, stress, emotion, fatigue, hrv, funSp and blood glucose. It also holds nested
 * objects for personal info, two blood pressure readings, blood values, body composition and skin
 * electricity. Each field is set through its own setter and read back through its getter, and
 * nothing here links one field to another. Nested objects start as null and stay null until their
 * setter is called, so readers must check them before use.
 */
package com.evmero.protocol.model.datas;

public class MiniCheckupDetailData {
    /**
     * Null until setBasePersonalInfo is called.
     */
    private MiniCheckupBasePersonalInfo basePersonalInfo;//基础信息
    private int heartRate;//心率
    private int bloodOxygen;//血氧
    private int stress;//压力
    private int emotion;//情绪
    private int fatigue;//疲劳
    /**
     * Stored independently of bloodGlucose; nothing in this class uses it to interpret that value.
     */
    private int bloodGlucoseType;//血糖数据类型
    private float bloodGlucose;//血糖
    /**
     * Starts at -273.15 instead of 0, so an untouched temperature can be told apart from a real 0
     * reading; originalTemperature follows the same rule.
     */
    private float bodyTemperature = -273.15f;//体温
    private float originalTemperature = -273.15f;//原始温度

    /**
     * Either blood pressure slot, both or neither may be filled; each stays null until set.
     */
    private MiniCheckupBPAirPump bpAirPump;//血压（气泵）
    private MiniCheckupBPPhotoelectric bpPhotoelectric;//血压（光电）
    private int hrv;//hrv
    private MiniCheckupBloodComponent bloodComponent;//血脂
    private MiniCheckupBodyComponent bodyComponent;//体脂
    private MiniCheckupSkinElectricity skinElectricity;//皮肤电
    private int funSp;//动静脉硬化

    public MiniCheckupBasePersonalInfo getBasePersonalInfo() {
        return basePersonalInfo;
    }

    public MiniCheckupBloodComponent getBloodComponent() {
        return bloodComponent;
    }

    public float getBloodGlucose() {
        return bloodGlucose;
    }

    public int getBloodGlucoseType() {
        return bloodGlucoseType;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public MiniCheckupBodyComponent getBodyComponent() {
        return bodyComponent;
    }

    public float getBodyTemperature() {
        return bodyTemperature;
    }

    public MiniCheckupBPAirPump getBpAirPump() {
        return bpAirPump;
    }

    public MiniCheckupBPPhotoelectric getBpPhotoelectric() {
        return bpPhotoelectric;
    }

    public int getEmotion() {
        return emotion;
    }

    public int getFatigue() {
        return fatigue;
    }

    public int getFunSp() {
        return funSp;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getHrv() {
        return hrv;
    }

    public float getOriginalTemperature() {
        return originalTemperature;
    }

    public MiniCheckupSkinElectricity getSkinElectricity() {
        return skinElectricity;
    }

    public int getStress() {
        return stress;
    }

    /**
     * Keeps the passed object itself, so later changes made through that reference show up here;
     * the other nested setters behave the same way.
     */
    public void setBasePersonalInfo(MiniCheckupBasePersonalInfo basePersonalInfo) {
        this.basePersonalInfo = basePersonalInfo;
    }

    public void setBloodComponent(MiniCheckupBloodComponent bloodComponent) {
        this.bloodComponent = bloodComponent;
    }

    public void setBloodGlucose(float bloodGlucose) {
        this.bloodGlucose = bloodGlucose;
    }

    public void setBloodGlucoseType(int bloodGlucoseType) {
        this.bloodGlucoseType = bloodGlucoseType;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setBodyComponent(MiniCheckupBodyComponent bodyComponent) {
        this.bodyComponent = bodyComponent;
    }

    public void setBodyTemperature(float bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    public void setBpAirPump(MiniCheckupBPAirPump bpAirPump) {
        this.bpAirPump = bpAirPump;
    }

    public void setBpPhotoelectric(MiniCheckupBPPhotoelectric bpPhotoelectric) {
        this.bpPhotoelectric = bpPhotoelectric;
    }

    public void setEmotion(int emotion) {
        this.emotion = emotion;
    }

    public void setFatigue(int fatigue) {
        this.fatigue = fatigue;
    }

    public void setFunSp(int funSp) {
        this.funSp = funSp;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    /**
     * Set separately from bodyTemperature; neither setter updates the other.
     */
    public void setOriginalTemperature(float originalTemperature) {
        this.originalTemperature = originalTemperature;
    }

    public void setSkinElectricity(MiniCheckupSkinElectricity skinElectricity) {
        this.skinElectricity = skinElectricity;
    }

    public void setStress(int stress) {
        this.stress = stress;
    }

    @Override
    public String toString() {
        // A nested object that was never set prints as "null". bodyComponent prints in Object's
        // default form because MiniCheckupBodyComponent has no toString override.
        return "MiniCheckupDetailData{" +
                "basePersonalInfo=" + basePersonalInfo +
                ", heartRate=" + heartRate +
                ", bloodOxygen=" + bloodOxygen +
                ", stress=" + stress +
                ", emotion=" + emotion +
                ", fatigue=" + fatigue +
                ", bloodGlucoseType=" + bloodGlucoseType +
                ", bloodGlucose=" + bloodGlucose +
                ", bodyTemperature=" + bodyTemperature +
                ", originalTemperature=" + originalTemperature +
                ", bpAirPump=" + bpAirPump +
                ", bpPhotoelectric=" + bpPhotoelectric +
                ", hrv=" + hrv +
                ", bloodComponent=" + bloodComponent +
                ", bodyComponent=" + bodyComponent +
                ", skinElectricity=" + skinElectricity +
                ", funSp=" + funSp +
                '}';
    }
}
