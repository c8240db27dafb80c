/*
 * Holds four int CRC values for base sleep, insomnia, sleep curve and all sleep, filled through
 * the constructor or the setters; nothing here computes or checks them.
 */
package com.evmero.protocol.model.datas;

public class SleepCrcData {
    private int baseSleepCrc;
    private int insomniaCrc;
    private int sleepCurveCrc;
    private int allSleepCrc;
 


    /**
     * All four parameters are int in the order base, insomnia, curve, all, so a misordered call
     * still compiles.
     */
    public SleepCrcData(int baseSleepCrc, int insomniaCrc, int sleepCurveCrc, int allSleepCrc) {
        this.baseSleepCrc = baseSleepCrc;
        this.insomniaCrc = insomniaCrc;
        this.sleepCurveCrc = sleepCurveCrc;
        this.allSleepCrc = allSleepCrc;
    }

    /**
     * Leaves all four CRCs at 0 until the setters run.
     */
    public SleepCrcData() {
    }

    public int getAllSleepCrc() {
        return allSleepCrc;
    }

    public int getBaseSleepCrc() {
        return baseSleepCrc;
    }

    public int getInsomniaCrc() {
        return insomniaCrc;
    }

    public int getSleepCurveCrc() {
        return sleepCurveCrc;
    }

    public void setAllSleepCrc(int allSleepCrc) {
        this.allSleepCrc = allSleepCrc;
    }

    public void setBaseSleepCrc(int baseSleepCrc) {
        this.baseSleepCrc = baseSleepCrc;
    }

    public void setInsomniaCrc(int insomniaCrc) {
        this.insomniaCrc = insomniaCrc;
    }

    public void setSleepCurveCrc(int sleepCurveCrc) {
        this.sleepCurveCrc = sleepCurveCrc;
    }

    @Override
    public String toString() {
        return "SleepCrcData{" +
                "baseSleepCrc=" + baseSleepCrc +
                ", insomniaCrc=" + insomniaCrc +
                ", sleepCurveCrc=" + sleepCurveCrc +
                ", allSleepCrc=" + allSleepCrc +
                '}';
    }
}
