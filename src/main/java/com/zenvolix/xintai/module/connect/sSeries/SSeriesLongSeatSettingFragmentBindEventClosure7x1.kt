/*
 * Handles a picked noon end time. The pick must not be earlier than the start calendar passed in.
 * It also must not be later than the long-seat end shown in the endTime view. Only then is it
 * stored in the end calendar passed in and shown in noonEndTime.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.getHourOfDay
import com.jstudio.jkit.getMinute
import java.util.Calendar
import java.util.Date

internal class SSeriesLongSeatSettingFragmentBindEventClosure7x1(
    private val startCalendar: Calendar,
    private val fragment: SSeriesLongSeatSettingFragment,
    private val endCalendar: Calendar
) : (Date) -> Unit {
    override fun invoke(date: Date) {
        // A pick equal to the start is accepted; no interval gap is enforced here.
        if (date.time < startCalendar.timeInMillis) {
            ToastKit.show(R.string.start_or_end_time_error)
            return
        }
        // The long-seat end is read from its displayed text and parsed back to milliseconds.
        if (date.time > (fragment.activity as SSeriesDeviceSettingsActivity).getTimeInMillis(fragment.view!!.findViewById<TextView>(R.id.endTime).text.toString())) {
            ToastKit.show(R.string.noon_or_end_time_error)
            return
        }
        endCalendar.timeInMillis = date.time
        fragment.view!!.findViewById<TextView>(R.id.noonEndTime).text =
            (fragment.activity as SSeriesDeviceSettingsActivity).getTime(endCalendar.getHourOfDay(), endCalendar.getMinute())
    }
}
