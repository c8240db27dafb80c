package com.zenvolix.xintai.entity

import com.google.gson.annotations.SerializedName
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.round

/**
 * Step, distance (metres) and exercise-duration (minutes) totals of a week, month or year, with
 * their daily averages.
 */
data class SportStatistics(
    val totalStep: Double,
    @SerializedName(value = "avgStep", alternate = ["avgValue"])
    val avgStep: Double,
    val totalDistance: Double,
    val avgDistance: Double,
    val totalDuration: Double,
    val avgDuration: Double
) {
    /**
     * The total and the daily average of the metric the screen shows: type 1 steps, 2 distance
     * (in km), anything else duration.
     */
    fun toListStructure(type: Int): List<SportDataStatisticVo> = when (type) {
        1 -> listOf(
            SportDataStatisticVo(forString(R.string.total_steps), totalStep.toInt().toString(), forString(R.string.step)),
            SportDataStatisticVo(forString(R.string.daily_avg_steps), avgStep.toInt().toString(), forString(R.string.step))
        )
        2 -> listOf(
            SportDataStatisticVo(forString(R.string.total_distance), (totalDistance / 1000).round(2), forString(R.string.km)),
            SportDataStatisticVo(forString(R.string.daily_avg_distance), (avgDistance / 1000).round(2), forString(R.string.km))
        )
        else -> listOf(
            SportDataStatisticVo(forString(R.string.total_sport_duration), totalDuration.toInt().toString(), forString(R.string.minute)),
            SportDataStatisticVo(forString(R.string.daily_avg_duration), avgDuration.toInt().toString(), forString(R.string.minute))
        )
    }
}
