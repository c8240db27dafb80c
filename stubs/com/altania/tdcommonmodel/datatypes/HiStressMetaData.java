// Stand-in for the altania wear SDK: HiStressMetaData, one stress measurement of the watch: times, score and
// grade, measurement type, the flags of its sensors and its features.
package com.altania.tdcommonmodel.datatypes;

import java.util.List;

public class HiStressMetaData {
    private int stressAccFlag;
    private int stressAlgorithmVer;
    private int stressCalibFlag;
    private int stressDevNo;
    private long stressEndTime;
    private List stressFeature;
    private List stressFeatureAtts;
    private int stressGrade;
    private int stressMeasureType;
    private int stressPpgFlag;
    private int stressScore;
    private long stressStartTime;

    public void configStressAccFlag(int value) {
        this.stressAccFlag = value;
    }

    public void configStressAlgorithmVer(int value) {
        this.stressAlgorithmVer = value;
    }

    public void configStressCalibFlag(int value) {
        this.stressCalibFlag = value;
    }

    public void configStressDevNo(int value) {
        this.stressDevNo = value;
    }

    public void configStressEndTime(long value) {
        this.stressEndTime = value;
    }

    public void configStressFeature(List value) {
        this.stressFeature = value;
    }

    public void configStressFeatureAtts(List value) {
        this.stressFeatureAtts = value;
    }

    public void configStressGrade(int value) {
        this.stressGrade = value;
    }

    public void configStressMeasureType(int value) {
        this.stressMeasureType = value;
    }

    public void configStressPpgFlag(int value) {
        this.stressPpgFlag = value;
    }

    public void configStressScore(int value) {
        this.stressScore = value;
    }

    public void configStressStartTime(long value) {
        this.stressStartTime = value;
    }

    public long fetchStressEndTime() {
        return stressEndTime;
    }

    public List fetchStressFeature() {
        return stressFeature;
    }

    public int fetchStressGrade() {
        return stressGrade;
    }

    public int fetchStressScore() {
        return stressScore;
    }

    public long fetchStressStartTime() {
        return stressStartTime;
    }
}
