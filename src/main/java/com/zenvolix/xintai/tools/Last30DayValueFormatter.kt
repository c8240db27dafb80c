/*
 * Formats a chart x value as a timestamp, using the month/day pattern from mm_dd_date_format,
 * after truncating any fraction.
 */
package com.zenvolix.xintai.tools

import com.zenvolix.xintai.R
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.jstudio.jkit.TimeKit.toPatternString

/**
 * X轴时间戳格式化为月/日
 */
class Last30DayValueFormatter : IndexAxisValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return value.toLong().toPatternString(forString(R.string.mm_dd_date_format))
    }
}
