/*
 * Handles a picked long-seat start time. The pick must be at least interval milliseconds before
 * the end calendar. When the noon toggle is on, it also must not be later than the shown noon
 * start. On success it updates the shared start calendar, the fragment's distance and the
 * startTime view.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.widget.TextView
import com.zenvolix.xintai.R
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.getHourOfDay
import com.jstudio.jkit.getMinute
import java.util.Calendar
import java.util.Date

internal class SSeriesLongSeatSettingFragmentBindEventClosure4x1(
    private val interval: Int,
    private val endCalendar: Calendar,
    private val fragment: SSeriesLongSeatSettingFragment,
    private val startCalendar: Calendar
) : (Date) -> Unit {
    override fun invoke(date: Date) {
        if (date.time + interval > endCalendar.timeInMillis) {
            ToastKit.show(R.string.start_or_end_time_not_correct)
            return
        }
        // The noon start text is parsed back to milliseconds before the toggle is read, so that
        // parse runs even when the toggle is off.
        if (date.time > (fragment.activity as SSeriesDeviceSettingsActivity).getTimeInMillis(fragment.view!!.findViewById<TextView>(R.id.noonStartTime).text.toString()) && fragment.view!!.findViewById<SwitchMaterial>(R.id.noonTimeToggle).isChecked) {
            ToastKit.show(R.string.noon_or_start_time_error)
            return
        }
        startCalendar.timeInMillis = date.time
        // distance is the span to the end, so an end of 18:00 and a start of 9:00 gives nine hours
        // in milliseconds.
        fragment.distance = endCalendar.timeInMillis - date.time
        fragment.view!!.findViewById<TextView>(R.id.startTime).text =
            (fragment.activity as SSeriesDeviceSettingsActivity).getTime(startCalendar.getHourOfDay(), startCalendar.getMinute())
    }
}
