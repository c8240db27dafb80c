/*
 * Holds the results of one ECG measurement as a plain mutable object, with no logic beyond storing
 * and printing values. Its fields form two groups: signal data (success flag, time, frequency,
 * type, powers, filtered samples, duration, draw frequency) and diagnosis values (lead-off type,
 * rates, risks, indices, detection arrays). The full constructor fills only the diagnosis group.
 * The no-arg constructor leaves everything at Java defaults, so callers fill the rest through
 * setters in any order. Arrays are stored and returned by reference, so the object shares them
 * with whoever supplied or read them.
 */
package com.evmero.protocol.model.datas;

import java.util.Arrays;

public class EcgDiagnosis {
    /**
     * Not set by either constructor, so it stays false until setSuccess is called; the bean
     * property is exposed as isSuccess()/setSuccess rather than by the field's name.
     */
    private boolean isSuccess;
    private TimeData timeBean;
    private int frequency;
    private int type;
    /**
     * toString prints only the lengths of powers and filterSignals, or "NULL" when unset, never
     * their contents.
     */
    private int[] powers;
    private int[] filterSignals;
    private int duration;
    /**
     * Has a getter and setter but is left out of toString, so it never appears in logged output.
     */
    private int drawfrequency;


    /**
     * Every field from here to stMeanAmp, plus diseaseSdnn and diseaseRmssd, is set by the full
     * constructor.
     */
    private int leadOffType;
    private int[] diagnosis8;
    private int heartRate;
    private int respRate;
    private int hrv;
    private int qtTime;
    private int diseaseRisk;
    private int pressureIndex;
    private int fatigueIndex;
    private int myocarditisRisk;
    private int chdRisk;
    private int angioscleroticRisk;
    private int[] risk32;
    private int qrsTime;
    private int qrsAmp;
    private int pwvMeanVal;
    private int stMeanAmp;
    /**
     * The detect arrays and diseaseResult are not taken by the full constructor and not printed,
     * so they remain null until their setters run.
     */
    private int[] detectHeart;
    private int[] detectBreath;
    private int[] detectHrv;
    private int[] detectQT;
    private int[] diseaseResult;
    private int diseaseSdnn;
    private int diseaseRmssd;

    /**
     * state and id start at 0; toString prints id but not state.
     */
    private int state;
    private int id;


    public int getDrawfrequency() {
        return drawfrequency;
    }

    /**
     * All nineteen parameters are positional and most are int, so passing two of them in swapped
     * order compiles without complaint and silently stores the wrong values. The arrays are kept
     * as given, not copied. Fields outside the diagnosis group keep their defaults: false, null or
     * 0.
     */
    public EcgDiagnosis(int leadOffType, int[] diagnosis8, int heartRate, int respRate, int hrv, int qtTime, int diseaseRisk, int pressureIndex, int fatigueIndex, int myocarditisRisk, int chdRisk, int angioscleroticRisk, int[] risk32, int qrsTime, int qrsAmp, int pwvMeanVal, int stMeanAmp, int diseaseSdnn, int diseaseRmssd) {
        this.leadOffType = leadOffType;
        this.diagnosis8 = diagnosis8;
        this.heartRate = heartRate;
        this.respRate = respRate;
        this.hrv = hrv;
        this.qtTime = qtTime;
        this.diseaseRisk = diseaseRisk;
        this.pressureIndex = pressureIndex;
        this.fatigueIndex = fatigueIndex;
        this.myocarditisRisk = myocarditisRisk;
        this.chdRisk = chdRisk;
        this.angioscleroticRisk = angioscleroticRisk;
        this.risk32 = risk32;
        this.qrsTime = qrsTime;
        this.qrsAmp = qrsAmp;
        this.pwvMeanVal = pwvMeanVal;
        this.stMeanAmp = stMeanAmp;
        this.diseaseSdnn = diseaseSdnn;
        this.diseaseRmssd = diseaseRmssd;
    }

    /**
     * Leaves every field at its default, so a caller using this form must set whatever it needs
     * afterwards.
     */
    public EcgDiagnosis() {

    }

    public int getLeadOffType() {
        return leadOffType;
    }

    public void setLeadOffType(int leadOffType) {
        this.leadOffType = leadOffType;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object's data too.
     */
    public int[] getDiagnosis8() {
        return diagnosis8;
    }

    /**
     * Stores the caller's array as is: no copy and no length check, so later changes by the caller
     * show up here.
     */
    public void setDiagnosis8(int[] diagnosis8) {
        this.diagnosis8 = diagnosis8;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getRespRate() {
        return respRate;
    }

    public void setRespRate(int respRate) {
        this.respRate = respRate;
    }

    public int getHrv() {
        return hrv;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public int getQtTime() {
        return qtTime;
    }

    public void setQtTime(int qtTime) {
        this.qtTime = qtTime;
    }

    public int getDiseaseRisk() {
        return diseaseRisk;
    }

    public void setDiseaseRisk(int diseaseRisk) {
        this.diseaseRisk = diseaseRisk;
    }

    public int getPressureIndex() {
        return pressureIndex;
    }

    public void setPressureIndex(int pressureIndex) {
        this.pressureIndex = pressureIndex;
    }

    public int getFatigueIndex() {
        return fatigueIndex;
    }

    public void setFatigueIndex(int fatigueIndex) {
        this.fatigueIndex = fatigueIndex;
    }

    public int getMyocarditisRisk() {
        return myocarditisRisk;
    }

    public void setMyocarditisRisk(int myocarditisRisk) {
        this.myocarditisRisk = myocarditisRisk;
    }

    public int getChdRisk() {
        return chdRisk;
    }

    public void setChdRisk(int chdRisk) {
        this.chdRisk = chdRisk;
    }

    public int getAngioscleroticRisk() {
        return angioscleroticRisk;
    }

    public void setAngioscleroticRisk(int angioscleroticRisk) {
        this.angioscleroticRisk = angioscleroticRisk;
    }

    public int[] getRisk32() {
        return risk32;
    }

    public void setRisk32(int[] risk32) {
        this.risk32 = risk32;
    }

    public int getQrsTime() {
        return qrsTime;
    }

    public void setQrsTime(int qrsTime) {
        this.qrsTime = qrsTime;
    }

    public int getQrsAmp() {
        return qrsAmp;
    }

    public void setQrsAmp(int qrsAmp) {
        this.qrsAmp = qrsAmp;
    }

    public int getPwvMeanVal() {
        return pwvMeanVal;
    }

    public void setPwvMeanVal(int pwvMeanVal) {
        this.pwvMeanVal = pwvMeanVal;
    }

    public int getStMeanAmp() {
        return stMeanAmp;
    }

    public void setStMeanAmp(int stMeanAmp) {
        this.stMeanAmp = stMeanAmp;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDrawfrequency(int drawfrequency) {
        this.drawfrequency = drawfrequency;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDiseaseSdnn() {
        return diseaseSdnn;
    }

    public void setDiseaseSdnn(int diseaseSdnn) {
        this.diseaseSdnn = diseaseSdnn;
    }

    public int getDiseaseRmssd() {
        return diseaseRmssd;
    }

    public void setDiseaseRmssd(int diseaseRmssd) {
        this.diseaseRmssd = diseaseRmssd;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * The parameter is named success while the field is isSuccess, so the assignment needs no
     * this-qualifier.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public TimeData getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int[] getPowers() {
        return powers;
    }

    public void setPowers(int[] powers) {
        this.powers = powers;
    }

    public int[] getFilterSignals() {
        return filterSignals;
    }

    public void setFilterSignals(int[] filterSignals) {
        this.filterSignals = filterSignals;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int[] getDetectHeart() {
        return detectHeart;
    }

    public void setDetectHeart(int[] detectHeart) {
        this.detectHeart = detectHeart;
    }

    public int[] getDetectBreath() {
        return detectBreath;
    }

    public void setDetectBreath(int[] detectBreath) {
        this.detectBreath = detectBreath;
    }

    public int[] getDetectHrv() {
        return detectHrv;
    }

    public void setDetectHrv(int[] detectHrv) {
        this.detectHrv = detectHrv;
    }

    public int[] getDetectQT() {
        return detectQT;
    }

    public void setDetectQT(int[] detectQT) {
        this.detectQT = detectQT;
    }

    public int[] getDiseaseResult() {
        return diseaseResult;
    }

    public void setDiseaseResult(int[] diseaseResult) {
        this.diseaseResult = diseaseResult;
    }

    @Override
    public String toString() {
        // Null arrays print as "NULL" instead of throwing. For example, powers of length 250
        // prints "powers.size=250", and diagnosis8 holding {1, 0} prints "diagnosis8=[1, 0]".
        // drawfrequency, state, the detect arrays and diseaseResult are not included.
        return "EcgDiagnosis{" +
                "isSuccess=" + isSuccess +
                ", timeBean=" + timeBean +
                ", frequency=" + frequency +
                ", type=" + type +
                ", powers.size=" + (powers == null ? "NULL" : powers.length) +
                ", filterSignals.size=" + (filterSignals == null ? "NULL" : filterSignals.length) +
                ", duration=" + duration +
                ", leadOffType=" + leadOffType +
                ", diagnosis8=" + (diagnosis8 == null ? "NULL" : Arrays.toString(diagnosis8)) +
                ", heartRate=" + heartRate +
                ", respRate=" + respRate +
                ", hrv=" + hrv +
                ", qtTime=" + qtTime +
                ", diseaseRisk=" + diseaseRisk +
                ", pressureIndex=" + pressureIndex +
                ", fatigueIndex=" + fatigueIndex +
                ", myocarditisRisk=" + myocarditisRisk +
                ", chdRisk=" + chdRisk +
                ", angioscleroticRisk=" + angioscleroticRisk +
                ", risk32=" + (risk32 != null ? Arrays.toString(risk32) : "NULL") +
                ", qrsTime=" + qrsTime +
                ", qrsAmp=" + qrsAmp +
                ", pwvMeanVal=" + pwvMeanVal +
                ", stMeanAmp=" + stMeanAmp +
                ", diseaseSdnn=" + diseaseSdnn +
                ", diseaseRmssd=" + diseaseRmssd +
                ", id=" + id +
                '}';
    }
}
