/*
 * Handles a picked end time. It must be at least interval milliseconds after the start time and,
 * when the noon toggle is on, not earlier than the shown noon end. On success it stores the time,
 * recomputes the fragment's distance as end minus start and shows the time as "HH:mm".
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.widget.TextView
import com.zenvolix.xintai.R
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import java.util.Calendar
import java.util.Date

internal class SSeriesDrinkSettingFragmentBindEventClosure5x1(
    private val startCalendar: Calendar,
    private val interval: Int,
    private val fragment: SSeriesDrinkSettingFragment,
    private val endCalendar: Calendar
) : (Date) -> Unit {

    override fun invoke(date: Date) {
        // With a start of 08:00 and a one-hour interval, 08:59 is rejected and 09:00 is accepted.
        if (date.time < startCalendar.timeInMillis + interval) {
            ToastKit.show(R.string.start_or_end_time_not_correct)
            return
        }
        val settingsActivity = fragment.settingsActivity
        val noonEndText = fragment.view!!.findViewById<TextView>(R.id.noonEndTime).text.toString()
        if (date.time < settingsActivity.getTimeInMillis(noonEndText) && fragment.view!!.findViewById<SwitchMaterial>(R.id.noonTimeToggle).isChecked) {
            ToastKit.show(R.string.noon_or_end_time_error)
            return
        }
        endCalendar.timeInMillis = date.time
        fragment.distance = date.time - startCalendar.timeInMillis
        fragment.view!!.findViewById<TextView>(R.id.endTime).text = fragment.settingsActivity.getTime(TimeKit.getHourOfDay(endCalendar), TimeKit.getMinute(endCalendar))
    }
}
