/*
 * Names each kind of measurement the app can ask a Huawei smartwatch to take. Each entry is a
 * Kotlin Pair of a readable name and a short code string, built with TuplesKt.to. Callers read an
 * entry through a getter on the shared INSTANCE and take the name with getFirst() or the code with
 * getSecond().
 */
package com.zenvolix.xintai.entity;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * 华为智能手表：请求手表端测量的数据类型
 */
public final class HwRequestMeasureDataType {

    public final static int $stable = 0;

    /**
     * The constructor is private, so this is the only instance, and every getter below must be
     * called through it, for example HwRequestMeasureDataType.INSTANCE.getBP().
     */
    public static final HwRequestMeasureDataType INSTANCE = new HwRequestMeasureDataType();

    /**
     * The Pair is declared without type arguments, so getFirst() and getSecond() return Object and
     * callers must cast them to String.
     */
    private final static Pair BP = TuplesKt.to("bp", "a");

    private final static Pair BS = TuplesKt.to("bs", "b");

    private final static Pair SLEEP = TuplesKt.to("sleep", "c");

    private final static Pair SLEEP_APNEA = TuplesKt.to("sleep_apnea", "d");

    private final static Pair SLEEP_STANDARD = TuplesKt.to("sleep_standard", "e");

    private final static Pair SPO2H = TuplesKt.to("spo2", "f");

    private final static Pair RESPIRATORY = TuplesKt.to("respiratory", "g");

    private final static Pair SLEEP_HYPOXIA = TuplesKt.to("sleep_hypoxia", "h");

    private final static Pair CARDIAC_LOAD = TuplesKt.to("cardiac_load", "i");

    private final static Pair SLEEP_GESTURE = TuplesKt.to("sleep_gesture", "j");

    private final static Pair HEART_RATE = TuplesKt.to("heart_rate", "k");

    private final static Pair HEART_PPG = TuplesKt.to("heart_ppg", "l");

    private final static Pair HEART_HRV = TuplesKt.to("heart_hrv", "m");

    private final static Pair HEART_ECG = TuplesKt.to("heart_ecg", "n");

    private final static Pair TW = TuplesKt.to("tw", "o");

    private final static Pair SPORT = TuplesKt.to("sport", "p");

    /**
     * The code "a" is also the code of BP, so the code alone does not tell these two entries
     * apart; a lookup from code back to name has to use the name as well.
     */
    private final static Pair SPORT_SINGLE = TuplesKt.to("yz_sport_single", "a");

    private final static Pair WEIGHT = TuplesKt.to("weight", "q");

    private final static Pair BMI = TuplesKt.to("bmi", "r");

    private final static Pair BF = TuplesKt.to("bf", "s");

    private final static Pair VO2 = TuplesKt.to("vo2", "t");

    private final static Pair STRESS = TuplesKt.to("stress", "u");

    /**
     * The code "e" is also the code of SLEEP_STANDARD, so the same care applies when looking an
     * entry up by its code.
     */
    private final static Pair EMOTION = TuplesKt.to("emotion", "e");

    private HwRequestMeasureDataType() {}

    /**
     * Each getter returns the same static Pair object every time, so callers share it rather than
     * getting a new one.
     */
    public final Pair getBF() {
        return BF;
    }

    public final Pair getBMI() {
        return BMI;
    }

    public final Pair getBP() {
        return BP;
    }

    public final Pair getBS() {
        return BS;
    }

    public final Pair getCARDIAC_LOAD() {
        return CARDIAC_LOAD;
    }

    public final Pair getEMOTION() {
        return EMOTION;
    }

    public final Pair getHEART_ECG() {
        return HEART_ECG;
    }

    public final Pair getHEART_HRV() {
        return HEART_HRV;
    }

    public final Pair getHEART_PPG() {
        return HEART_PPG;
    }

    public final Pair getHEART_RATE() {
        return HEART_RATE;
    }

    public final Pair getRESPIRATORY() {
        return RESPIRATORY;
    }

    public final Pair getSLEEP() {
        return SLEEP;
    }

    public final Pair getSLEEP_APNEA() {
        return SLEEP_APNEA;
    }

    public final Pair getSLEEP_GESTURE() {
        return SLEEP_GESTURE;
    }

    public final Pair getSLEEP_HYPOXIA() {
        return SLEEP_HYPOXIA;
    }

    public final Pair getSLEEP_STANDARD() {
        return SLEEP_STANDARD;
    }

    public final Pair getSPO2H() {
        return SPO2H;
    }

    public final Pair getSPORT() {
        return SPORT;
    }

    public final Pair getSPORT_SINGLE() {
        return SPORT_SINGLE;
    }

    public final Pair getSTRESS() {
        return STRESS;
    }

    public final Pair getTW() {
        return TW;
    }

    public final Pair getVO2() {
        return VO2;
    }

    public final Pair getWEIGHT() {
        return WEIGHT;
    }
}
