package com.zenvolix.xintai.tools

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.jstudio.jkit.TimeKit
import java.util.Calendar

class MonthDayValueFormatter(private val calendar: Calendar): IndexAxisValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val month = TimeKit.getMonth(calendar)
        // Zero-based last day, e.g. 30 for a 31-day month.
        val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1
        // the axis value is the zero-based day of the month
        val ints = value.toInt()
        // Out-of-range values yield an empty label; value 4 in March gives "3/5".
        return if (month in 0..11 && ints in 0..maxDay) {
            "${month+1}/${ints+1}"
        } else {
            ""
        }
    }
}
