/*
 * Bundles one five-minute record: a timestamp, sport data, arrays for sleep, heart rate, breathing
 * and blood pressure, HRV and blood-oxygen sub-records, and blood glucose with a risk level. It
 * also holds blood components, temperatures, pressure and MET. Most members are plain get/set
 * properties. initSportStatus is the one method that unpacks input, splitting a six-element array
 * into a version and five status values. toString gathers the fields for logging and turns the
 * risk level into its text label through getBloodGlucoseRiskLevelDes.
 */
package com.evmero.protocol.model.datas.ecg;

import com.evmero.protocol.model.datas.BloodComponent;
import com.evmero.protocol.model.datas.TimeData;

import java.util.Arrays;

public class FiveMinuteData {

    private TimeData timeBean;
    private SportFiveMinuteData sportFiveMinuteData;
    private int[] sleep;
    private int[] sleepStatus;
    private int[] rate;
    private int[] heart;
    private int[] breath;
    private int[] bp;
    /**
     * Declared without an access modifier, so this field and bloodGlucoseRiskLevel can also be
     * read and written directly by other classes in the same package, bypassing the setters.
     */
    int bloodGlucose;
    /**
     * 0 is the default and, like any value outside 1 to 3, is described by
     * getBloodGlucoseRiskLevelDes with the default text.
     */
    int bloodGlucoseRiskLevel = 0;

    /**
     * Stays 0 until initSportStatus accepts an input or setSportStatusVersion is called.
     */
    private int sportStatusVersion = 0;    //版本
    private int[] sportStatus;
    private int[] sleepSport;
    private HRVFiveMinuteData hrvFiveMinuteData;

    private Spo2hMinuteData spo2HMinuteData;

    /**
     * Package-private like the glucose fields, and read and written through both the
     * getBloodComponent and getBloodComposition accessor pairs.
     */
    BloodComponent bloodComposition;

    private float baseTemperature;
    private float temperature;

    private int[] resetTagContent;

    private int pressure;
    private float met;

    public FiveMinuteData() {
        super();
    }

    /**
     * Leaves sleepStatus, sportStatus, sleepSport, bloodComposition, both temperatures,
     * resetTagContent, pressure and met at their defaults (null or 0); only setters or
     * initSportStatus fill these. The arrays are stored as the same references that were passed
     * in, so the caller and this object share them.
     */
    public FiveMinuteData(TimeData timeBean,
                          SportFiveMinuteData sportFiveMinuteData, int[] sleep, int[] rate,
                          int[] heart, int[] breath, int[] bp, int bloodGlucose, HRVFiveMinuteData hrvFiveMinuteData, Spo2hMinuteData spo2HMinuteData) {
        super();
        this.timeBean = timeBean;
        this.sportFiveMinuteData = sportFiveMinuteData;
        this.sleep = sleep;
        this.rate = rate;
        this.heart = heart;
        this.breath = breath;
        this.bp = bp;
        this.hrvFiveMinuteData = hrvFiveMinuteData;
        this.spo2HMinuteData = spo2HMinuteData;
        this.bloodGlucose = bloodGlucose;
    }

    /**
     * Returns "" for both null and empty arrays, where Arrays.toString would give "null" and "[]";
     * toString uses this helper only for sleepStatus.
     */
    private String getArrayString(int[] data) {
        if (data == null || data.length == 0) {
            return "";
        } else {
            return Arrays.toString(data);
        }
    }

    public float getBaseTemperature() {
        return baseTemperature;
    }

    /**
     * Reads the same field as getBloodComposition, so the two accessor pairs are interchangeable.
     */
    public BloodComponent getBloodComponent() {
        return bloodComposition;
    }

    public BloodComponent getBloodComposition() {
        return bloodComposition;
    }

    public int getBloodGlucose() {
        return bloodGlucose;
    }

    public int getBloodGlucoseRiskLevel() {
        return bloodGlucoseRiskLevel;
    }

    /**
     * 0(不支持或app端计算) 1(低风险) 2(中风险) 3(高风险)
     */
    public String getBloodGlucoseRiskLevelDes() {
        // Only 1, 2 and 3 get a risk label; 0, negative values and anything above 3 fall through
        // to the default text.
        String description;
        switch (bloodGlucoseRiskLevel) {
            case 1:
                description = "低风险";
                break;
            case 2:
                description = "中风险";
                break;
            case 3:
                description = "高风险";
                break;
            default:
                description = "【0】：不支持或app端计算";
                break;
        }
        return description;
    }

    public int[] getBp() {
        return bp;
    }

    public int[] getBreath() {
        return breath;
    }

    public int[] getHeart() {
        return heart;
    }

    public HRVFiveMinuteData getHrvFiveMinuteData() {
        return hrvFiveMinuteData;
    }

    public float getMet() {
        return met;
    }

    public int getPressure() {
        return pressure;
    }

    public int[] getRate() {
        return rate;
    }

    public int[] getResetTagContent() {
        return resetTagContent;
    }

    public int[] getSleep() {
        return sleep;
    }

    public int[] getSleepSport() {
        return sleepSport;
    }

    public int[] getSleepStatus() {
        return sleepStatus;
    }

    public Spo2hMinuteData getSpo2HMinuteData() {
        return spo2HMinuteData;
    }

    public SportFiveMinuteData getSportFiveMinuteData() {
        return sportFiveMinuteData;
    }

    public int[] getSportStatus() {
        return sportStatus;
    }

    public int getSportStatusVersion() {
        return sportStatusVersion;
    }

    public float getTemperature() {
        return temperature;
    }

    public TimeData getTimeBean() {
        return timeBean;
    }

    /**
     * Accepts only an array of exactly six elements and otherwise returns without touching either
     * field, so earlier values remain. For {2, 10, 11, 12, 13, 14} it sets sportStatusVersion to 2
     * and sportStatus to the five-element array {10, 11, 12, 13, 14}.
     */
    public void initSportStatus(int[] sportStatusAndVersion) {
        //第一个元素为版本，其余为运动状态
        if (sportStatusAndVersion == null || sportStatusAndVersion.length != 6) {
            return;
        }
        sportStatusVersion = sportStatusAndVersion[0];
        // A new array is allocated and filled by copying, so later changes to the input array do
        // not reach sportStatus.
        sportStatus = new int[sportStatusAndVersion.length - 1];
        System.arraycopy(sportStatusAndVersion, 1, sportStatus, 0, sportStatusAndVersion.length - 1);
    }

    public void setBaseTemperature(float baseTemperature) {
        this.baseTemperature = baseTemperature;
    }

    public void setBloodComponent(BloodComponent bloodComposition) {
        this.bloodComposition = bloodComposition;
    }

    public void setBloodComposition(BloodComponent bloodComposition) {
        this.bloodComposition = bloodComposition;
    }

    public void setBloodGlucose(int bloodGlucose) {
        this.bloodGlucose = bloodGlucose;
    }

    public void setBloodGlucoseRiskLevel(int bloodGlucoseRiskLevel) {
        this.bloodGlucoseRiskLevel = bloodGlucoseRiskLevel;
    }

    public void setBp(int[] bp) {
        this.bp = bp;
    }

    public void setBreath(int[] breath) {
        this.breath = breath;
    }

    public void setHeart(int[] heart) {
        this.heart = heart;
    }

    public void setHrvFiveMinuteData(HRVFiveMinuteData hrvFiveMinuteData) {
        this.hrvFiveMinuteData = hrvFiveMinuteData;
    }

    public void setMet(float met) {
        this.met = met;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public void setRate(int[] rate) {
        this.rate = rate;
    }

    public void setResetTagContent(int[] resetTagContent) {
        this.resetTagContent = resetTagContent;
    }

    public void setSleep(int[] sleep) {
        this.sleep = sleep;
    }

    public void setSleepSport(int[] sleepSport) {
        this.sleepSport = sleepSport;
    }

    public void setSleepStatus(int[] sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public void setSpo2HMinuteData(Spo2hMinuteData spo2HMinuteData) {
        this.spo2HMinuteData = spo2HMinuteData;
    }

    public void setSportFiveMinuteData(SportFiveMinuteData sportFiveMinuteData) {
        this.sportFiveMinuteData = sportFiveMinuteData;
    }

    public void setSportStatus(int[] sportStatus) {
        this.sportStatus = sportStatus;
    }

    public void setSportStatusVersion(int sportStatusVersion) {
        this.sportStatusVersion = sportStatusVersion;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    @Override
    public String toString() {
        // Leaves out sportStatus and sportStatusVersion. The arrays other than sleepStatus go
        // through Arrays.toString, so an unset one prints as "null".
        return "FiveMinuteData{" +
                "timeBean=" + timeBean +
                ", sportFiveMinuteData=" + sportFiveMinuteData +
                ", sleep=" + Arrays.toString(sleep) +
                ", sleepStatus=" + getArrayString(sleepStatus) +
                ", rate=" + Arrays.toString(rate) +
                ", heart=" + Arrays.toString(heart) +
                ", breath=" + Arrays.toString(breath) +
                ", bp=" + Arrays.toString(bp) +
                ", bloodGlucose=" + bloodGlucose +
                ", bloodGlucoseRiskLevel=" + getBloodGlucoseRiskLevelDes() +
                ", sleepSport=" + Arrays.toString(sleepSport) +
                ", hrvFiveMinuteData=" + hrvFiveMinuteData +
                ", spo2HMinuteData=" + spo2HMinuteData +
                ", bloodComposition=" + bloodComposition +
                ", baseTemperature=" + baseTemperature +
                ", temperature=" + temperature +
                ", resetTagContent=" + Arrays.toString(resetTagContent) +
                ", pressure=" + pressure +
                ", met=" + met +
                '}';
    }
}
