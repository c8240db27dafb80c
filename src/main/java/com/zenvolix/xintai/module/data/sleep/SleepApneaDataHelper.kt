/*
 * Extension functions on SleepApneaDataActivity that step the shown day back or forward, let the
 * user pick a day from a calendar dialog, and load that day's sleep apnea readings into the daily
 * line chart. Each navigation function changes the shared dayCalendar in place before calling
 * onSetDateAndData. fetchDailyData reads dayCalendar and replaces loadChartJob, cancelling any
 * request still running.
 */
package com.zenvolix.xintai.module.data.sleep

import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.SleepApneaPack
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillSleepApneaDailyChartData
import com.zenvolix.xintai.tools.safeCancel
import com.github.mikephil.charting.charts.LineChart
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

fun SleepApneaDataActivity.previous() {
    dayCalendar.add(Calendar.DATE, -1)
    onSetDateAndData()
}

fun SleepApneaDataActivity.next() {
    dayCalendar.add(Calendar.DATE, 1)
    onSetDateAndData()
}

fun SleepApneaDataActivity.pickDate() {
    // originCalendar is the same object as dayCalendar, not a copy, so the callback's set() moves
    // the activity's day directly.
    val originCalendar = dayCalendar
    // With no selected family member the function returns and no dialog is shown.
    CalendarDialogFragment.newSelectedDateDialog(
        measureItemType = "sleep_apnea",
        uId = UserConfigMMKV.selectedFamilyId ?: return,
        defaultDate = com.haibin.calendarview.Calendar().apply {
            year = TimeKit.getYear(originCalendar)
            // The dialog uses 1-based months and Calendar uses 0-based ones. For example, March is
            // 2 in Calendar and 3 here, and the callback subtracts 1 again.
            month = TimeKit.getMonth(originCalendar) + 1
            day = TimeKit.getDayOfMonth(originCalendar)
        }
    ) { selectedDate ->
        originCalendar.set(selectedDate.year, selectedDate.month - 1, selectedDate.day)
        onSetDateAndData()
    }.show(supportFragmentManager, null)
}

@OptIn(ExperimentalStdlibApi::class)
fun SleepApneaDataActivity.fetchDailyData() {
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    // Cancelling the earlier job keeps a slower, older response from drawing over the chart for a
    // newer day.
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        val responseValue = getRequest(
            "/measure/getDaily",
            HashMap<String, Any>().apply {
                put("uid", uid)
                put("measureItemType", "sleep_apnea")
                put("timeScale", 10)
                put("date", TimeKit.toPatternString(dayCalendar, "yyyy-MM-dd"))
            },
            HttpKit.encryptFlag,
            false,
            // fall back to the cached response when the network request fails
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<SleepApneaPack>(typeOf<SleepApneaPack>().javaType)).await()
        // A missing list is treated as empty, so the chart is still redrawn and the placeholders
        // are shown.
        val valueList = responseValue.valueList ?: arrayListOf()
        fillSleepApneaDailyChartData(dayCalendar, valueList, this@fetchDailyData, findViewById<LineChart>(R.id.chartDaily))
        val lastItem = valueList.lastOrNull()
        if (lastItem == null) {
            setTouchInfo("--:--", "--")
        } else {
            // toInt truncates value1, so 12.8 shows as 12.
            setTouchInfo(TimeKit.toPatternString(lastItem.recordTime, "HH:mm"), lastItem.value1.toInt().toString())
        }
    }, {
        // When the request fails, the chart is cleared the same way an empty day is.
        fillSleepApneaDailyChartData(dayCalendar, arrayListOf(), this@fetchDailyData, findViewById<LineChart>(R.id.chartDaily))
        setTouchInfo("--:--", "--")
    }, {
        UIKit.visible(findViewById<View>(R.id.chartLoadingLayout))
    }, {
        UIKit.gone(findViewById<View>(R.id.chartLoadingLayout))
    })
}
