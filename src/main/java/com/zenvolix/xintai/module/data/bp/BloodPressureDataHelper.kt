/*
 * Handles date navigation and chart loading for the blood pressure screen, as extensions on
 * BloodPressureDataActivity. The selected tab picks one of four calendars: 0 is day, 1 is week, 2
 * is month and any other position is year. previous, next and pickDate change that calendar and
 * then call onSetDate. Each fetch function reads its own calendar, requests the matching /measure
 * endpoint for the selected family member, and fills the summary adapter, one chart and the touch
 * info. The file-level opt-in covers typeOf(...).javaType, which builds each response parser.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.bp

import android.view.View
import android.widget.LinearLayout
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.BloodPressurePack
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillBloodPressureDailyChartData
import com.zenvolix.xintai.tools.fillBloodPressureMultiDaysChartData
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.view.DoubleMarkerLineChart
import com.github.mikephil.charting.charts.CandleStickChart
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Moves the selected tab's calendar back by one unit of its span; on tab 1, for example, a week is
 * subtracted, so onSetDate sees the earlier week.
 */
fun BloodPressureDataActivity.previous() {
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> dayCalendar.add(Calendar.DAY_OF_MONTH, -1)
        1 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, -1)
        2 -> monthCalendar.add(Calendar.MONTH, -1)
        else -> yearCalendar.add(Calendar.YEAR, -1)
    }
    onSetDate()
}

/**
 * Works like previous, with the same tab-to-calendar mapping, but moves one unit forward; no limit
 * is applied here.
 */
fun BloodPressureDataActivity.next() {
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
        1 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, 1)
        2 -> monthCalendar.add(Calendar.MONTH, 1)
        else -> yearCalendar.add(Calendar.YEAR, 1)
    }
    onSetDate()
}

fun BloodPressureDataActivity.pickDate() {
    val calendar = when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> dayCalendar
        1 -> weekCalendar
        2 -> monthCalendar
        else -> yearCalendar
    }
    // the yearly tab offers no date picker
    if (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 3) {
        return
    }
    // No dialog opens without a selected family id; the id goes to the dialog together with the
    // "bp" type.
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    val selectedCalendar = com.haibin.calendarview.Calendar().apply {
        year = TimeKit.getYear(calendar)
        // java.util.Calendar counts months 0 to 11, but this dialog calendar is given 1 to 12, so
        // March is 2 here and 3 in the dialog; the callback below subtracts 1 again.
        month = TimeKit.getMonth(calendar) + 1
        day = TimeKit.getDayOfMonth(calendar)
    }
    CalendarDialogFragment.newSelectedDateDialog(
        "bp",
        uid,
        selectedCalendar,
    ) {
        // calendar refers to the tab's own field object, so setting it here changes the stored
        // date before onSetDate runs; a picked month 3 becomes Calendar month 2.
        calendar.set(it.year, it.month - 1, it.day)
        onSetDate()
    }.show(supportFragmentManager, null)
}

fun BloodPressureDataActivity.fetchDailyData() {
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    // Every load keeps its job in loadChartJob, so a new request cancels the one still running
    // and a stale range cannot overwrite the chart.
    loadChartJob.safeCancel()
    loadChartJob = runTask(
        {
            val map = hashMapOf<String, Any?>()
            map["uid"] = uid
            map["measureItemType"] = "bp"
            // Only the daily request sends timeScale; the weekly, monthly and yearly requests
            // leave it out.
            map["timeScale"] = 10
            map["date"] = TimeKit.toPatternString(dayCalendar, "yyyy-MM-dd")
            // The network is tried first, and the cached response is used only if that fails;
            // await suspends inside the task until the parsed BloodPressurePack arrives.
            val pack = getRequest(
                "/measure/getDaily", map, HttpKit.encryptFlag, false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<BloodPressurePack>(typeOf<BloodPressurePack>().javaType)).await()
            val accumulatedData = pack.summary
            // A missing valueList becomes an empty list, so the chart is still filled and
            // lastOrNull gives null to setTouchInfo.
            val bloodPressureData = pack.valueList ?: arrayListOf()
            val statisticLayout = findViewById<LinearLayout>(R.id.statisticLayout)
            // The daily view always hides the statistics block, while the weekly, monthly and
            // yearly views show it only when a summary exists.
            UIKit.gone(statisticLayout)
            // When the summary is null, the adapter receives null.
            adapter.setData(accumulatedData?.toListStructure())
            fillBloodPressureDailyChartData(
                dayCalendar,
                bloodPressureData,
                this@fetchDailyData,
                findViewById<DoubleMarkerLineChart>(R.id.chartDaily)
            )
            // The latest reading seeds the touch info; the second argument is the span of the
            // view, 1 for the daily chart.
            setTouchInfo(bloodPressureData.lastOrNull(), 1)
        },
        BloodPressureDataHelperFetchDailyDataClosure2,
        {
            // This lambda shows the shared chartLoadingLayout and the next one hides it; all four
            // fetches use the same overlay view.
            UIKit.visible(findViewById<View>(R.id.chartLoadingLayout))
        },
        {
            UIKit.gone(findViewById<View>(R.id.chartLoadingLayout))
        },
    )
}

/**
 * Follows the daily flow but sends no timeScale, draws on the candle-stick chartWeekly and uses a
 * span of 7.
 */
fun BloodPressureDataActivity.fetchWeeklyData() {
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask(
        {
            val map = hashMapOf<String, Any?>()
            map["uid"] = uid
            map["measureItemType"] = "bp"
            map["date"] = TimeKit.toPatternString(weekCalendar, "yyyy-MM-dd")
            val pack = getRequest(
                "/measure/getWeekly", map, HttpKit.encryptFlag, false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<BloodPressurePack>(typeOf<BloodPressurePack>().javaType)).await()
            val accumulatedData = pack.summary
            val bloodPressureData = pack.valueList ?: arrayListOf()
            // The statistics block is visible only when the response carries a summary.
            findViewById<LinearLayout>(R.id.statisticLayout).visibility =
                if (accumulatedData == null) View.GONE else View.VISIBLE
            adapter.setData(accumulatedData?.toListStructure())
            // 7 is the number of days in a week, and the same 7 is passed to setTouchInfo below.
            fillBloodPressureMultiDaysChartData(
                weekCalendar,
                bloodPressureData,
                7,
                this@fetchWeeklyData,
                findViewById<CandleStickChart>(R.id.chartWeekly)
            )
            setTouchInfo(bloodPressureData.lastOrNull(), 7)
        },
        BloodPressureDataHelperFetchWeeklyDataClosure2,
        {
            UIKit.visible(findViewById<View>(R.id.chartLoadingLayout))
        },
        {
            UIKit.gone(findViewById<View>(R.id.chartLoadingLayout))
        },
    )
}

/**
 * This monthly variant uses a fixed span of 30 for both the chart and the touch info, whatever the
 * real length of the month.
 */
fun BloodPressureDataActivity.fetchMonthlyData() {
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask(
        {
            val map = hashMapOf<String, Any?>()
            map["uid"] = uid
            map["measureItemType"] = "bp"
            map["date"] = TimeKit.toPatternString(monthCalendar, "yyyy-MM-dd")
            val pack = getRequest(
                "/measure/getMonthly", map, HttpKit.encryptFlag, false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<BloodPressurePack>(typeOf<BloodPressurePack>().javaType)).await()
            val accumulatedData = pack.summary
            val bloodPressureData = pack.valueList ?: arrayListOf()
            findViewById<LinearLayout>(R.id.statisticLayout).visibility =
                if (accumulatedData == null) View.GONE else View.VISIBLE
            adapter.setData(accumulatedData?.toListStructure())
            fillBloodPressureMultiDaysChartData(
                monthCalendar,
                bloodPressureData,
                30,
                this@fetchMonthlyData,
                findViewById<CandleStickChart>(R.id.chartMonthly)
            )
            setTouchInfo(bloodPressureData.lastOrNull(), 30)
        },
        BloodPressureDataHelperFetchMonthlyDataClosure2,
        {
            UIKit.visible(findViewById<View>(R.id.chartLoadingLayout))
        },
        {
            UIKit.gone(findViewById<View>(R.id.chartLoadingLayout))
        },
    )
}

/**
 * This yearly variant uses 12 slots on chartYearly, and the same 12 for the touch info.
 */
fun BloodPressureDataActivity.fetchYearlyData() {
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask(
        {
            val map = hashMapOf<String, Any?>()
            map["uid"] = uid
            map["measureItemType"] = "bp"
            // Like the other ranges, the yearly request sends a full yyyy-MM-dd date taken from
            // its calendar.
            map["date"] = TimeKit.toPatternString(yearCalendar, "yyyy-MM-dd")
            val pack = getRequest(
                "/measure/getYearly", map, HttpKit.encryptFlag, false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<BloodPressurePack>(typeOf<BloodPressurePack>().javaType)).await()
            val accumulatedData = pack.summary
            val bloodPressureData = pack.valueList ?: arrayListOf()
            findViewById<LinearLayout>(R.id.statisticLayout).visibility =
                if (accumulatedData == null) View.GONE else View.VISIBLE
            adapter.setData(accumulatedData?.toListStructure())
            fillBloodPressureMultiDaysChartData(
                yearCalendar,
                bloodPressureData,
                12,
                this@fetchYearlyData,
                findViewById<CandleStickChart>(R.id.chartYearly)
            )
            setTouchInfo(bloodPressureData.lastOrNull(), 12)
        },
        BloodPressureDataHelperFetchYearlyDataClosure2,
        {
            UIKit.visible(findViewById<View>(R.id.chartLoadingLayout))
        },
        {
            UIKit.gone(findViewById<View>(R.id.chartLoadingLayout))
        },
    )
}
