package com.zenvolix.xintai.tools

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import java.util.Locale

/**
 * Day charts: the axis value counts interval-minute steps from midnight (timeInMillisToDayPosition),
 * so with interval 10 the value 51 reads "08:30". Values outside the day give an empty label.
 */
class DailyTimeValueFormatter(private val interval: Int = 10) : IndexAxisValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val minutes = value.toInt() * interval
        return if (minutes in 0..1440) String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60) else ""
    }
}
