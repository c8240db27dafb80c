/*
 * Handles a picked noon end in the same way as the noon start picker, in reverse. It must not be
 * before the captured start calendar and not after the time shown as the end time. It is then
 * stored in the captured end calendar and shown as the noon end, with no interval check and no
 * change to distance.
 */
package com.zenvolix.xintai.module.connect.sSeries

import android.widget.TextView
import com.zenvolix.xintai.R
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import java.util.Calendar
import java.util.Date

internal class SSeriesDrinkSettingFragmentBindEventClosure7x1(
    private val startCalendar: Calendar,
    private val fragment: SSeriesDrinkSettingFragment,
    private val endCalendar: Calendar
) : (Date) -> Unit {

    override fun invoke(date: Date) {
        if (date.time < startCalendar.timeInMillis) {
            ToastKit.show(R.string.start_or_end_time_error)
            return
        }
        val settingsActivity = fragment.settingsActivity
        val endText = fragment.view!!.findViewById<TextView>(R.id.endTime).text.toString()
        if (date.time > settingsActivity.getTimeInMillis(endText)) {
            ToastKit.show(R.string.noon_or_end_time_error)
            return
        }
        endCalendar.timeInMillis = date.time
        fragment.view!!.findViewById<TextView>(R.id.noonEndTime).text = fragment.settingsActivity.getTime(TimeKit.getHourOfDay(endCalendar), TimeKit.getMinute(endCalendar))
    }
}
