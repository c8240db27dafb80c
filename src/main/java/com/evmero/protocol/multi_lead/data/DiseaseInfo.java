/*
 * Holds one abnormal finding as a plain mutable bean, with no logic of its own. It stores an
 * EDisease type, an occurrence count, a level and an offset, plus averaged heart rate, QT and HRV
 * values. It also keeps sample arrays for leads I, II, III, aVR, aVL and aVF, a power-sample array
 * and an EcgWaveformsInfo. Each field is written by its setter and read back by the matching
 * getter, in any order. Unset ints read as 0 and unset arrays or objects as null. toString gives a
 * compact summary that reports each lead array by its length rather than its samples.
 */
package com.evmero.protocol.multi_lead.data;

import com.evmero.protocol.multi_lead.enums.EDisease;


/**
 * Setters store the given array references directly and getters hand the same references back, so
 * a caller that later edits an array it passed in also changes what this object reports.
 */
public class DiseaseInfo {
// 测试结果类型
    private EDisease diseaseType;
   // 异常的功率值样本
    private int[] diseasePowers;
     // 异常的波形位置
    private int diseaseOffset;
   // 异常波形的发生次数
    private int diseaseTimes;
   // 异常波形的严重程度
    private int diseaseLevel;
    // 平均心率
    private int avgHeart;
    // QT间隔
    private int avgQT;
    // 心率变异性
    private int avgHrv;
    /**
     * The six lead arrays are independent of one another: nothing here requires them to be
     * non-null or to share a length, so a reader must handle null and unequal lengths itself.
     */
    private int[] diseaseEcgI;
    private int[] diseaseEcgII;
    private int[] diseaseEcgIII;
    private int[] diseaseEcgAVR;
    private int[] diseaseEcgAVL;
    private int[] diseaseEcgAVF;
// 异常导联的波形信息
    private EcgWaveformsInfo waveformsInfo;

    /**
     * 平均心率
     *
     * @return
     */
    public int getAvgHeart() {
        return avgHeart;
    }

    /**
     * 心率变异性
     *
     * @return
     */
    public int getAvgHrv() {
        return avgHrv;
    }

    /**
     * QT间隔
     *
     * @return
     */
    public int getAvgQT() {
        return avgQT;
    }

    /**
     * 异常特征波形 AVF
     *
     * @return
     */
    public int[] getDiseaseEcgAVF() {
        return diseaseEcgAVF;
    }

    /**
     * 异常特征波形 AVL
     *
     * @return
     */
    public int[] getDiseaseEcgAVL() {
        return diseaseEcgAVL;
    }

    /**
     * 异常特征波形 AVR
     *
     * @return
     */
    public int[] getDiseaseEcgAVR() {
        return diseaseEcgAVR;
    }

    /**
     * 异常特征波形I
     *
     * @return
     */
    public int[] getDiseaseEcgI() {
        return diseaseEcgI;
    }

    /**
     * 异常特征波形II
     *
     * @return
     */
    public int[] getDiseaseEcgII() {
        return diseaseEcgII;
    }

    /**
     * 异常特征波形III
     *
     * @return
     */
    public int[] getDiseaseEcgIII() {
        return diseaseEcgIII;
    }

    /**
     * 异常严重的等级
     *
     * @return
     */
    public int getDiseaseLevel() {
        return diseaseLevel;
    }

    /**
     * 异常的波形位置
     *
     * @return
     */

    public int getDiseaseOffset() {
        // Reads 0 until setDiseaseOffset is called, so an unset offset cannot be told apart from
        // an offset of 0.
        return diseaseOffset;
    }

    /**
     * 异常的功率值样本
     *
     * @return
     */
    public int[] getDiseasePowers() {
        // Returns the stored array itself rather than a copy, so writing into the result alters
        // this object's power samples.
        return diseasePowers;
    }

    /**
     * 异常波形的次数
     *
     * @return
     */

    public int getDiseaseTimes() {
        // Like the other int fields, this defaults to 0 when never set, which looks the same as a
        // recorded count of zero.
        return diseaseTimes;
    }

    /**
     * 异常波形的类型
     *
     * @return 类型
     */
    public EDisease getDiseaseType() {
        // Null until setDiseaseType is called; in that case toString prints "diseaseType=null"
        // because string concatenation renders a null reference as "null".
        return diseaseType;
    }

    /**
     * 异常波形发生的导联信息
     *
     * @return
     */
    public EcgWaveformsInfo getWaveformsInfo() {
        // Null until setWaveformsInfo is called, so callers must check before dereferencing it.
        return waveformsInfo;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public void setAvgHrv(int avgHrv) {
        this.avgHrv = avgHrv;
    }

    public void setAvgQT(int avgQT) {
        this.avgQT = avgQT;
    }

    /**
     * No length or null check is made here, so passing null clears the AVF lead and toString then
     * shows "diseaseEcgAVF=null".
     */
    public void setDiseaseEcgAVF(int[] diseaseEcgAVF) {
        this.diseaseEcgAVF = diseaseEcgAVF;
    }

    public void setDiseaseEcgAVL(int[] diseaseEcgAVL) {
        this.diseaseEcgAVL = diseaseEcgAVL;
    }

    public void setDiseaseEcgAVR(int[] diseaseEcgAVR) {
        this.diseaseEcgAVR = diseaseEcgAVR;
    }

    public void setDiseaseEcgI(int[] diseaseEcgI) {
        this.diseaseEcgI = diseaseEcgI;
    }

    public void setDiseaseEcgII(int[] diseaseEcgII) {
        this.diseaseEcgII = diseaseEcgII;
    }

    public void setDiseaseEcgIII(int[] diseaseEcgIII) {
        this.diseaseEcgIII = diseaseEcgIII;
    }

    public void setDiseaseLevel(int diseaseLevel) {
        this.diseaseLevel = diseaseLevel;
    }

    public void setDiseaseOffset(int diseaseOffset) {
        this.diseaseOffset = diseaseOffset;
    }

    public void setDiseasePowers(int[] diseasePowers) {
        this.diseasePowers = diseasePowers;
    }

    public void setDiseaseTimes(int diseaseTimes) {
        this.diseaseTimes = diseaseTimes;
    }

    public void setDiseaseType(EDisease diseaseType) {
        this.diseaseType = diseaseType;
    }

    public void setWaveformsInfo(EcgWaveformsInfo waveformsInfo) {
        this.waveformsInfo = waveformsInfo;
    }

    @Override
    public String toString() {
        // Arrays appear only as their lengths, and diseasePowers is not part of the string. For
        // example, with diseaseEcgI holding 500 samples and diseaseEcgII unset, the output
        // contains "diseaseEcgI=500, diseaseEcgII=null". The field waveformsInfo is rendered
        // through its own toString, or as "null" when unset.
        return "DiseaseInfo{" +
                "diseaseType=" + diseaseType +
                ", diseaseTimes=" + diseaseTimes +
                ", diseaseLevel=" + diseaseLevel +
                ", avgHeart=" + avgHeart +
                ", avgQT=" + avgQT +
                ", avgHrv=" + avgHrv +
                ", diseaseEcgI=" + (diseaseEcgI == null ? "null" : diseaseEcgI.length) +
                ", diseaseEcgII=" + (diseaseEcgII == null ? "null" : diseaseEcgII.length) +
                ", diseaseEcgIII=" + (diseaseEcgIII == null ? "null" : diseaseEcgIII.length) +
                ", diseaseEcgAVR=" + (diseaseEcgAVR == null ? "null" : diseaseEcgAVR.length) +
                ", diseaseEcgAVL=" + (diseaseEcgAVL == null ? "null" : diseaseEcgAVL.length) +
                ", diseaseEcgAVF=" + (diseaseEcgAVF == null ? "null" : diseaseEcgAVF.length) +
                ", diseaseOffset=" + diseaseOffset +
                ", waveformsInfo=" + waveformsInfo +
                '}';
    }
}
