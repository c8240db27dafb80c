/*
 * Extension functions on SleepCardiacLoadActivity that change the day being shown and load that
 * day's cardiac load readings. previous, next and pickDate each change dayCalendar in place and
 * then call onSetDateAndData. fetchDailyData requests one day of readings for the selected family
 * member, draws them on the daily line chart and shows the last reading in the touch readout.
 * pickDate and fetchDailyData return without doing anything when no family id is selected.
 */
package com.zenvolix.xintai.module.data.sleep

import android.view.View
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.CardiacLoadPack
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillSleepCardiacLoadDailyChartData
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.R
import com.github.mikephil.charting.charts.LineChart
import com.jstudio.jkit.gone
import com.jstudio.jkit.toPatternString
import com.jstudio.jkit.visible
import java.util.Calendar
import kotlin.collections.lastOrNull
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

fun SleepCardiacLoadActivity.previous() {
    // Calendar.add rolls over month and year boundaries, so going back one day from March 1 gives
    // the last day of February.
    dayCalendar.add(Calendar.DATE, -1)
    onSetDateAndData()
}

fun SleepCardiacLoadActivity.next() {
    dayCalendar.add(Calendar.DATE, 1)
    onSetDateAndData()
}

fun SleepCardiacLoadActivity.pickDate() {
    // This is the same object as dayCalendar, not a copy, so the set call in the callback changes
    // the activity's day directly.
    val dateCalendar: Calendar = dayCalendar
    val familyUid = UserConfigMMKV.selectedFamilyId ?: return
    val preSelected = com.haibin.calendarview.Calendar().apply {
        year = dateCalendar[Calendar.YEAR]
        // Java Calendar months start at 0 and this calendar view's months start at 1, so January
        // (0) becomes 1; the callback subtracts 1 again.
        month = dateCalendar[Calendar.MONTH] + 1
        day = dateCalendar[Calendar.DAY_OF_MONTH]
    }
    CalendarDialogFragment.newSelectedDateDialog(
        "cardiac_load",
        familyUid,
        preSelected
    ) {
        dateCalendar.set(it.year, it.month - 1, it.day)
        onSetDateAndData()
    }.show(supportFragmentManager, null)
}

fun SleepCardiacLoadActivity.fetchDailyData() {
    val familyUid = UserConfigMMKV.selectedFamilyId ?: return
    // Cancelling the earlier job stops a slow reply for a previous day from drawing over the day
    // now chosen.
    loadChartJob.safeCancel()
    // The last two lambdas show the loading overlay before the request and hide it afterwards.
    loadChartJob = runTask({
        // The date is formatted from dayCalendar when the request is built, so a later change to
        // the day does not alter it. If the network request fails, the cache mode falls back to a
        // cached reply.
        val result: CardiacLoadPack = getRequest(
            "/measure/getDaily",
            hashMapOf(
                "uid" to familyUid,
                "measureItemType" to "cardiac_load",
                "timeScale" to 10,
                "date" to dayCalendar.toPatternString("yyyy-MM-dd")
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<CardiacLoadPack>(typeOf<CardiacLoadPack>().javaType)).await()
        // A null valueList is treated as an empty list, so a day without data still clears the
        // chart and the readout.
        val records = result.valueList.orEmpty()

        fillSleepCardiacLoadDailyChartData(
            dayCalendar,
            records,
            this@fetchDailyData,
            findViewById<LineChart>(R.id.chartDaily)
        )

        // The readout uses the final element in the order the server returned it. Because toInt
        // truncates, a value1 of 72.6 is shown as "72".
        val latest = records.lastOrNull()
        if (latest == null) {
            setTouchInfo("--:--", "--")
        } else {
            setTouchInfo(latest.recordTime.toPatternString("HH:mm"), "${latest.value1.toInt()}")
        }
    }, {
        // On failure the previous day's chart and readout are cleared so they do not stand for
        // the newly shown day.
        findViewById<LineChart>(R.id.chartDaily).clear()
        setTouchInfo("--:--", "--")
    }, {
        findViewById<View>(R.id.chartLoadingLayout).visible()
    }, {
        findViewById<View>(R.id.chartLoadingLayout).gone()
    })
}
