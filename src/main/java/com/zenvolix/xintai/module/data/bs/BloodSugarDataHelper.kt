/*
 * Extension functions drive the blood sugar data screen, with one calendar per tab: tab 0 is week,
 * tab 1 is month, any other tab is year. previous, next and pickDate move the active tab's
 * calendar and then call onSetData. fetchData loads the readings for one period into a scatter
 * chart. If there are readings, it requests that period's statistics to fill the pie chart, the
 * min/max values and the markers. loadChartJob is shared state, so only one chart load runs at a
 * time. getBloodSugarSummary and getHbA1cSummary start deferred requests for the selected family
 * member.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.bs

import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.BloodSugar
import com.zenvolix.xintai.entity.BloodSugarStatistics
import com.zenvolix.xintai.entity.BloodSugarSummary
import com.zenvolix.xintai.entity.GHbHisItem
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillBloodSugarMultiDaysChartData
import com.zenvolix.xintai.tools.fillBloodSugarPieChartData
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.getMonthFirstDayTime
import com.zenvolix.xintai.tools.getMonthLastDayTime
import com.zenvolix.xintai.tools.getWeekFirstDayTime
import com.zenvolix.xintai.tools.getWeekLastDayTime
import com.zenvolix.xintai.tools.getYearFirstDayTime
import com.zenvolix.xintai.tools.getYearLastDayTime
import com.zenvolix.xintai.tools.safeCancel
import com.github.mikephil.charting.charts.ScatterChart
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.isNullOrZero
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.android.synthetic.main.activity_blood_sugar_data.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import rxhttp.async
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

fun BloodSugarDataActivity.previous() {
    // Each tab steps its own calendar, so moving the week view leaves the month and year positions
    // unchanged.
    when (tabLayout.getSelectedTabPosition()) {
        0 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, -1)
        1 -> monthCalendar.add(Calendar.MONTH, -1)
        else -> yearCalendar.add(Calendar.YEAR, -1)
    }
    // onSetData runs only after the calendar has moved, so it sees the new period.
    onSetData()
}

fun BloodSugarDataActivity.next() {
    when (tabLayout.selectedTabPosition) {
        0 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, 1)
        1 -> monthCalendar.add(Calendar.MONTH, 1)
        else -> yearCalendar.add(Calendar.YEAR, 1)
    }
    onSetData()
}

fun BloodSugarDataActivity.pickDate() {
    val calendar = when (tabLayout.selectedTabPosition) {
        0 -> weekCalendar
        1 -> monthCalendar
        else -> yearCalendar
    }

    // The calendar is picked before this check, but the year tab returns here, so only the week
    // and month tabs open the day picker.
    if (tabLayout.selectedTabPosition == 2) return
    val userId = UserConfigMMKV.selectedFamilyId ?: return

    val calendarView = com.haibin.calendarview.Calendar().apply {
        year = TimeKit.getYear(calendar)
        month = TimeKit.getMonth(calendar) + 1
        day = TimeKit.getDayOfMonth(calendar)
    }
    val dialog = CalendarDialogFragment.newSelectedDateDialog("bs", userId, calendarView) {
        // calendar refers to weekCalendar or monthCalendar itself, so setting it moves that tab's
        // stored position.
        calendar.set(it.year, it.month - 1, it.day)
        onSetData()
    }
    dialog.show(supportFragmentManager, null)
}

/**
 * timeType 7 selects the week, 30 the month, and any other value the year; periodType 0 sends no
 * timePeriod filter.
 */
fun BloodSugarDataActivity.fetchData(timeType: Int, periodType: Int) {
    val userId = UserConfigMMKV.selectedFamilyId ?: return
    val chart: ScatterChart
    val patternAndPath: Pair<String, String>
    val fields: Triple<Calendar, Long, Long>

    when (timeType) {
        7 -> {
            chart = chartWeekly
            patternAndPath = WEEKLY_PATTERN_AND_PATH
            // The Triple holds the calendar, then the last-day time, then the first-day time, so
            // the third field becomes minTime and the second becomes maxTime below.
            fields =
                Triple(weekCalendar, getWeekLastDayTime(weekCalendar), getWeekFirstDayTime(weekCalendar))
        }
        30 -> {
            chart = chartMonthly
            patternAndPath = MONTHLY_PATTERN_AND_PATH
            fields = Triple(
                monthCalendar,
                getMonthLastDayTime(monthCalendar),
                getMonthFirstDayTime(monthCalendar)
            )
        }
        else -> {
            chart = chartYearly
            patternAndPath = YEARLY_PATTERN_AND_PATH
            fields =
                Triple(yearCalendar, getYearLastDayTime(yearCalendar), getYearFirstDayTime(yearCalendar))
        }
    }

    // A new load cancels the one still running, so a stale range cannot overwrite the chart.
    loadChartJob.safeCancel()
    loadChartJob = runTask(this, {
        val params = HashMap<String, Any>()
        params["uid"] = userId
        params["minTime"] = fields.third
        params["maxTime"] = fields.second
        if (periodType != 0) {
            params["timePeriod"] = periodType
        }

        // REQUEST_NETWORK_FAILED_READ_CACHE falls back to cached data when the network request
        // fails.
        val list = getRequest(
            "/bs/getTimeRange",
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyArrayParser<BloodSugar>(typeOf<BloodSugar>().javaType))
            .await().toMutableList()

        fillBloodSugarMultiDaysChartData(this@fetchData, fields.first, timeType, list, chart)
        // The last reading is passed, or null when the list is empty.
        setTouchInfo(list.lastOrNull(), timeType)

        // With no readings, the statistics request is skipped and the panel stays hidden.
        if (list.isEmpty()) {
            statisticLayout.visibility = View.GONE
            return@runTask
        }

        // The params map is reused: uid and any timePeriod stay, the range keys go, and date is
        // added in the period's pattern, so the month tab sends only year and month.
        params.remove("minTime")
        params.remove("maxTime")
        params["date"] = TimeKit.toPatternString(fields.first.timeInMillis, patternAndPath.first)

        val dataStatistics = getRequest(
            patternAndPath.second,
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyDataParser<BloodSugarStatistics>(typeOf<BloodSugarStatistics>().javaType))
            .await()

        // The panel is shown only when both maxGhb and minGhb are non-null and nonzero; otherwise
        // the task ends here.
        statisticLayout.visibility =
            if (dataStatistics.maxGhb.isNullOrZero() || dataStatistics.minGhb.isNullOrZero()) View.GONE
            else View.VISIBLE
        if (statisticLayout.visibility == View.GONE) return@runTask

        // 饼状图
        fillBloodSugarPieChartData(dataStatistics, bloodSugarDataPieChart)

        // 最低最高血糖
        minBloodSugar.text = dataStatistics.minGhb.toString()
        maxBloodSugar.text = dataStatistics.maxGhb.toString()
        resultContent.text = dataStatistics.result

        // The first matching branch wins. With lowNum 2, highNum 0 and normalNum 0, the third
        // branch marks both values too low. With normalNum 4 instead, the fifth branch marks min
        // too low and max normal. If all counts are zero or null, the first branch marks both
        // normal.
        when {
            dataStatistics.lowNum.isNullOrZero() && dataStatistics.highNum.isNullOrZero() -> {
                minMarker.setNormalMarker()
                maxMarker.setNormalMarker()
            }
            dataStatistics.lowNum.isNullOrZero() && dataStatistics.normalNum.isNullOrZero() -> {
                minMarker.setTooHighMarker()
                maxMarker.setTooHighMarker()
            }
            dataStatistics.highNum.isNullOrZero() && dataStatistics.normalNum.isNullOrZero() -> {
                minMarker.setTooLowMarker()
                maxMarker.setTooLowMarker()
            }
            dataStatistics.lowNum > 0 && dataStatistics.highNum > 0 -> {
                minMarker.setTooLowMarker()
                maxMarker.setTooHighMarker()
            }
            dataStatistics.lowNum > 0 && dataStatistics.highNum.isNullOrZero() -> {
                minMarker.setTooLowMarker()
                maxMarker.setNormalMarker()
            }
            dataStatistics.highNum > 0 && dataStatistics.lowNum.isNullOrZero() -> {
                minMarker.setNormalMarker()
                maxMarker.setTooHighMarker()
            }
        }
    }, null, {
        // This lambda shows chartLoadingLayout and the next one hides it; runTask decides when
        // each one runs.
        UIKit.visible(chartLoadingLayout)
    }, {
        UIKit.gone(chartLoadingLayout)
    })
}

/**
 * Each pair gives the date pattern for the date parameter and the statistics path for one period.
 */
private val WEEKLY_PATTERN_AND_PATH = "yyyy-MM-dd" to "/bs/countBsGradebyWeek"
private val MONTHLY_PATTERN_AND_PATH = "yyyy-MM" to "/bs/countBsGradebyMonth"
private val YEARLY_PATTERN_AND_PATH = "yyyy" to "/bs/countBsGradebyYear"

/**
 * A too-low marker uses warning colors and a too-high marker uses error colors, so the two states
 * look different.
 */
private fun TextView.setTooLowMarker() {
    setText(R.string.too_low)
    setTextColor(forColor(R.color.label_warning))
    setBackgroundResource(R.drawable.shape_warning_label)
}

private fun TextView.setTooHighMarker() {
    setText(R.string.too_high)
    setTextColor(forColor(R.color.label_error))
    setBackgroundResource(R.drawable.shape_error_label)
}

private fun TextView.setNormalMarker() {
    setText(R.string.normal)
    setTextColor(forColor(R.color.label_normal))
    setBackgroundResource(R.drawable.shape_normal_label)
}

/**
 * Returns null when no family member is selected. Otherwise it starts the /bs/monitor request in
 * scope and returns the Deferred without awaiting it, so callers can await it together with other
 * requests.
 */
suspend fun getBloodSugarSummary(scope: CoroutineScope): Deferred<BloodSugarSummary>? {
    val userId = UserConfigMMKV.selectedFamilyId ?: return null

    val params = HashMap<String, Any>()
    params["uid"] = userId

    return getRequest(
        "/bs/monitor",
        params,
        HttpKit.encryptFlag,
        true,
        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
    )
        .toParser(ResultBodyDataParser<BloodSugarSummary>(typeOf<BloodSugarSummary>().javaType))
        .async(scope)
}

/**
 * Works like getBloodSugarSummary, but parses the result of /hemog/selectLast as a GHbHisItem.
 */
suspend fun getHbA1cSummary(scope: CoroutineScope): Deferred<GHbHisItem>? {
    val userId = UserConfigMMKV.selectedFamilyId ?: return null

    val params = HashMap<String, Any>()
    params["uid"] = userId

    return getRequest(
        "/hemog/selectLast",
        params,
        HttpKit.encryptFlag,
        true,
        CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
    )
        .toParser(ResultBodyDataParser<GHbHisItem>(typeOf<GHbHisItem>().javaType))
        .async(scope)
}
