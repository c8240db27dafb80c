// Stand-in for the S-series watch SDK's (com.talbeto.sdk) bean: workout record.
package com.talbeto.sdk.bean;

public class TGSportRecord implements java.io.Serializable {
    private byte type;
    private java.util.Date date;
    private int duration;
    private int distance;
    private int calories;
    private int step;
    private int avgHr;
    private int maxHr;
    private int avgPaceSecs;
    private int avgSpeed;
    private int maxSpeed;
    private int minSpeed;
    private int avgStrideFrequency;
    private int avgStrideLength;
    private int warmUp;
    private int fatBurning;
    private int aerobicExercise;
    private int anaerobicExercise;
    private int extremeExercise;
    private java.util.List<HeartRateItem> hearts;

    public byte getType() { return type; }
    public void setType(byte type) { this.type = type; }
    public java.util.Date getDate() { return date; }
    public void setDate(java.util.Date date) { this.date = date; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public int getCalories() { return calories; }
    public void setCalories(int calories) { this.calories = calories; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public int getAvgHr() { return avgHr; }
    public void setAvgHr(int avgHr) { this.avgHr = avgHr; }
    public int getMaxHr() { return maxHr; }
    public void setMaxHr(int maxHr) { this.maxHr = maxHr; }
    public int getAvgPaceSecs() { return avgPaceSecs; }
    public void setAvgPaceSecs(int avgPaceSecs) { this.avgPaceSecs = avgPaceSecs; }
    public int getAvgSpeed() { return avgSpeed; }
    public void setAvgSpeed(int avgSpeed) { this.avgSpeed = avgSpeed; }
    public int getMaxSpeed() { return maxSpeed; }
    public void setMaxSpeed(int maxSpeed) { this.maxSpeed = maxSpeed; }
    public int getMinSpeed() { return minSpeed; }
    public void setMinSpeed(int minSpeed) { this.minSpeed = minSpeed; }
    public int getAvgStrideFrequency() { return avgStrideFrequency; }
    public void setAvgStrideFrequency(int avgStrideFrequency) { this.avgStrideFrequency = avgStrideFrequency; }
    public int getAvgStrideLength() { return avgStrideLength; }
    public void setAvgStrideLength(int avgStrideLength) { this.avgStrideLength = avgStrideLength; }
    public int getWarmUp() { return warmUp; }
    public void setWarmUp(int warmUp) { this.warmUp = warmUp; }
    public int getFatBurning() { return fatBurning; }
    public void setFatBurning(int fatBurning) { this.fatBurning = fatBurning; }
    public int getAerobicExercise() { return aerobicExercise; }
    public void setAerobicExercise(int aerobicExercise) { this.aerobicExercise = aerobicExercise; }
    public int getAnaerobicExercise() { return anaerobicExercise; }
    public void setAnaerobicExercise(int anaerobicExercise) { this.anaerobicExercise = anaerobicExercise; }
    public int getExtremeExercise() { return extremeExercise; }
    public void setExtremeExercise(int extremeExercise) { this.extremeExercise = extremeExercise; }
    public java.util.List<HeartRateItem> getHearts() { return hearts; }
    public void setHearts(java.util.List<HeartRateItem> hearts) { this.hearts = hearts; }

    /** One workout heart-rate sample. */
    public static class HeartRateItem implements java.io.Serializable {
        private int heartrate;

        public int getHeartrate() { return heartrate; }
        public void setHeartrate(int heartrate) { this.heartrate = heartrate; }
    }
}
