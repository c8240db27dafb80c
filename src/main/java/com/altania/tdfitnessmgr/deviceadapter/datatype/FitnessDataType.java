/*
 * Assigns integer codes to fitness data kinds, from -1 for unknown through 1 to 8, next to one
 * separate offset constant.
 */
package com.altania.tdfitnessmgr.deviceadapter.datatype;

/**
 * 健身数据类型
 */
public class FitnessDataType {

    /**
     * 未知类型
     */
    public static final int HW_FITNESS_DATA_UNKONW = -1;

    /**
     * 步数
     */
    public static final int HW_FITNESS_DATA_STEPS = 1;

    /**
     * 卡路里
     */
    public static final int HW_FITNESS_DATA_CALORIES = 2;

    /**
     * 距离
     */
    public static final int HW_FITNESS_DATA_DISTANCE = 3;

    /**
     * 运动时间
     */
    public static final int HW_FITNESS_DATA_DURATION = 4;

    /**
     * 身高
     */
    public static final int HW_FITNESS_DATA_HEIGHT = 5;

    /**
     * 静息心率
     */
    public static final int HW_FITNESS_DATA_REST_HR = 6;

    /**
     * 运动心率
     */
    public static final int HW_FITNESS_DATA_SPORT_HR = 7;

    /**
     * 血氧数据
     */
    public static final int HW_FITNESS_DATA_BLOOD_OXYGEN = 8;

    /**
     * This is not a data type. At 1000 it lies well clear of the type codes, which run from -1 to
     * 8.
     */
    public static final int DATA_TYPE_OFFSET = 1000;

}
