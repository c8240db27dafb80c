/*
 * Extension functions on StressSummaryActivity that move the chosen period back or forward, let
 * the user pick a date, and load day, week, month or year stress data into charts and text views.
 * The selected tab decides which of four Calendar fields is read or changed: position 0 is day, 1
 * is week, 2 is month, and any other position is year, so each tab keeps its own date. previous,
 * next and pickDate change that calendar and then call onSetDate. Each fetch function cancels any
 * running loadChartJob before storing the new one, and the opt-in allows typeOf().javaType for the
 * response parser.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.stress

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.Stress
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.safeCancel
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.round
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * Moves the selected tab's calendar back by one unit of that tab's scale. For example, on the
 * month tab a date in May becomes the same day in April.
 */
fun StressSummaryActivity.previous() {
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> dayCalendar.add(Calendar.DAY_OF_MONTH, -1)
        1 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, -1)
        2 -> monthCalendar.add(Calendar.MONTH, -1)
        else -> yearCalendar.add(Calendar.YEAR, -1)
    }
    // Runs only after the calendar has changed, so onSetDate sees the new date.
    onSetDate()
}

/**
 * Mirror of previous: moves the selected tab's calendar forward by one unit of that tab's scale.
 */
fun StressSummaryActivity.next() {
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
        1 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, 1)
        2 -> monthCalendar.add(Calendar.MONTH, 1)
        else -> yearCalendar.add(Calendar.YEAR, 1)
    }
    onSetDate()
}

/**
 * Opens a date dialog preset to the selected tab's date. The picked date is written back into that
 * same calendar.
 */
fun StressSummaryActivity.pickDate() {
    // cal refers to the activity's own Calendar field, not a copy, so the dialog callback changes
    // the tab's date in place.
    val cal = when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> dayCalendar
        1 -> weekCalendar
        2 -> monthCalendar
        else -> yearCalendar
    }
    //年视图不弹出日期选择
    if (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 3) {
        return
    }
    // When no family is selected, the elvis operator returns before any dialog is built.
    val dialog = CalendarDialogFragment.newSelectedDateDialog(
        "stress",
        UserConfigMMKV.selectedFamilyId ?: return,
        com.haibin.calendarview.Calendar().apply {
            year = TimeKit.getYear(cal)
            // The dialog month is one higher than java.util.Calendar's zero-based month, which is
            // why the callback subtracts 1. For example, dialog month 3 sets Calendar.MONTH to 2,
            // which is March.
            month = TimeKit.getMonth(cal) + 1
            day = TimeKit.getDayOfMonth(cal)
        },
    ) {
        // cal.set keeps the existing time of day and changes only the year, month and day.
        cal.set(it.year, it.month - 1, it.day)
        onSetDate()
    }
    dialog.show(supportFragmentManager, null)
}

/**
 * Loads one day of stress data for the selected family and fills every summary view. Only this
 * request sends timeScale. The day's values feed a bar chart, while the other periods use line
 * charts.
 */
fun StressSummaryActivity.fetchDailyData() {
    loadChartJob.safeCancel()
    // onStart shows a loading dialog and onFinally dismisses it, so the dialog closes whether the
    // block succeeds or fails.
    loadChartJob = runTask(this, block = {
        val params = HashMap<String, Any?>()
        params["uid"] = UserConfigMMKV.selectedFamilyId
        params["measureItemType"] = "stress"
        params["timeScale"] = 10
        params["date"] = TimeKit.toPatternString(dayCalendar,"yyyy-MM-dd")
        val data=getRequest("/measure/getDaily", params,
            HttpKit.encryptFlag, false,CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<Stress>(typeOf<Stress>().javaType)).await()

        this@fetchDailyData.setBarChartData(data.valueList)
        val desc = SpannableStringBuilder().apply {
            // Shows "--" when either summary or avgScore is null, so the text is never empty.
            append(data.summary?.avgScore?.toString() ?: "--")
            // Shrinks the text from getAvgStr to 78% of the view's size.
            val textSizeSpan = RelativeSizeSpan(0.78F)
            // The span starts after the score text, so only the appended suffix is scaled. For
            // example, a score of "42" followed by a four-character suffix gives a span of 2 to 6.
            val textSizeSpanStart = length
            append(data.getAvgStr())
            val textSizeSpanEnd = length
            // With INCLUSIVE_EXCLUSIVE, text later inserted at the span's start gets the smaller
            // size, but text added at its end does not.
            setSpan(
                textSizeSpan,
                textSizeSpanStart,
                textSizeSpanEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        findViewById<TextView>(R.id.avgPressureDesc).text = SpannedString(desc)
        findViewById<TextView>(R.id.pressureMinMax).text = data.getMinMaxStr()
        findViewById<TextView>(R.id.perRelax).text = "${data.relaxPer.round(1)}%"
        findViewById<TextView>(R.id.perNormal).text = "${data.normalPer.round(1)}%"
        findViewById<TextView>(R.id.perMiddle).text = "${data.middlePer.round(1)}%"
        findViewById<TextView>(R.id.perHigh).text = "${data.highPer.round(1)}%"
        this@fetchDailyData.fillPieChartData(data.relaxCount,
            data.normalCount,
            data.middleCount,
            data.highCount
        )
        setTouchInfo(data.valueList.lastOrNull(), 1)

    }, null, onStart = {
        showProgressDialog(R.string.loading)
    }, onFinally = {
        dismissProgressDialog()
    })
}

/**
 * Same flow as the daily load, but it calls the weekly endpoint with no timeScale. It draws
 * chartWeekly with 7 slots based on weekCalendar.
 */
fun StressSummaryActivity.fetchWeeklyData() {
    loadChartJob.safeCancel()
    // Cancelling before reassigning stops an earlier load, such as one for another tab, from
    // continuing alongside this one.
    loadChartJob = runTask(this, block = {
        val params = HashMap<String, Any?>()
        params["uid"] = UserConfigMMKV.selectedFamilyId
        params["measureItemType"] = "stress"
        params["date"] = TimeKit.toPatternString(weekCalendar,"yyyy-MM-dd")
        val data=getRequest("/measure/getWeekly", params,
            HttpKit.encryptFlag, false,CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<Stress>(typeOf<Stress>().javaType)).await()

        this@fetchWeeklyData.setLineChartData(findViewById<LineChart>(R.id.chartWeekly),data.valueList,7, weekCalendar)
        val desc = SpannableStringBuilder().apply {
            // The score and smaller suffix are built the same way as in the daily load.
            append(data.summary?.avgScore?.toString() ?: "--")
            val textSizeSpan = RelativeSizeSpan(0.78F)
            val textSizeSpanStart = length
            append(data.getAvgStr())
            val textSizeSpanEnd = length
            setSpan(
                textSizeSpan,
                textSizeSpanStart,
                textSizeSpanEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        findViewById<TextView>(R.id.avgPressureDesc).text = SpannedString(desc)
        findViewById<TextView>(R.id.pressureMinMax).text = data.getMinMaxStr()
        findViewById<TextView>(R.id.perRelax).text = "${data.relaxPer.round(1)}%"
        findViewById<TextView>(R.id.perNormal).text = "${data.normalPer.round(1)}%"
        findViewById<TextView>(R.id.perMiddle).text = "${data.middlePer.round(1)}%"
        findViewById<TextView>(R.id.perHigh).text = "${data.highPer.round(1)}%"
        this@fetchWeeklyData.fillPieChartData(data.relaxCount,
            data.normalCount,
            data.middleCount,
            data.highCount
        )
        setTouchInfo(data.valueList.lastOrNull(), 7)
    }, null, onStart = {
        showProgressDialog(R.string.loading)
    }, onFinally = {
        dismissProgressDialog()
    })
}

/**
 * Monthly variant: it sends monthCalendar's date and draws chartMonthly with 30 slots.
 * setTouchInfo also receives 30.
 */
fun StressSummaryActivity.fetchMonthlyData() {
    loadChartJob.safeCancel()
    // Uses the same progress dialog handling as the other loads.
    loadChartJob = runTask(this, block = {
        val params = HashMap<String, Any?>()
        params["uid"] = UserConfigMMKV.selectedFamilyId
        params["measureItemType"] = "stress"
        params["date"] = TimeKit.toPatternString(monthCalendar,"yyyy-MM-dd")
        val data=getRequest("/measure/getMonthly", params,
            HttpKit.encryptFlag, false,CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<Stress>(typeOf<Stress>().javaType)).await()

        this@fetchMonthlyData.setLineChartData(findViewById<LineChart>(R.id.chartMonthly),
            data.valueList,
            30,monthCalendar
        )
        val desc = SpannableStringBuilder().apply {
            // When the summary is missing, only "--" and the suffix appear.
            append(data.summary?.avgScore?.toString() ?: "--")
            val textSizeSpan = RelativeSizeSpan(0.78F)
            val textSizeSpanStart = length
            append(data.getAvgStr())
            val textSizeSpanEnd = length
            setSpan(
                textSizeSpan,
                textSizeSpanStart,
                textSizeSpanEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        findViewById<TextView>(R.id.avgPressureDesc).text = SpannedString(desc)
        findViewById<TextView>(R.id.pressureMinMax).text = data.getMinMaxStr()
        findViewById<TextView>(R.id.perRelax).text = "${data.relaxPer.round(1)}%"
        findViewById<TextView>(R.id.perNormal).text = "${data.normalPer.round(1)}%"
        findViewById<TextView>(R.id.perMiddle).text = "${data.middlePer.round(1)}%"
        findViewById<TextView>(R.id.perHigh).text = "${data.highPer.round(1)}%"
        this@fetchMonthlyData.fillPieChartData(data.relaxCount,
            data.normalCount,
            data.middleCount,
            data.highCount
        )
        setTouchInfo(data.valueList.lastOrNull(), 30)
    }, null, onStart = {
        showProgressDialog(R.string.loading)
    }, onFinally = {
        dismissProgressDialog()
    })
}

/**
 * Yearly variant: it sends yearCalendar's full date formatted as yyyy-MM-dd and draws chartYearly
 * with 12 slots.
 */
fun StressSummaryActivity.fetchYearlyData() {
    loadChartJob.safeCancel()
    // The network call uses REQUEST_NETWORK_FAILED_READ_CACHE, so a failed request can still show
    // cached yearly data.
    loadChartJob = runTask(this, block = {
        val params = HashMap<String, Any?>()
        params["uid"] = UserConfigMMKV.selectedFamilyId
        params["measureItemType"] = "stress"
        params["date"] = TimeKit.toPatternString(yearCalendar,"yyyy-MM-dd")
        val data=getRequest("/measure/getYearly", params,
            HttpKit.encryptFlag, false,CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<Stress>(typeOf<Stress>().javaType)).await()

        this@fetchYearlyData.setLineChartData(findViewById<LineChart>(R.id.chartYearly),
            data.valueList,
            12,yearCalendar
        )
        val desc = SpannableStringBuilder().apply {
            // Same score text as the other periods, taken from summary.avgScore.
            append(data.summary?.avgScore?.toString() ?: "--")
            val textSizeSpan = RelativeSizeSpan(0.78F)
            val textSizeSpanStart = length
            // getAvgStr supplies the part that the span shrinks.
            append(data.getAvgStr())
            val textSizeSpanEnd = length
            setSpan(
                textSizeSpan,
                textSizeSpanStart,
                textSizeSpanEnd,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        findViewById<TextView>(R.id.avgPressureDesc).text = SpannedString(desc)
        findViewById<TextView>(R.id.pressureMinMax).text = data.getMinMaxStr()
        findViewById<TextView>(R.id.perRelax).text = "${data.relaxPer.round(1)}%"
        findViewById<TextView>(R.id.perNormal).text = "${data.normalPer.round(1)}%"
        findViewById<TextView>(R.id.perMiddle).text = "${data.middlePer.round(1)}%"
        findViewById<TextView>(R.id.perHigh).text = "${data.highPer.round(1)}%"
        this@fetchYearlyData.fillPieChartData(data.relaxCount,
            data.normalCount,
            data.middleCount,
            data.highCount
        )
        setTouchInfo(data.valueList.lastOrNull(), 12)
    }, null, onStart = {
        showProgressDialog(R.string.loading)
    }, onFinally = {
        dismissProgressDialog()
    })
}
