/*
 * Carries the result values of a mini-checkup: heart rate, oxygen, stress, glucose, temperature,
 * both blood pressures and HRV, with emotion and fatigue kept but deprecated. It can be built
 * empty and filled through setters, or filled in one call through the ten-argument constructor.
 * toString prints every field, the deprecated ones included.
 */
package com.evmero.protocol.model.datas;

public class MiniCheckupResultData {
    private int heartRate;
    private int bloodOxygen;
    private int stress;
    @Deprecated
    private int emotion;// 已废弃，看皮电信息中取值
    /**
     * No replacement source for fatigue is named here, unlike emotion.
     */
    @Deprecated
    private int fatigue;
    private float bloodGlucose;
    private float bodyTemperature;
    private int systolicBloodPressure;
    private int diastolicBloodPressure;
    private int hrv;

    /**
     * Leaves every int at 0 and both floats at 0.0.
     */
    public MiniCheckupResultData() {
    }

    /**
     * The arguments are positional and most are int, so swapping, for example, systolic and
     * diastolic still compiles; the order is heart rate, oxygen, stress, emotion, fatigue,
     * glucose, temperature, systolic, diastolic, hrv.
     */
    public MiniCheckupResultData(int heartRate, int bloodOxygen, int stress, int emotion, int fatigue, float bloodGlucose, float bodyTemperature, int systolicBloodPressure, int diastolicBloodPressure, int hrv) {
        this.heartRate = heartRate;
        this.bloodOxygen = bloodOxygen;
        this.stress = stress;
        this.emotion = emotion;
        this.fatigue = fatigue;
        this.bloodGlucose = bloodGlucose;
        this.bodyTemperature = bodyTemperature;
        this.systolicBloodPressure = systolicBloodPressure;
        this.diastolicBloodPressure = diastolicBloodPressure;
        this.hrv = hrv;
    }


    public float getBloodGlucose() {
        return bloodGlucose;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public float getBodyTemperature() {
        return bodyTemperature;
    }

    public int getDiastolicBloodPressure() {
        return diastolicBloodPressure;
    }

    public int getEmotion() {
        return emotion;
    }

    public int getFatigue() {
        return fatigue;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getHrv() {
        return hrv;
    }

    public int getStress() {
        return stress;
    }

    public int getSystolicBloodPressure() {
        return systolicBloodPressure;
    }

    public void setBloodGlucose(float bloodGlucose) {
        this.bloodGlucose = bloodGlucose;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setBodyTemperature(float bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    public void setDiastolicBloodPressure(int diastolicBloodPressure) {
        this.diastolicBloodPressure = diastolicBloodPressure;
    }

    public void setEmotion(int emotion) {
        this.emotion = emotion;
    }

    public void setFatigue(int fatigue) {
        this.fatigue = fatigue;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public void setStress(int stress) {
        this.stress = stress;
    }

    public void setSystolicBloodPressure(int systolicBloodPressure) {
        this.systolicBloodPressure = systolicBloodPressure;
    }

    @Override
    public String toString() {
        return "MiniCheckupResultData{" +
                "heartRate=" + heartRate +
                ", bloodOxygen=" + bloodOxygen +
                ", stress=" + stress +
                ", emotion=" + emotion +
                ", fatigue=" + fatigue +
                ", bloodGlucose=" + bloodGlucose +
                ", bodyTemperature=" + bodyTemperature +
                ", systolicBloodPressure=" + systolicBloodPressure +
                ", diastolicBloodPressure=" + diastolicBloodPressure +
                ", hrv=" + hrv +
                '}';
    }
}
