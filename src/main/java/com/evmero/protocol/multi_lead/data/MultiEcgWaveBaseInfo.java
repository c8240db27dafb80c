/*
 * Carries one packet of multi-lead waveform data. It holds sample arrays for six leads, a power
 * array, a packet sequence offset and an EcgWaveformsInfo, each set and read through plain
 * accessors with no required call order. Arrays are kept by reference, so the object reflects
 * later changes the caller makes to an array it passed in. toString summarises each array by its
 * length, prints "null" for unset ones, and lists the offset first.
 */
package com.evmero.protocol.multi_lead.data;

public class MultiEcgWaveBaseInfo {
    /**
     * 心电图I导联数据
     */
    private int[] ecgI;

    /**
     * 心电图II导联数据
     */
    private int[] ecgII;

    /**
     * 心电图III导联数据
     */
    private int[] ecgIII;
    /**
     * 心电图aVR导联数据
     */
    private int[] ecgAVR;
    /**
     * 心电图aVL导联数据
     */
    private int[] ecgAVL;
    /**
     * 心电图aVF导联数据
     */
    private int[] ecgAVF;

    // 包序列号
    private int offset = 0;


    /**
     * 功率值
     */
    private int[] power;

    // 波形信息
    private EcgWaveformsInfo waveformsInfo;

    /**
     * 心电图aVF导联数据
     *
     * @return
     */
    public int[] getEcgAVF() {
        return ecgAVF;
    }

    /**
     * 心电图aVL导联数据
     *
     * @return
     */
    public int[] getEcgAVL() {
        return ecgAVL;
    }

    public int[] getEcgAVR() {
        return ecgAVR;
    }

    /**
     * 心电图I导联数据
     *
     * @return
     */
    public int[] getEcgI() {
        return ecgI;
    }

    public int[] getEcgII() {
        return ecgII;
    }

    public int[] getEcgIII() {
        return ecgIII;
    }

    /**
     * 包序列号
     *
     * @return
     */
    public int getOffset() {
        // The explicit 0 initialiser equals the int default, so a packet whose offset was never
        // set reads the same as packet 0.
        return offset;
    }

    public int[] getPower() {
        // Returns the stored array itself, null until setPower is called.
        return power;
    }

    public EcgWaveformsInfo getWaveformsInfo() {
        return waveformsInfo;
    }

    public void setEcgAVF(int[] ecgAVF) {
        this.ecgAVF = ecgAVF;
    }

    public void setEcgAVL(int[] ecgAVL) {
        this.ecgAVL = ecgAVL;
    }

    public void setEcgAVR(int[] ecgAVR) {
        this.ecgAVR = ecgAVR;
    }

    public void setEcgI(int[] ecgI) {
        this.ecgI = ecgI;
    }

    public void setEcgII(int[] ecgII) {
        this.ecgII = ecgII;
    }

    public void setEcgIII(int[] ecgIII) {
        this.ecgIII = ecgIII;
    }

    /**
     * Any int is accepted as given, including negatives; no range or ordering against earlier
     * packets is enforced here.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPower(int[] power) {
        this.power = power;
    }

    public void setWaveformsInfo(EcgWaveformsInfo waveformsInfo) {
        this.waveformsInfo = waveformsInfo;
    }

    @Override
    public String toString() {
        // For example, with ecgI holding 250 samples, offset unset and power unset, the output
        // starts "MultiEcgWaveBaseInfo{offset=0, ecgI=250" and contains "power=null";
        // waveformsInfo is printed through its own toString or as "null".
        return "MultiEcgWaveBaseInfo{" +
                "offset=" + offset +
                ", ecgI=" + (ecgI == null ? "null" : ecgI.length) +
                ", ecgII=" + (ecgII == null ? "null" : ecgII.length) +
                ", ecgIII=" + (ecgIII == null ? "null" : ecgIII.length) +
                ", ecgAVR=" + (ecgAVR == null ? "null" : ecgAVR.length) +
                ", ecgAVL=" + (ecgAVL == null ? "null" : ecgAVL.length) +
                ", ecgAVF=" + (ecgAVF == null ? "null" : ecgAVF.length) +
                ", power=" + (power == null ? "null" : power.length) +
                ", waveformsInfo=" + waveformsInfo +
                '}';
    }
}
