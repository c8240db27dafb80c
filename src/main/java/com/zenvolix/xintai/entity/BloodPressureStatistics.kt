package com.zenvolix.xintai.entity

import com.google.gson.annotations.SerializedName
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString

/**
 * Systolic and diastolic average, maximum and minimum of a range (mmHg).
 */
data class BloodPressureStatistics(
    @SerializedName(value = "avgSbp", alternate = ["avgValue"])
    val avgSbp: Double,
    @SerializedName(value = "maxSbp", alternate = ["maxValue"])
    val maxSbp: Double,
    @SerializedName(value = "minSbp", alternate = ["minValue"])
    val minSbp: Double,
    val avgDbp: Double,
    val maxDbp: Double,
    val minDbp: Double
) {
    /**
     * Systolic rows first (average, maximum, minimum), then the diastolic ones; values are cut to
     * whole numbers.
     */
    fun toListStructure(): List<BloodPressureStatisticsVo> {
        val sbp = R.drawable.ripple_systolic_title_marker
        val dbp = R.drawable.ripple_diastolic_title_marker
        return listOf(
            BloodPressureStatisticsVo(forString(R.string.sbp_avg), avgSbp.toInt(), sbp),
            BloodPressureStatisticsVo(forString(R.string.sbp_max), maxSbp.toInt(), sbp),
            BloodPressureStatisticsVo(forString(R.string.sbp_min), minSbp.toInt(), sbp),
            BloodPressureStatisticsVo(forString(R.string.dbp_avg), avgDbp.toInt(), dbp),
            BloodPressureStatisticsVo(forString(R.string.dbp_max), maxDbp.toInt(), dbp),
            BloodPressureStatisticsVo(forString(R.string.dbp_min), minDbp.toInt(), dbp)
        )
    }
}
