/*
 * Adds date navigation and daily chart loading to SleepActivityGestureActivity as extension
 * functions. previous, next and the calendar dialog each change dayCalendar and then call
 * onSetDateAndData. fetchDailyData reads dayCalendar to request that day's sleep_gesture readings,
 * fills the daily line chart and shows the time and value of the last reading. Only one load is
 * held in loadChartJob, and it is cancelled before a new one starts.
 */
package com.zenvolix.xintai.module.data.sleep

import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.SleepGesturePack
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillSleepActivityRangeDailyChartData
import com.zenvolix.xintai.tools.safeCancel
import com.github.mikephil.charting.charts.LineChart
import com.jstudio.jkit.getDayOfMonth
import com.jstudio.jkit.getMonth
import com.jstudio.jkit.getYear
import com.jstudio.jkit.gone
import com.jstudio.jkit.toPatternString
import com.jstudio.jkit.visible
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * Calendar.add rolls over month and year boundaries, so stepping back from 1 March gives the last
 * day of February.
 */
internal fun SleepActivityGestureActivity.previous() {
    dayCalendar.add(Calendar.DATE, -1)
    onSetDateAndData()
}

internal fun SleepActivityGestureActivity.next() {
    dayCalendar.add(Calendar.DATE, 1)
    onSetDateAndData()
}

internal fun SleepActivityGestureActivity.pickDate() {
    val calendar = dayCalendar
    // With no selected family member no dialog is shown; inside run, this is that id and is passed
    // as uId.
    UserConfigMMKV.selectedFamilyId?.run {
        val selectCalendar = com.haibin.calendarview.Calendar()
        selectCalendar.year = calendar.getYear()
        // java.util.Calendar months start at 0 while the dialog's months start at 1, so June (5)
        // is sent as 6 and the callback subtracts 1 again.
        selectCalendar.month = calendar.getMonth() + 1
        selectCalendar.day = calendar.getDayOfMonth()
        val dialog = CalendarDialogFragment.newSelectedDateDialog(
            measureItemType = "sleep_gesture",
            uId = this,
            defaultDate = selectCalendar,
            onSelectedBlock = { cal: com.haibin.calendarview.Calendar ->
                calendar.set(cal.year, cal.month - 1, cal.day)
                onSetDateAndData()
            }
        )
        dialog.show(supportFragmentManager, null)
    }
}

/**
 * The opt-in is needed because typeOf(...).javaType is experimental in the standard library.
 */
@OptIn(ExperimentalStdlibApi::class)
internal fun SleepActivityGestureActivity.fetchDailyData() {
    // Returns without loading when no family member is selected, leaving the chart unchanged.
    val memberId = UserConfigMMKV.selectedFamilyId ?: return
    // Cancels the earlier load before starting another, so loadChartJob only ever refers to the
    // newest request.
    loadChartJob.safeCancel()
    // Asks for the day as yyyy-MM-dd with timeScale 10; the cache mode reads the cache only if the
    // network request fails, and a missing valueList is treated as an empty list.
    loadChartJob = runTask(
        block = {
            val list = hashMapOf<String, Any>(
                "uid" to memberId,
                "measureItemType" to "sleep_gesture",
                "timeScale" to 10,
                "date" to dayCalendar.toPatternString("yyyy-MM-dd")
            )
            val dailyData: SleepGesturePack = getRequest(
                "/measure/getDaily",
                list,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<SleepGesturePack>(typeOf<SleepGesturePack>().javaType)).await()
            val items = dailyData.valueList ?: ArrayList()

            // 填充每日数据
            fillSleepActivityRangeDailyChartData(
                dayCalendar,
                items,
                this@fetchDailyData,
                this@fetchDailyData.findViewById<LineChart>(R.id.chartDaily)
            )

            val lastValue = items.lastOrNull()
            if (lastValue == null) {
                // With no readings, placeholders replace the time and value.
                setTouchInfo(
                    "--:--",
                    "--"
                )
            } else {
                // The touch info shows the last item of the list, with its time formatted as
                // HH:mm.
                setTouchInfo(
                    lastValue.recordTime.toPatternString("HH:mm"),
                    lastValue.value1.toInt().toString()
                )
            }

        },
        onError = {
            // A failed load clears the chart and touch info so the previous day's data is not
            // shown under the new date.
            findViewById<LineChart>(R.id.chartDaily).clear()
            setTouchInfo(
                "--:--",
                "--"
            )
        },
        onStart = { findViewById<View>(R.id.chartLoadingLayout).visible() },
        onFinally = { findViewById<View>(R.id.chartLoadingLayout).gone() }
    )
}
