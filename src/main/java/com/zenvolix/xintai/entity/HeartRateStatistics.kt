package com.zenvolix.xintai.entity

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString

/**
 * Heart-rate figures of a range (beats per minute): all readings, the resting ones, and how many
 * readings were too high or too low.
 */
data class HeartRateStatistics(
    val avgValue: Double,
    val maxValue: Double,
    val minValue: Double,
    val restAvgValue: Double,
    val restMaxValue: Double,
    val restMinValue: Double,
    val highCount: Int,
    val lowCount: Int
) {
    /**
     * Rows in a fixed order: average, range, resting average, resting range, too-high count,
     * too-low count. The list is mutable so a screen can drop the rows it does not show.
     */
    fun toListStructure(): MutableList<HeartRateStatisticsVo> {
        val bpm = forString(R.string.beats_per_min)
        return mutableListOf(
            HeartRateStatisticsVo(forString(R.string.avg_hr), avgValue.toInt().toString(), bpm),
            HeartRateStatisticsVo(forString(R.string.hr_range), "${minValue.toInt()} ~ ${maxValue.toInt()}", bpm),
            HeartRateStatisticsVo(forString(R.string.rest_avg_hr), restAvgValue.toInt().toString(), bpm),
            HeartRateStatisticsVo(forString(R.string.rest_hr_range), "${restMinValue.toInt()} ~ ${restMaxValue.toInt()}", bpm),
            HeartRateStatisticsVo(forString(R.string.high_hr_count), highCount.toString(), forString(R.string.times)),
            HeartRateStatisticsVo(forString(R.string.low_hr_count), lowCount.toString(), forString(R.string.times))
        )
    }
}
