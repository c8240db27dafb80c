/*
 * Holds one manual mini-checkup reading as fifteen mutable fields, each with a getter and setter
 * that store and return the value unchanged, plus a toString for logging. No constructor is
 * declared, so a new instance holds 0 in every int field and 0.0 in its three float fields until
 * the setters run. Nothing checks ranges, units or the order of setter calls, so any value a
 * caller passes is kept as is.
 */
package com.evmero.protocol.model.datas;

public class MiniCheckupManualData {
    /**
     * Stored as a 32-bit int, so a timestamp must fit the int range before it is set; the class
     * does no conversion.
     */
    private int timeStamp;
    private int version;
    private int heart;
    private int oxygen;
    private int pressure;
    private int emotion;
    private int fatigue;
    /**
     * The only float fields are bloodGlucose, temperature and baseTemperature; all other readings
     * are whole numbers.
     */
    private float bloodGlucose;
    private int bloodGlucoseRisk;
    private float temperature;
    private float baseTemperature;
    /**
     * highValue and lowValue are set independently; nothing here requires highValue to be at least
     * lowValue.
     */
    private int highValue;
    private int lowValue;
    private int hrv;
    private int miniCheckupID;


    public float getBaseTemperature() {
        return baseTemperature;
    }

    public float getBloodGlucose() {
        return bloodGlucose;
    }

    public int getBloodGlucoseRisk() {
        return bloodGlucoseRisk;
    }

    public int getEmotion() {
        return emotion;
    }

    public int getFatigue() {
        return fatigue;
    }

    public int getHeart() {
        return heart;
    }

    public int getHighValue() {
        return highValue;
    }

    public int getHrv() {
        return hrv;
    }

    public int getLowValue() {
        return lowValue;
    }

    public int getMiniCheckupID() {
        return miniCheckupID;
    }

    public int getOxygen() {
        return oxygen;
    }

    public int getPressure() {
        return pressure;
    }

    public float getTemperature() {
        return temperature;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public int getVersion() {
        return version;
    }

    public void setBaseTemperature(float baseTemperature) {
        this.baseTemperature = baseTemperature;
    }

    public void setBloodGlucose(float bloodGlucose) {
        this.bloodGlucose = bloodGlucose;
    }

    public void setBloodGlucoseRisk(int bloodGlucoseRisk) {
        this.bloodGlucoseRisk = bloodGlucoseRisk;
    }

    public void setEmotion(int emotion) {
        this.emotion = emotion;
    }

    public void setFatigue(int fatigue) {
        this.fatigue = fatigue;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setHighValue(int highValue) {
        this.highValue = highValue;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public void setLowValue(int lowValue) {
        this.lowValue = lowValue;
    }

    public void setMiniCheckupID(int miniCheckupID) {
        this.miniCheckupID = miniCheckupID;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // The label is spelled "MiniCheckUpManualData", with a capital U, and hrv prints as "HRV",
        // so log searches must use those spellings; floats print through Float.toString, so an
        // unset temperature shows as 0.0.
        return "MiniCheckUpManualData{" +
                "timeStamp=" + timeStamp +
                ", version=" + version +
                ", heart=" + heart +
                ", oxygen=" + oxygen +
                ", pressure=" + pressure +
                ", emotion=" + emotion +
                ", fatigue=" + fatigue +
                ", bloodGlucose=" + bloodGlucose +
                ", bloodGlucoseRisk=" + bloodGlucoseRisk +
                ", temperature=" + temperature +
                ", baseTemperature=" + baseTemperature +
                ", highValue=" + highValue +
                ", lowValue=" + lowValue +
                ", HRV=" + hrv +
                ", miniCheckupID=" + miniCheckupID +
                '}';
    }
}
