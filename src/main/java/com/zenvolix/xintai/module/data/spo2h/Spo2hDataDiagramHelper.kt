/*
 * Extension functions on Spo2hDataDiagramActivity move the shown day back or forward, let the user
 * pick a day from a calendar dialog, and load that day's blood-oxygen readings into a bar chart.
 * Every date change mutates dayCalendar in place and then calls onSetDate. fetchDailyData reads
 * dayCalendar when its task runs and cancels any earlier load held in loadChartJob. On success or
 * failure it passes the list to fillSpo2hDiagramData and sets the touch info from the last
 * reading. fillSpo2hDiagramData places each reading on a per-minute axis and colours it by value
 * band.
 */
package com.zenvolix.xintai.module.data.spo2h

import android.content.Context
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.Spo2h
import com.zenvolix.xintai.entity.Spo2hPack
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.DailyTimeValueFormatter
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.tools.timeInMillisToDayPosition
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.jstudio.jkit.TimeKit
import java.util.Calendar
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * Calendar.add rolls the month and year as needed, so stepping back from 1 March lands on the last
 * day of February.
 */
fun Spo2hDataDiagramActivity.previous() {
    dayCalendar.add(Calendar.DAY_OF_MONTH, -1)
    onSetDate()
}

fun Spo2hDataDiagramActivity.next() {
    dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
    onSetDate()
}

fun Spo2hDataDiagramActivity.pickDate() {
    // This is the same object as dayCalendar, not a copy, so the dialog callback's set changes the
    // activity's shown date.
    val targetCalendar = dayCalendar

    // With no selected family the dialog is not opened.
    val familyId = UserConfigMMKV.selectedFamilyId ?: return
    val now = com.haibin.calendarview.Calendar()
    now.year = TimeKit.getYear(targetCalendar)
    // java.util.Calendar months run from 0, while this calendar takes 1 to 12, so March (2) is
    // passed as 3; the callback subtracts the 1 again.
    now.month = TimeKit.getMonth(targetCalendar) + 1
    now.day = TimeKit.getDayOfMonth(targetCalendar)
    CalendarDialogFragment.newSelectedDateDialog(
        "spo2",
        familyId,
        now,
        deviceModelDuid,
        deviceUuid,
    ) {
        targetCalendar.set(it.year, it.month - 1, it.day)
        onSetDate()
    }.show(supportFragmentManager, null)
}

fun Spo2hDataDiagramActivity.fetchDailyData(
    deviceModelDuid: String?,
    deviceUuid: String?
) {
    val familyId = UserConfigMMKV.selectedFamilyId ?: return
    // Cancelling the earlier job keeps a slow response for a previous day from drawing over the
    // newer one.
    loadChartJob.safeCancel()
    loadChartJob = this.runTask({
        val params = hashMapOf<String, Any>()
        params["uid"] = familyId
        params["measureItemType"] = "spo2"
        params["timeScale"] = 1
        // dayCalendar is read when the task runs, so it uses the date set just before this call.
        params["date"] = TimeKit.toPatternString(dayCalendar, "yyyy-MM-dd")
        // Missing device ids are sent as empty strings rather than omitted.
        params["deviceModelDuid"] = deviceModelDuid ?: ""
        params["deviceUuid"] = deviceUuid ?: ""
        val pack = getRequest(
            "/measure/getDaily",
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyDataParser<Spo2hPack>(typeOf<Spo2hPack>().javaType))
            .await()
        // A null list is treated as empty, which clears the chart below.
        val dataArray = pack.valueList ?: arrayListOf()
        fillSpo2hDiagramData(dayCalendar, dataArray, this@fetchDailyData, findViewById<BarChart>(R.id.chartDaily))

        val lastItem = dataArray.lastOrNull()
        // The last reading's average is truncated, so 97.8 shows as "97"; "--" is used when there
        // are no readings.
        val lastBpString = lastItem?.avgValue?.toInt()?.toString() ?: "--"
        val lastTimeString = (lastItem?.recordTime?.let { TimeKit.toPatternString(it, "HH:mm") } ?: "--:--")
        setTouchInfo(lastTimeString, lastBpString)
    }, {
        // A failed load clears the chart and touch info, so the previous day's readings are not
        // shown under the new date.
        fillSpo2hDiagramData(dayCalendar, arrayListOf(), this@fetchDailyData, findViewById<BarChart>(R.id.chartDaily))
        setTouchInfo("--:--", "--")
    })
}

fun fillSpo2hDiagramData(date: Calendar, dataArray: List<Spo2h>, context: Context, barChart: BarChart) {
    // Clearing the data and redrawing removes the bars of the previously shown day.
    if (dataArray.isEmpty()) {
        barChart.data = null
        barChart.notifyDataSetChanged()
        barChart.invalidate()
        return
    }

    // bar 最小单位为1，也就是1分钟
    // 一天的 position 为 24 * 60个，
    @Suppress("DuplicatedCode")
    barChart.apply {
        // This undoes earlier zoom and touch state before the new day is drawn.
        fitScreen()
        resetTracking()

        val maxHourInOneDay = 24f
        val startPosition = 0f
        // 60 × 24 gives an axis from 0 to 1440, one position per minute of the day.
        val endPosition = 60f * maxHourInOneDay
        barChart.xAxis.axisMinimum = startPosition
        barChart.xAxis.axisMaximum = endPosition

        val startMillis = TimeKit.startTimeInMillisOfToday(date)
        // Each entry carries its Spo2h as data, which the band filters below cast back to read
        // avgValue.
        val barEntryList = dataArray.map { item ->
            val position = timeInMillisToDayPosition(item.recordTime, startMillis, 1).toFloat()
            BarEntry(position, item.avgValue.toFloat(), item)
        }
        // Bands: 95 and above is normal, 90 to below 95 is abnormal1, 80 to below 90 is abnormal2,
        // and 0 to below 80 is abnormal3.
        val normal = barEntryList.filter {
            val item = it.data as Spo2h
            item.avgValue >= 95.0
        }

        val abnormal1 = barEntryList.filter {
            val item = it.data as Spo2h
            item.avgValue in 90.0..94.9999
        }

        val abnormal2 = barEntryList.filter {
            val item = it.data as Spo2h
            item.avgValue in 80.0..89.9999
        }

        val abnormal3 = barEntryList.filter {
            val item = it.data as Spo2h
            item.avgValue in 0.0..79.9999
        }


        // The nested lets only gather the four sets so that BarData receives them in band order.
        // All four sets hide value labels and use the right axis.
        BarDataSet(normal, "normal").apply {
            setDrawValues(false)
            color = R.color.label_normal.forColor()
            axisDependency = YAxis.AxisDependency.RIGHT
        }.let { sbpSet ->
            BarDataSet(abnormal1, "abnormal1").apply {
                setDrawValues(false)
                color = R.color.label_4.forColor()
                axisDependency = YAxis.AxisDependency.RIGHT
            }.let { dbpSet ->
                BarDataSet(abnormal2, "abnormal2").apply {
                    setDrawValues(false)
                    color = R.color.label_warning.forColor()
                    axisDependency = YAxis.AxisDependency.RIGHT
                }.let { abnormal2Set ->
                    BarDataSet(abnormal3, "abnormal3").apply {
                        setDrawValues(false)
                        color = R.color.label_error.forColor()
                        axisDependency = YAxis.AxisDependency.RIGHT
                    }.let { abnormal3Set ->
                        barChart.xAxis.valueFormatter = DailyTimeValueFormatter(1)
                        val data = BarData(arrayListOf<IBarDataSet>(sbpSet, dbpSet, abnormal2Set, abnormal3Set))
                        barChart.data = data
                        barChart.invalidate()
                    }
                }
            }
        }
    }
}
