/*
 * Drives the daily temperature chart of TemperatureDataDiagramActivity. The navigation extensions
 * shift or pick the activity's dayCalendar and then call onSetDate. fetchDailyData cancels any
 * pending chart job and requests that day's readings for the selected family. It passes them to
 * fillTemperatureDiagramData, which plots each reading and fits the right axis around the positive
 * values. On success or failure, the flow ends with a chart refresh and a touch-info update.
 */
package com.zenvolix.xintai.module.data.temperature

import android.content.Context

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.Temperature
import com.zenvolix.xintai.entity.TemperaturePack
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.DailyTimeValueFormatter
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.tools.setXtTemperatureLineStyle
import com.zenvolix.xintai.tools.timeInMillisToDayPosition
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.jstudio.jkit.getDayOfMonth
import com.jstudio.jkit.getMonth
import com.jstudio.jkit.getYear
import com.jstudio.jkit.round
import com.jstudio.jkit.startTimeInMillisOfToday
import com.jstudio.jkit.toPatternString

import java.util.Calendar

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * Moves dayCalendar back one day in place, and Calendar.add rolls across month and year ends, so 1
 * March becomes the last day of February.
 */
fun TemperatureDataDiagramActivity.previous() {
    dayCalendar.add(Calendar.DAY_OF_MONTH, -1)
    onSetDate()
}

fun TemperatureDataDiagramActivity.next() {
    dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
    onSetDate()
}

/**
 * Opens a date picker preset to dayCalendar and writes the chosen day back into it. Nothing opens
 * when no family is selected.
 */
fun TemperatureDataDiagramActivity.pickDate() {
    val selected = dayCalendar
    val familyId = UserConfigMMKV.selectedFamilyId ?: return
    val calendar = com.haibin.calendarview.Calendar()
    calendar.year = selected.getYear()
    // The picker counts months from 1, while java.util.Calendar counts from 0, so March is 2 in
    // the calendar and 3 in the picker. The selection callback subtracts the one again.
    calendar.month = selected.getMonth() + 1
    calendar.day = selected.getDayOfMonth()
    val dialog = CalendarDialogFragment.newSelectedDateDialog(
        "tw",
        familyId,
        calendar
    ) {
        // selected is the same object as dayCalendar, so this changes the activity's date
        // directly.
        selected.set(it.year, it.month - 1, it.day)
        onSetDate()
    }
    dialog.show(supportFragmentManager, null)
}

@OptIn(ExperimentalStdlibApi::class)
fun TemperatureDataDiagramActivity.fetchDailyData() {
    val familyId = UserConfigMMKV.selectedFamilyId ?: return
    // Cancelling the earlier job keeps a late response for a previously chosen day from drawing
    // over the current one.
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        val map = hashMapOf<String, Any>()
        map["uid"] = familyId
        map["measureItemType"] = "tw"
        map["timeScale"] = 1
        map["date"] = dayCalendar.toPatternString("yyyy-MM-dd")
        val dataPack = getRequest(
            "/measure/getDaily",
            map,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<TemperaturePack>(typeOf<TemperaturePack>().javaType)).await()
        // A missing value list counts as empty, which clears the chart.
        val valueArray = dataPack.valueList ?: arrayListOf()
        fillTemperatureDiagramData(dayCalendar, valueArray, this@fetchDailyData, findViewById(R.id.chartDaily))

        // The touch info shows the list's last element, with its time as hours and minutes and its
        // rounded average.
        val lastTemp = valueArray.lastOrNull()
        if (lastTemp == null) {
            setTouchInfo("--:--", "--")
        } else {
            setTouchInfo(
                lastTemp.recordTime.toPatternString("HH:mm"),
                lastTemp.avgValue.round()
            )
        }
    }, {
        // On failure the chart is cleared and placeholders are shown, so no earlier day's data
        // stays visible.
        fillTemperatureDiagramData(dayCalendar, arrayListOf(), this@fetchDailyData, findViewById(R.id.chartDaily))
        setTouchInfo("--:--", "--")
    })
}

/**
 * Plots readings on an x axis fixed from 0 to 1440 for the given day, or clears the chart when the
 * list is empty.
 */
fun fillTemperatureDiagramData(
    date: Calendar,
    dataArray: List<Temperature>,
    context: Context,
    lineChart: LineChart
) {
    if (dataArray.isEmpty()) {
        lineChart.data = null
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
        return
    }
    // Resets the zoom and highlight tracking left from earlier data before the new bounds are set.
    lineChart.fitScreen()
    lineChart.resetTracking()
    lineChart.xAxis.axisMinimum = 0f
    lineChart.xAxis.axisMaximum = 1440f
    val lineDataSets = arrayListOf<LineDataSet>()
    val values = arrayListOf<Entry>()
    // Both bounds skip non-positive values. The minimum starts from the first positive reading; if
    // there is none, both stay at the first reading's value. For example, readings 0, 36.5 and
    // 37.2 give a minimum of 36.5 and a maximum of 37.2.
    var maxValue = dataArray.first().avgValue.toFloat()
    var minValue = dataArray.firstOrNull { it.avgValue.toFloat() > 0 }?.avgValue?.toFloat()
        ?: dataArray.first().avgValue.toFloat()
    dataArray.forEach {
        val value = it.avgValue.toFloat()
        // Each entry carries its Temperature as data, so a highlight can reach the original
        // reading.
        val x = timeInMillisToDayPosition(it.recordTime, date.startTimeInMillisOfToday(), 1)
        values.add(Entry(x.toFloat(), value, it))
        if (value > 0) {
            maxValue = Math.max(value, maxValue)
        }
        if (value > 0) {
            minValue = Math.min(value, minValue)
        }
    }
    // Bounds are cut to whole degrees and padded by one, so values from 36.5 to 37.2 give an axis
    // from 35 to 38.
    lineChart.axisRight.axisMinimum = minValue.toInt() - 1f
    lineChart.axisRight.axisMaximum = maxValue.toInt() + 1f
    // The label is the current set count, which is "0" here because no set has been added yet.
    val dataSet = LineDataSet(values, lineDataSets.size.toString())
    setXtTemperatureLineStyle(context, dataSet)
    if (dataSet.values.isNotEmpty()) {
        lineDataSets.add(dataSet)
    }
    lineChart.xAxis.valueFormatter = DailyTimeValueFormatter(1)
    val lineData = LineData(lineDataSets)
    lineChart.data = lineData
    lineChart.notifyDataSetChanged()
    lineChart.invalidate()
}
