/*
 * Handles a picked heart-rate monitoring end time. It keeps the pick only if it lies at least
 * interval milliseconds after the start calendar, then writes it into the shared end calendar and
 * shows it in the stopTime view.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.getHourOfDay
import com.jstudio.jkit.getMinute
import java.util.Calendar
import java.util.Date

internal class SSeriesHeartRateMonitoringBindEventClosure5x1(
    private val startCalendar: Calendar,
    private val interval: Int,
    private val endCalendar: Calendar,
    private val monitoring: SSeriesHeartRateMonitoring
) :
    (Date) -> Unit {
    override fun invoke(date: Date) {
        // Example: start 8:00 with a 30-minute interval means 8:20 is rejected; exactly 8:30 is
        // accepted.
        if (startCalendar.timeInMillis + interval > date.time) {
            ToastKit.show(R.string.start_or_end_time_not_correct)
            return
        }
        endCalendar.timeInMillis = date.time
        monitoring.view!!.findViewById<TextView>(R.id.stopTime).text =
            (monitoring.activity as SSeriesDeviceSettingsActivity).getTime(endCalendar.getHourOfDay(), endCalendar.getMinute())
    }
}
