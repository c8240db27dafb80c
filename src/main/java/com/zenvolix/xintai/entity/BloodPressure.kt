package com.zenvolix.xintai.entity

import com.google.gson.annotations.SerializedName
import com.zenvolix.xintai.R

/**
 * One blood-pressure point (mmHg): a reading of the day, or the averages of a day or month in the
 * longer ranges. measureMode 2 marks a reading taken by the device's measure mode.
 */
data class BloodPressure(
    val recordTime: Long,
    @SerializedName(value = "avgSbp", alternate = ["value1"])
    val avgSbp: Double,
    @SerializedName(value = "avgDbp", alternate = ["value2"])
    val avgDbp: Double,
    val pid: Long = 0,
    val measureMode: Int = 0
) {
    /** Within the chart's limit lines: systolic 90 to 140, diastolic 60 to 90. */
    val isNormalRange: Boolean
        get() = avgSbp in 90.0..140.0 && avgDbp in 60.0..90.0

    /** The level marker of the systolic value, or null when it is in range. */
    val systolicIcon: Int?
        get() = levelIcon(avgSbp, 90.0, 140.0)

    /** The level marker of the diastolic value, or null when it is in range. */
    val diastolicIcon: Int?
        get() = levelIcon(avgDbp, 60.0, 90.0)

    private fun levelIcon(value: Double, low: Double, high: Double): Int? = when {
        value > high -> R.drawable.ic_high_dot_marker
        value < low -> R.drawable.ic_low_dot_marker
        else -> null
    }
}
