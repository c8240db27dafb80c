/*
 * Extension functions on MaxOxygenUptakeActivity that move or pick the date for the selected tab
 * and load VO2 max data for the day, week, month and year views. The selected tab position picks
 * which of four calendars (dayCalendar, weekCalendar, monthCalendar, yearCalendar) is changed, and
 * onSetDate is called after every change. Each fetch cancels the previous loadChartJob before it
 * starts a new request, so a late response from an older request cannot overwrite the chart.
 * Requests read the cache when the network fails, and chartLoadingLayout stays visible from
 * onStart until onFinally.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.sport

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.VO2MaxDayPack
import com.zenvolix.xintai.entity.VO2MaxPack
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.changeTimeToStamp
import com.zenvolix.xintai.tools.fillOxygenUptakeMultiChartData
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.view.VO2MaxIndicator
import com.github.mikephil.charting.charts.BarChart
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
 * Moves the selected tab's calendar back one unit. Any position other than 0–2 falls to the year
 * calendar, including -1, which TabLayout returns when no tab is selected.
 */
fun MaxOxygenUptakeActivity.previous() {
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> dayCalendar.add(Calendar.DAY_OF_MONTH, -1)
        1 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, -1)
        2 -> monthCalendar.add(Calendar.MONTH, -1)
        else -> yearCalendar.add(Calendar.YEAR, -1)
    }
    onSetDate()
}

/**
 * Same as previous, but moves forward one unit of day, week, month or year.
 */
fun MaxOxygenUptakeActivity.next() {
    when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> dayCalendar.add(Calendar.DAY_OF_MONTH, 1)
        1 -> weekCalendar.add(Calendar.WEEK_OF_YEAR, 1)
        2 -> monthCalendar.add(Calendar.MONTH, 1)
        else -> yearCalendar.add(Calendar.YEAR, 1)
    }
    onSetDate()
}

/**
 * Opens a calendar dialog seeded with the selected tab's calendar. java.util.Calendar months are
 * 0-based while the dialog uses 1-based months: January is 0 here and 1 in the dialog, and the
 * callback subtracts 1 to convert back.
 */
fun MaxOxygenUptakeActivity.pickDate() {
    val calendar = when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
        0 -> dayCalendar
        1 -> weekCalendar
        2 -> monthCalendar
        else -> yearCalendar
    }
    // The year tab has no day picker, so it returns before the dialog opens. A missing selected
    // family id also ends the call silently.
    if (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 3) return
    val familyId = UserConfigMMKV.selectedFamilyId ?: return
    CalendarDialogFragment.newSelectedDateDialog("vo2", familyId, com.haibin.calendarview.Calendar().apply {
        year = TimeKit.getYear(calendar)
        month = TimeKit.getMonth(calendar) + 1
        day = TimeKit.getDayOfMonth(calendar)
    }) {
        // Mutates the same Calendar instance picked above, so the tab's field is updated in place.
        // Time-of-day fields are left as they were.
        calendar.set(it.year, it.month-1, it.day)
        onSetDate()
    }.show(supportFragmentManager, null)
}

/**
 * questionFinishFlag decides the layout. When it is false, only the empty placeholder is shown and
 * no request is made.
 */
fun MaxOxygenUptakeActivity.fetchDailyData() {
    findViewById<Group>(R.id.chartValueGroup).visibility = if(questionFinishFlag) View.VISIBLE else View.GONE
    findViewById<LinearLayout>(R.id.vo2MaxIndicatorLayout).visibility = if(questionFinishFlag) View.VISIBLE else View.GONE
    findViewById<LinearLayout>(R.id.emptyVO2MaxHolderLayout).visibility = if(questionFinishFlag) View.GONE else View.VISIBLE
    if(!questionFinishFlag) return
    findViewById<TextView>(R.id.chartTitle).setText(R.string.current_vo2_max)
    val familyId = UserConfigMMKV.selectedFamilyId ?: return
    // Cancels any running chart load, including one started by another tab, before replacing
    // loadChartJob.
    loadChartJob?.safeCancel()
    loadChartJob = runTask({
        getRequest("/measure/getDaily", HashMap<String, Any>().apply {
            put("uid", familyId)
            put("measureItemType", "vo2")
            put("date", TimeKit.toPatternString(dayCalendar, "yyyy-MM-dd"))
        }, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<VO2MaxDayPack>(typeOf<VO2MaxDayPack>().javaType))
            .await().summary.let { summary ->
            findViewById<TextView>(R.id.chartValue).text = if (summary != null && summary.avgValue > 0) summary.avgValue.round() else "--"
            // The indicator falls back to 6 when there is no summary. The value text above shows
            // "--" for a missing summary and also when avgValue is zero or negative.
            findViewById<VO2MaxIndicator>(R.id.vo2MaxIndicator).setIndexLocationWithAnimation(summary?.minValue ?: 6)
            // Hides the description when copyWriting is null and shows it otherwise. An empty
            // string still counts as present.
            findViewById<TextView>(R.id.vo2MaxResultContent).visibility = if(summary?.copyWriting == null) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.vo2MaxResultContent).text = summary?.copyWriting
        }

    }, null, onStart = {
        findViewById<View>(R.id.chartLoadingLayout).visible()
    }, onFinally = {
        findViewById<View>(R.id.chartLoadingLayout).gone()
    })
}

/**
 * Sends weekCalendar's full yyyy-MM-dd date and lays the result into 7 chart slots.
 */
fun MaxOxygenUptakeActivity.fetchWeeklyData() {
    findViewById<Group>(R.id.chartValueGroup).visible()
    val familyId = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob?.safeCancel()
    loadChartJob = runTask({
        getRequest("/measure/getWeekly", HashMap<String, Any>().apply {
            put("uid", familyId)
            put("measureItemType", "vo2")
            put("date", TimeKit.toPatternString(weekCalendar, "yyyy-MM-dd"))
        }, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<VO2MaxPack>(typeOf<VO2MaxPack>().javaType))
            .await().run {
            // The server list is copied into a MutableList for the fill helper. setTouchInfo then
            // gets the last element, or null when the list is empty.
            val dataList = valueList.toMutableList()
            fillOxygenUptakeMultiChartData(weekCalendar, 7, this@fetchWeeklyData, dataList, findViewById<BarChart>(R.id.chartWeekly))
            setTouchInfo(dataList.lastOrNull(), 7)
        }
    }, null, onStart = {
        findViewById<View>(R.id.chartLoadingLayout).visible()
    }, onFinally = {
        findViewById<View>(R.id.chartLoadingLayout).gone()
    })
}

/**
 * Uses a fixed 30 slots whatever the month's actual length, with monthCalendar's full date as the
 * request date.
 */
fun MaxOxygenUptakeActivity.fetchMonthlyData() {
    findViewById<Group>(R.id.chartValueGroup).visible()
    val familyId = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob?.safeCancel()
    loadChartJob = runTask({
        getRequest("/measure/getMonthly", HashMap<String, Any>().apply {
            put("uid", familyId)
            put("measureItemType", "vo2")
            put("date", TimeKit.toPatternString(monthCalendar, "yyyy-MM-dd"))
        }, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<VO2MaxPack>(typeOf<VO2MaxPack>().javaType))
            .await().run {
            val dataList = valueList.toMutableList()
            fillOxygenUptakeMultiChartData(monthCalendar, 30, this@fetchMonthlyData, dataList, findViewById<BarChart>(R.id.chartMonthly))
            setTouchInfo(dataList.lastOrNull(), 30)
        }
    }, null, onStart = {
        findViewById<View>(R.id.chartLoadingLayout).visible()
    }, onFinally = {
        findViewById<View>(R.id.chartLoadingLayout).gone()
    })
}

/**
 * Uses 12 slots, one for each month of yearCalendar's year.
 */
fun MaxOxygenUptakeActivity.fetchYearlyData() {
    findViewById<Group>(R.id.chartValueGroup).visible()
    val familyId = UserConfigMMKV.selectedFamilyId ?: return
    loadChartJob?.safeCancel()
    loadChartJob = runTask({
        getRequest("/measure/getYearly", HashMap<String, Any>().apply {
            put("uid", familyId)
            put("measureItemType", "vo2")
            put("date", TimeKit.toPatternString(yearCalendar, "yyyy-MM-dd"))
        }, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toParser(ResultBodyDataParser<VO2MaxPack>(typeOf<VO2MaxPack>().javaType))
            .await().run {
            val dataList = valueList.toMutableList()
            // yearly records only carry a year-month date, derive the timestamp from it
            for (bean in dataList) {
                // Overwrites any recordTime the server sent with the timestamp parsed from
                // recordDate under the "yyyy-MM" pattern. This runs before the chart fill, which
                // receives the list with its timestamps replaced.
                bean.recordTime = changeTimeToStamp(bean.recordDate, "yyyy-MM")
            }
            // Receives the list only after every record's recordTime has been replaced by the loop
            // above.
            fillOxygenUptakeMultiChartData(yearCalendar, 12, this@fetchYearlyData, dataList, findViewById<BarChart>(R.id.chartYearly))
            setTouchInfo(dataList.lastOrNull(), 12)
        }
    }, null, onStart = {
        findViewById<View>(R.id.chartLoadingLayout).visible()
    }, onFinally = {
        findViewById<View>(R.id.chartLoadingLayout).gone()
    })
}
