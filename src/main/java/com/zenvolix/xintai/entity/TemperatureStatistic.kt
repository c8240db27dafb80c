/*
 * Average, maximum and minimum temperature, which can be turned into labelled
 * TemperatureStatisticVo rows.
 */
package com.zenvolix.xintai.entity

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.round

data class TemperatureStatistic (
    val avgValue: Double,
    val maxValue: Double,
    val minValue: Double) {

    /**
     * 转换成集合：平均、最低、最高
     */
    fun toListStructure() : List<TemperatureStatisticVo> {
        // Labels are read from string resources through forString, and each value passes through
        // round; the row order differs from the constructor's avg, max, min order.
        return arrayListOf<TemperatureStatisticVo>().apply {
            add(TemperatureStatisticVo(forString(R.string.avg_temperature), avgValue.round()))
            add(TemperatureStatisticVo(forString(R.string.min_temperature), minValue.round()))
            add(TemperatureStatisticVo(forString(R.string.max_temperature), maxValue.round()))
        }
    }
}
