// Stand-in for the altania wear SDK: HeartZoneConf, with the members the SDK's sources call.
package com.altania.datatype;

public class HeartZoneConf {
    private int aerobicAdvanceThreshold;
    private int aerobicBaseThreshold;
    private int aerobicThreshold;
    private int anaerobicAdvanceThreshold;
    private int anaerobicBaseThreshold;
    private int anaerobicThreshold;
    private int classifyMethod;
    private int fatBurnThreshold;
    private int fitnessThreshold;
    private int lacticAcidThreshold;
    private int maxThreshold;
    private int restHeartRate;
    private int warmUpThreshold;
    private boolean warningEnble;
    private int warningLimitHR;

    public boolean isWarningEnble() {
        return warningEnble;
    }

    public int getAerobicAdvanceThreshold() {
        return aerobicAdvanceThreshold;
    }

    public void setAerobicAdvanceThreshold(int aerobicAdvanceThreshold) {
        this.aerobicAdvanceThreshold = aerobicAdvanceThreshold;
    }

    public int getAerobicBaseThreshold() {
        return aerobicBaseThreshold;
    }

    public void setAerobicBaseThreshold(int aerobicBaseThreshold) {
        this.aerobicBaseThreshold = aerobicBaseThreshold;
    }

    public int getAerobicThreshold() {
        return aerobicThreshold;
    }

    public void setAerobicThreshold(int aerobicThreshold) {
        this.aerobicThreshold = aerobicThreshold;
    }

    public int getAnaerobicAdvanceThreshold() {
        return anaerobicAdvanceThreshold;
    }

    public void setAnaerobicAdvanceThreshold(int anaerobicAdvanceThreshold) {
        this.anaerobicAdvanceThreshold = anaerobicAdvanceThreshold;
    }

    public int getAnaerobicBaseThreshold() {
        return anaerobicBaseThreshold;
    }

    public void setAnaerobicBaseThreshold(int anaerobicBaseThreshold) {
        this.anaerobicBaseThreshold = anaerobicBaseThreshold;
    }

    public int getAnaerobicThreshold() {
        return anaerobicThreshold;
    }

    public void setAnaerobicThreshold(int anaerobicThreshold) {
        this.anaerobicThreshold = anaerobicThreshold;
    }

    public int getClassifyMethod() {
        return classifyMethod;
    }

    public void setClassifyMethod(int classifyMethod) {
        this.classifyMethod = classifyMethod;
    }

    public int getFatBurnThreshold() {
        return fatBurnThreshold;
    }

    public void setFatBurnThreshold(int fatBurnThreshold) {
        this.fatBurnThreshold = fatBurnThreshold;
    }

    public int getFitnessThreshold() {
        return fitnessThreshold;
    }

    public void setFitnessThreshold(int fitnessThreshold) {
        this.fitnessThreshold = fitnessThreshold;
    }

    public int getLacticAcidThreshold() {
        return lacticAcidThreshold;
    }

    public void setLacticAcidThreshold(int lacticAcidThreshold) {
        this.lacticAcidThreshold = lacticAcidThreshold;
    }

    public int getMaxThreshold() {
        return maxThreshold;
    }

    public void setMaxThreshold(int maxThreshold) {
        this.maxThreshold = maxThreshold;
    }

    public int getRestHeartRate() {
        return restHeartRate;
    }

    public void setRestHeartRate(int restHeartRate) {
        this.restHeartRate = restHeartRate;
    }

    public int getWarmUpThreshold() {
        return warmUpThreshold;
    }

    public void setWarmUpThreshold(int warmUpThreshold) {
        this.warmUpThreshold = warmUpThreshold;
    }

    public void setWarningEnble(boolean warningEnble) {
        this.warningEnble = warningEnble;
    }

    public int getWarningLimitHR() {
        return warningLimitHR;
    }

    public void setWarningLimitHR(int warningLimitHR) {
        this.warningLimitHR = warningLimitHR;
    }
}
