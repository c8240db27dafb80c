// Stand-in for the evmero band SDK: one SpO2 record the band keeps: its time and the oxygen and heart rate measured in it.
package com.evmero.protocol.model.datas;

public class Spo2hOriginData {
    private String date;
    private TimeData mTime;
    private int oxygenValue;
    private int heartValue;
    private int breathValue;
    /** What the band reports beside the readings (Spo2hOriginUtil reads them). */
    private int temp1;
    private int cardiacLoad;
    private int sportValue;
    private int respirationRate;
    private int hypoxiaTime;
    private int apneaResult;
    private int isHypoxia;
    private int hypopnea;
    private int stepValue;
    private int hRVariation;

    public Spo2hOriginData() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public TimeData getmTime() {
        return mTime;
    }

    public void setmTime(TimeData mTime) {
        this.mTime = mTime;
    }

    public int getOxygenValue() {
        return oxygenValue;
    }

    public void setOxygenValue(int oxygenValue) {
        this.oxygenValue = oxygenValue;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public void setHeartValue(int heartValue) {
        this.heartValue = heartValue;
    }

    public int getBreathValue() {
        return breathValue;
    }

    public void setBreathValue(int breathValue) {
        this.breathValue = breathValue;
    }

    public int getTemp1() {
        return temp1;
    }

    public int getCardiacLoad() {
        return cardiacLoad;
    }

    public int getSportValue() {
        return sportValue;
    }

    public int getRespirationRate() {
        return respirationRate;
    }

    public int getHypoxiaTime() {
        return hypoxiaTime;
    }

    public int getApneaResult() {
        return apneaResult;
    }

    public int getIsHypoxia() {
        return isHypoxia;
    }

    public void setHypopnea(int hypopnea) {
        this.hypopnea = hypopnea;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public void setTemp1(int temp1) {
        this.temp1 = temp1;
    }

    public void setCardiacLoad(int cardiacLoad) {
        this.cardiacLoad = cardiacLoad;
    }

    public void setSportValue(int sportValue) {
        this.sportValue = sportValue;
    }

    public void setRespirationRate(int respirationRate) {
        this.respirationRate = respirationRate;
    }

    public void setHypoxiaTime(int hypoxiaTime) {
        this.hypoxiaTime = hypoxiaTime;
    }

    public void setApneaResult(int apneaResult) {
        this.apneaResult = apneaResult;
    }

    public void setIsHypoxia(int isHypoxia) {
        this.isHypoxia = isHypoxia;
    }

    public void sethRVariation(int hRVariation) {
        this.hRVariation = hRVariation;
    }

    @Override
    public String toString() {
        return "Spo2hOriginData{" + "date=" + date + ", " + "mTime=" + mTime + ", " + "oxygenValue=" + oxygenValue + ", " + "heartValue=" + heartValue + ", " + "breathValue=" + breathValue + "}";
    }
}
