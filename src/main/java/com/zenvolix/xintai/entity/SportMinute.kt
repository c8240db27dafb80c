/*
 * Holds a set of sport readings as mutable var fields: counts, average, max and min heart rate,
 * pause figures and three Long timestamps.
 */
package com.zenvolix.xintai.entity

data class SportMinute(
    var calorie: Int,
    var distance: Int,
    var duration: Int,
    var startTime: Long,
    var endTime: Long,
    var heartRate: Int,
    var maxHeartRate: Int,
    var minHeartRate: Int,
    var minute: Int,
    var oxTime: Int,
    var pauseTime:Int,
    var pauseCount: Int,
    var recordTime: Long,
    var speed: Double,
    var sportCount: Int,
    var step: Int
)
