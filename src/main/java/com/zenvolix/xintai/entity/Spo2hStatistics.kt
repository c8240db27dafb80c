/*
 * Turns three summary values into display rows. Each row has a localized title, a value rendered
 * as text and a localized percent unit. The titles and units come from string resources through
 * ResourceUtils.
 */
package com.zenvolix.xintai.entity

import com.zenvolix.xintai.tools.DecimalFormatter
import com.zenvolix.xintai.tools.ResourceUtils
import app.res.StringResIds

data class Spo2hStatistics(
    val avgValue: Double,
    val maxValue: Double,
    val minValue: Double
) {
    /**
     * Returns exactly three rows in the order average, max, min. Only the average goes through
     * DecimalFormatter. Max and min are truncated toward zero by toInt, so 97.8 shows as 97.
     */
    fun toListStructure(): List<Spo2hStatisticsVo> {
        return listOf(
            Spo2hStatisticsVo(
                ResourceUtils.getString(StringResIds.avg_spo2h),
                DecimalFormatter.format(avgValue),
                ResourceUtils.getString(StringResIds.percent)
            ),
            Spo2hStatisticsVo(
                ResourceUtils.getString(StringResIds.max_value),
                maxValue.toInt().toString(),
                ResourceUtils.getString(StringResIds.percent)
            ),
            Spo2hStatisticsVo(
                ResourceUtils.getString(StringResIds.min_value),
                minValue.toInt().toString(),
                ResourceUtils.getString(StringResIds.percent)
            )
        )
    }
}
