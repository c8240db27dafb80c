/*
 * Holds the blood-oxygen part of a five-minute record as six int arrays: oxygen values, apnea
 * counts and results, hypoxia time, cardiac load and a data flag. Nothing here checks the arrays'
 * lengths against each other. Each array is stored and returned by reference, so changes made
 * through a getter's result show up in this object.
 */
package com.evmero.protocol.model.datas.ecg;

import java.util.Arrays;

public class Spo2hMinuteData {

    private int[] spo2hValue;
    /*呼吸暂停次数*/
    private int[] apneaCount;
    /*呼吸暂停结果*/
    private int[] apneaResult;
    /*低氧时间*/
    private int[] hypoxiaTime;
    /*心脏负荷*/
    private int[] cardiacLoad;
    /*当前血氧数据标志*/
    private int[] checkFlag;

    /**
     * The argument order matches the field order. Swapping two of these same-typed int arrays
     * still compiles without error, so call sites must keep that order.
     */
    public Spo2hMinuteData(int[] spo2hValue, int[] apneaCount,
                           int[] apneaResult, int[] hypoxiaTime, int[] cardiacLoad,
                           int[] checkFlag) {
        super();
        this.spo2hValue = spo2hValue;
        this.apneaCount = apneaCount;
        this.apneaResult = apneaResult;
        this.hypoxiaTime = hypoxiaTime;
        this.cardiacLoad = cardiacLoad;
        this.checkFlag = checkFlag;
    }

    /**
     * Leaves every array null; toString still works because Arrays.toString prints a null array as
     * "null".
     */
    public Spo2hMinuteData() {
    }

    public int[] getApneaCount() {
        return apneaCount;
    }

    public int[] getApneaResult() {
        return apneaResult;
    }

    public int[] getCardiacLoad() {
        return cardiacLoad;
    }

    public int[] getCheckFlag() {
        return checkFlag;
    }

    public int[] getHypoxiaTime() {
        return hypoxiaTime;
    }

    public int[] getSpo2hValue() {
        return spo2hValue;
    }

    public void setApneaCount(int[] apneaCount) {
        this.apneaCount = apneaCount;
    }

    public void setApneaResult(int[] apneaResult) {
        this.apneaResult = apneaResult;
    }

    public void setCardiacLoad(int[] cardiacLoad) {
        this.cardiacLoad = cardiacLoad;
    }

    public void setCheckFlag(int[] checkFlag) {
        this.checkFlag = checkFlag;
    }

    public void setHypoxiaTime(int[] hypoxiaTime) {
        this.hypoxiaTime = hypoxiaTime;
    }

    public void setSpo2hValue(int[] spo2hValue) {
        this.spo2hValue = spo2hValue;
    }

    @Override
    public String toString() {
        // Prints all six arrays in declaration order.
        return "Spo2hMinuteData{" +
                "spo2hValue=" + Arrays.toString(spo2hValue) +
                ", apneaCount=" + Arrays.toString(apneaCount) +
                ", apneaResult=" + Arrays.toString(apneaResult) +
                ", hypoxiaTime=" + Arrays.toString(hypoxiaTime) +
                ", cardiacLoad=" + Arrays.toString(cardiacLoad) +
                ", checkFlag=" + Arrays.toString(checkFlag) +
                '}';
    }
}
