/*
 * Extension functions on SleepDurationDataActivity that run its sleep-duration screen across four
 * tabs (day, week, month, year), each with its own Calendar field. previous, next and pickDate
 * change the selected tab's calendar in place and then call onSetDate. The four fetch functions
 * each replace loadChartJob with a new runTask that requests the endpoint for that scale, fills
 * that scale's chart and sets the touch info and statistic panel. The third and fourth lambdas
 * passed to runTask show and hide chartLoadingLayout. Every function except previous, next and
 * setStatisticDetail returns early, doing nothing, when UserConfigMMKV.selectedFamilyId is null.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.sleep

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.SleepDurationDailyPack
import com.zenvolix.xintai.entity.SleepDurationMultiDayPack
import com.zenvolix.xintai.entity.SleepDurationStatistics
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillSleepDurationDailyChartData
import com.zenvolix.xintai.tools.fillSleepDurationMultiDaysChartData
import com.zenvolix.xintai.tools.fillSleepDurationPieChartData
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.view.SleepDiagram
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import com.google.android.material.tabs.TabLayout
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Steps the selected tab's calendar back by one unit of that tab's scale. Calendar.add carries
 * into the larger fields, so on the day tab January 1 becomes December 31 of the year before.
 */
fun SleepDurationDataActivity.previous() {
    // tab positions: 0 day, 1 week, 2 month, otherwise year
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> dayCalendar.add(Calendar.DATE, -1)
        1 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, -1)
        2 -> monthCalendar.add(Calendar.MONTH, -1)
        else -> yearCalendar.add(Calendar.YEAR, -1)
    }
    // Called only after the calendar has changed, so it sees the new date.
    onSetDate()
}

/**
 * Mirror of previous, one unit forward; nothing here stops the date moving past today.
 */
fun SleepDurationDataActivity.next() {
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> dayCalendar.add(Calendar.DATE, 1)
        1 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, 1)
        2 -> monthCalendar.add(Calendar.MONTH, 1)
        else -> yearCalendar.add(Calendar.YEAR, 1)
    }
    onSetDate()
}

fun SleepDurationDataActivity.pickDate() {
    // The chosen Calendar is the activity's own field, not a copy, so the dialog callback below
    // changes that tab's date directly.
    val calendar = when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> dayCalendar
        1 -> weekCalendar
        2 -> monthCalendar
        else -> yearCalendar
    }

    // the year tab has no date picker
    if (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 3) {
        return
    }

    // Without a selected family no dialog is opened.
    val selectedFamilyId = UserConfigMMKV.selectedFamilyId ?: return

    val currentCalendar = com.haibin.calendarview.Calendar()
    currentCalendar.year = TimeKit.getYear(calendar)
    // java.util.Calendar months run from 0 and this calendar view's months run from 1, so March is
    // 2 there and 3 here.
    currentCalendar.month = TimeKit.getMonth(calendar) + 1
    currentCalendar.day = TimeKit.getDayOfMonth(calendar)

    // The callback subtracts 1 from the month to convert back, writes year, month and day into the
    // tab's calendar, and then calls onSetDate.
    val calendarDialogFragment = CalendarDialogFragment.newSelectedDateDialog("sleep_standard", selectedFamilyId, currentCalendar, onSelectedBlock = {
        calendar.set(it.year, it.month - 1, it.day)
        this.onSetDate()
    })
    calendarDialogFragment.show(supportFragmentManager, null)
}

fun SleepDurationDataActivity.fetchDailyData() {
    val selectedFamilyId = UserConfigMMKV.selectedFamilyId ?: return
    // The old chart job is cancelled before the new one is stored, so only the latest request goes
    // on to update the charts.
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        val httpParams = HashMap<String, Any>()
        httpParams["uid"] = selectedFamilyId
        httpParams["measureItemType"] = "sleep_standard"
        httpParams["timeScale"] = 10
        httpParams["date"] = TimeKit.toPatternString(dayCalendar, "yyyy-MM-dd")
        // With RxHttp's REQUEST_NETWORK_FAILED_READ_CACHE, the network is tried first and a cached
        // response is read if that request fails.
        val result = getRequest("/measure/getDaily", httpParams, HttpKit.getEncryptFlag(), false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<SleepDurationDailyPack>(typeOf<SleepDurationDailyPack>().javaType))
            .await()

        val basicSleepList = result.valueList
        // Sorting is skipped for null or single-entry lists. The order matters because the first
        // entry's sleepDown and the last entry's sleepUp bound the range shown below.
        if (basicSleepList != null && basicSleepList.size > 1) {
            basicSleepList.sortWith(SleepDurationDataHelperFetchDailyDataInvokeSuspendInlinedSortByClosure1x1())
        }

        // This is false both when the summary is null and when isPrecision has any value other
        // than 1.
        val isPrecision = result.summary?.isPrecision == 1
        val list = basicSleepList ?: arrayListOf()
        // The chart is filled even with an empty list, which replaces whatever the previous date
        // showed.
        fillSleepDurationDailyChartData(isPrecision, list, findViewById<SleepDiagram>(R.id.chartDaily), false)
        val summary = result.summary
        // With no summary, the touch info shows a placeholder and the statistic panel is hidden.
        if (summary == null) {
            setTouchInfo("--:--", 0)
            setStatisticDetail(null)
        } else {
            if (basicSleepList == null || basicSleepList.isEmpty()) {
                // A summary with no sleep entries clears the curve by passing an empty string.
                findViewById<SleepDiagram>(R.id.chartDaily).setSleepCurve("")
                setTouchInfo("--:--", 0)
            } else {
                // The range spans first fall-asleep to last wake-up, e.g. "01/05 23:10 ~ 01/06
                // 07:05", and may cross midnight.
                val startPattern = TimeKit.toPatternString(basicSleepList.first().sleepDown, "MM/dd HH:mm")
                val endPattern = TimeKit.toPatternString(basicSleepList.last().sleepUp, "MM/dd HH:mm")
                setTouchInfo("$startPattern ~ $endPattern", summary.allSleepTime)
                setStatisticDetail(summary)
            }
        }
    }, SleepDurationDataHelperFetchDailyDataClosure2, {
        UIKit.visible(findViewById(R.id.chartLoadingLayout))
    }, {
        UIKit.gone(findViewById(R.id.chartLoadingLayout))
    })
}

/**
 * Same flow as fetchDailyData for one week. The list is not sorted here, and its last entry drives
 * the touch info and statistic panel.
 */
fun SleepDurationDataActivity.fetchWeeklyData() {
    val selectedFamilyId = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        val httpParams = HashMap<String, Any>()
        httpParams["uid"] = selectedFamilyId
        httpParams["measureItemType"] = "sleep_standard"
        httpParams["date"] = TimeKit.toPatternString(weekCalendar, "yyyy-MM-dd")
        val result = getRequest("/measure/getWeekly", httpParams, HttpKit.getEncryptFlag(), false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<SleepDurationMultiDayPack>(typeOf<SleepDurationMultiDayPack>().javaType))
            .await()

        val list = result.valueList ?: arrayListOf()
        // 7 is the slot count passed for a week; weekCalendar gives the reference date.
        fillSleepDurationMultiDaysChartData(weekCalendar, list, 7, this@fetchWeeklyData, findViewById<BarChart>(R.id.chartWeekly))
        // An empty list, whether null from the server or empty, gives null here, which shows the
        // placeholder and hides the panel.
        val last = list.lastOrNull()
        if (last == null) {
            setTouchInfo("--:--", 0)
            setStatisticDetail(null)
        } else {
            setTouchInfo(TimeKit.toPatternString(last.recordTime, "MM/dd"), last.allSleepTime)
            setStatisticDetail(last)
        }
    }, SleepDurationDataHelperFetchWeeklyDataClosure2, {
        UIKit.visible(findViewById(R.id.chartLoadingLayout))
    }, {
        UIKit.gone(findViewById(R.id.chartLoadingLayout))
    })
}

/**
 * Monthly version of fetchWeeklyData, using getMonthly and monthCalendar.
 */
fun SleepDurationDataActivity.fetchMonthlyData() {
    val selectedFamilyId = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        val httpParams = HashMap<String, Any>()
        httpParams["uid"] = selectedFamilyId
        httpParams["measureItemType"] = "sleep_standard"
        httpParams["date"] = TimeKit.toPatternString(monthCalendar, "yyyy-MM-dd")
        val result = getRequest("/measure/getMonthly", httpParams, HttpKit.getEncryptFlag(), false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<SleepDurationMultiDayPack>(typeOf<SleepDurationMultiDayPack>().javaType))
            .await()

        val list = result.valueList ?: arrayListOf()
        // 30 slots are passed for every month whatever its real length.
        fillSleepDurationMultiDaysChartData(monthCalendar, list, 30, this@fetchMonthlyData, findViewById<BarChart>(R.id.chartMonthly))
        val last = list.lastOrNull()
        if (last == null) {
            setTouchInfo("--:--", 0)
            setStatisticDetail(null)
        } else {
            setTouchInfo(TimeKit.toPatternString(last.recordTime, "MM/dd"), last.allSleepTime)
            setStatisticDetail(last)
        }
    }, SleepDurationDataHelperFetchMonthlyDataClosure2, {
        UIKit.visible(findViewById(R.id.chartLoadingLayout))
    }, {
        UIKit.gone(findViewById(R.id.chartLoadingLayout))
    })
}

/**
 * Yearly version, using getYearly, yearCalendar and the yearly chart.
 */
fun SleepDurationDataActivity.fetchYearlyData() {
    val selectedFamilyId = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        val httpParams = HashMap<String, Any>()
        httpParams["uid"] = selectedFamilyId
        httpParams["measureItemType"] = "sleep_standard"
        httpParams["date"] = TimeKit.toPatternString(yearCalendar, "yyyy-MM-dd")
        val result = getRequest("/measure/getYearly", httpParams, HttpKit.getEncryptFlag(), false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<SleepDurationMultiDayPack>(typeOf<SleepDurationMultiDayPack>().javaType))
            .await()

        val list = result.valueList ?: arrayListOf()
        // 12 slots, one per month.
        fillSleepDurationMultiDaysChartData(yearCalendar, list, 12, this@fetchYearlyData, findViewById<BarChart>(R.id.chartYearly))
        val last = list.lastOrNull()
        if (last == null) {
            setTouchInfo("--:--", 0)
            setStatisticDetail(null)
        } else {
            setTouchInfo(
                TimeKit.toPatternString(
                    last.recordTime,
                    R.string.mm_date_format.forString()
                ), last.allSleepTime
            )
            setStatisticDetail(last)
        }
    }, SleepDurationDataHelperFetchYearlyDataClosure2, {
        UIKit.visible(findViewById(R.id.chartLoadingLayout))
    }, {
        UIKit.gone(findViewById(R.id.chartLoadingLayout))
    })
}

/**
 * Shared by all four fetches. A null argument hides the statistic panel and leaves the adapter and
 * pie chart as they were; a value shows the panel and refills both from the same record.
 */
fun SleepDurationDataActivity.setStatisticDetail(statisticData: SleepDurationStatistics?) {
    findViewById<ConstraintLayout>(R.id.statisticLayout).visibility = if (statisticData == null) View.GONE else View.VISIBLE

    if (statisticData != null) {
        // The adapter receives the record as the list produced by toListStructure.
        adapter.setData(statisticData.toListStructure())
        fillSleepDurationPieChartData(statisticData, findViewById<PieChart>(R.id.sleepingDataPieChart))
    }
}
