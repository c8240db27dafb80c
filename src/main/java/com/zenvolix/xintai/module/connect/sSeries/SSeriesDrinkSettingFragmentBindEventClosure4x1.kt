/*
 * Handles a picked start time for the drink setting. It must leave at least interval milliseconds
 * before the end time and, when the noon toggle is on, must not be later than the shown noon
 * start. On success it stores the time, sets the fragment's distance to end minus start and shows
 * the time as "HH:mm".
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.widget.TextView
import com.zenvolix.xintai.R
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import java.util.Calendar
import java.util.Date

internal class SSeriesDrinkSettingFragmentBindEventClosure4x1(
    private val interval: Int,
    private val endCalendar: Calendar,
    private val fragment: SSeriesDrinkSettingFragment,
    private val startCalendar: Calendar
) : (Date) -> Unit {

    override fun invoke(date: Date) {
        // With a one-hour interval, an end of 20:00 and a pick of 19:30, 19:30 plus one hour
        // passes 20:00, so the pick is rejected.
        if (date.time + interval > endCalendar.timeInMillis) {
            ToastKit.show(R.string.start_or_end_time_not_correct)
            return
        }
        val settingsActivity = fragment.settingsActivity
        val noonStartText = fragment.view!!.findViewById<TextView>(R.id.noonStartTime).text.toString()
        if (date.time > settingsActivity.getTimeInMillis(noonStartText) && fragment.view!!.findViewById<SwitchMaterial>(R.id.noonTimeToggle).isChecked) {
            ToastKit.show(R.string.noon_or_start_time_error)
            return
        }
        startCalendar.timeInMillis = date.time
        fragment.distance = endCalendar.timeInMillis - date.time
        fragment.view!!.findViewById<TextView>(R.id.startTime).text = fragment.settingsActivity.getTime(TimeKit.getHourOfDay(startCalendar), TimeKit.getMinute(startCalendar))
    }
}
