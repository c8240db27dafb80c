/*
 * Loads sport data for the selected family member and drives period navigation in
 * SportDataDetailActivity. One function starts a request for the current week's single-session
 * sport records and hands back a Deferred. The navigation extensions move the week, month or year
 * calendar that matches the selected tab, or set it from a date dialog, and then call onSetDate.
 * The three fetch functions each request a summary pack for one period and share loadChartJob, so
 * starting one cancels whichever load is still running. On success they fill the statistics list,
 * one bar chart and the touch info; on error they clear them.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.sport

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.SingleSportRecordData
import com.zenvolix.xintai.entity.SportPack
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillSportMultiDaysChartData
import com.zenvolix.xintai.tools.safeCancel
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.visible
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import rxhttp.async
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * Returns null without sending anything when no family member is selected. Otherwise the request
 * starts in scope and the Deferred is returned unawaited, so the caller chooses when to await it.
 * If the network fails, the cache mode falls back to a cached response.
 */
suspend fun getWeeklySportRecord(scope: CoroutineScope): Deferred<List<SingleSportRecordData>>? {
    val uid = UserConfigMMKV.selectedFamilyId ?: return null
    val map: MutableMap<String, Any> = HashMap()
    map["uid"] = uid
    map["measureItemType"] = "yz_sport_single"
    // Only page 1, with a page size of 10, is requested; later pages are never fetched here.
    map["pageSize"] = 10
    map["pageNum"] = 1
    return getRequest(
        "/sport/data/sport/single/list/week",
        map,
        HttpKit.encryptFlag,
        false,
        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
    )
        .toParser(ResultBodyArrayParser<SingleSportRecordData>(typeOf<SingleSportRecordData>().javaType))
        .async(scope)
}

/**
 * Tab 0 moves the week calendar, tab 1 the month calendar, and any other position the year
 * calendar. Each tab keeps its own period. For example, going back on tab 1 turns a March calendar
 * into February and leaves the week calendar as it was.
 */
fun SportDataDetailActivity.previous() {
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, -1)
        1 -> monthCalendar.add(Calendar.MONTH, -1)
        else -> yearCalendar.add(Calendar.YEAR, -1)
    }
    // onSetDate runs after the calendar has been shifted, so it sees the new period.
    onSetDate()
}

/**
 * Mirrors previous with a step of +1 in the same unit.
 */
fun SportDataDetailActivity.next() {
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, 1)
        1 -> monthCalendar.add(Calendar.MONTH, 1)
        else -> yearCalendar.add(Calendar.YEAR, 1)
    }
    onSetDate()
}

fun SportDataDetailActivity.pickDate() {
    val cal = when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> weekCalendar
        1 -> monthCalendar
        else -> yearCalendar
    }
    // On the year tab (position 2) no dialog is opened.
    if (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 2) return
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    val calendar = com.haibin.calendarview.Calendar()
    calendar.year = TimeKit.getYear(cal)
    // java.util.Calendar months start at 0, while the dialog calendar takes 1–12. March (2) is
    // therefore passed as 3, and the callback subtracts 1 again.
    calendar.month = TimeKit.getMonth(cal) + 1
    calendar.day = TimeKit.getDayOfMonth(cal)
    CalendarDialogFragment.newSelectedDateDialog(
        "sport",
        uid,
        calendar
    ) {
        // Writes the picked day into the same calendar object the tab uses, so the choice persists
        // when the user moves to the previous or next period later.
        cal.set(it.year, it.month - 1, it.day)
        onSetDate()
    }.show(supportFragmentManager, null)
}

/**
 * Sends weekCalendar's date as yyyy-MM-dd and awaits a SportPack. A null valueList becomes an
 * empty list, so the chart fill and lastOrNull still run. lastOrNull gives null when there are no
 * values. The statistics layout is shown only when a summary came back.
 */
fun SportDataDetailActivity.fetchWeeklyData() {
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    // Cancelling the previous load first keeps a slow earlier response from drawing over the chart
    // of a newer week; the monthly and yearly loaders share the same job handle.
    loadChartJob.safeCancel()
    // The loading overlay is made visible in onStart and gone in onFinally. The chart gets 7
    // slots, and the same 7 is passed to setTouchInfo.
    loadChartJob = runTask(
        owner = this,
        block = {
            val map: MutableMap<String, Any> = HashMap()
            map["uid"] = uid
            map["measureItemType"] = "sport"
            map["date"] = TimeKit.toPatternString(weekCalendar, "yyyy-MM-dd")
            val pack = getRequest(
                "/measure/getWeekly",
                map,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toParser(ResultBodyDataParser<SportPack>(typeOf<SportPack>().javaType))
                .await()
            val summary = pack.summary
            val validList = pack.valueList ?: ArrayList()
            findViewById<LinearLayout>(R.id.statisticLayout).isVisible = summary != null
            adapter.setData(summary?.toListStructure(type))
            fillSportMultiDaysChartData(
                weekCalendar,
                validList,
                type,
                7,
                this@fetchWeeklyData,
                findViewById<BarChart>(R.id.chartWeekly)
            )
            setTouchInfo(validList.lastOrNull(), 7)
        },
        onError = {
            findViewById<LinearLayout>(R.id.statisticLayout).isVisible = false
            adapter.setData(null)
            findViewById<BarChart>(R.id.chartWeekly).clear()
            setTouchInfo(null, 7)
        },
        onStart = {
            findViewById<View>(R.id.chartLoadingLayout).visible()
        },
        onFinally = {
            findViewById<View>(R.id.chartLoadingLayout).gone()
        },
    )
}


/**
 * Same flow as the weekly load, but it calls /measure/getMonthly and fills chartMonthly. The slot
 * count is fixed at 30 rather than taken from the month's real length.
 */
fun SportDataDetailActivity.fetchMonthlyData() {
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    // Because the job handle is shared, switching from the week tab to the month tab cancels a
    // weekly load that has not finished yet.
    loadChartJob.safeCancel()
    loadChartJob = runTask(
        owner = this,
        block = {
            val map: MutableMap<String, Any> = HashMap()
            map["uid"] = uid
            map["measureItemType"] = "sport"
            map["date"] = TimeKit.toPatternString(monthCalendar, "yyyy-MM-dd")
            val pack = getRequest(
                "/measure/getMonthly",
                map,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toParser(ResultBodyDataParser<SportPack>(typeOf<SportPack>().javaType))
                .await()
            val summary = pack.summary
            val validList = pack.valueList ?: ArrayList()
            findViewById<LinearLayout>(R.id.statisticLayout).isVisible = summary != null
            adapter.setData(summary?.toListStructure(type))
            fillSportMultiDaysChartData(
                monthCalendar,
                validList,
                type,
                30,
                this@fetchMonthlyData,
                findViewById<BarChart>(R.id.chartMonthly)
            )
            setTouchInfo(validList.lastOrNull(), 30)
        },
        onError = {
            findViewById<LinearLayout>(R.id.statisticLayout).isVisible = false
            adapter.setData(null)
            findViewById<BarChart>(R.id.chartMonthly).clear()
            setTouchInfo(null, 30)
        },
        onStart = {
            findViewById<View>(R.id.chartLoadingLayout).visible()
        },
        onFinally = {
            findViewById<View>(R.id.chartLoadingLayout).gone()
        },
    )
}


/**
 * Same flow as the other loads, but it calls /measure/getYearly and uses 12 slots on chartYearly.
 * yearCalendar's full yyyy-MM-dd date is still sent, not just the year.
 */
fun SportDataDetailActivity.fetchYearlyData() {
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    // The onError handler clears only chartYearly, so the weekly and monthly charts keep whatever
    // they last showed.
    loadChartJob = runTask(
        owner = this,
        block = {
            val map: MutableMap<String, Any> = HashMap()
            map["uid"] = uid
            map["measureItemType"] = "sport"
            map["date"] = TimeKit.toPatternString(yearCalendar, "yyyy-MM-dd")
            val pack = getRequest(
                "/measure/getYearly",
                map,
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toParser(ResultBodyDataParser<SportPack>(typeOf<SportPack>().javaType))
                .await()
            val summary = pack.summary
            val validList = pack.valueList ?: ArrayList()
            findViewById<LinearLayout>(R.id.statisticLayout).isVisible = summary != null
            adapter.setData(summary?.toListStructure(type))
            fillSportMultiDaysChartData(
                yearCalendar,
                validList,
                type,
                12,
                this@fetchYearlyData,
                findViewById<BarChart>(R.id.chartYearly)
            )
            setTouchInfo(validList.lastOrNull(), 12)
        },
        onError = {
            findViewById<LinearLayout>(R.id.statisticLayout).isVisible = false
            adapter.setData(null)
            findViewById<BarChart>(R.id.chartYearly).clear()
            setTouchInfo(null, 12)
        },
        onStart = {
            findViewById<View>(R.id.chartLoadingLayout).visible()
        },
        onFinally = {
            findViewById<View>(R.id.chartLoadingLayout).gone()
        },
    )
}
