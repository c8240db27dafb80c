// Stand-in for the evmero band SDK: one five-minute record the band keeps: its time and the heart rate, blood pressure and sport counted in it.
package com.evmero.protocol.model.datas;

public class OriginData {
    private String date;
    /** Public as the SDK keeps it: callers read the field or getmTime(). */
    public TimeData mTime;
    private int allPackage;
    private int packageNumber;
    private int rateValue;
    private int sportValue;
    private int stepValue;
    private int highValue;
    private int lowValue;
    protected double calValue;
    protected double disValue;
    protected int calcType;
    protected int drinkPartOne;
    protected int drinkPartTwo;
    private int wear;
    private float baseTemperature;
    private float temperature;

    public OriginData() {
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

    public int getAllPackage() {
        return allPackage;
    }

    public void setAllPackage(int allPackage) {
        this.allPackage = allPackage;
    }

    public int getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(int packageNumber) {
        this.packageNumber = packageNumber;
    }

    public int getRateValue() {
        return rateValue;
    }

    public void setRateValue(int rateValue) {
        this.rateValue = rateValue;
    }

    public int getSportValue() {
        return sportValue;
    }

    public void setSportValue(int sportValue) {
        this.sportValue = sportValue;
    }

    public int getStepValue() {
        return stepValue;
    }

    public void setStepValue(int stepValue) {
        this.stepValue = stepValue;
    }

    public int getHighValue() {
        return highValue;
    }

    public void setHighValue(int highValue) {
        this.highValue = highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    public void setLowValue(int lowValue) {
        this.lowValue = lowValue;
    }

    public double getCalValue() {
        return calValue;
    }

    public void setCalValue(double calValue) {
        this.calValue = calValue;
    }

    public double getDisValue() {
        return disValue;
    }

    public void setDisValue(double disValue) {
        this.disValue = disValue;
    }

    public int getCalcType() {
        return calcType;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    public int getDrinkPartOne() {
        return drinkPartOne;
    }

    public void setDrinkPartOne(int drinkPartOne) {
        this.drinkPartOne = drinkPartOne;
    }

    public int getDrinkPartTwo() {
        return drinkPartTwo;
    }

    public void setDrinkPartTwo(int drinkPartTwo) {
        this.drinkPartTwo = drinkPartTwo;
    }

    public void setWear(int wear) {
        this.wear = wear;
    }

    public void setBaseTemperature(float baseTemperature) {
        this.baseTemperature = baseTemperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    @Override
    public String toString() {
        return "OriginData{" + "date=" + date + ", " + "mTime=" + mTime + ", " + "allPackage=" + allPackage + ", " + "packageNumber=" + packageNumber + ", " + "rateValue=" + rateValue + ", " + "sportValue=" + sportValue + ", " + "stepValue=" + stepValue + ", " + "highValue=" + highValue + ", " + "lowValue=" + lowValue + ", " + "calValue=" + calValue + ", " + "disValue=" + disValue + ", " + "calcType=" + calcType + ", " + "drinkPartOne=" + drinkPartOne + ", " + "drinkPartTwo=" + drinkPartTwo + "}";
    }
}
