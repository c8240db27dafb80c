/*
 * Extension functions on WeightDataSummaryXtActivity that move its week, month and year calendars
 * and load weight summaries for the selected family member into the activity's views. previous,
 * next and pickDate pick the calendar from the selected tab position (0 week, 1 month, any other
 * year), change it in place, then call onSetDate. Each fetch function cancels loadChartJob before
 * starting a new runTask, so only the latest request goes on updating the views. The request sends
 * the uid, the "weight" type and the calendar's date, reads the cache if the network fails, then
 * fills the trend list, BMI, chart, empty tip, title and touch info.
 */
package com.zenvolix.xintai.module.data.weight

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.WeightItem
import com.zenvolix.xintai.entity.WeightPack
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillWeightLineChartData
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getWeekFirstDayTime
import com.zenvolix.xintai.tools.getWeekLastDayTime
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.view.BmiIndicatorBar
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.round
import com.jstudio.jkit.visible
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * Moves the current tab's calendar back by one unit: tab 0 by one week, tab 1 by one month, any
 * other position by one year.
 */
fun WeightDataSummaryXtActivity.previous() {
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, -1)
        1 -> monthCalendar.add(Calendar.MONTH, -1)
        else -> yearCalendar.add(Calendar.YEAR, -1)
    }
    // Runs only after the calendar has moved, so onSetDate sees the new date.
    onSetDate()
}

/**
 * Mirror of previous: moves the same calendar forward by one unit.
 */
fun WeightDataSummaryXtActivity.next() {
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, 1)
        1 -> monthCalendar.add(Calendar.MONTH, 1)
        else -> yearCalendar.add(Calendar.YEAR, 1)
    }
    onSetDate()
}

/**
 * The dialog's callback writes into this same Calendar object, so the chosen day stays in the
 * activity's field for later fetches.
 */
fun WeightDataSummaryXtActivity.pickDate() {
    val calendar = when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> weekCalendar
        1 -> monthCalendar
        else -> yearCalendar
    }
    val tabPosition =
        findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition
    // At tab position 3 no dialog opens, even though the when above maps that position to
    // yearCalendar.
    if (tabPosition == 3) return
    // Without a selected family member no dialog is shown.
    val familyMemberId = UserConfigMMKV.selectedFamilyId ?: return
    CalendarDialogFragment.newSelectedDateDialog(
        "weight",
        familyMemberId,
        com.haibin.calendarview.Calendar().also {
            it.year = TimeKit.getYear(calendar)
            // java.util.Calendar months are zero-based and the picker's are one-based, so month
            // index 2 is sent as 3.
            it.month = TimeKit.getMonth(calendar) + 1
            it.day = TimeKit.getDayOfMonth(calendar)
        }
    ) {
        // Converts the picked month back to zero-based; set changes only year, month and day, so
        // the calendar keeps its time of day.
        calendar.set(it.year, it.month - 1, it.day)
        onSetDate()
    }.show(supportFragmentManager, null)
}


//每周数据
@OptIn(ExperimentalStdlibApi::class)
fun WeightDataSummaryXtActivity.fetchWeeklyData() {
    // Returns before cancelling anything, so a running load keeps going when no family member is
    // selected.
    val familyMemberId = UserConfigMMKV.selectedFamilyId ?: return
    // Cancelling first stops an older week's response from landing after a newer one and
    // overwriting the views.
    loadChartJob.safeCancel()
    loadChartJob = runTask(block = {
        val params = HashMap<String, Any>().apply {
            put("uid", familyMemberId)
            put("measureItemType", "weight")
            put("date", TimeKit.toPatternString(weekCalendar, "yyyy-MM-dd"))
        }
        val data = getRequest(
            "/measure/getWeekly",
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<WeightPack>(typeOf<WeightPack>().javaType)).await()
        //显示趋势统计
        findViewById<TextView>(R.id.trendTitle).isVisible =
            data.summary?.let { it.maximumWeight != 0.0 && it.minimumWeight != 0.0 } ?: false
        findViewById<RecyclerView>(R.id.trendRecyclerView).isVisible =
            findViewById<TextView>(R.id.trendTitle).isVisible
        data.summary?.also {
            // When summary is null this block is skipped, so the trend list, BMI text and
            // indicator bar keep the previous period's values. The list order is maximum, minimum,
            // difference, and it is set even while the trend section is hidden.
            trendAdapter.setData(mutableListOf(it.maximumWeight, it.minimumWeight, it.difference))
            // A BMI of exactly 0.0 counts as no value and shows "--"; any other value goes through
            // round(1).
            findViewById<TextView>(R.id.staticBmi).text =
                if (it.bmi == 0.0) "--" else it.bmi.round(1)
            // The bar still receives 0 when there is no BMI; the alpha below fades it to 0.5 in
            // that case.
            findViewById<BmiIndicatorBar>(R.id.bmiIndicatorBar).setCurrentBmi(
                it.bmi.toFloat()
            )
            findViewById<BmiIndicatorBar>(R.id.bmiIndicatorBar).alpha = if (it.bmi == 0.0) {
                0.5f
            } else {
                1f
            }
        }
        val gradingList = data.valueList?.toMutableList() ?: mutableListOf<WeightItem>()
        if (gradingList.isEmpty()) {
            // With no records the grading-time line is hidden; otherwise it shows the last
            // element's recordTime as yyyy-MM-dd.
            findViewById<TextView>(R.id.weightRagingTime).gone()
        } else {
            findViewById<TextView>(R.id.weightRagingTime).visible()
            findViewById<TextView>(R.id.weightRagingTime).text =
                "${forString(R.string.grading_time)}: ${
                    TimeKit.toPatternString(
                        gradingList.last().recordTime,
                        "yyyy-MM-dd"
                    )
                }"
        }
        fillWeightLineChartData(
            weekCalendar,
            gradingList,
            this@fetchWeeklyData,
            findViewById<LineChart>(R.id.chartWeekly),
            7
        )

        findViewById<TextView>(R.id.noDataTip).isVisible = gradingList.isEmpty()
        val sDate =
            TimeKit.toPatternString(weekCalendar.getWeekFirstDayTime(), "MM-dd")
        val eDate = TimeKit.toPatternString(weekCalendar.getWeekLastDayTime(), "MM-dd")
        //更新title
        findViewById<TextView>(R.id.trendTitle).text = SpannableStringBuilder().also {
            // Builds the title from the trend string, then the week's first and last day in MM-dd
            // format.
            it.append(forString(R.string.trend))
            // Appending an empty string adds nothing to the title.
            it.append("")
            // Full-width parentheses are used when the current language code contains "ZH"; any
            // other language gets ASCII parentheses.
            if (HttpKit.currentLanguage.contains("ZH")) {
                it.append("（$sDate~$eDate）")
            } else {
                it.append("($sDate~$eDate)")
            }
        }.let {
            // Wraps the builder in an immutable SpannedString before it is set on the TextView.
            SpannedString(it)
        }
        val lastItem = gradingList.lastOrNull()
        if (lastItem == null) {
            // With no records the touch info shows the placeholders "--:--" and "--". Only this
            // weekly loader calls loadService.showSuccess, and only when the list is not empty.
            setTouchInfo("--:--", "--")
        } else {
            // Otherwise the touch info shows the last element's date as MM-dd and its weight via
            // toString, so 65.5 becomes "65.5".
            setTouchInfo(
                TimeKit.toPatternString(lastItem.recordTime, "MM-dd"),
                lastItem.weight.toString()
            )
        }
        if (gradingList.isNotEmpty()) loadService.showSuccess()
    }, onError = WeightDataSummaryHelperFetchWeeklyDataClosure2, onStart = {
        findViewById<View>(R.id.chartLoadingLayout).visible()
    }, onFinally = {
        findViewById<View>(R.id.chartLoadingLayout).gone()
    })
}

/**
 * Same flow as the weekly loader with monthCalendar and /measure/getMonthly; the chart gets 30 as
 * its last argument, and there is no grading-time line and no showSuccess call.
 */
@OptIn(ExperimentalStdlibApi::class)
fun WeightDataSummaryXtActivity.fetchMonthlyData() {
    // Returns before touching loadChartJob when no family member is selected.
    val familyMemberId = UserConfigMMKV.selectedFamilyId ?: return
    // Stops an older request so it cannot overwrite this month's results.
    loadChartJob.safeCancel()
    loadChartJob = runTask(block = {
        val params = HashMap<String, Any>().apply {
            put("uid", familyMemberId)
            put("measureItemType", "weight")
            put("date", TimeKit.toPatternString(monthCalendar, "yyyy-MM-dd"))
        }
        val data = getRequest(
            "/measure/getMonthly",
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<WeightPack>(typeOf<WeightPack>().javaType)).await()
        //显示趋势统计
        findViewById<TextView>(R.id.trendTitle).isVisible =
            data.summary?.let { it.maximumWeight != 0.0 && it.minimumWeight != 0.0 } ?: false
        findViewById<RecyclerView>(R.id.trendRecyclerView).isVisible =
            findViewById<TextView>(R.id.trendTitle).isVisible
        data.summary?.also {
            // Skipped when summary is null, leaving the earlier trend and BMI values in place.
            trendAdapter.setData(mutableListOf(it.maximumWeight, it.minimumWeight, it.difference))
            // A BMI of 0.0 shows "--", and the bar below is faded to 0.5 alpha.
            findViewById<TextView>(R.id.staticBmi).text =
                if (it.bmi == 0.0) "--" else it.bmi.round(1)
            findViewById<BmiIndicatorBar>(R.id.bmiIndicatorBar).setCurrentBmi(
                it.bmi.toFloat()
            )
            findViewById<BmiIndicatorBar>(R.id.bmiIndicatorBar).alpha = if (it.bmi == 0.0) {
                0.5f
            } else {
                1f
            }
        }
        val monthData = data.valueList?.toMutableList() ?: mutableListOf<WeightItem>()
        fillWeightLineChartData(
            monthCalendar,
            monthData,
            this@fetchMonthlyData,
            findViewById<LineChart>(R.id.chartMonthly),
            30
        )

        findViewById<TextView>(R.id.noDataTip).isVisible = monthData.isEmpty()
        //更新title
        findViewById<TextView>(R.id.trendTitle).text = SpannableStringBuilder().also {
            // The title's suffix is monthCalendar formatted as yyyy-MM instead of a day range.
            it.append(forString(R.string.trend))
            it.append("")
            // Same language check as the weekly title: full-width parentheses when the language
            // code contains "ZH".
            if (HttpKit.currentLanguage.contains("ZH")) {
                it.append("（" + TimeKit.toPatternString(monthCalendar, "yyyy-MM") + "）")
            } else {
                it.append("(" + TimeKit.toPatternString(monthCalendar, "yyyy-MM") + ")")
            }
        }.let {
            SpannedString(it)
        }
        val lastItem = monthData.lastOrNull()
        if (lastItem == null) {
            // An empty month shows the placeholder touch info.
            setTouchInfo("--:--", "--")
        } else {
            // Shows the last record's date as MM-dd and its weight text.
            setTouchInfo(
                TimeKit.toPatternString(lastItem.recordTime, "MM-dd"),
                lastItem.weight.toString()
            )
        }
    }, onError = WeightDataSummaryHelperFetchMonthlyDataClosure2, onStart = {
        findViewById<View>(R.id.chartLoadingLayout).visible()
    }, onFinally = {
        findViewById<View>(R.id.chartLoadingLayout).gone()
    })
}

/**
 * Same flow with yearCalendar and /measure/getYearly; the chart gets 12 as its last argument.
 */
@OptIn(ExperimentalStdlibApi::class)
fun WeightDataSummaryXtActivity.fetchYearlyData() {
    // Returns before cancelling anything when no family member is selected.
    val familyMemberId = UserConfigMMKV.selectedFamilyId ?: return
    // Cancels any earlier load so only this year's response updates the views.
    loadChartJob.safeCancel()
    loadChartJob = runTask(block = {
        val params = HashMap<String, Any>().apply {
            put("uid", familyMemberId)
            put("measureItemType", "weight")
            put("date", TimeKit.toPatternString(yearCalendar, "yyyy-MM-dd"))
        }
        val data = getRequest(
            "/measure/getYearly",
            params,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<WeightPack>(typeOf<WeightPack>().javaType)).await()
        //显示趋势统计
        findViewById<TextView>(R.id.trendTitle).isVisible =
            data.summary?.let { it.maximumWeight != 0.0 && it.minimumWeight != 0.0 } ?: false
        findViewById<RecyclerView>(R.id.trendRecyclerView).isVisible =
            findViewById<TextView>(R.id.trendTitle).isVisible
        data.summary?.also {
            // Skipped when summary is null, leaving the earlier trend and BMI values in place.
            trendAdapter.setData(mutableListOf(it.maximumWeight, it.minimumWeight, it.difference))
            // A BMI of 0.0 shows "--" and fades the bar.
            findViewById<TextView>(R.id.staticBmi).text =
                if (it.bmi == 0.0) "--" else it.bmi.round(1)
            findViewById<BmiIndicatorBar>(R.id.bmiIndicatorBar).setCurrentBmi(
                it.bmi.toFloat()
            )
            findViewById<BmiIndicatorBar>(R.id.bmiIndicatorBar).alpha = if (it.bmi == 0.0) {
                0.5f
            } else {
                1f
            }
        }
        val yearData = data.valueList?.toMutableList() ?: mutableListOf<WeightItem>()
        fillWeightLineChartData(
            yearCalendar,
            yearData,
            this@fetchYearlyData,
            findViewById<LineChart>(R.id.chartYearly),
            12
        )

        findViewById<TextView>(R.id.noDataTip).isVisible = yearData.isEmpty()
        //更新title
        findViewById<TextView>(R.id.trendTitle).text = SpannableStringBuilder().also {
            // The title's suffix is only the year number from TimeKit.getYear.
            it.append(forString(R.string.trend))
            it.append("")
            // Full-width parentheses when the language code contains "ZH", ASCII ones otherwise.
            if (HttpKit.currentLanguage.contains("ZH")) {
                it.append("（" + TimeKit.getYear(yearCalendar).toString() + "）")
            } else {
                it.append("(" + TimeKit.getYear(yearCalendar).toString() + ")")
            }
        }.let {
            SpannedString(it)
        }
        val lastItem = yearData.lastOrNull()
        if (lastItem == null) {
            // An empty year shows the placeholder touch info.
            setTouchInfo("--:--", "--")
        } else {
            // Unlike the weekly and monthly loaders, the date pattern comes from the
            // mm_date_format string resource, so it can differ by locale.
            setTouchInfo(
                TimeKit.toPatternString(
                    lastItem.recordTime,
                    forString(R.string.mm_date_format)
                ), lastItem.weight.toString()
            )
        }
    }, onError = WeightDataSummaryHelperFetchYearlyDataClosure2, onStart = {
        findViewById<View>(R.id.chartLoadingLayout).visible()
    }, onFinally = {
        findViewById<View>(R.id.chartLoadingLayout).gone()
    })
}
