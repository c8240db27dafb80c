/*
 * Collects the data of one ECG measurement: a success flag, the measurement time, the result type,
 * sampling settings, waveform arrays, four measurement arrays, live and average values, progress
 * and an id. Each field is set through its own setter and read through its own getter, and no
 * method derives one value from another. Arrays are stored and returned by reference, so a caller
 * that edits a returned array changes what this object holds. toString reports waveform sizes
 * rather than contents.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EECGResultType;

import java.util.Arrays;

/**
 * Until set, the boolean is false, every int is 0, and every array and reference field is null.
 */
public class EcgDetectResult {
    /**
     * 是否成功
     */
    private boolean isSuccess;
    /**
     * 测量时间
     */
    TimeData timeBean;
    /**
     * 检测类型
     */
    private EECGResultType type;

    private int frequency;
    private int drawfrequency;
    private int duration;
    private int leadSign;//导联方式
    /**
     * Both signal arrays are kept exactly as given. toString prints only their lengths, and 0 when
     * an array is null.
     */
    private int[] originSign;//原始心电波形数据
    private int[] filterSignals;//原始滤波数据

    /**
     * vp_a to vp_d, like timeBean, have package access, so classes in the same package can read or
     * replace them without the accessors. Outside the package they are reached through
     * getDetectHeart, getDetectBreath, getDetectHrv and getDetectQT and the matching setters,
     * which map to vp_a, vp_b, vp_c and vp_d in that order.
     */
    int[] vp_a;// 心率测量数据

    int[] vp_b;// 呼吸率测量数据
    int[] vp_c;//  hrv测量数据
    int[] vp_d;//  QT测量数据

    private int heartRate;//实时心率
    private int respRate;//实时呼吸率

    private int leadOffType;//脱落标识
    /**
     * 心律 心律正常不正常的，和正常心跳的个数
     */
    private int[] result8;

    /**
     * 测量过程中的疾病结果
     */
    private int[] diseaseResult;

    /**
     * 本次心电测量的心率平均值
     */
    private int aveHeart;
    /**
     * 本次心电测量的呼吸率平均值
     */
    private int aveResRate;
    /**
     * 本次心电测量的hrv平均值
     */
    private int aveHrv;
    /**
     * 本次心电测量的QT平均值
     */
    private int aveQT;
    /**
     * 进度
     */
    private int progress;

    private int id;

    /**
     * powers is reached only through its getter and setter. toString leaves it out, as it does
     * vp_a to vp_d and the live heartRate, respRate and leadOffType.
     */
    private int[] powers;

    public int getAveHeart() {
        return aveHeart;
    }

    public int getAveHrv() {
        return aveHrv;
    }

    public int getAveQT() {
        return aveQT;
    }

    public int getAveResRate() {
        return aveResRate;
    }

    public int[] getDetectBreath() {
        return vp_b;
    }

    public int[] getDetectHeart() {
        return vp_a;
    }

    public int[] getDetectHrv() {
        return vp_c;
    }

    public int[] getDetectQT() {
        return vp_d;
    }


    public int[] getDiseaseResult() {
        return diseaseResult;
    }

    public int getDrawfrequency() {
        return drawfrequency;
    }

    public int getDuration() {
        return duration;
    }

    public int[] getFilterSignals() {
        return filterSignals;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getId() {
        return id;
    }

    public int getLeadSign() {
        return leadSign;
    }


    public int[] getOriginSign() {
        return originSign;
    }

    public int[] getPowers() {
        return powers;
    }


    public int getProgress() {
        return progress;
    }

    public int[] getResult8() {
        return result8;
    }

    public TimeData getTimeBean() {
        return timeBean;
    }

    public EECGResultType getType() {
        return type;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAveHeart(int aveHeart) {
        this.aveHeart = aveHeart;
    }

    public void setAveHrv(int aveHrv) {
        this.aveHrv = aveHrv;
    }

    public void setAveQT(int aveQT) {
        this.aveQT = aveQT;
    }

    public void setAveResRate(int aveResRate) {
        this.aveResRate = aveResRate;
    }

    /**
     * Setters keep the caller's array rather than a copy. Later edits the caller makes to that
     * array show up through the matching getter.
     */
    public void setDetectBreath(int[] vp_b) {
        this.vp_b = vp_b;
    }

    public void setDetectHeart(int[] vp_a) {
        this.vp_a = vp_a;
    }

    public void setDetectHrv(int[] vp_c) {
        this.vp_c = vp_c;
    }

    public void setDetectQT(int[] vp_d) {
        this.vp_d = vp_d;
    }

    public void setDiseaseResult(int[] diseaseResult) {
        this.diseaseResult = diseaseResult;
    }

    public void setDrawfrequency(int drawfrequency) {
        this.drawfrequency = drawfrequency;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFilterSignals(int[] filterSignals) {
        this.filterSignals = filterSignals;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeadSign(int leadSign) {
        this.leadSign = leadSign;
    }

    public void setOriginSign(int[] originSign) {
        this.originSign = originSign;
    }

    public void setPowers(int[] powers) {
        this.powers = powers;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResult8(int[] result8) {
        this.result8 = result8;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public void setType(EECGResultType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Example: with originSign holding 250 values and result8 null, the output contains
        // "originSign.size=250" and "result8=0". A non-null result8 such as {1, 2} prints as "[1,
        // 2]" through Arrays.toString. type and timeBean print through their own toString, or as
        // "null" when unset.
        return "EcgDetectResult{" +
                "isSuccess=" + isSuccess +
                ", type=" + type +
                ", timeBean=" + timeBean +
                ", frequency=" + frequency +
                ", drawfrequency=" + drawfrequency +
                ", duration=" + duration +
                ", leadSign=" + leadSign +
                ", originSign.size=" + (originSign == null ? 0 : originSign.length) +
                ", filterSignals.size=" + (filterSignals == null ? 0 : filterSignals.length) +
                ", result8=" + (result8 == null ? 0 : Arrays.toString(result8)) +
                ", diseaseResult=" + (diseaseResult == null ? 0 : Arrays.toString(diseaseResult)) +
                ", aveHeart=" + aveHeart +
                ", aveResRate=" + aveResRate +
                ", aveHrv=" + aveHrv +
                ", aveQT=" + aveQT +
                ", progress=" + progress +
                ", id=" + id +
                '}';
    }
}
