/*
 * Handles a picked noon start time. The pick must not be later than the end calendar passed in. It
 * also must not be earlier than the long-seat start shown in the startTime view. Only then is it
 * stored in the start calendar passed in and shown in noonStartTime.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.getHourOfDay
import com.jstudio.jkit.getMinute
import java.util.Calendar
import java.util.Date

internal class SSeriesLongSeatSettingFragmentBindEventClosure6x1(
    private val endCalendar: Calendar,
    private val fragment: SSeriesLongSeatSettingFragment,
    private val startCalendar: Calendar
) : (Date) -> Unit {
    override fun invoke(date: Date) {
        // A pick equal to the end is accepted; no interval gap is enforced here.
        if (date.time > endCalendar.timeInMillis) {
            ToastKit.show(R.string.start_or_end_time_error)
            return
        }
        // The long-seat start is read from its displayed text and parsed back to milliseconds.
        if (date.time < (fragment.activity as SSeriesDeviceSettingsActivity).getTimeInMillis(fragment.view!!.findViewById<TextView>(R.id.startTime).text.toString())) {
            ToastKit.show(R.string.noon_or_start_time_error)
            return
        }
        startCalendar.timeInMillis = date.time
        fragment.view!!.findViewById<TextView>(R.id.noonStartTime).text =
            (fragment.activity as SSeriesDeviceSettingsActivity).getTime(startCalendar.getHourOfDay(), startCalendar.getMinute())
    }
}
