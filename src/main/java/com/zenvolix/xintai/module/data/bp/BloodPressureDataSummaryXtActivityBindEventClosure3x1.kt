/*
 * Handles a day picked in the calendar view. It moves the activity's calendar to that day, then
 * fetches the "bp" summary from getRagingSummaryAsync for the week that contains the day. The
 * result goes to buildBPRagingCard.
 */
package com.zenvolix.xintai.module.data.bp

import androidx.lifecycle.lifecycleScope

import com.zenvolix.xintai.module.data.getRagingSummaryAsync
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.getWeekFirstDayTime
import com.zenvolix.xintai.tools.getWeekLastDayTime

import com.haibin.calendarview.Calendar

internal class BloodPressureDataSummaryXtActivityBindEventClosure3x1(private val activity: BloodPressureDataSummaryXtActivity) :
    (Calendar) -> Unit {
    override fun invoke(p1: Calendar) {
        // Calendar view months are 1-based, java.util.Calendar months are 0-based.
        activity.calendar.set(p1.year, p1.month - 1, p1.day)
        activity.lifecycleScope.runTask {
            // The week bounds are read inside the task, after the set call above, so the newly
            // picked day decides them.
            val startTime = getWeekFirstDayTime(activity.calendar)
            val endTime = getWeekLastDayTime(activity.calendar)
            val data =
                getRagingSummaryAsync("bp", startTime, endTime, this)
            activity.buildBPRagingCard(data)
        }
    }
}
