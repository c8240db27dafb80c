/*
 * Handles a calendar date pick: it stores the picked date in the activity's calendar, then loads
 * the heart-rate range summary for that date's week and rebuilds the card.
 */
package com.zenvolix.xintai.module.data.heart

import androidx.lifecycle.lifecycleScope

import com.zenvolix.xintai.module.data.getRagingSummaryAsync
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.getWeekFirstDayTime
import com.zenvolix.xintai.tools.getWeekLastDayTime
import com.haibin.calendarview.Calendar

/*内部功能-日期选择回调*/
internal class HeartDataSummaryXtActivityBindEventClosure3x1(val activity: HeartDataSummaryXtActivity) : (Calendar)->Unit {
    override fun invoke(date: Calendar) {
        // Subtracts one from the picked month before setting it, so a picked month of 3 is stored
        // as 2.
        activity.calendar.set(date.year, date.month - 1, date.day)
        runTask(activity.lifecycleScope) {
            //加载所选日期所在周的数据
            val startTime = getWeekFirstDayTime(activity.calendar)
            val endTime = getWeekLastDayTime(activity.calendar)
            var ragingAsync = getRagingSummaryAsync("heart_rate", startTime, endTime, this)
            activity.buildHeartRagingCard(ragingAsync)
        }
    }
}
