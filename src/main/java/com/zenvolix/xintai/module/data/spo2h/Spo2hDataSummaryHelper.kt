/*
 * Extension functions on Spo2hDataSummaryActivity that move through four period calendars (day,
 * week, month, year, chosen by tab positions 0 to 3) and load SpO2 data for the chosen period.
 * previous, next and pickDate change the calendar of the selected tab and then call onSetDate.
 * Each fetch function cancels the job held in loadChartJob, starts a request for its period with
 * the selected family id and date, and fills the summary list, its chart and the touch info from
 * the result. The loading layout is shown in onStart and hidden in onFinally, so it is cleared
 * whether the request succeeds or fails. Every fetch returns quietly when no family is selected.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.spo2h

import androidx.core.view.isVisible
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.Spo2hPack
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillSpo2hDailyChartData
import com.zenvolix.xintai.tools.fillSpo2hMultiDaysChartData
import com.zenvolix.xintai.tools.fillXtSpo2hPieChartData
import com.zenvolix.xintai.tools.safeCancel
import com.jstudio.jkit.getDayOfMonth
import com.jstudio.jkit.getMonth
import com.jstudio.jkit.getYear
import com.jstudio.jkit.gone
import com.jstudio.jkit.invisible
import com.jstudio.jkit.toPatternString
import com.jstudio.jkit.visible
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.android.synthetic.main.activity_spo2h_data_summary.*
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * Steps back one unit of the selected tab's period. Any position other than 0 to 2 is treated as
 * the yearly tab. For example, on the week tab the week calendar moves back seven days.
 */
fun Spo2hDataSummaryActivity.previous() {
    when (tabLayout.selectedTabPosition) {
        0 -> dayCalendar.add(Calendar.DAY_OF_MONTH, -1)
        1 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, -1)
        2 -> monthCalendar.add(Calendar.MONTH, -1)
        else -> yearCalendar.add(Calendar.YEAR, -1)
    }
    // Runs after the shift so that the changed calendar is applied. Calendar.add carries across
    // month and year boundaries.
    onSetDate()
}

/**
 * Moves one unit forward. This code sets no upper limit, so moving past the current period is not
 * blocked here.
 */
fun Spo2hDataSummaryActivity.next() {
    when (tabLayout.selectedTabPosition) {
        0 -> dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
        1 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, 1)
        2 -> monthCalendar.add(Calendar.MONTH, 1)
        else -> yearCalendar.add(Calendar.YEAR, 1)
    }
    onSetDate()
}

/**
 * The calendar is chosen before the yearly check, so on tab 3 yearCalendar is picked and then not
 * used.
 */
fun Spo2hDataSummaryActivity.pickDate() {
    val calendar = when (tabLayout.selectedTabPosition) {
        0 -> dayCalendar
        1 -> weekCalendar
        2 -> monthCalendar
        else -> yearCalendar
    }
    // the yearly tab has no date picker
    if (tabLayout.selectedTabPosition == 3) {
        return
    }

    // Without a selected family, no dialog is shown.
    val currentFamilyId = UserConfigMMKV.selectedFamilyId ?: return

    // java.util.Calendar months start at 0, and this picker value is filled 1-based. That is why
    // month gets +1 here and -1 in the callback. For example, MONTH 0 becomes month 1.
    val targetDate = com.haibin.calendarview.Calendar().also {
        it.year = calendar.getYear()
        it.month = calendar.getMonth() + 1
        it.day = calendar.getDayOfMonth()
    }

    // The indexed assignment calls Calendar.set(year, month, day) on the selected tab's calendar,
    // so time-of-day fields keep their values. On the week tab, the picked day decides which week
    // is shown.
    CalendarDialogFragment.newSelectedDateDialog("spo2", currentFamilyId, targetDate) { selectedCalendar ->
        calendar[selectedCalendar.year, selectedCalendar.month - 1] =
            selectedCalendar.day
        onSetDate()
    }.show(supportFragmentManager, null)

}

/**
 * Requests the daily series with timeScale 10. With REQUEST_NETWORK_FAILED_READ_CACHE, a failed
 * network call falls back to a cached response.
 */
fun Spo2hDataSummaryActivity.fetchDailyData() {
    val currentFamilyId = UserConfigMMKV.selectedFamilyId ?: return
    // Cancels the earlier request's job so its result is not applied after this one.
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        val params = hashMapOf<String, Any?>()
        params["uid"] = currentFamilyId
        params["measureItemType"] = "spo2"
        params["timeScale"] = 10
        params["date"] = dayCalendar.toPatternString("yyyy-MM-dd")

        val pack = getRequest(
            "/measure/getDaily",
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyDataParser<Spo2hPack>(typeOf<Spo2hPack>().javaType))
            .await()

        val summary = pack.summary
        // A missing list becomes empty, so the chart fill and lastOrNull still work when there is
        // no data.
        val spo2h = pack.valueList ?: ArrayList()

        // The statistics block and its title appear only when the response carries a summary.
        statisticLayout.isVisible = summary != null

        monitorTitle.isVisible = statisticLayout.isVisible

        // A null summary is passed on as null to the adapter.
        adapter.setData(summary?.toListStructure())

        fillSpo2hDailyChartData(dayCalendar, spo2h, this@fetchDailyData, chartDaily)
        // The tab is checked when the result arrives, so switching tabs during the request leaves
        // the fullscreen button hidden.
        toFullscreen.isVisible = spo2h.isNotEmpty() && tabLayout.selectedTabPosition == 0
        // The pie is filled only when statistics are shown, but it is made visible below in either
        // case.
        if (statisticLayout.isVisible) {
            fillXtSpo2hPieChartData(spo2h, spo2hPieChart)
        }

        spo2hPieChart.visible()
        tipNormalSpo2hRange.visible()
        tipAbnormalSpo2hRange.visible()
        normalTemperatureRangeHint.visible()
        // Depends on the adapter rows from the summary, not on the number of chart points.
        noDataTip.isVisible = adapter.itemCount == 0

        // The last point, or null when there is none, goes to setTouchInfo with 1. The other
        // periods pass 7, 30 and 12, the same counts they give the multi-day chart.
        val lastOne = spo2h.lastOrNull()
        setTouchInfo(lastOne, 1)
    }, onError = Spo2hDataSummaryHelperFetchDailyDataClosure2, onStart = {
        chartLoadingLayout.visible()
    }, onFinally = {
        chartLoadingLayout.gone()
    })
}

/**
 * Hides the fullscreen button before the family check, so it is hidden even when no request is
 * made. The chart is filled with 7 slots.
 */
fun Spo2hDataSummaryActivity.fetchWeeklyData() {
    toFullscreen.invisible()
    val currentFamilyId = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        val params = hashMapOf<String, Any?>()
        params["uid"] = currentFamilyId
        params["measureItemType"] = "spo2"
        params["date"] = weekCalendar.toPatternString("yyyy-MM-dd")

        val pack = getRequest(
            "/measure/getWeekly",
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyDataParser<Spo2hPack>(typeOf<Spo2hPack>().javaType))
            .await()

        val summary = pack.summary
        val spo2h = pack.valueList ?: ArrayList()

        statisticLayout.isVisible = summary != null

        monitorTitle.isVisible = statisticLayout.isVisible

        adapter.setData(summary?.toListStructure())

        fillSpo2hMultiDaysChartData(weekCalendar, spo2h, 7, this@fetchWeeklyData, chartWeekly)

        // The pie, range tips, no-data tip and range hint are shown only by the daily fetch and
        // are hidden here.
        spo2hPieChart.gone()
        tipNormalSpo2hRange.gone()
        tipAbnormalSpo2hRange.gone()
        noDataTip.gone()
        normalTemperatureRangeHint.gone()

        val lastOne = spo2h.lastOrNull()
        setTouchInfo(lastOne, 7)
    }, onError = Spo2hDataSummaryHelperFetchWeeklyDataClosure2, onStart = {
        chartLoadingLayout.visible()
    }, onFinally = {
        chartLoadingLayout.gone()
    })
}

/**
 * Same flow as the weekly fetch, with a fixed 30 slots whatever the month's length.
 */
fun Spo2hDataSummaryActivity.fetchMonthlyData() {
    toFullscreen.invisible()
    val currentFamilyId = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        val params = hashMapOf<String, Any?>()
        params["uid"] = currentFamilyId
        params["measureItemType"] = "spo2"
        params["date"] = monthCalendar.toPatternString("yyyy-MM-dd")

        val pack = getRequest(
            "/measure/getMonthly",
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyDataParser<Spo2hPack>(typeOf<Spo2hPack>().javaType))
            .await()

        val summary = pack.summary
        val spo2h = pack.valueList ?: ArrayList()

        statisticLayout.isVisible = summary != null

        monitorTitle.isVisible = statisticLayout.isVisible

        adapter.setData(summary?.toListStructure())

        fillSpo2hMultiDaysChartData(monthCalendar, spo2h, 30, this@fetchMonthlyData, chartMonthly)

        spo2hPieChart.gone()
        tipNormalSpo2hRange.gone()
        tipAbnormalSpo2hRange.gone()
        noDataTip.gone()
        normalTemperatureRangeHint.gone()

        val lastOne = spo2h.lastOrNull()
        setTouchInfo(lastOne, 30)
    }, onError = Spo2hDataSummaryHelperFetchMonthlyDataClosure2, onStart = {
        chartLoadingLayout.visible()
    }, onFinally = {
        chartLoadingLayout.gone()
    })
}

/**
 * Same flow with 12 slots. yearCalendar is still sent as a full yyyy-MM-dd date.
 */
fun Spo2hDataSummaryActivity.fetchYearlyData() {
    toFullscreen.invisible()
    val currentFamilyId = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        val params = hashMapOf<String, Any?>()
        params["uid"] = currentFamilyId
        params["measureItemType"] = "spo2"
        params["date"] = yearCalendar.toPatternString("yyyy-MM-dd")

        val pack = getRequest(
            "/measure/getYearly",
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyDataParser<Spo2hPack>(typeOf<Spo2hPack>().javaType))
            .await()

        val summary = pack.summary
        val spo2h = pack.valueList ?: ArrayList()

        statisticLayout.isVisible = summary != null

        monitorTitle.isVisible = statisticLayout.isVisible

        adapter.setData(summary?.toListStructure())

        fillSpo2hMultiDaysChartData(yearCalendar, spo2h, 12, this@fetchYearlyData, chartYearly)

        spo2hPieChart.gone()
        tipNormalSpo2hRange.gone()
        tipAbnormalSpo2hRange.gone()
        noDataTip.gone()
        normalTemperatureRangeHint.gone()

        val lastOne = spo2h.lastOrNull()
        setTouchInfo(lastOne, 12)
    }, onError = Spo2hDataSummaryHelperFetchYearlyDataClosure2, onStart = {
        chartLoadingLayout.visible()
    }, onFinally = {
        chartLoadingLayout.gone()
    })
}
