/*
 * Assigns integer codes to sleep and rest states. The values are not contiguous: they jump from 0
 * to 6, 7, 30, 31 and then into the 234 to 255 range.
 */
package com.altania.tdfitnessmgr.deviceadapter.datatype;

/**
 * 睡眠状态
 */
public class FitnessSleepType {

    //未特定型号的运动类型
    public static final int HW_FITNESS_SPORT_UNSPECIFIC = 0;

    //浅睡
    public static final int HW_FITNESS_SHALLOW_SLEEP = 6;

    //深睡
    public static final int HW_FITNESS_DEEP_SLEEP = 7;

    //普通睡眠
    public static final int HW_FITNESS_COMMON_SLEEP = 30;

    //科学睡眠
    public static final int HW_FITNESS_SCIENCE_SLEEP = 31;

    //睡眠已醒
    public static final int HW_FITNESS_WAKE = 234;

    //做梦
    public static final int HW_FITNESS_DREAM = 236;

    //短暂小睡。午睡
    public static final int HW_FITNESS_NOON = 237;

    /**
     * 255 is the largest value an unsigned byte can hold. All the other states use smaller values.
     */
    public static final int HW_FITNESS_UNKNOW = 255;
}
