/*
 * Handles a picked noon start. It must not be after the captured end calendar and not before the
 * time shown as the start time. It is then stored in the captured start calendar and shown as the
 * noon start; unlike the start and end pickers it applies no interval and leaves the fragment's
 * distance unchanged.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import java.util.Calendar
import java.util.Date

internal class SSeriesDrinkSettingFragmentBindEventClosure6x1(
    private val endCalendar: Calendar,
    private val fragment: SSeriesDrinkSettingFragment,
    private val startCalendar: Calendar
) : (Date) -> Unit {

    override fun invoke(date: Date) {
        if (date.time > endCalendar.timeInMillis) {
            ToastKit.show(R.string.start_or_end_time_error)
            return
        }
        val settingsActivity = fragment.settingsActivity
        val startText = fragment.view!!.findViewById<TextView>(R.id.startTime).text.toString()
        if (date.time < settingsActivity.getTimeInMillis(startText)) {
            ToastKit.show(R.string.noon_or_start_time_error)
            return
        }
        startCalendar.timeInMillis = date.time
        fragment.view!!.findViewById<TextView>(R.id.noonStartTime).text = fragment.settingsActivity.getTime(TimeKit.getHourOfDay(startCalendar), TimeKit.getMinute(startCalendar))
    }
}
