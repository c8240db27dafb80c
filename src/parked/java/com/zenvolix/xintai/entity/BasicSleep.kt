/*
 * Mutable sleep record filled by the fromOriginalBasicData extension from a device SleepData.
 * Counts and quality fields are copied and durations are scaled by 60. The sleepDown and sleepUp
 * date parts become epoch milliseconds through a Calendar that the caller owns and that each call
 * overwrites.
 */
package com.zenvolix.xintai.entity

import com.evmero.protocol.model.datas.SleepData
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 睡眠
 */
open class BasicSleep {
    var allSleepTime: Int = 0
    var caliFlag: Int = 0
    var sleepDate: String? = null
    var deepSleepTime: Int = 0
    var lowSleepTime: Int = 0
    var sleepLine: String? = null
    var sleepQuality: Int = 0
    var wakeCount: Int = 0
    var sleepDown: Long = 0
    var sleepUp: Long = 0
    var recordTime: Long = 0
    var uid: String? = null
    var measureMode: Int = 0
    var type: Int = 0
        private set

    companion object {
        fun BasicSleep.fromOriginalBasicData(
            uid: String,
            cal: Calendar,
            sdf: java.text.SimpleDateFormat,
            data: SleepData
        ) {
            // Each duration is scaled by 60, so a device value of 420 is stored as 25200.
            this.allSleepTime = data.allSleepTime * 60
            this.deepSleepTime = data.deepSleepTime * 60
            this.lowSleepTime = data.lowSleepTime * 60
            this.caliFlag = data.cali_flag
            this.sleepDate = data.date
            this.sleepLine = data.sleepLine
            this.sleepQuality = data.sleepQulity
            this.wakeCount = data.wakeCount
            this.uid = uid
            // Milliseconds are zeroed first because the six-field set leaves any value from
            // earlier use in place.
            cal.set(Calendar.MILLISECOND, 0)
            // Calendar months start at zero, so month 3 from the device becomes index 2.
            cal[data.sleepDown.year, data.sleepDown.month - 1, data.sleepDown.day, data.sleepDown.hour, data.sleepDown.minute] =
                data.sleepDown.second
            this.sleepDown = cal.timeInMillis
            cal.set(Calendar.MILLISECOND, 0)
            cal[data.sleepUp.year, data.sleepUp.month - 1, data.sleepUp.day, data.sleepUp.hour, data.sleepUp.minute] =
                data.sleepUp.second
            this.sleepUp = cal.timeInMillis
            this.recordTime = this.sleepDown
        }

    }
}
