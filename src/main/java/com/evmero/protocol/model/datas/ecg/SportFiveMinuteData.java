/*
 * Holds six integer readings, step, sport, dis, kal, pose and wear, as one mutable record with a
 * getter and setter for each. The full constructor fills every field at once, while the
 * no-argument constructor leaves all six at zero so a caller can fill them through setters in any
 * order.
 */
package com.evmero.protocol.model.datas.ecg;

public class SportFiveMinuteData {
    private int step;
    private int sport;
    private int dis;
    private int kal;
    private int pose;
    private int wear;

    /**
     * Stores each argument as given, with no range or sign checks, so negative values pass through
     * unchanged.
     */
    public SportFiveMinuteData(int step, int sport, int dis, int kal, int pose, int wear) {
        this.step = step;
        this.sport = sport;
        this.dis = dis;
        this.kal = kal;
        this.pose = pose;
        this.wear = wear;
    }

    public SportFiveMinuteData() {
    }

    public int getDis() {
        return this.dis;
    }

    public int getKal() {
        return this.kal;
    }

    public int getPose() {
        return this.pose;
    }

    public int getSport() {
        return this.sport;
    }

    public int getStep() {
        return this.step;
    }

    public int getWear() {
        return this.wear;
    }

    public void setDis(int dis) {
        this.dis = dis;
    }

    public void setKal(int kal) {
        this.kal = kal;
    }

    public void setPose(int pose) {
        this.pose = pose;
    }

    public void setSport(int sport) {
        this.sport = sport;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setWear(int wear) {
        this.wear = wear;
    }

    public String toString() {
        return "SportFiveMinuteData{step=" + this.step + ", sport=" + this.sport + ", dis=" + this.dis + ", kal=" + this.kal + ", pose=" + this.pose + ", wear=" + this.wear + "}";
    }
}
