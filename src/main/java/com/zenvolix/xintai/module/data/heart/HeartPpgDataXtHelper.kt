/*
 * Extension functions on HeartPpgDataXtActivity run a PPG heart-data screen whose four tabs show a
 * day, week, month or year range, each with its own Calendar. previous, next and pickDate change
 * the Calendar of the selected tab and then call onSetDate. Each fetch function cancels
 * loadChartJob and stores a new runTask job that requests counts from /heart/ppg/result/countV2
 * and records from /heart/ppg/result/list for the tab's time range, then fills the statistic area,
 * adapter and charts. The two trailing runTask lambdas show and hide chartLoadingLayout, and two
 * private helpers turn a statistic into pie slices and heart-rate text.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.heart

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.PPGList
import com.zenvolix.xintai.entity.TotalPPGStatistic
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillPpgCountBarChartData
import com.zenvolix.xintai.tools.fillPpgPieChartData
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getMonthFirstDayTime
import com.zenvolix.xintai.tools.getMonthLastDayTime
import com.zenvolix.xintai.tools.getWeekFirstDayTime
import com.zenvolix.xintai.tools.getWeekLastDayTime
import com.zenvolix.xintai.tools.getYearFirstDayTime
import com.zenvolix.xintai.tools.getYearLastDayTime
import com.zenvolix.xintai.tools.safeCancel
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode

/**
 * Steps the selected tab's Calendar back one unit: tab 0 is days, 1 weeks, 2 months, and any other
 * position, including -1 when no tab is selected, moves yearCalendar. Calendar.add carries into
 * larger fields, so January 1 minus one day becomes December 31 of the previous year.
 */
fun HeartPpgDataXtActivity.previous() {
    val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
    when (tabLayout.selectedTabPosition) {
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
    // onSetDate runs only after the shared Calendar has been changed, so it reads the new date.
    onSetDate()
}

/**
 * Mirrors previous with +1 and the same tab-to-Calendar mapping; no upper bound is checked here,
 * so the range can move past today.
 */
fun HeartPpgDataXtActivity.next() {
    val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
    when (tabLayout.selectedTabPosition) {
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

fun HeartPpgDataXtActivity.pickDate() {
    val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
    // The Calendar is picked before the year-tab check, so any position other than 0, 1, 2 or 3
    // still reaches the dialog with yearCalendar.
    val calendar = when (tabLayout.selectedTabPosition) {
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
    if (tabLayout.selectedTabPosition == 3) {
        // 年视图禁用选择日期
        return
    }
    // Without a selected family id the dialog is not opened at all.
    val selectedFamilyId = UserConfigMMKV.selectedFamilyId ?: return
    val selectedCalendar = com.haibin.calendarview.Calendar()
    selectedCalendar.year = TimeKit.getYear(calendar)
    // The +1 here and the -1 in the callback convert between java.util.Calendar's zero-based month
    // and the picker's one-based month.
    selectedCalendar.month = TimeKit.getMonth(calendar) + 1
    selectedCalendar.day = TimeKit.getDayOfMonth(calendar)
    CalendarDialogFragment.newSelectedDateDialog(
        "heart_ppg", selectedFamilyId, selectedCalendar
    ) {
        // Changes the tab's own Calendar object in place and keeps its time-of-day fields. Picking
        // 2024-03-05 gives it.month 3, which is stored as month index 2, March.
        calendar.set(it.year, it.month - 1, it.day)
        onSetDate()
    }.show(supportFragmentManager, null)
}

/**
 * 请求数据
 * 1.请求统计数据
 * 2.请求记录列表
 */
fun HeartPpgDataXtActivity.fetchDailyData() {
    val subChartLayout = findViewById<LinearLayout>(R.id.subChartLayout)
    // The day view hides the sub-chart area; the week, month and year fetches make it visible
    // again once their data arrives.
    UIKit.gone(subChartLayout)
    val selectedFamilyId = UserConfigMMKV.selectedFamilyId ?: return
    // loadChartJob is shared by all four fetch functions; each calls safeCancel on the old job
    // before storing its replacement.
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        var paramsMap = HashMap<String, Any>()
        paramsMap["dateType"] = "DAY"
        // The day range runs from the start to the end of dayCalendar's date, in milliseconds.
        paramsMap["maxTime"] = TimeKit.endTimeInMillisOfToday(dayCalendar)
        paramsMap["minTime"] = TimeKit.startTimeInMillisOfToday(dayCalendar)
        paramsMap["uid"] = selectedFamilyId
        // 获取统计数据
        val statistic = getRequest(
            "/heart/ppg/result/countV2", paramsMap
        ).toParser(ResultBodyDataParser<TotalPPGStatistic>(typeOf<TotalPPGStatistic>().javaType)).tryAwait()
        // 更新统计数据
        val statisticLayout = findViewById<LinearLayout>(R.id.statisticLayout)
        // tryAwait yields null when the count request fails. That null hides statisticLayout, but
        // the list request below still runs.
        statisticLayout.visibility = if (statistic == null) View.GONE else View.VISIBLE
        // 更新图表(饼状图)
        val pieChart = findViewById<PieChart>(R.id.chartDaily)
        // A null statistic is allowed here; every slice is then 0.
        buildPpgPieChart(statistic, pieChart)
        // 更新记录列表
        paramsMap = paramsMap.apply {
            put("pageSize", 30)
        }
        // Unlike the count request, await throws on failure, which skips adapter.setData. The
        // cache mode falls back to cached data only when the network request fails.
        val ppgData = getRequest(
            "/heart/ppg/result/list",
            paramsMap,
            HttpKit.encryptFlag, true, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyArrayParser<PPGList>(typeOf<PPGList>().javaType))
            .await()
        adapter.setData(ppgData)
    }, null, {
        val chartLoadingLayout = findViewById<View>(R.id.chartLoadingLayout)
        UIKit.visible(chartLoadingLayout)
    }, {
        val chartLoadingLayout = findViewById<View>(R.id.chartLoadingLayout)
        UIKit.gone(chartLoadingLayout)
    })
}

/**
 * Unlike the day view, this fetch leaves subChartLayout as it is until the data has loaded.
 */
fun HeartPpgDataXtActivity.fetchWeekData() {
    val selectedFamilyId = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        // 获取统计数据
        var paramsMap = HashMap<String, Any>()
        paramsMap["dateType"] = "WEEK"
        paramsMap["maxTime"] = weekCalendar.getWeekLastDayTime()
        // Week bounds come from the weekCalendar helpers, so any date inside a week yields the
        // same range.
        paramsMap["minTime"] = weekCalendar.getWeekFirstDayTime()
        paramsMap["uid"] = selectedFamilyId
        val statistic = getRequest(
            "/heart/ppg/result/countV2", paramsMap
        ).toParser(ResultBodyDataParser<TotalPPGStatistic>(typeOf<TotalPPGStatistic>().javaType)).tryAwait()
        val statisticLayout = findViewById<LinearLayout>(R.id.statisticLayout)
        statisticLayout.visibility = if (statistic == null) View.GONE else View.VISIBLE
        // 更新记录列表
        paramsMap = paramsMap.apply {
            put("pageSize", 30)
        }
        val ppgData = getRequest(
            "/heart/ppg/result/list",
            paramsMap,
            HttpKit.encryptFlag, true, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyArrayParser<PPGList>(typeOf<PPGList>().javaType))
            .await()
        adapter.setData(ppgData)
        // A missing statistic or a missing field shows 0 here, because setHeartRateInfo turns null
        // into 0.
        findViewById<TextView>(R.id.avgHr).setHeartRateInfo(
            R.string.avg_hr, statistic?.avgHeart
        )
        findViewById<TextView>(R.id.minHr).setHeartRateInfo(
            R.string.min_hr, statistic?.minHr
        )
        findViewById<TextView>(R.id.maxHr).setHeartRateInfo(
            R.string.max_hr, statistic?.maxHr
        )
        val subChartLayout = findViewById<LinearLayout>(R.id.subChartLayout)
        UIKit.visible(subChartLayout)
        // 更新图表(饼状图)
        buildPpgPieChart(statistic, findViewById(R.id.measurePieChart))
        // 更新图表(柱状图)
        val weekChart = findViewById<BarChart>(R.id.chartWeekly)

        // Seven bars, one per weekday. toMutableList hands over a copy of the counts list, and a
        // null statistic passes null.
        fillPpgCountBarChartData(
            weekCalendar,
            statistic?.ppgCountStaticList?.toMutableList(),
            weekChart,
            7
        )
        // 取最后一项的数据
        val lastTimeData = statistic?.ppgCountStaticList?.last()
        // last() throws NoSuchElementException on an empty list; only a null statistic or null
        // list passes null on to setTouchInfo.
        setTouchInfo(lastTimeData)
    }, null, {
        val chartLoadingLayout = findViewById<View>(R.id.chartLoadingLayout)
        UIKit.visible(chartLoadingLayout)
    }, {
        val chartLoadingLayout = findViewById<View>(R.id.chartLoadingLayout)
        UIKit.gone(chartLoadingLayout)
    })
}


/**
 * Follows the same steps as fetchWeekData, with monthCalendar's first and last day as the range.
 */
fun HeartPpgDataXtActivity.fetchMonthData() {
    val selectedFamilyId = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        // 获取统计数据
        var paramsMap = HashMap<String, Any>()
        paramsMap["dateType"] = "MONTH"
        paramsMap["maxTime"] = monthCalendar.getMonthLastDayTime()
        // minTime is the month's first day and maxTime its last, both from the monthCalendar
        // helpers.
        paramsMap["minTime"] = monthCalendar.getMonthFirstDayTime()
        paramsMap["uid"] = selectedFamilyId
        val statistic = getRequest(
            "/heart/ppg/result/countV2", paramsMap
        ).toParser(ResultBodyDataParser<TotalPPGStatistic>(typeOf<TotalPPGStatistic>().javaType)).tryAwait()
        val statisticLayout = findViewById<LinearLayout>(R.id.statisticLayout)
        statisticLayout.visibility = if (statistic == null) View.GONE else View.VISIBLE
        paramsMap = paramsMap.apply {
            put("pageSize", 30)
        }
        val ppgData = getRequest(
            "/heart/ppg/result/list",
            paramsMap,
            HttpKit.encryptFlag, true, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyArrayParser<PPGList>(typeOf<PPGList>().javaType))
            .await()
        adapter.setData(ppgData)
        findViewById<TextView>(R.id.avgHr).setHeartRateInfo(
            R.string.avg_hr, statistic?.avgHeart
        )
        findViewById<TextView>(R.id.minHr).setHeartRateInfo(
            R.string.min_hr, statistic?.minHr
        )
        findViewById<TextView>(R.id.maxHr).setHeartRateInfo(
            R.string.max_hr, statistic?.maxHr
        )
        val subChartLayout = findViewById<LinearLayout>(R.id.subChartLayout)
        UIKit.visible(subChartLayout)
        // 更新图表(饼状图)
        buildPpgPieChart(statistic, findViewById(R.id.measurePieChart))
        // 更新图表(柱状图)
        fillPpgCountBarChartData(
            monthCalendar,
            statistic?.ppgCountStaticList?.toMutableList(),
            findViewById(R.id.chartMonthly),
            30
        )
        // 取最后一项的数据
        val lastTimeData = statistic?.ppgCountStaticList?.last()
        // Shows the last entry of the counts list, under the same empty-list rule as the weekly
        // view.
        setTouchInfo(lastTimeData)
    }, null, {
        val chartLoadingLayout = findViewById<View>(R.id.chartLoadingLayout)
        UIKit.visible(chartLoadingLayout)
    }, {
        val chartLoadingLayout = findViewById<View>(R.id.chartLoadingLayout)
        UIKit.gone(chartLoadingLayout)
    })
}

/**
 * Follows the same steps as fetchWeekData, with yearCalendar's first and last day as the range.
 */
fun HeartPpgDataXtActivity.fetchYearData() {
    val selectedFamilyId = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        // 获取统计数据
        var paramsMap = HashMap<String, Any>()
        paramsMap["dateType"] = "YEAR"
        paramsMap["maxTime"] = yearCalendar.getYearLastDayTime()
        // minTime is the year's first day and maxTime its last, both from the yearCalendar
        // helpers.
        paramsMap["minTime"] = yearCalendar.getYearFirstDayTime()
        paramsMap["uid"] = selectedFamilyId
        val statistic = getRequest(
            "/heart/ppg/result/countV2", paramsMap
        ).toParser(ResultBodyDataParser<TotalPPGStatistic>(typeOf<TotalPPGStatistic>().javaType)).tryAwait()
        val statisticLayout = findViewById<LinearLayout>(R.id.statisticLayout)
        statisticLayout.visibility = if (statistic == null) View.GONE else View.VISIBLE
        paramsMap = paramsMap.apply {
            put("pageSize", 30)
        }
        val ppgData = getRequest(
            "/heart/ppg/result/list",
            paramsMap,
            HttpKit.encryptFlag, true, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyArrayParser<PPGList>(typeOf<PPGList>().javaType))
            .await()
        adapter.setData(ppgData)
        findViewById<TextView>(R.id.avgHr).setHeartRateInfo(
            R.string.avg_hr, statistic?.avgHeart
        )
        findViewById<TextView>(R.id.minHr).setHeartRateInfo(
            R.string.min_hr, statistic?.minHr
        )
        findViewById<TextView>(R.id.maxHr).setHeartRateInfo(
            R.string.max_hr, statistic?.maxHr
        )
        val subChartLayout = findViewById<LinearLayout>(R.id.subChartLayout)
        UIKit.visible(subChartLayout)
        // 更新图表(饼状图)
        buildPpgPieChart(statistic, findViewById(R.id.measurePieChart))
        // 更新图表(柱状图)
        fillPpgCountBarChartData(
            yearCalendar,
            statistic?.ppgCountStaticList?.toMutableList(),
            findViewById(R.id.chartYearly),
            12
        )
        // 取最后一项的数据
        val lastTimeData = statistic?.ppgCountStaticList?.last()
        // Shows the last entry of the counts list, under the same empty-list rule as the weekly
        // view.
        setTouchInfo(lastTimeData)
    }, null, {
        val chartLoadingLayout = findViewById<View>(R.id.chartLoadingLayout)
        UIKit.visible(chartLoadingLayout)
    }, {
        val chartLoadingLayout = findViewById<View>(R.id.chartLoadingLayout)
        UIKit.gone(chartLoadingLayout)
    })
}

/**
 * Builds six pie slices in a fixed order: normal, irregular, high, low, premature beats and atrial
 * fibrillation. Each label reads "name: count times", with the count cut to an integer.
 */
private fun buildPpgPieChart(statistic: TotalPPGStatistic?, pieChart: PieChart) {

    // Each missing field counts as 0f, so a null statistic yields six zero slices.
    val normal = statistic?.normal?.toFloat() ?: 0f
    val highRate = statistic?.highRate?.toFloat() ?: 0f
    val lowRate = statistic?.lowRate?.toFloat() ?: 0f
    val irregular = statistic?.irregular?.toFloat() ?: 0f
    // The premature slice sums three fields: 2 premature, 1 high and 0 middle premature beats give
    // one slice of 3.
    val prematureBeats = (statistic?.prematureBeats?.toFloat() ?: 0f) +
            (statistic?.highPrematureBeats?.toFloat() ?: 0f) +
            (statistic?.middlePrematureBeats?.toFloat() ?: 0f)
    val af = statistic?.af?.toFloat() ?: 0f

    val ppgDataSet = arrayOf(
        PieEntry(
            normal,
            "${forString(R.string.normal)}: ${normal.toInt()} ${forString(R.string.times)}"
        ),
        PieEntry(
            irregular,
            "${forString(R.string.irregular_heart_rate)}: ${irregular.toInt()} ${
                forString(
                    R.string.times
                )
            }"
        ),
        PieEntry(
            highRate,
            "${forString(R.string.hr_too_high)}: ${highRate.toInt()} ${
                forString(
                    R.string.times
                )
            }"
        ),
        PieEntry(
            lowRate,
            "${forString(R.string.hr_too_low)}: ${lowRate.toInt()} ${
                forString(
                    R.string.times
                )
            }"
        ),
        PieEntry(
            prematureBeats,
            "${forString(R.string.suspected_premature_beat)}: ${prematureBeats.toInt()} ${
                forString(
                    R.string.times
                )
            }"
        ),
        PieEntry(
            af,
            "${forString(R.string.suspected_atrial_fibrillation)}: ${af.toInt()} ${
                forString(
                    R.string.times
                )
            }"
        )
    )
    // The spread copies the array into a mutable ArrayList for fillPpgPieChartData.
    val list = arrayListOf(
        *ppgDataSet
    )
    // The flag is true when at least one slice is above zero and false when all six are 0.
    fillPpgPieChartData(list, pieChart, list.any {
        it.value > 0
    })
}

/**
 * 设置心率信息
 */
private fun TextView.setHeartRateInfo(@StringRes titleId: Int, hr: Double?) {
    // The title sits on its own line in text_4 colour, and the value follows with no space before
    // the unit. The value is truncated, not rounded, so 72.8 shows as 72, and null shows 0.
    text = buildSpannedString {
        color(forColor(R.color.text_4)) {
            appendLine(forString(titleId))
        }
        append((hr?.toInt() ?: 0).toString())
        append(forString(R.string.beats_per_min))
    }
}
