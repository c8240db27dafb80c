/*
 * Handles a picked long-seat end time, mirroring the start handler. The pick must be at least
 * interval milliseconds after the start calendar. When the noon toggle is on, it also must not be
 * earlier than the shown noon end. On success it updates the shared end calendar, the fragment's
 * distance and the endTime view.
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

internal class SSeriesLongSeatSettingFragmentBindEventClosure5x1(
    private val startCalendar: Calendar,
    private val interval: Int,
    private val fragment: SSeriesLongSeatSettingFragment,
    private val endCalendar: Calendar
) : (Date) -> Unit {
    override fun invoke(date: Date) {
        if (date.time < startCalendar.timeInMillis + interval) {
            ToastKit.show(R.string.start_or_end_time_not_correct)
            return
        }
        // The comparison uses the noonEndTime text parsed back to milliseconds, not a calendar, so
        // it depends on what the view currently shows.
        if (date.time < (fragment.activity as SSeriesDeviceSettingsActivity).getTimeInMillis(fragment.view!!.findViewById<TextView>(R.id.noonEndTime).text.toString()) && fragment.view!!.findViewById<SwitchMaterial>(R.id.noonTimeToggle).isChecked) {
            ToastKit.show(R.string.noon_or_end_time_error)
            return
        }
        endCalendar.timeInMillis = date.time
        // Example: a start of 9:00 and a picked end of 17:30 gives a distance of 8.5 hours in
        // milliseconds.
        fragment.distance = date.time - startCalendar.timeInMillis
        fragment.view!!.findViewById<TextView>(R.id.endTime).text =
            (fragment.activity as SSeriesDeviceSettingsActivity).getTime(endCalendar.getHourOfDay(), endCalendar.getMinute())
    }
}
