/*
 * Extends OriginData with per-record sample series stored as int arrays, along with blood glucose
 * and its risk level, blood component, pressure, MET and sport-status data. Most array fields and
 * bloodGlucose, bloodComponent and bloodGlucoseRiskLevel are public and also have accessors, so
 * callers can write them directly and bypass the setters; pressure, met and the sport-status pair
 * are private. toString combines the parent's text with these fields and with inherited values
 * such as calValue and drinkPartOne.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EBloodGlucoseRiskLevel;

import java.util.Arrays;

public class OriginData3 extends OriginData {
    public int[] ecgs;
    public int[] resRates;
    public int[] oxygens;
    public int[] sleepStates;
    public int[] sleepStatusQuantity;
    public int[] corrects;
    public int[] hypoxiaTimes;
    public int[] cardiacLoads;
    public int[] isHypoxias;
    public int[] apneaResults;
    /**
     * Starts as NONE instead of null, but setBloodGlucoseRiskLevel accepts null, so readers cannot
     * assume it is non-null.
     */
    public EBloodGlucoseRiskLevel bloodGlucoseRiskLevel = EBloodGlucoseRiskLevel.NONE;
    public int[] gesture;
    public int[] ppgs;
    public int[] sleepSports;
    /**
     * 软件重启复位标签内容
     */
    public int[] resetTagContent;
    public float bloodGlucose;
    /**
     * One field behind two accessor pairs, getBloodComponent/getBloodComposition and
     * setBloodComponent/setBloodComposition; whichever setter runs last wins.
     */
    public BloodComponent bloodComponent;
    private int pressure;
    private float met;

    /**
     * sportStatusVersion starts at 0 and sportStatus at null; they are set separately, so nothing
     * ties a version number to a given array.
     */
    private int sportStatusVersion = 0;
    private int[] sportStatus = null;

    public OriginData3() {
    }

    /**
     * Returns an empty string for a null or zero-length array, otherwise Arrays.toString, so {3,
     * 4} gives "[3, 4]"; other fields printed with Arrays.toString show "null" or "[]" in those
     * cases.
     */
    private String getArrayString(int[] data) {
        return data == null || data.length == 0 ? "" : Arrays.toString(data);
    }

    public int[] getApneaResults() {
        return this.apneaResults;
    }

    public BloodComponent getBloodComponent() {
        return bloodComponent;
    }

    /**
     * Same field as getBloodComponent.
     */
    public BloodComponent getBloodComposition() {
        return this.bloodComponent;
    }

    public float getBloodGlucose() {
        return bloodGlucose;
    }

    public EBloodGlucoseRiskLevel getBloodGlucoseRiskLevel() {
        return this.bloodGlucoseRiskLevel;
    }

    public int[] getCardiacLoads() {
        return this.cardiacLoads;
    }

    public int[] getCorrects() {
        return this.corrects;
    }

    public int[] getEcgs() {
        return this.ecgs;
    }

    public int[] getGesture() {
        return this.gesture;
    }

    public int[] getHypoxiaTimes() {
        return this.hypoxiaTimes;
    }

    public int[] getIsHypoxias() {
        return this.isHypoxias;
    }

    public float getMet() {
        return met;
    }

    public int[] getOxygens() {
        return this.oxygens;
    }

    public int[] getPpgs() {
        return this.ppgs;
    }

    public int getPressure() {
        return pressure;
    }

    public int[] getResRates() {
        return this.resRates;
    }

    public int[] getResetTagContent() {
        return this.resetTagContent;
    }

    public int[] getSleepSports() {
        return this.sleepSports;
    }

    public int[] getSleepStates() {
        return this.sleepStates;
    }

    public int[] getSleepStatusQuantity() {
        return this.sleepStatusQuantity;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it are seen by this object.
     */
    public int[] getSportStatus() {
        return sportStatus;
    }

    public int getSportStatusVersion() {
        return this.sportStatusVersion;
    }

    public void setApneaResults(int[] apneaResults) {
        this.apneaResults = apneaResults;
    }

    public void setBloodComponent(BloodComponent bloodComponent) {
        this.bloodComponent = bloodComponent;
    }

    /**
     * Writes the same field as setBloodComponent.
     */
    public void setBloodComposition(BloodComponent bloodComposition) {
        this.bloodComponent = bloodComposition;
    }

    public void setBloodGlucose(float bloodGlucose) {
        this.bloodGlucose = bloodGlucose;
    }

    public void setBloodGlucoseRiskLevel(EBloodGlucoseRiskLevel bloodGlucoseRiskLevel) {
        this.bloodGlucoseRiskLevel = bloodGlucoseRiskLevel;
    }

    public void setCardiacLoads(int[] cardiacLoads) {
        this.cardiacLoads = cardiacLoads;
    }

    public void setCorrects(int[] corrects) {
        this.corrects = corrects;
    }

    /**
     * Like the other array setters, keeps the reference it is given, so later changes to the
     * caller's array show up here and in toString.
     */
    public void setEcgs(int[] ecgs) {
        this.ecgs = ecgs;
    }

    public void setGesture(int[] gesture) {
        this.gesture = gesture;
    }

    public void setHypoxiaTimes(int[] hypoxiaTimes) {
        this.hypoxiaTimes = hypoxiaTimes;
    }

    public void setIsHypoxias(int[] isHypoxias) {
        this.isHypoxias = isHypoxias;
    }

    public void setMet(float met) {
        this.met = met;
    }

    public void setOxygens(int[] oxygens) {
        this.oxygens = oxygens;
    }

    public void setPpgs(int[] ppgs) {
        this.ppgs = ppgs;
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
    }

    public void setResRates(int[] resRates) {
        this.resRates = resRates;
    }

    public void setResetTagContent(int[] resetTagContent) {
        this.resetTagContent = resetTagContent;
    }

    public void setSleepSports(int[] sleepSports) {
        this.sleepSports = sleepSports;
    }

    public void setSleepStates(int[] sleepStates) {
        this.sleepStates = sleepStates;
    }

    public void setSleepStatusQuantity(int[] sleepStatusQuantity) {
        this.sleepStatusQuantity = sleepStatusQuantity;
    }

    public void setSportStatus(int[] sportStatus) {
        this.sportStatus = sportStatus;
    }

    public void setSportStatusVersion(int sportStatusVersion) {
        this.sportStatusVersion = sportStatusVersion;
    }

    public String toString() {
        // super.toString() is followed directly by "gesture=" with no separator, and only
        // sleepStatusQuantity and resetTagContent go through getArrayString, so those two print as
        // empty text when null or empty.
        return "OriginData3{originData=" + super.toString() + "gesture=" + Arrays.toString(this.gesture) + ", ppgs=" + Arrays.toString(this.ppgs) + ", ecgs=" + Arrays.toString(this.ecgs) + ", resRates=" + Arrays.toString(this.resRates) + ", sleepStates=" + Arrays.toString(this.sleepStates) + ", sleepStatusQuantity=" + this.getArrayString(this.sleepStatusQuantity) + ", resetTagContent=" + this.getArrayString(this.resetTagContent) + ", oxygens=" + Arrays.toString(this.oxygens) + ", apneaResults=" + Arrays.toString(this.apneaResults) + ", hypoxiaTimes=" + Arrays.toString(this.hypoxiaTimes) + ", cardiacLoads=" + Arrays.toString(this.cardiacLoads) + ", isHypoxias=" + Arrays.toString(this.isHypoxias) + ", corrects=" + Arrays.toString(this.corrects) + ", calValue=" + this.calValue + ", disValue=" + this.disValue + ", calcType=" + this.calcType + ", drinkPartOne='" + this.drinkPartOne + '\'' + ", drinkPartTwo='" + this.drinkPartTwo + '\'' + ", bloodGlucose='" + this.bloodGlucose + '\'' + ", bloodGlucoseRiskLevel='" + this.bloodGlucoseRiskLevel + '\'' + ", bloodComposition='" + this.bloodComponent + '\'' + ", pressure='" + this.pressure + ", met='" + this.met + ", sportStatusVersion='" + this.sportStatusVersion + ", sportStatus='" + Arrays.toString(this.sportStatus) + '}';
    }


}
