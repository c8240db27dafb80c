/*
 * Handles a picked heart-rate monitoring start time. It keeps the pick only if it lies at least
 * interval milliseconds before the end calendar, then writes it into the shared start calendar and
 * shows it in the startTime view.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.getHourOfDay
import com.jstudio.jkit.getMinute
import java.util.Calendar
import java.util.Date

internal class SSeriesHeartRateMonitoringBindEventClosure4x1(
    private val endCalendar: Calendar,
    private val interval: Int,
    private val startCalendar: Calendar,
    private val monitoring: SSeriesHeartRateMonitoring
) : (Date) -> Unit {

    override fun invoke(date: Date) {
        // Example: end 10:00 with a 30-minute interval means a 9:45 pick gives 10:15, is rejected,
        // and changes nothing.
        if (endCalendar.timeInMillis < date.time + interval) {
            ToastKit.show(R.string.start_or_end_time_not_correct)
            return
        }
        startCalendar.timeInMillis = date.time
        monitoring.view!!.findViewById<TextView>(R.id.startTime).text =
            (monitoring.activity as SSeriesDeviceSettingsActivity).getTime(startCalendar.getHourOfDay(), startCalendar.getMinute())
    }
}
