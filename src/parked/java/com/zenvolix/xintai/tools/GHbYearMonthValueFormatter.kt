package com.zenvolix.xintai.tools

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.jstudio.jkit.TimeKit.toPatternString

/**
 * X轴标签格式化工具类，用于格式化日期显示格式
 */
class GHbYearMonthValueFormatter(private val times: List<Long>) : IndexAxisValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // The axis value is an index into times and is truncated, so 2.7 reads times[2];
        // out-of-range indices give an empty label.
        return if (value.toInt() in times.indices) {
            times[value.toInt()].toPatternString("MM/dd")
        } else {
            ""
        }
    }
}
