package com.altania.tdfitnessmgr.deviceadapter.datatype;

/**
 * 总数据全量数据中运动类型数据
 */
public class TotalDataSportType {
    /**
     * type: 步行
     */
    public static final int WALK_TYPE = 1;

    /**
     * type: 跑步
     */
    public static final int RUN_TYPE = 2;

    /**
     * type: 爬山
     */
    public static final int CLIMB_TYPE = 3;

    /**
     * type: 骑行
     */
    public static final int BIKE_TYPE = 4;

    /**
     * type: 静止
     */
    public static final int STAND_TYPE = 5;

    /**
     * type: 浅睡
     */
    public static final int SHALLOWSLEEP_TYPE = 6;

    /**
     * type: 深睡
     */
    public static final int DEEPSLEEP_TYPE = 7;

    /**
     * Private constructor: this class only holds type codes and is never instantiated.
     */
    private TotalDataSportType() {
    }
}
