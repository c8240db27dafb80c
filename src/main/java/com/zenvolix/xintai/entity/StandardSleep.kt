/*
 * Mutable sleep record; all fields have defaults, and @JvmOverloads gives Java constructors taking
 * any leading prefix of them.
 */
package com.zenvolix.xintai.entity

data class StandardSleep @JvmOverloads constructor(
    var sleepDate: String = "",
    var sleepDown: Long = 0L,
    var sleepUp: Long = 0L,
    var totalSleepTime: Int = 0,
    var lightSleepTime: Int = 0,
    var deepSleepTime: Int = 0,
    var remSleepTime: Int = 0,
    var wakeTime: Int = 0,
    var recordTime: Long = 0L,
    var sleepLine: String = ""
)
