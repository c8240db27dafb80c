package com.zenvolix.xintai.entity;

import eb.Pair2;
import eb.TuplesKt;

/**
 * 华为智能手表：请求手表端测量的数据类型
 */
public final class HwRequestMeasureDataType {

    /**
     * Kept at 0 and never read in this class; leave it as is so the declared shape of the class
     * stays unchanged.
     */
    public final static int $stable = 0;

    /**
     * Single shared instance. The constructor is private, so callers reach the pairs only through
     * INSTANCE's getters.
     */
    public static final HwRequestMeasureDataType INSTANCE = new HwRequestMeasureDataType();

    /**
     * Each entry pairs a data-type name with a one-letter code. Both halves are fixed here and the
     * getters hand back the same object every time.
     */
    private final static Pair2 BP = TuplesKt.pairOf("bp", "a");

    private final static Pair2 BS = TuplesKt.pairOf("bs", "b");

    private final static Pair2 SLEEP = TuplesKt.pairOf("sleep", "c");

    private final static Pair2 SLEEP_APNEA = TuplesKt.pairOf("sleep_apnea", "d");

    private final static Pair2 SLEEP_STANDARD = TuplesKt.pairOf("sleep_standard", "e");

    private final static Pair2 SPO2H = TuplesKt.pairOf("spo2", "f");

    private final static Pair2 RESPIRATORY = TuplesKt.pairOf("respiratory", "g");

    private final static Pair2 SLEEP_HYPOXIA = TuplesKt.pairOf("sleep_hypoxia", "h");

    private final static Pair2 CARDIAC_LOAD = TuplesKt.pairOf("cardiac_load", "i");

    private final static Pair2 SLEEP_GESTURE = TuplesKt.pairOf("sleep_gesture", "j");

    private final static Pair2 HEART_RATE = TuplesKt.pairOf("heart_rate", "k");

    private final static Pair2 HEART_PPG = TuplesKt.pairOf("heart_ppg", "l");

    private final static Pair2 HEART_HRV = TuplesKt.pairOf("heart_hrv", "m");

    private final static Pair2 HEART_ECG = TuplesKt.pairOf("heart_ecg", "n");

    private final static Pair2 TW = TuplesKt.pairOf("tw", "o");

    private final static Pair2 SPORT = TuplesKt.pairOf("sport", "p");

    /**
     * This code "a" is also used by BP, so the code alone cannot tell these two entries apart.
     * Only the first element is distinct across all entries.
     */
    private final static Pair2 SPORT_SINGLE = TuplesKt.pairOf("yz_sport_single", "a");

    private final static Pair2 WEIGHT = TuplesKt.pairOf("weight", "q");

    private final static Pair2 BMI = TuplesKt.pairOf("bmi", "r");

    private final static Pair2 BF = TuplesKt.pairOf("bf", "s");

    private final static Pair2 VO2 = TuplesKt.pairOf("vo2", "t");

    private final static Pair2 STRESS = TuplesKt.pairOf("stress", "u");

    /**
     * This code "e" is also used by SLEEP_STANDARD. Any lookup by code must take the name into
     * account, or one of the two entries will be lost.
     */
    private final static Pair2 EMOTION = TuplesKt.pairOf("emotion", "e");

    private HwRequestMeasureDataType() {}

    public final Pair2 getBF() {
        return BF;
    }

    public final Pair2 getBMI() {
        return BMI;
    }

    public final Pair2 getBP() {
        return BP;
    }

    public final Pair2 getBS() {
        return BS;
    }

    public final Pair2 getCARDIAC_LOAD() {
        return CARDIAC_LOAD;
    }

    public final Pair2 getEMOTION() {
        return EMOTION;
    }

    public final Pair2 getHEART_ECG() {
        return HEART_ECG;
    }

    public final Pair2 getHEART_HRV() {
        return HEART_HRV;
    }

    public final Pair2 getHEART_PPG() {
        return HEART_PPG;
    }

    public final Pair2 getHEART_RATE() {
        return HEART_RATE;
    }

    public final Pair2 getRESPIRATORY() {
        return RESPIRATORY;
    }

    public final Pair2 getSLEEP() {
        return SLEEP;
    }

    public final Pair2 getSLEEP_APNEA() {
        return SLEEP_APNEA;
    }

    public final Pair2 getSLEEP_GESTURE() {
        return SLEEP_GESTURE;
    }

    public final Pair2 getSLEEP_HYPOXIA() {
        return SLEEP_HYPOXIA;
    }

    public final Pair2 getSLEEP_STANDARD() {
        return SLEEP_STANDARD;
    }

    public final Pair2 getSPO2H() {
        return SPO2H;
    }

    public final Pair2 getSPORT() {
        return SPORT;
    }

    public final Pair2 getSPORT_SINGLE() {
        return SPORT_SINGLE;
    }

    public final Pair2 getSTRESS() {
        return STRESS;
    }

    public final Pair2 getTW() {
        return TW;
    }

    public final Pair2 getVO2() {
        return VO2;
    }

    public final Pair2 getWEIGHT() {
        return WEIGHT;
    }
}
