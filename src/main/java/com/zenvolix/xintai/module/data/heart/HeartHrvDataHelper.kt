/*
 * These extension functions drive the HRV charts of HeartHrvDataActivity. Each tab has its own
 * Calendar field (day, week, month or year). previous, next and pickDate move the calendar of the
 * selected tab and then call onSetData. The two fetch functions read the selected family id,
 * request HRV data for the range of that calendar, and pass the result to fillHrvChartDataWithDate
 * and setTouchInfo. Both fetches assign the shared loadChartJob, so each new load cancels the one
 * before it.
 */
package com.zenvolix.xintai.module.data.heart

import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.HRVMultiDaysItem
import com.zenvolix.xintai.entity.HRVResult
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillHrvChartDataWithDate
import com.zenvolix.xintai.tools.getMonthFirstDayTime
import com.zenvolix.xintai.tools.getMonthLastDayTime
import com.zenvolix.xintai.tools.getWeekFirstDayTime
import com.zenvolix.xintai.tools.getWeekLastDayTime
import com.zenvolix.xintai.tools.getYearFirstDayTime
import com.zenvolix.xintai.tools.getYearLastDayTime
import com.zenvolix.xintai.tools.safeCancel
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.isNullOrZero
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * Tabs 0 to 2 map to the day, week and month calendars, and any other position moves the year
 * calendar. For example, on tab 1 the week calendar goes back one WEEK_OF_YEAR before onSetData
 * runs.
 */
fun HeartHrvDataActivity.previous() {
    val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
    when (tabLayout.selectedTabPosition) {
        0 -> dayCalendar.add(Calendar.DAY_OF_MONTH, -1)
        1 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, -1)
        2 -> monthCalendar.add(Calendar.MONTH, -1)
        else -> yearCalendar.add(Calendar.YEAR, -1)
    }
    onSetData()
}

/**
 * This mirrors previous but moves one unit forward. Nothing here stops the date from moving past
 * today.
 */
fun HeartHrvDataActivity.next() {
    val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
    when (tabLayout.selectedTabPosition) {
        0 -> dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
        1 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, 1)
        2 -> monthCalendar.add(Calendar.MONTH, 1)
        else -> yearCalendar.add(Calendar.YEAR, 1)
    }
    onSetData()
}

/**
 * The calendar is chosen before the year-tab check but is only used after it, so tab 3 never opens
 * a dialog. With no selected family id the method also returns without a dialog.
 */
fun HeartHrvDataActivity.pickDate() {
    val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
    val tabCalendar = when (tabLayout.selectedTabPosition) {
        0 -> dayCalendar
        1 -> weekCalendar
        2 -> monthCalendar

        else -> yearCalendar
    }

    if (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 3) {
        return
    }

    val uid = UserConfigMMKV.selectedFamilyId ?: return

    val calendar = com.haibin.calendarview.Calendar()
    calendar.year = TimeKit.getYear(tabCalendar)
    // java.util.Calendar months start at 0 and the dialog calendar's months start at 1, so March
    // (2) is passed as 3. The callback subtracts 1 again.
    calendar.month = TimeKit.getMonth(tabCalendar) + 1
    calendar.day = TimeKit.getDayOfMonth(tabCalendar)

    val dialog = CalendarDialogFragment.newSelectedDateDialog(
        "heart_hrv",
        uid,
        calendar,
    ) {
        // set changes only year, month and day, so the time-of-day fields of tabCalendar stay as
        // they were.
        tabCalendar.set(it.year, it.month - 1, it.day)
        onSetData()
    }
    dialog.show(supportFragmentManager, null)
}


/**
 * The opt-in is needed for typeOf<...>().javaType, which gives the parser its element type.
 */
@OptIn(ExperimentalStdlibApi::class)
fun HeartHrvDataActivity.fetchDailyData() {
    // Without a selected family no request runs and the loading layout is never shown.
    val uid = UserConfigMMKV.selectedFamilyId ?: return

    // Runs the request with the loading layout shown before it starts and hidden in onFinish. A new
    // load cancels the one still running, so a stale range cannot overwrite the chart.
    loadChartJob.safeCancel()
    loadChartJob = runTask(this, {
        // The range runs from the start to the end of the day held in dayCalendar. Records whose
        // avgHrv is null or zero are dropped, so three records with one zero average leave two.
        val result = getRequest(
            "/ppg/ppg/hrv/list",
            hashMapOf(
                "uid" to uid,
                "endtTimestamp" to TimeKit.endTimeInMillisOfToday(dayCalendar),
                "startTimestamp" to TimeKit.startTimeInMillisOfToday(dayCalendar),
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
        ).toParser(ResultBodyArrayParser<HRVResult>(typeOf<HRVResult>().javaType)).await()
            .filter { !it.avgHrv.isNullOrZero() }
            .toMutableList()

        // The adapter receives the filtered HRVResult list. The chart receives a mapped copy of
        // it.
        adapter.setData(result)

        // Each record keeps only avgHrv and assessTime, so the daily chart can use the same filler
        // as the multi-day charts.
        val data = result.map { r ->
            HRVMultiDaysItem(
                r.avgHrv,
                r.assessTime
            )
        }.toMutableList()

        fillHrvChartDataWithDate(dayCalendar, data, "DAY", this@fetchDailyData, findViewById(R.id.chartDaily))
        // The latest point sets the touch info. It is null when no record passed the filter.
        setTouchInfo(data.lastOrNull(), "DAY")

        // The about title is hidden whenever the filtered day has no points.
        findViewById<TextView>(R.id.aboutTitle).visibility =
            if (data.isEmpty()) View.GONE else View.VISIBLE
    }, null, onStart = {
        UIKit.visible(findViewById(R.id.chartLoadingLayout))
    }, onFinally = {
        UIKit.gone(findViewById(R.id.chartLoadingLayout))
    })
}

@OptIn(ExperimentalStdlibApi::class)
fun HeartHrvDataActivity.fetchMultiDaysData(hrvDateType: String) {
    val uid = UserConfigMMKV.selectedFamilyId ?: return

    val chartView: LineChart
    // The Triple holds the end before the start. Any type other than WEEK or MONTH falls through
    // to the year calendar and chart.
    val (c, endTimeInMillis, startTimeInMillis) = if (hrvDateType == "WEEK") {
        chartView = findViewById(R.id.chartWeekly)
        Triple(
            weekCalendar,
            weekCalendar.getWeekLastDayTime(),
            weekCalendar.getWeekFirstDayTime()
        )
    } else if (hrvDateType == "MONTH") {
        chartView = findViewById(R.id.chartMonthly)
        Triple(
            monthCalendar,
            monthCalendar.getMonthLastDayTime(),
            monthCalendar.getMonthFirstDayTime()
        )
    } else {
        chartView = findViewById(R.id.chartYearly)
        Triple(
            yearCalendar,
            yearCalendar.getYearLastDayTime(),
            yearCalendar.getYearFirstDayTime()
        )
    }
    loadChartJob.safeCancel()
    loadChartJob = runTask(this, {
        // Results from the count endpoint are not filtered for zero averages, unlike the daily
        // list.
        val result = getRequest(
            "/ppg/ppg/hrv/count",
            hashMapOf(
                "dateType" to hrvDateType,
                "endtTimestamp" to endTimeInMillis,
                "startTimestamp" to startTimeInMillis,
                "uid" to uid,
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE,
        ).toParser(ResultBodyArrayParser<HRVMultiDaysItem>(typeOf<HRVMultiDaysItem>().javaType)).await()

        // c is the calendar whose range was requested, so the filler and the request always use
        // the same period.
        fillHrvChartDataWithDate(c, result.toMutableList(), hrvDateType, this@fetchMultiDaysData, chartView)
        setTouchInfo(result.lastOrNull(), hrvDateType)
    }, null, onStart = {
        UIKit.visible(findViewById(R.id.chartLoadingLayout))
    }, onFinally = {
        UIKit.gone(findViewById(R.id.chartLoadingLayout))
    })
}
