package com.zenvolix.xintai.tools

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import java.util.Locale

/**
 * Day charts placed by the second (timeInMillisToSecondPosition): the axis value counts seconds
 * from midnight, so 30600 reads "08:30". Values outside the day give an empty label.
 */
class DailyTimeBySecondValueFormatter : IndexAxisValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val seconds = value.toInt()
        return if (seconds in 0..86400) String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds / 60 % 60) else ""
    }
}
