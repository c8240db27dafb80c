/*
 * Numbers thirteen motion states from 0x01 to 0x0D: three intensities of an unidentified activity,
 * slow and fast walking and running, climbing, riding, two sleep depths and two still states. The
 * sleep codes 0x0A and 0x0B are not FitnessSleepType's shallow and deep values (6 and 7), so the
 * two sets cannot be used in place of each other.
 */
package com.altania.tdfitnessmgr.deviceadapter.datatype;

/**
 * 运动状态类型
 */
public class SportStatusType {

    /**
     * Private, so the class is never instantiated and serves only to hold the static constants.
     */
    private SportStatusType() {
    }

    /**
     * 【未知】，低强度
     * 1
     */
    public static final int UNKNOWN_LOW_STRENGTH = 0x01;

    /**
     * 【未知】，中强度
     * 2
     */
    public static final int UNKNOWN_MIDDLE_STRENGTH = 0x02;

    /**
     * 【未知】，高强度
     * 3
     */
    public static final int UNKNOWN_HIGH_STRENGTH = 0x03;

    /**
     * 【走路，慢速】
     * 4
     */
    public static final int WALK_SLOW = 0x04;

    /**
     * 【走路，快速】
     * 5
     */
    public static final int WALK_FAST = 0x05;

    /**
     * 【跑步，慢速】
     * 6
     */
    public static final int RUN_SLOW = 0x06;

    /**
     * 【跑步，快速】
     * 7
     */
    public static final int RUN_FAST = 0x07;

    /**
     * 【爬升状态】
     * 8
     */
    public static final int CLIMB = 0x08;

    /**
     * 【骑行状态】
     * 9
     */
    public static final int RIDING = 0x09;

    /**
     * 【浅睡状态】
     * 10
     */
    public static final int SLEEP_SHALLOW = 0x0A;

    /**
     * 【深睡状态】
     * 11
     */
    public static final int SLEEP_DEEP = 0x0B;

    /**
     * 【静止未佩戴状态】
     * 12
     */
    public static final int UNPACKED_SILENCE = 0x0C;

    /**
     * 【静止状态】，B2中未使用
     * 13
     */
    public static final int SILENCE_NOT_USED_IN_B2 = 0x0D;

}
