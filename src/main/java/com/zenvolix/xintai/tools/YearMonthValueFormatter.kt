package com.zenvolix.xintai.tools

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

/**
 * Year charts: the axis value is the month index from 0 (January) to 11 (timeInMillisInYearPosition),
 * labelled by month number, e.g. 2 reads "3".
 */
class YearMonthValueFormatter : IndexAxisValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val month = value.toInt()
        return if (month in 0..11) "${month + 1}" else ""
    }
}
