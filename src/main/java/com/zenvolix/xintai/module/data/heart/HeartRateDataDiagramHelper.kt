/*
 * Holds the day navigation, data loading and chart filling for HeartRateDataDiagramActivity as
 * extension functions on it. Changes from previous, next or the date picker edit dayCalendar and
 * call onSetDate, which calls fetchDailyData. That function requests the day's readings, hands
 * them to fillHeartRateDiagramData and shows the latest reading in the touch info.
 * fillHeartRateDiagramData starts a new line set wherever two readings are more than 35 minutes
 * apart, so the chart leaves a gap instead of joining them.
 */
package com.zenvolix.xintai.module.data.heart

import android.content.Context
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.HeartRate
import com.zenvolix.xintai.entity.HeartRatePack
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.DailyTimeValueFormatter
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.tools.setLineStyle
import com.zenvolix.xintai.tools.timeInMillisToDayPosition
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.jstudio.jkit.TimeKit
import java.util.ArrayList
import java.util.Calendar
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.R

fun HeartRateDataDiagramActivity.previous() {
    dayCalendar.add(Calendar.DAY_OF_MONTH, -1)
    onSetDate()
}

fun HeartRateDataDiagramActivity.next() {
    dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
    onSetDate()
}

fun HeartRateDataDiagramActivity.pickDate() {
    // Without a selected family id, the dialog is not opened at all.
    val familyId = UserConfigMMKV.selectedFamilyId ?: return
    val calendar = com.haibin.calendarview.Calendar()
    calendar.year = TimeKit.getYear(dayCalendar)
    // The dialog calendar takes months starting at 1, and the callback below subtracts 1 again for
    // java.util.Calendar, whose months start at 0. So a month passed here as 3 is set back as 2.
    calendar.month = TimeKit.getMonth(dayCalendar) + 1
    calendar.day = TimeKit.getDayOfMonth(dayCalendar)
    CalendarDialogFragment.newSelectedDateDialog(
        "heart_rate",
        familyId,
        calendar,
        deviceModelDuid,
        deviceUuid
    ) {
        dayCalendar.set(it.year, it.month - 1, it.day)
        onSetDate()
    }.show(supportFragmentManager, null)
}

fun HeartRateDataDiagramActivity.fetchDailyData(
    deviceModelDuid: String?,
    deviceUuid: String?,
) {
    // With no selected family, nothing is loaded and the chart keeps whatever it already shows.
    val familyId = UserConfigMMKV.selectedFamilyId ?: return
    // Cancels any earlier load first, so only the newest date's response reaches the chart.
    loadChartJob.safeCancel()
    loadChartJob = runTask(
        this,
        {
            val queryMap = HashMap<String, Any>()
            queryMap["uid"] = familyId
            queryMap["measureItemType"] = "heart_rate"
            queryMap["timeScale"] = 1
            queryMap["date"] = TimeKit.toPatternString(dayCalendar, "yyyy-MM-dd")
            queryMap["deviceModelDuid"] = deviceModelDuid ?: ""
            queryMap["deviceUuid"] = deviceUuid ?: ""
            // Tries the network first and reads the cached response only when the request fails,
            // so a day loaded before can still be drawn.
            val pack = getRequest(
                "/measure/getDaily",
                queryMap,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<HeartRatePack>(typeOf<HeartRatePack>().javaType)).await()
            // A missing value list is treated as empty, which clears the chart.
            val list = pack.valueList ?: ArrayList()
            fillHeartRateDiagramData(dayCalendar, list, this@fetchDailyData, findViewById(R.id.chartDaily))
            // Before any point is touched, the last reading in list order is shown.
            val data = list.lastOrNull()
            if (data == null) {
                setTouchInfo("--:--", "--")
            } else {
                setTouchInfo(
                    TimeKit.toPatternString(data.recordTime, "HH:mm"),
                    data.avgValue.toInt().toString()
                )
            }
        },
        // A failed load clears the chart and touch info, so the previous day's readings are not
        // shown under the new date.
        {
            fillHeartRateDiagramData(dayCalendar, ArrayList(), this@fetchDailyData, findViewById(R.id.chartDaily))
            setTouchInfo("--:--", "--")
        }
    )
}

fun fillHeartRateDiagramData(
    date: Calendar,
    dataArray: List<HeartRate>,
    context: Context,
    lineChart: LineChart
) {
    // An empty list removes the chart data entirely, so no lines from the previous day remain.
    if (dataArray.isEmpty()) {
        lineChart.data = null
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
        return
    }
    // Resets zoom and touch tracking left from the previous day before the new sets are added.
    lineChart.fitScreen()
    lineChart.resetTracking()
    lineChart.xAxis.axisMaximum = 1440f
    val todayStartTime = TimeKit.startTimeInMillisOfToday(date)
    val dataSets = ArrayList<LineDataSet>()
    var entryValues = ArrayList<Entry>()
    // Zero means no reading has been seen yet, so the first reading skips the gap check.
    var lastRecordTime = 0L
    for (data in dataArray) {
        val position = timeInMillisToDayPosition(data.recordTime, todayStartTime, 1)
        if (lastRecordTime != 0L) {
            val tmpRecordTime = data.recordTime - lastRecordTime
            // A gap over 35 minutes (2,100,000 ms) closes the current run as its own data set,
            // labelled by its index. For example, readings at 10:00, 10:20 and 11:00 give set 0
            // with two points and set 1 starting at 11:00.
            if (tmpRecordTime > 35 * 60 * 1000) {
                val set = LineDataSet(entryValues, dataSets.size.toString())
                setLineStyle(context, set)
                if (set.values.isNotEmpty()) {
                    dataSets.add(set)
                }
                entryValues = ArrayList()
            }
        }
        // Each entry keeps its HeartRate, so the activity's selection listener can show that
        // reading's time and average.
        entryValues.add(Entry(position.toFloat(), data.avgValue.toFloat(), data))
        // The final reading closes the run that is still open, since no later gap would close it.
        if (dataArray.last() === data) {
            val set = LineDataSet(entryValues, dataSets.size.toString())
            setLineStyle(context, set)
            if (set.values.isNotEmpty()) {
                dataSets.add(set)
            }
        }
        lastRecordTime = data.recordTime
    }
    lineChart.xAxis.setValueFormatter(DailyTimeValueFormatter(1))
    lineChart.data = LineData(dataSets)
    lineChart.notifyDataSetChanged()
    lineChart.invalidate()
}
