/*
 * Extension functions on HeartRateDataActivity that drive a heart-rate screen with four tabs,
 * where tab positions 0 to 3 select the day, week, month or year calendar field. previous, next
 * and pickDate change the calendar for the current tab in place and then call onSetDate. Each
 * fetch function reads its own calendar, requests the matching endpoint for the selected family id
 * and fills the statistics adapter, a chart and the touch info. All four fetches share
 * loadChartJob and cancel the running job before starting theirs. The opt-in is needed because
 * typeOf().javaType is marked experimental in the standard library.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.heart

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.HeartRatePack
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillHeartRateDailyChartData
import com.zenvolix.xintai.tools.fillHeartRateMultiDaysChartData
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.safeCancel
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import java.util.Calendar
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Any tab position other than 0 to 2, including 3, falls through to the year calendar.
 * Calendar.add carries into larger fields, so moving one day back from 1 March gives 28 or 29
 * February.
 */
internal fun HeartRateDataActivity.previous() {
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> dayCalendar.add(Calendar.DAY_OF_MONTH, -1)
        1 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, -1)
        2 -> monthCalendar.add(Calendar.MONTH, -1)
        else -> yearCalendar.add(Calendar.YEAR, -1)
    }
    // Called only after the calendar has been changed, so onSetDate sees the new value.
    onSetDate()
}

/**
 * Mirrors previous with a step of +1; for example, 31 December plus one week lands in the next
 * year.
 */
internal fun HeartRateDataActivity.next() {
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
        1 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, 1)
        2 -> monthCalendar.add(Calendar.MONTH, 1)
        else -> yearCalendar.add(Calendar.YEAR, 1)
    }
    onSetDate()
}

/**
 * The calendar is chosen before the year-tab check below, so the year branch here is picked and
 * then discarded by the early return.
 */
internal fun HeartRateDataActivity.pickDate() {
    val calendar = when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> dayCalendar
        1 -> weekCalendar
        2 -> monthCalendar
        else -> yearCalendar
    }

    if (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 3) {
        // the yearly tab has no date picker
        return
    }


    // With no selected family the function returns without showing any dialog.
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    val selectedDate = com.haibin.calendarview.Calendar()
    selectedDate.year = TimeKit.getYear(calendar)
    // java.util.Calendar months are zero-based while the dialog's calendar is one-based, so March
    // is stored as 2 and sent as 3.
    selectedDate.month = TimeKit.getMonth(calendar) + 1
    selectedDate.day = TimeKit.getDayOfMonth(calendar)

    CalendarDialogFragment.newSelectedDateDialog(
        "heart_rate",
        uid,
        selectedDate
    ) {
        // The month is shifted back by one. Because calendar refers to the activity's own field,
        // set updates that tab's date directly.
        calendar.set(it.year, it.month - 1, it.day)
        onSetDate()
    }.show(supportFragmentManager, null)
}

/**
 * Unlike the other three fetches, this one does not hide the fullscreen button up front. It
 * decides the button's visibility only after the response arrives.
 */
internal fun HeartRateDataActivity.fetchDailyData() {
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    // The previous chart request is cancelled before a new one starts, so a slow earlier response
    // cannot overwrite the chart for the newly chosen date. The weekly, monthly and yearly fetches
    // store their job in loadChartJob too.
    loadChartJob.safeCancel()
    loadChartJob = runTask(this, {
        // Only the daily request sends timeScale. The other endpoints get just uid,
        // measureItemType and the date of their calendar.
        val param = hashMapOf(
            "uid" to uid,
            "measureItemType" to "heart_rate",
            "timeScale" to 10,
            "date" to TimeKit.toPatternString(dayCalendar, "yyyy-MM-dd")
        )
        val pack: HeartRatePack =
            "/measure/getDaily"
                .getRequest(param, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyDataParser<HeartRatePack>(typeOf<HeartRatePack>().javaType))
                .await()

        val summary = pack.summary
        // A missing list becomes empty, so the chart gets no points and the touch info falls back
        // to the placeholders.
        val list = pack.valueList ?: arrayListOf()
        // The statistics row is hidden when there is no summary, and the adapter then receives
        // null.
        findViewById<LinearLayout>(R.id.statisticLayout).visibility = if (summary != null) View.VISIBLE else View.GONE
        val data = summary?.toListStructure()
        if (data != null) {
            // Removing index 2 twice drops the original entries 2 and 3, because the later items
            // shift down after the first removal. For example, [a,b,c,d,e] becomes [a,b,e], so the
            // list needs at least four entries.
            data.removeAt(2)
            data.removeAt(2)
        }
        adapter.setData(data)
        fillHeartRateDailyChartData(dayCalendar, list, this@fetchDailyData, findViewById<LineChart>(R.id.chartDaily))
        // The tab position is read when the response arrives. If the user has left the daily tab
        // by then, the button stays hidden even when data exists.
        findViewById<ImageView>(R.id.toFullscreen).visibility =
            if (list.isNotEmpty() && findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 0) View.VISIBLE else View.GONE
        // Shows the last reading's time as HH:mm and its average truncated to an integer, so 72.8
        // is shown as 72.
        list.lastOrNull()?.let {
            setTouchInfo(TimeKit.toPatternString(it.recordTime, "HH:mm"), it.avgValue.toInt().toString())
        } ?: setTouchInfo("--:--", "--")
    }, HeartRateDataHelperFetchDailyDataClosure2, {
        UIKit.visible(findViewById<View>(R.id.chartLoadingLayout))
    }, {
        UIKit.gone(findViewById<View>(R.id.chartLoadingLayout))
    })
}

internal fun HeartRateDataActivity.fetchWeeklyData() {
    // invisible rather than gone keeps the button's layout space. It runs before the uid check, so
    // the button is hidden even when no family is selected.
    UIKit.invisible(findViewById<ImageView>(R.id.toFullscreen))
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask(this, {
        val param = hashMapOf(
            "uid" to uid,
            "measureItemType" to "heart_rate",
            "date" to TimeKit.toPatternString(weekCalendar, "yyyy-MM-dd")
        )
        val pack: HeartRatePack =
            "/measure/getWeekly"
                .getRequest(param, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyDataParser<HeartRatePack>(typeOf<HeartRatePack>().javaType))
                .await()

        val summary = pack.summary
        val list = pack.valueList ?: arrayListOf()
        findViewById<LinearLayout>(R.id.statisticLayout).visibility = if (summary != null) View.VISIBLE else View.GONE
        val data = summary?.toListStructure()
        if (data != null) {
            data.removeAt(2)
            data.removeAt(2)
        }
        adapter.setData(data)
        // The count passed here is 7. The monthly and yearly fetches pass 30 and 12 with their own
        // calendar and chart.
        fillHeartRateMultiDaysChartData(weekCalendar, list, 7, this@fetchWeeklyData, findViewById<CandleStickChart>(R.id.chartWeekly))
        // The multi-day views show the range of the last entry, truncated, so 58.9 and 101.2
        // become "58 ~ 101". The placeholder time keeps the daily "--:--" form.
        list.lastOrNull()?.let {
            setTouchInfo(
                TimeKit.toPatternString(it.recordTime, "MM/dd"),
                "${it.minValue.toInt()} ~ ${it.maxValue.toInt()}"
            )
        } ?: setTouchInfo("--:--", "--")
    }, HeartRateDataHelperFetchWeeklyDataClosure2, {
        UIKit.visible(findViewById<View>(R.id.chartLoadingLayout))
    }, {
        UIKit.gone(findViewById<View>(R.id.chartLoadingLayout))
    })
}

/**
 * Same flow as the weekly fetch, differing only in the endpoint, the calendar, the count of 30 and
 * the chart.
 */
internal fun HeartRateDataActivity.fetchMonthlyData() {
    UIKit.invisible(findViewById<ImageView>(R.id.toFullscreen))
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask(this, {
        val param = hashMapOf(
            "uid" to uid,
            "measureItemType" to "heart_rate",
            "date" to TimeKit.toPatternString(monthCalendar, "yyyy-MM-dd")
        )
        val pack: HeartRatePack =
            "/measure/getMonthly"
                .getRequest(param, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyDataParser<HeartRatePack>(typeOf<HeartRatePack>().javaType))
                .await()

        val summary = pack.summary
        val list = pack.valueList ?: arrayListOf()
        findViewById<LinearLayout>(R.id.statisticLayout).visibility = if (summary != null) View.VISIBLE else View.GONE
        val data = summary?.toListStructure()
        if (data != null) {
            data.removeAt(2)
            data.removeAt(2)
        }
        adapter.setData(data)
        fillHeartRateMultiDaysChartData(monthCalendar, list, 30, this@fetchMonthlyData, findViewById<CandleStickChart>(R.id.chartMonthly))
        list.lastOrNull()?.let {
            setTouchInfo(
                TimeKit.toPatternString(it.recordTime, "MM/dd"),
                "${it.minValue.toInt()} ~ ${it.maxValue.toInt()}"
            )
        } ?: setTouchInfo("--:--", "--")
    }, HeartRateDataHelperFetchMonthlyDataClosure2, {
        UIKit.visible(findViewById<View>(R.id.chartLoadingLayout))
    }, {
        UIKit.gone(findViewById<View>(R.id.chartLoadingLayout))
    })
}

/**
 * Same flow as the weekly fetch, using the year calendar, a count of 12 and the yearly chart.
 */
internal fun HeartRateDataActivity.fetchYearlyData() {
    UIKit.invisible(findViewById<ImageView>(R.id.toFullscreen))
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask(this, {
        val param = hashMapOf(
            "uid" to uid,
            "measureItemType" to "heart_rate",
            "date" to TimeKit.toPatternString(yearCalendar, "yyyy-MM-dd")
        )
        val pack: HeartRatePack =
            "/measure/getYearly"
                .getRequest(param, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyDataParser<HeartRatePack>(typeOf<HeartRatePack>().javaType))
                .await()

        val summary = pack.summary
        val list = pack.valueList ?: arrayListOf()
        findViewById<LinearLayout>(R.id.statisticLayout).visibility = if (summary != null) View.VISIBLE else View.GONE
        val data = summary?.toListStructure()
        if (data != null) {
            data.removeAt(2)
            data.removeAt(2)
        }
        adapter.setData(data)
        fillHeartRateMultiDaysChartData(yearCalendar, list, 12, this@fetchYearlyData, findViewById<CandleStickChart>(R.id.chartYearly))
        list.lastOrNull()?.let {
            // The date pattern comes from a string resource rather than a literal, so it follows
            // the app's resource configuration.
            setTouchInfo(
                TimeKit.toPatternString(it.recordTime, R.string.mm_date_format.forString()),
                "${it.minValue.toInt()} ~ ${it.maxValue.toInt()}"
            )
        } ?: setTouchInfo("--:--", "--")
    }, HeartRateDataHelperFetchYearlyDataClosure2, {
        UIKit.visible(findViewById<View>(R.id.chartLoadingLayout))
    }, {
        UIKit.gone(findViewById<View>(R.id.chartLoadingLayout))
    })
}
