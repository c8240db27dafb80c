/*
 * Extension functions on SleepHypoxiaDataActivity that change the shown day and load that day's
 * sleep hypoxia readings into the daily line chart. previous, next and the date dialog all change
 * the activity's dayCalendar in place and then call onSetDateAndData. fetchDailyData cancels any
 * earlier loadChartJob before starting a new request, and shows a loading layout while the task
 * runs.
 */
package com.zenvolix.xintai.module.data.sleep

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.SleepHypoxiaPack
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillSleepHypoxiaDailyChartData
import com.zenvolix.xintai.tools.safeCancel
import com.github.mikephil.charting.charts.LineChart
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import java.util.Calendar
import java.util.HashMap
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

internal fun SleepHypoxiaDataActivity.previous() {
    // Calendar.add rolls over month and year boundaries, so stepping back from the first of a
    // month gives the last day of the month before.
    dayCalendar.add(Calendar.DATE, -1)
    onSetDateAndData()
}

internal fun SleepHypoxiaDataActivity.next() {
    dayCalendar.add(Calendar.DATE, 1)
    onSetDateAndData()
}

internal fun SleepHypoxiaDataActivity.pickDate() {
    // The selection callback writes into this same object, turning the dialog's 1-based month back
    // into Calendar's 0-based month.
    val initialCal = dayCalendar
    // Without a selected family the dialog is not opened.
    val selectedFamilyId = UserConfigMMKV.selectedFamilyId ?: return
    // The calendar view uses 1-based months
    val selectedCalendar = com.haibin.calendarview.Calendar().apply {
        year = TimeKit.getYear(initialCal)
        month = TimeKit.getMonth(initialCal) + 1
        day = TimeKit.getDayOfMonth(initialCal)
    }
    CalendarDialogFragment.newSelectedDateDialog(
        "sleep_hypoxia",
        selectedFamilyId,
        selectedCalendar,
        onSelectedBlock = {
            initialCal.set(it.year, it.month - 1, it.day)
            onSetDateAndData()
        }
    ).show(supportFragmentManager, null)
}

internal fun SleepHypoxiaDataActivity.fetchDailyData() {
    val selectedFamilyId = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask(this, {
        val params = HashMap<String, Any>().apply {
            put("uid", selectedFamilyId)
            put("measureItemType", "sleep_hypoxia")
            put("timeScale", 10)
            put("date", TimeKit.toPatternString(dayCalendar, "yyyy-MM-dd"))
        }
        // If the network request fails, this cache mode reads the cached response instead.
        val dailyPack: SleepHypoxiaPack = getRequest(
            "/measure/getDaily",
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<SleepHypoxiaPack>(typeOf<SleepHypoxiaPack>().javaType)).await()
        // A null list is treated as empty, so the chart is cleared rather than left showing the
        // previous day.
        val values = dailyPack.valueList ?: arrayListOf()
        fillSleepHypoxiaDailyChartData(dayCalendar, values, this@fetchDailyData, findViewById<LineChart>(R.id.chartDaily))
        values.lastOrNull()?.let {
            // The latest reading fills the touch info, and toInt truncates, so 93.7 shows as "93".
            setTouchInfo(TimeKit.toPatternString(it.recordTime, "HH:mm"), it.value1.toInt().toString())
        } ?: kotlin.run {
            setTouchInfo("--:--", "--")
        }
    }, {
        // On failure the chart is cleared and placeholders are shown, as for a day with no
        // readings.
        fillSleepHypoxiaDailyChartData(dayCalendar, arrayListOf(), this@fetchDailyData, findViewById<LineChart>(R.id.chartDaily))
        setTouchInfo("--:--", "--")
    }, { UIKit.visible(findViewById(R.id.chartLoadingLayout)) }, { UIKit.gone(findViewById(R.id.chartLoadingLayout)) })
}
