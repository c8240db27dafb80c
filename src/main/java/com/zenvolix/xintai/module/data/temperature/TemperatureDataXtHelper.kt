/*
 * Extensions on TemperatureDataSummaryXtActivity that browse temperature history by day, week,
 * month or year, using the selected tab index to choose the period. Each period keeps its own
 * Calendar field: previous, next and pickDate change only the field for the current tab and then
 * call onSetDate. Each fetch function sends that field's date and the selected family id to a
 * period-specific endpoint, then draws the matching chart and touch info. All four fetch functions
 * store their task in the shared loadChartJob. The opt-in is needed because typeOf(...).javaType
 * is experimental stdlib API.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.temperature

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.TemperaturePack
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillTemperatureMultiDaysChartData
import com.zenvolix.xintai.tools.fillXtTemperatureDailyChartData
import com.zenvolix.xintai.tools.fillXtTemperaturePieChartData
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.safeCancel
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.invisible
import com.jstudio.jkit.round
import com.jstudio.jkit.visible
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * Tab 0 steps the day, 1 the week, 2 the month, and any other index the year, so the other
 * calendars keep their positions. Calendar.add carries over boundaries: one day back from the 1st
 * of a month lands on that month's previous last day.
 */
fun TemperatureDataSummaryXtActivity.previous() {
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> {
            dayCalendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        1 -> {
            weekCalendar.add(Calendar.WEEK_OF_YEAR, -1)
        }
        2 -> {
            monthCalendar.add(Calendar.MONTH, -1)
        }
        else -> {
            yearCalendar.add(Calendar.YEAR, -1)
        }
    }
    onSetDate()
}

/**
 * Mirrors previous with +1. Calendar.add rolls the higher field too, so stepping the month forward
 * from December gives January of the next year.
 */
fun TemperatureDataSummaryXtActivity.next() {
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> {
            dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        1 -> {
            weekCalendar.add(Calendar.WEEK_OF_YEAR, 1)
        }
        2 -> {
            monthCalendar.add(Calendar.MONTH, 1)
        }
        else -> {
            yearCalendar.add(Calendar.YEAR, 1)
        }
    }
    onSetDate()
}

/**
 * Resolves the calendar before the tab check, but tab 3 returns with no picker, so only tabs 0, 1
 * and 2 reach the dialog.
 */
fun TemperatureDataSummaryXtActivity.pickDate() {
    val calendar = when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> {
            dayCalendar
        }
        1 -> {
            weekCalendar
        }
        2 -> {
            monthCalendar
        }
        else -> {
            yearCalendar
        }
    }
    if (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 3) {
        return
    }
    // With no selected family there is nothing to query, so no dialog opens.
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    val date = com.haibin.calendarview.Calendar()
    date.year = TimeKit.getYear(calendar)
    // java.util.Calendar months run from 0, while the dialog date uses 1 to 12. January is stored
    // as 0 and passed as 1, and the callback subtracts 1 to store it back.
    date.month = TimeKit.getMonth(calendar) + 1
    date.day = TimeKit.getDayOfMonth(calendar)
    val dialog = CalendarDialogFragment.newSelectedDateDialog("tw", uid, date) {
        // set(year, month, day) changes only the date fields and leaves the time of day as it was,
        // then onSetDate is called just as after previous and next.
        calendar.set(it.year, it.month - 1, it.day)
        onSetDate()
    }
    dialog.show(supportFragmentManager, null)
}

/**
 * Loads one day of readings for dayCalendar, with timeScale 10. The first block is the request and
 * drawing. The second resets the chart to empty with placeholder text. The third shows and the
 * fourth hides chartLoadingLayout.
 */
fun TemperatureDataSummaryXtActivity.fetchDailyData() {
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        // REQUEST_NETWORK_FAILED_READ_CACHE tries the network first and returns cached data only
        // if that request fails, so an offline user may see old readings.
        val res = getRequest(
            "/measure/getDaily",
            hashMapOf<String, Any>(
                "uid" to uid,
                "measureItemType" to "tw",
                "timeScale" to 10,
                "date" to TimeKit.toPatternString(dayCalendar, "yyyy-MM-dd")
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<TemperaturePack>(typeOf<TemperaturePack>().javaType)).await()
        // A null valueList is treated as empty, so the chart, pie and touch info all take their
        // no-data path.
        val list = res.valueList ?: ArrayList()
        fillXtTemperatureDailyChartData(dayCalendar, list, this@fetchDailyData, findViewById(R.id.chartDaily))
        // The tab is checked again after the request because the user may switch tabs while it
        // runs. The fullscreen icon shows only with data and the day tab still selected.
        findViewById<ImageView>(R.id.toFullscreen).isVisible =
            list.isNotEmpty() && findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 0
        // Only the daily view can show the pie chart. An empty day hides it rather than drawing an
        // empty pie.
        if (list.isEmpty()) {
            findViewById<ConstraintLayout>(R.id.tempPieChartLayout).gone()
        } else {
            findViewById<ConstraintLayout>(R.id.tempPieChartLayout).visible()
            fillXtTemperaturePieChartData(list, findViewById(R.id.tempPieChart))
        }
        // Touch info starts from the list's last entry, showing its time as HH:mm and its average.
        // If there are no entries, dashes are shown instead.
        val temperature = list.lastOrNull()
        if (temperature == null) {
            setTouchInfo("--:--", "--")
        } else {
            setTouchInfo(
                TimeKit.toPatternString(temperature.recordTime, "HH:mm"),
                temperature.avgValue.round()
            )
        }
    }, {
        // On failure the daily chart is redrawn from an empty list, so data from an earlier day
        // does not stay on screen. The fullscreen icon is not changed here.
        fillXtTemperatureDailyChartData(dayCalendar, arrayListOf(), this@fetchDailyData, findViewById(R.id.chartDaily))
        findViewById<ConstraintLayout>(R.id.tempPieChartLayout).gone()
        setTouchInfo("--:--", "--")
    }, {
        findViewById<View>(R.id.chartLoadingLayout).visible()
    }, {
        findViewById<View>(R.id.chartLoadingLayout).gone()
    });
}

/**
 * Hides the fullscreen icon before the family check, so it stays hidden even when no request is
 * made. Requests the week around weekCalendar and draws 7 slots.
 */
fun TemperatureDataSummaryXtActivity.fetchWeeklyData() {
    findViewById<ImageView>(R.id.toFullscreen).invisible()
    
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        val res = getRequest(
            "/measure/getWeekly",
            hashMapOf<String, Any>(
                "uid" to uid,
                "measureItemType" to "tw",
                "date" to TimeKit.toPatternString(weekCalendar, "yyyy-MM-dd")
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<TemperaturePack>(typeOf<TemperaturePack>().javaType)).await()
        val list = res.valueList ?: ArrayList()
        fillTemperatureMultiDaysChartData(weekCalendar, list, 7, this@fetchWeeklyData, findViewById(R.id.chartWeekly))
        // 周的数据不显示饼图
        findViewById<ConstraintLayout>(R.id.tempPieChartLayout).gone()
        // The multi-day views hide noDataTip after drawing, while fetchDailyData never changes it.
        findViewById<TextView>(R.id.noDataTip).gone()
        val temperature = list.lastOrNull()
        if (temperature == null) {
            setTouchInfo("--:--", "--")
        } else {
            // The multi-day views show the last entry's date as MM/dd and its range as "min ~ max"
            // instead of an average.
            setTouchInfo(
                TimeKit.toPatternString(temperature.recordTime, "MM/dd"),
                "${temperature.minValue.round()} ~ ${temperature.maxValue.round()}"
            )
        }
    }, {
        fillTemperatureMultiDaysChartData(weekCalendar, arrayListOf(), 7, this@fetchWeeklyData, findViewById(R.id.chartWeekly))
        findViewById<ConstraintLayout>(R.id.tempPieChartLayout).gone()
        setTouchInfo("--:--", "--")
    }, {
        findViewById<View>(R.id.chartLoadingLayout).visible()
    }, {
        findViewById<View>(R.id.chartLoadingLayout).gone()
    });
}

/**
 * Same flow as the weekly fetch, using monthCalendar, the monthly endpoint and chartMonthly, with
 * 30 passed as the slot count.
 */
fun TemperatureDataSummaryXtActivity.fetchMonthlyData() {
    findViewById<ImageView>(R.id.toFullscreen).invisible()
    
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    // Like the daily and weekly fetches, this task is stored in loadChartJob and cancels the
    // earlier job, so a stale reply cannot draw over the chart for the new month.
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        val res = getRequest(
            "/measure/getMonthly",
            hashMapOf<String, Any>(
                "uid" to uid,
                "measureItemType" to "tw",
                "date" to TimeKit.toPatternString(monthCalendar, "yyyy-MM-dd")
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<TemperaturePack>(typeOf<TemperaturePack>().javaType)).await()
        val list = res.valueList ?: ArrayList()
        // The count of 30 is fixed and does not follow the actual length of the month.
        fillTemperatureMultiDaysChartData(monthCalendar, list, 30, this@fetchMonthlyData, findViewById(R.id.chartMonthly))
        // 月的数据不显示饼图
        findViewById<ConstraintLayout>(R.id.tempPieChartLayout).gone()
        findViewById<TextView>(R.id.noDataTip).gone()
        val temperature = list.lastOrNull()
        if (temperature == null) {
            setTouchInfo("--:--", "--")
        } else {
            setTouchInfo(
                TimeKit.toPatternString(temperature.recordTime, "MM/dd"),
                "${temperature.minValue.round()} ~ ${temperature.maxValue.round()}"
            )
        }
    }, {
        fillTemperatureMultiDaysChartData(monthCalendar, arrayListOf(), 30, this@fetchMonthlyData, findViewById(R.id.chartMonthly))
        findViewById<ConstraintLayout>(R.id.tempPieChartLayout).gone()
        setTouchInfo("--:--", "--")
    }, {
        findViewById<View>(R.id.chartLoadingLayout).visible()
    }, {
        findViewById<View>(R.id.chartLoadingLayout).gone()
    });
}

/**
 * Same flow for yearCalendar, with 12 slots drawn on chartYearly.
 */
fun TemperatureDataSummaryXtActivity.fetchYearlyData() {
    findViewById<ImageView>(R.id.toFullscreen).invisible()
    
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    // This task is stored in loadChartJob as well and cancels the earlier job.
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        val res = getRequest(
            "/measure/getYearly",
            hashMapOf<String, Any>(
                "uid" to uid,
                "measureItemType" to "tw",
                "date" to TimeKit.toPatternString(yearCalendar, "yyyy-MM-dd")
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<TemperaturePack>(typeOf<TemperaturePack>().javaType)).await()
        val list = res.valueList ?: ArrayList()
        fillTemperatureMultiDaysChartData(yearCalendar, list, 12, this@fetchYearlyData, findViewById(R.id.chartYearly))
        // 年的数据不显示饼图
        findViewById<ConstraintLayout>(R.id.tempPieChartLayout).gone()
        findViewById<TextView>(R.id.noDataTip).gone()
        val temperature = list.lastOrNull()
        if (temperature == null) {
            setTouchInfo("--:--", "--")
        } else {
            // The yearly touch date uses a pattern from the string resource mm_date_format rather
            // than a fixed pattern, so it can differ by locale.
            setTouchInfo(
                TimeKit.toPatternString(temperature.recordTime, R.string.mm_date_format.forString()),
                "${temperature.minValue.round()} ~ ${temperature.maxValue.round()}"
            )
        }
    }, {
        // The failure path draws an empty 12-slot chart, hides the pie and resets the touch info,
        // as in the other periods.
        fillTemperatureMultiDaysChartData(yearCalendar, arrayListOf(), 12, this@fetchYearlyData, findViewById(R.id.chartYearly))
        findViewById<ConstraintLayout>(R.id.tempPieChartLayout).gone()
        setTouchInfo("--:--", "--")
    }, {
        findViewById<View>(R.id.chartLoadingLayout).visible()
    }, {
        findViewById<View>(R.id.chartLoadingLayout).gone()
    });
}
