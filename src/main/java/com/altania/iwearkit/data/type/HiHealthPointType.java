/*
 * Declares the integer codes for single-point health readings, weight and body-composition
 * measures, daily sums, and device and profile kit types. The class adds no behaviour. Callers
 * pass these codes where HiHealthDataType expects a type, and HiHealthDataType.getCategory decides
 * the category from the number alone, not from which class declares it.
 */
package com.altania.iwearkit.data.type;

public class HiHealthPointType extends HiHealthDataType {
    /**
     * Health readings here use 2000–2299, including the body-composition codes 2022–2033, and all
     * of them fall in the 1–9999 POINT band.
     */
    public static final int DATA_POINT_HEALTH_MIN = 2000;
    /**
     * getCategory(10002) falls in the 10000–19999 band and returns SET; the same value is
     * DATA_SET_BLOOD_PRESSURE in HiHealthSetType.
     */
    public static final int DATA_POINT_BLOODPRESSURE = 10002;
    public static final int DATA_POINT_WEIGHT = 2004;
    public static final int DATA_POINT_BLOODPRESSURE_SYSTOLIC = 2006;
    public static final int DATA_POINT_BLOODPRESSURE_DIASTOLIC = 2007;
    /**
     * At 10002537 this code is past 70000, so getCategory returns UNKOWN for it.
     */
    public static final int DATA_POINT_BLOODPRESSURE_PULSE = 10002537;
    public static final int DATA_POINT_BLOOD_OXYGEN = 3000;
    public static final int DATA_POINT_BLOODSUGAR_BF_BEFORE = 2008;
    public static final int DATA_POINT_BLOODSUGAR_BF_AFTER = 2009;
    public static final int DATA_POINT_BLOODSUGAR_LC_BEFORE = 2010;
    public static final int DATA_POINT_BLOODSUGAR_LC_AFTER = 2011;
    public static final int DATA_POINT_BLOODSUGAR_DN_BEFORE = 2012;
    public static final int DATA_POINT_BLOODSUGAR_DN_AFTER = 2013;
    public static final int DATA_POINT_BLOODSUGAR_SL_BEFORE = 2014;
    public static final int DATA_POINT_BLOODSUGAR_BEFORE_DAWN = 2015;
    public static final int DATA_POINT_REST_HEARTRATE = 2018;
    public static final int DATA_POINT_FITNESS = 4000;
    public static final int STATUS_POINT_FITNESS = 4001;
    public static final int DATA_POINT_STRESS = 5000;
    /**
     * The four sums and DATA_POINT_EXERCISE_INTENSITY sit in 40000–49999, which getCategory maps
     * to POINT; for example 40003 gives POINT.
     */
    public static final int DATA_POINT_STEP_SUM = 40002;
    public static final int DATA_POINT_CALORIES_SUM = 40003;
    public static final int DATA_POINT_DISTANCE_SUM = 40004;
    public static final int DATA_POINT_ALTITUDE_OFFSET_SUM = 40005;
    public static final int DATA_POINT_EXERCISE_INTENSITY = 47101;
    public static final int DATA_POINT_TD_HISTORY = 2299;
    public static final int DATA_POINT_WEIGHT_BMI = 2022;
    public static final int DATA_POINT_WEIGHT_BMR = 2024;
    public static final int DATA_POINT_WEIGHT_MOISTURE = 2025;
    public static final int DATA_POINT_WEIGHT_FATLEVEL = 2026;
    public static final int DATA_POINT_WEIGHT_BONE_MINERAL = 2027;
    public static final int DATA_POINT_WEIGHT_PROTEIN = 2028;
    public static final int DATA_POINT_WEIGHT_BODYSCORE = 2029;
    public static final int DATA_POINT_WEIGHT_BODYAGE = 2030;
    public static final int DATA_POINT_WEIGHT_BODYFAT = 2031;
    public static final int DATA_POINT_WEIGHT_IMPEDANCE = 2032;
    public static final int DATA_POINT_WEIGHT_MOISTURERATE = 2033;
    public static final int DATA_POINT_WEIGHT_MUSCLES = 2023;
    /**
     * Codes from 101000 upward are above the 70000 bound in getCategory, so each of these kit
     * types, both here and from 101200, is classified UNKOWN.
     */
    private static final int HEALTH_KIT_NEW_DATA_TYPE_MIN = 101000;
    public static final int HEALTH_KIT_NEW_DATA_TYPE_USER_PROFILE_BASIC_INFORMATION = 101001;
    public static final int HEALTH_KIT_NEW_DATA_TYPE_USER_PROFILE_BASIC_FEATURE = 101002;
    public static final int HEALTH_KIT_NEW_DATA_TYPE_REAL_TIME_SPORT_DATA = 101003;
    private static final int HEALTH_KIT_NEW_DATA_TYPE_DEVICE_MIN = 101200;
    public static final int HEALTH_KIT_NEW_DATA_TYPE_DEVICE_INFORMATION = 101201;
    public static final int HEALTH_KIT_NEW_DATA_TYPE_DEVICE_DATA = 101202;
    public static final int HEALTH_KIT_NEW_DATA_TYPE_DEVICE_BASIC_CONTROL = 101203;
    public static final int HEALTH_KIT_NEW_DATA_TYPE_DEVICE_ADVANCED_CONTROL = 101204;

    public HiHealthPointType() {
    }
}
