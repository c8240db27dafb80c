package com.altania.tdfitnessmgr.deviceadapter.datatype;

/**
 * Class name: FitnessComm <br/>
 * Class description: 公用数据<br>
 * Param code start:
 *   KEY_LAST_SLEEP_TIME_STAMP:
 *   KEY_LAST_SLEEP_FREQENCY:<br>
 * Param code end:
 */
public class FitnessComm {
    /**
     * 上次睡眠时间戳的存储键.
     */
    public static final String KEY_LAST_SLEEP_TIME_STAMP =
            "kStorage_FitnessMgr_Long_LastSleepTimeStamp";
    /**
     * 上次睡眠时间间隔的存储键.
     */
    public static final String KEY_LAST_SLEEP_FREQENCY =
            "kStorage_FitnessMgr_Long_LastSleepTimeFreqency";
    /**
     * GMT+08:00 的偏移量，单位：秒.
     */
    public static final int GTM_800_OFFSET_IN_SECOND = 28800;
    /**
     * 未更新状态.
     */
    public static final int UPDATE_STATUS_NONE = 0; //未更新
    /**
     * 更新状态.
     */
    public static final int UPDATE_STATUS_RENEW = 1; //更新
    /**
     * 删除状态.
     */
    public static final int UPDATE_STATUS_DELETE = 2; //删除
    /**
     * 未上传状态.
     */
    public static final int UPLOAD_STATUS_NOT = 0; //未上传
    /**
     * 上传成功状态.
     */
    public static final int UPLOAD_STATUS_SUCC = 1; //上传成功
    /**
     * 本地无数据的状态.
     */
    public static final int UPLOAD_STATUS_LOCAL_NO_DATA = 2; //本地无数据
    /**
     * 上传错误状态.
     */
    public static final int UPLOAD_STATUS_ERROR = 3; //上传失败
    /**
     * 上传数据已是最新的状态.
     */
    public static final int UPLOAD_STATUS_UP_TO_DATE = 4; //上传数据是最新的
    /**
     * 一天秒数.
     */
    public static final int SECOND_PER_DAY = 86400;
    /**
     * 1分钟秒数.
     */
    public static final int SECOND_PER_MIN = 60;
    /**
     * 1s = 1000ms.
     */
    public static final int TIME_MILLISECONDS_COUNT = 1000;
    /**
     * This is a long copy of 1000, so millisecond arithmetic does not overflow an int, for example
     * 86400 × 1000.
     */
    public static final long TIME_MILLISECONDS_COUNT_LONG = 1000;
}
