/*
 * Extension functions on SleepRespiratoryRateDataActivity move its shared dayCalendar back a day,
 * forward a day, or to a date picked in a dialog, and each then calls onSetDateAndData.
 * fetchDailyData requests that day's respiratory values for the selected family member. It draws
 * them in the daily line chart and shows the last entry's time and value. On failure it draws an
 * empty chart with placeholder text, and a loading layout is shown while the request runs.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data.sleep

import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.entity.SleepRespiratoryRatePack
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillSleepRespiratoryRateDailyChartData
import com.zenvolix.xintai.tools.safeCancel
import com.github.mikephil.charting.charts.LineChart
import com.jstudio.jkit.dayOfMonth
import com.jstudio.jkit.gone
import com.jstudio.jkit.month
import com.jstudio.jkit.toPatternString
import com.jstudio.jkit.visible
import com.jstudio.jkit.year
import java.util.Calendar
import java.util.HashMap
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

fun SleepRespiratoryRateDataActivity.previous() {
    // Calendar.add rolls over month and year bounds, so stepping back from 1 March gives the last
    // day of February.
    dayCalendar.add(Calendar.DATE, -1)
    onSetDateAndData()
}

fun SleepRespiratoryRateDataActivity.next() {
    dayCalendar.add(Calendar.DATE, 1)
    onSetDateAndData()
}

fun SleepRespiratoryRateDataActivity.pickDate() {

    // This is the same object as dayCalendar, so the dialog callback changes the activity's date
    // directly.
    val calendar = dayCalendar

    // Without a selected family id, no dialog is shown.
    val uid = UserConfigMMKV.selectedFamilyId ?: return
    val initial = com.haibin.calendarview.Calendar().also {
        it.year = calendar.year
        // The +1 here and the -1 in the callback convert between dayCalendar's zero-based month
        // and the dialog's month.
        it.month = calendar.month + 1
        it.day = calendar.dayOfMonth
    }

    val tag = CalendarDialogFragment.newSelectedDateDialog(
        "respiratory",
        uid,
        initial
    ) { newDate ->
        calendar.set(newDate.year, newDate.month - 1, newDate.day)
        onSetDateAndData()
    }

    tag.show(supportFragmentManager, null)
}

fun SleepRespiratoryRateDataActivity.fetchDailyData() {

    val uid = UserConfigMMKV.selectedFamilyId ?: return

    // Cancelling the earlier job stops a slower, older request from drawing over the chart for a
    // newer date.
    loadChartJob.safeCancel()
    loadChartJob = runTask({
        val map = HashMap<String, Any>()
        map["uid"] = uid
        map["measureItemType"] = "respiratory"
        map["timeScale"] = 10
        map["date"] = dayCalendar.toPatternString("yyyy-MM-dd")

        val pack = getRequest(
            "/measure/getDaily",
            map,
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<SleepRespiratoryRatePack>(typeOf<SleepRespiratoryRatePack>().javaType))
            .await()
        // A null list is treated as empty, so the chart is cleared and the placeholders are shown.
        val valueList = pack.valueList ?: arrayListOf()
        val chart = findViewById<LineChart>(R.id.chartDaily)

        fillSleepRespiratoryRateDailyChartData(dayCalendar, valueList, this@fetchDailyData, chart)
        val point = valueList.lastOrNull()
        if (point == null) {
            setTouchInfo("--:--", "--")
        } else {
            setTouchInfo(point.recordTime.toPatternString("HH:mm"), point.value1.toString())
        }
    }, {
        // On error, the chart is emptied rather than left showing the previous day's data.
        fillSleepRespiratoryRateDailyChartData(
            dayCalendar,
            arrayListOf(),
            this@fetchDailyData,
            findViewById<LineChart>(R.id.chartDaily)
        )
        setTouchInfo("--:--", "--")
    }, {
        findViewById<View>(R.id.chartLoadingLayout).visible()
    }, {
        findViewById<View>(R.id.chartLoadingLayout).gone()
    })
}
