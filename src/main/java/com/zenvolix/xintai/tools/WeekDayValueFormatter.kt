package com.zenvolix.xintai.tools

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.zenvolix.xintai.R

/**
 * Week charts: the axis value is the day of the week from Sunday 0 to Saturday 6
 * (timeInMillisInWeekPosition).
 */
class WeekDayValueFormatter : IndexAxisValueFormatter() {
    private val days = intArrayOf(R.string.sun, R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri, R.string.sat)

    override fun getFormattedValue(value: Float): String = days.getOrNull(value.toInt())?.resString() ?: ""
}
