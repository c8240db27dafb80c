/*
 * A single stress reading whose timestamp comes from recordTime, else from a yyyy-MM recordDate,
 * else is 0.
 */
package com.zenvolix.xintai.entity

import com.zenvolix.xintai.tools.changeTimeToStamp

data class StressItem(

    val recordTime: Long?,
    val recordDate: String?, // yyyy-MM
    val minValue: Double?,
    val avgValue: Double?,
    val maxValue: Double?,

) {
    // 转换 recordDate 到时间戳
    val calTimeMillis get(): Long {
        var timeStamp = 0L
        if (recordTime != null) {
            timeStamp = recordTime
        } else {
            // Only a seven-character date is parsed, so null, empty or other-length dates leave
            // the timestamp at 0.
            if (!recordDate.isNullOrEmpty() && recordDate.length == 7) {
                timeStamp = changeTimeToStamp(recordDate, "yyyy-MM")
            }
        }
        return timeStamp
    }
}
