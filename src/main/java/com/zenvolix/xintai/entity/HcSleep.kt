/*
 * Mutable sleep record in which every property except totalSleepTime has a default, so each
 * constructor call must pass totalSleepTime.
 */
package com.zenvolix.xintai.entity

/**
 * type and totalSleepTime are the only vals, so changing them needs copy(); equality covers every
 * property.
 */
data class HcSleep(
    var allSleepTime: Int = 0,
    var caliFlag: Int = 0,
    var sleepDate: String? = null,
    var deepSleepTime: Int = 0,
    var lowSleepTime: Int = 0,
    var sleepLine: String? = null,
    var sleepQuality: Int = 0,
    var wakeCount: Int = 0,
    var sleepDown: Long = 0,
    var sleepUp: Long = 0,
    var recordTime: Long = 0,
    var uid: String? = null,
    var measureMode: Int = 0,
    val type: Int = 0,
    val totalSleepTime: Int,
)
