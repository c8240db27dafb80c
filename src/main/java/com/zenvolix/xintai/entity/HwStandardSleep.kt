package com.zenvolix.xintai.entity

/**
 * Every field has a default, so the class can be built with no arguments and filled in field by
 * field; numbers start at zero and strings start empty.
 */
data class HwStandardSleep(
    var napSleepDown: Long = 0, // 午睡入睡时间
    var napSleepUp: Long = 0, // 午睡起床时间
    var sleepDate: String = "", // 夜间睡眠数据日期
    var sleepDown: Long = 0, // 夜间入睡时间
    var sleepUp: Long = 0, // 夜间起床时间
    var totalSleepTime: Int = 0, // 夜间睡眠总时长
    var lightSleepTime: Int = 0, // 夜间浅睡时长
    var deepSleepTime: Int = 0, // 夜间深睡时长
    var remSleepTime: Int = 0, // REM睡眠时长
    var wakeTime: Int = 0, // 清醒时长
    var napTime: Int = 0, // 午睡总时长
    var recordTime: Long = 0, // 睡眠记录时间
    var sleepLine: String = "", // 睡眠曲线
    var type: Int = 0,
    var lightSleepTimeScore: Int = 0,
    var breathingQualityScore: Int = 0,
    var sleepScore: Int = 0
)
