/*
 * Styles and fills the sleep charts: MPAndroidChart line, bar and pie charts, plus the custom
 * sleep views. Callers should run setSleepDailySimpleDataChartStyle before the per-day line
 * fillers. That call sets the right-axis range for each measure type, using the same type strings
 * that the fillers pass to setSleepDailySimpleDataLineStyle. Each line filler walks its records in
 * list order and starts a new line data set wherever two neighbouring records are more than 35
 * minutes apart. fillSleepDurationDailyChartData sorts sessions and joins their stage strings into
 * one curve. The multi-day and pie functions read durations in seconds and turn them into stacked
 * bars and labelled slices.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.BasicSleep
import com.zenvolix.xintai.entity.CardiacLoad
import com.zenvolix.xintai.entity.SleepApnea
import com.zenvolix.xintai.entity.SleepDurationStatistics
import com.zenvolix.xintai.entity.SleepGesture
import com.zenvolix.xintai.entity.SleepHypoxia
import com.zenvolix.xintai.entity.SleepRespiratoryRate
import com.zenvolix.xintai.view.NewSleepBar
import com.zenvolix.xintai.view.SleepBar
import com.zenvolix.xintai.view.SleepDiagram
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import java.util.Calendar

/**
 * 设置睡眠简单数据每天图表的风格
 */
fun setSleepDailySimpleDataChartStyle(
    context: Context,
    lineChart: LineChart,
    measureType: String,
    scrollView: NestedScrollView
) {
    // The shared base style is applied first, so everything below only overrides the right axis.
    setTemperatureDailyChartStyle(context, lineChart, scrollView)
    // Clearing first means that calling this again with another type does not pile the respiratory
    // reference lines onto a chart that no longer shows respiration.
    lineChart.axisRight.removeAllLimitLines()

    // Any type string not listed keeps the right-axis range left by the base style or by an
    // earlier call.
    when (measureType) {
        "sleep_gesture" -> {
            lineChart.axisRight.axisMinimum = 0f
            lineChart.axisRight.axisMaximum = 90f
            lineChart.axisRight.labelCount = 4
        }
        "respiratory" -> {

            // No label count is set in this branch, so the count from the base style or from a
            // previous call is used.
            lineChart.axisRight.axisMinimum = 0f
            lineChart.axisRight.axisMaximum = 60f

            // Two dashed reference lines are placed at 12 and 20 on the right axis. Both are
            // labelled from string resources and draw their label at the top right of the line.
            val ll2 = LimitLine(12f, forString(R.string.larger_than_12_tpm))
            ll2.lineWidth = 0.5f
            ll2.textSize = 8f
            ll2.textColor = ResKit.forAttrColor(context, R.attr.text_4)
            ll2.enableDashedLine(10f, 5f, 10f)
            ll2.lineColor = ResKit.forAttrColor(context, R.attr.text_4)
            ll2.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            lineChart.axisRight.addLimitLine(ll2)

            val ll3 = LimitLine(20f, forString(R.string.less_than_20_tpm))
            ll3.lineWidth = 0.5f
            ll3.textSize = 8f
            ll3.textColor = ResKit.forAttrColor(context, R.attr.text_4)
            ll3.enableDashedLine(10f, 5f, 10f)
            ll3.lineColor = ResKit.forAttrColor(context, R.attr.text_4)
            ll3.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
            lineChart.axisRight.addLimitLine(ll3)
        }
        "sleep_apnea" -> {
            lineChart.axisRight.axisMinimum = 0f
            lineChart.axisRight.axisMaximum = 120f
            lineChart.axisRight.labelCount = 4
        }
        "sleep_hypoxia" -> {
            lineChart.axisRight.axisMinimum = 0f
            lineChart.axisRight.axisMaximum = 120f
            lineChart.axisRight.labelCount = 4
        }
        "cardiac_load" -> {
            lineChart.axisRight.axisMinimum = 0f
            lineChart.axisRight.axisMaximum = 60f
            lineChart.axisRight.labelCount = 4
        }
    }
}

/**
 * Builds the one-day respiratory line chart. The records are never sorted, so segment splitting
 * depends on the caller supplying them in time order. Each record becomes an Entry: x is its
 * position within the selected day, y is value1, and the record itself is attached as the entry's
 * data.
 */
fun fillSleepRespiratoryRateDailyChartData(
    date: Calendar,
    dataArray: List<SleepRespiratoryRate>,
    context: Context,
    lineChart: LineChart
) {
    // Markers are switched off before the empty check, so they are off in both branches.
    lineChart.setDrawMarkers(false)
    // With no records the chart data is cleared and redrawn, so MPAndroidChart falls back to its
    // no-data text.
    if (dataArray.isEmpty()) {
        lineChart.data = null;
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
        return
    }
    // Resets zoom and touch tracking so a newly shown day does not keep the viewport or gesture
    // state of the previous one.
    lineChart.fitScreen()
    lineChart.resetTracking()

    val lineDataSets = arrayListOf<ILineDataSet>()

    // 数据集标签为已有数据集的数量
    fun buildDataSet(
        measures: List<SleepRespiratoryRate>,
        startTimeInMillisOfToday: Long
    ): LineDataSet {
        val entryArray = arrayListOf<Entry>()
        measures.forEach {
            // The position is measured from the start of the day taken from the date argument, not
            // from the first record.
            val position =
                timeInMillisToDayPosition(it.recordTime, startTimeInMillisOfToday)
            entryArray.add(Entry(position.toFloat(), it.value1.toFloat(), it))
        }
        // The label is read before the set is added. The first segment is therefore "0" and the
        // next "1", but a skipped empty set does not advance the count.
        return LineDataSet(entryArray, lineDataSets.size.toString())
    }

    var d: LineDataSet? = null
    if (dataArray.isNotEmpty()) {
        val startTimeInMillisOfToday = TimeKit.startTimeInMillisOfToday(date)
        val theListMeasures = arrayListOf<SleepRespiratoryRate>()
        // Zero means "no previous record", which stops the first record from ever causing a split.
        var lastMeasureTimeInMillis = 0L
        dataArray.forEach {
            val timeDifference = it.recordTime - lastMeasureTimeInMillis
            // The limit is 35*60*1000 = 2,100,000 ms. Example: records at 23:00, 23:20 and 00:10
            // give gaps of 20 and 50 minutes, so the result is two sets, [23:00, 23:20] and
            // [00:10]. A gap of exactly 35 minutes does not split. A negative gap from
            // out-of-order records never splits.
            if (lastMeasureTimeInMillis != 0L && timeDifference > 35 * 60 * 1000) {
                // 与上一个数据时间相差大于35分钟认为是两个数据，需要拆开
                d = buildDataSet(theListMeasures, startTimeInMillisOfToday)
                // buildDataSet has already copied the records into new Entry objects, so clearing
                // the working list here does not affect the set just built.
                theListMeasures.clear()
                setSleepDailySimpleDataLineStyle(context, d!!, "respiratory")
                // Only sets that hold at least one entry are handed to the chart.
                if (d!!.values.isNotEmpty()) {
                    lineDataSets.add(d!!)
                }
            }
            theListMeasures.add(it)
            lastMeasureTimeInMillis = it.recordTime
        }
        // The run still open when the loop ends is flushed here. Without this step the last
        // segment, or the only one, would never be drawn.
        d = buildDataSet(theListMeasures, startTimeInMillisOfToday)
        setSleepDailySimpleDataLineStyle(context, d!!, "respiratory")
        if (d!!.values.isNotEmpty()) {
            lineDataSets.add(d!!)
        }
    }

    // 设置X轴
    lineChart.xAxis.valueFormatter = DailyTimeValueFormatter()
    // The new LineData replaces any earlier data. notifyDataSetChanged recomputes the axis bounds
    // before invalidate redraws.
    lineChart.data = LineData(lineDataSets)
    lineChart.notifyDataSetChanged()
    lineChart.invalidate()
}

/**
 * Uses the same 35-minute segmentation as the respiratory filler, but for hypoxia records, with
 * value1 on the y axis.
 */
fun fillSleepHypoxiaDailyChartData(
    date: Calendar,
    dataArray: List<SleepHypoxia>,
    context: Context,
    lineChart: LineChart
) {
    lineChart.setDrawMarkers(false)
    if (dataArray.isEmpty()) {
        lineChart.data = null;
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
        return
    }
    lineChart.fitScreen()
    lineChart.resetTracking()

    val lineDataSets = arrayListOf<ILineDataSet>()

    // 数据集标签为已有数据集的数量
    fun buildDataSet(
        measures: List<SleepHypoxia>,
        startTimeInMillisOfToday: Long
    ): LineDataSet {
        val entryArray = arrayListOf<Entry>()
        measures.forEach {
            val position =
                timeInMillisToDayPosition(it.recordTime, startTimeInMillisOfToday)
            entryArray.add(Entry(position.toFloat(), it.value1.toFloat(), it))
        }
        return LineDataSet(entryArray, lineDataSets.size.toString())
    }

    var d: LineDataSet? = null
    if (dataArray.isNotEmpty()) {
        val startTimeInMillisOfToday = TimeKit.startTimeInMillisOfToday(date)
        val theListMeasures = arrayListOf<SleepHypoxia>()
        var lastMeasureTimeInMillis = 0L
        dataArray.forEach {
            val timeDifference = it.recordTime - lastMeasureTimeInMillis
            if (lastMeasureTimeInMillis != 0L && timeDifference > 35 * 60 * 1000) {
                // 与上一个数据时间相差大于35分钟认为是两个数据，需要拆开
                d = buildDataSet(theListMeasures, startTimeInMillisOfToday)
                theListMeasures.clear()
                // "sleep_hypoxia" makes setSleepDailySimpleDataLineStyle draw this line without a
                // fill.
                setSleepDailySimpleDataLineStyle(context, d!!, "sleep_hypoxia")
                if (d!!.values.isNotEmpty()) {
                    lineDataSets.add(d!!)
                }
            }
            theListMeasures.add(it)
            lastMeasureTimeInMillis = it.recordTime
        }
        // Flushes the last open run of hypoxia records as the final segment.
        d = buildDataSet(theListMeasures, startTimeInMillisOfToday)
        setSleepDailySimpleDataLineStyle(context, d!!, "sleep_hypoxia")
        if (d!!.values.isNotEmpty()) {
            lineDataSets.add(d!!)
        }
    }

    // 设置X轴
    lineChart.xAxis.valueFormatter = DailyTimeValueFormatter()
    lineChart.data = LineData(lineDataSets)
    lineChart.notifyDataSetChanged()
    lineChart.invalidate()
}

/**
 * Uses the same 35-minute segmentation as the respiratory filler, but for gesture records, with
 * value1 on the y axis.
 */
fun fillSleepActivityRangeDailyChartData(
    date: Calendar,
    dataArray: List<SleepGesture>,
    context: Context,
    lineChart: LineChart
) {
    lineChart.setDrawMarkers(false)
    if (dataArray.isEmpty()) {
        lineChart.data = null;
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
        return
    }
    lineChart.fitScreen()
    lineChart.resetTracking()

    val lineDataSets = arrayListOf<ILineDataSet>()

    // 数据集标签为已有数据集的数量
    fun buildDataSet(
        measures: List<SleepGesture>,
        startTimeInMillisOfToday: Long
    ): LineDataSet {
        val entryArray = arrayListOf<Entry>()
        measures.forEach {
            val position =
                timeInMillisToDayPosition(it.recordTime, startTimeInMillisOfToday)
            entryArray.add(Entry(position.toFloat(), it.value1.toFloat(), it))
        }
        return LineDataSet(entryArray, lineDataSets.size.toString())
    }

    var d: LineDataSet? = null
    if (dataArray.isNotEmpty()) {
        val startTimeInMillisOfToday = TimeKit.startTimeInMillisOfToday(date)
        val theListMeasures = arrayListOf<SleepGesture>()
        var lastMeasureTimeInMillis = 0L
        dataArray.forEach {
            val timeDifference = it.recordTime - lastMeasureTimeInMillis
            if (lastMeasureTimeInMillis != 0L && timeDifference > 35 * 60 * 1000) {
                // 与上一个数据时间相差大于35分钟认为是两个数据，需要拆开
                d = buildDataSet(theListMeasures, startTimeInMillisOfToday)
                theListMeasures.clear()
                // "sleep_gesture" selects an unfilled line, and the matching chart style fixes the
                // right axis to 0–90.
                setSleepDailySimpleDataLineStyle(context, d!!, "sleep_gesture")
                if (d!!.values.isNotEmpty()) {
                    lineDataSets.add(d!!)
                }
            }
            theListMeasures.add(it)
            lastMeasureTimeInMillis = it.recordTime
        }
        d = buildDataSet(theListMeasures, startTimeInMillisOfToday)
        setSleepDailySimpleDataLineStyle(context, d!!, "sleep_gesture")
        if (d!!.values.isNotEmpty()) {
            lineDataSets.add(d!!)
        }
    }

    // 设置X轴
    lineChart.xAxis.valueFormatter = DailyTimeValueFormatter()
    lineChart.data = LineData(lineDataSets)
    lineChart.notifyDataSetChanged()
    lineChart.invalidate()
}

/**
 * Uses the same 35-minute segmentation as the respiratory filler, but for cardiac load records,
 * with value1 on the y axis.
 */
fun fillSleepCardiacLoadDailyChartData(
    date: Calendar,
    dataArray: List<CardiacLoad>,
    context: Context,
    lineChart: LineChart
) {
    lineChart.setDrawMarkers(false)
    if (dataArray.isEmpty()) {
        lineChart.data = null;
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
        return
    }
    lineChart.fitScreen()
    lineChart.resetTracking()

    val lineDataSets = arrayListOf<ILineDataSet>()

    // 数据集标签为已有数据集的数量
    fun buildDataSet(
        measures: List<CardiacLoad>,
        startTimeInMillisOfToday: Long
    ): LineDataSet {
        val entryArray = arrayListOf<Entry>()
        measures.forEach {
            val position =
                timeInMillisToDayPosition(it.recordTime, startTimeInMillisOfToday)
            entryArray.add(Entry(position.toFloat(), it.value1.toFloat(), it))
        }
        return LineDataSet(entryArray, lineDataSets.size.toString())
    }

    var d: LineDataSet? = null
    if (dataArray.isNotEmpty()) {
        val startTimeInMillisOfToday = TimeKit.startTimeInMillisOfToday(date)
        val theListMeasures = arrayListOf<CardiacLoad>()
        var lastMeasureTimeInMillis = 0L
        dataArray.forEach {
            val timeDifference = it.recordTime - lastMeasureTimeInMillis
            if (lastMeasureTimeInMillis != 0L && timeDifference > 35 * 60 * 1000) {
                // 与上一个数据时间相差大于35分钟认为是两个数据，需要拆开
                d = buildDataSet(theListMeasures, startTimeInMillisOfToday)
                theListMeasures.clear()
                // "cardiac_load" selects an unfilled line, and the matching chart style fixes the
                // right axis to 0–60.
                setSleepDailySimpleDataLineStyle(context, d!!, "cardiac_load")
                if (d!!.values.isNotEmpty()) {
                    lineDataSets.add(d!!)
                }
            }
            theListMeasures.add(it)
            lastMeasureTimeInMillis = it.recordTime
        }
        d = buildDataSet(theListMeasures, startTimeInMillisOfToday)
        setSleepDailySimpleDataLineStyle(context, d!!, "cardiac_load")
        if (d!!.values.isNotEmpty()) {
            lineDataSets.add(d!!)
        }
    }

    // 设置X轴
    lineChart.xAxis.valueFormatter = DailyTimeValueFormatter()
    lineChart.data = LineData(lineDataSets)
    lineChart.notifyDataSetChanged()
    lineChart.invalidate()
}

/**
 * Uses the same 35-minute segmentation as the respiratory filler, but for apnea records, with
 * value1 on the y axis.
 */
fun fillSleepApneaDailyChartData(
    date: Calendar,
    dataArray: List<SleepApnea>,
    context: Context,
    lineChart: LineChart
) {
    lineChart.setDrawMarkers(false)
    if (dataArray.isEmpty()) {
        lineChart.data = null;
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
        return
    }
    lineChart.fitScreen()
    lineChart.resetTracking()

    val lineDataSets = arrayListOf<ILineDataSet>()

    // 数据集标签为已有数据集的数量
    fun buildDataSet(
        measures: List<SleepApnea>,
        startTimeInMillisOfToday: Long
    ): LineDataSet {
        val entryArray = arrayListOf<Entry>()
        measures.forEach {
            val position =
                timeInMillisToDayPosition(it.recordTime, startTimeInMillisOfToday)
            entryArray.add(Entry(position.toFloat(), it.value1.toFloat(), it))
        }
        return LineDataSet(entryArray, lineDataSets.size.toString())
    }

    var d: LineDataSet? = null
    if (dataArray.isNotEmpty()) {
        val startTimeInMillisOfToday = TimeKit.startTimeInMillisOfToday(date)
        val theListMeasures = arrayListOf<SleepApnea>()
        var lastMeasureTimeInMillis = 0L
        dataArray.forEach {
            val timeDifference = it.recordTime - lastMeasureTimeInMillis
            if (lastMeasureTimeInMillis != 0L && timeDifference > 35 * 60 * 1000) {
                // 与上一个数据时间相差大于35分钟认为是两个数据，需要拆开
                d = buildDataSet(theListMeasures, startTimeInMillisOfToday)
                theListMeasures.clear()
                // "sleep_apnea" selects an unfilled line, and the matching chart style fixes the
                // right axis to 0–120.
                setSleepDailySimpleDataLineStyle(context, d!!, "sleep_apnea")
                if (d!!.values.isNotEmpty()) {
                    lineDataSets.add(d!!)
                }
            }
            theListMeasures.add(it)
            lastMeasureTimeInMillis = it.recordTime
        }
        d = buildDataSet(theListMeasures, startTimeInMillisOfToday)
        setSleepDailySimpleDataLineStyle(context, d!!, "sleep_apnea")
        if (d!!.values.isNotEmpty()) {
            lineDataSets.add(d!!)
        }
    }

    // 设置X轴
    lineChart.xAxis.valueFormatter = DailyTimeValueFormatter()
    lineChart.data = LineData(lineDataSets)
    lineChart.notifyDataSetChanged()
    lineChart.invalidate()
}


/**
 * 设置睡眠简单数据线风格
 */
fun setSleepDailySimpleDataLineStyle(
    context: Context,
    lds: LineDataSet,
    measureType: String
) {
    // The temperature line style is the base. Only the fill flag is then overridden per type; an
    // unlisted type keeps the base setting.
    setTemperatureLineStyle(context, lds)

    when (measureType) {
        "sleep_gesture" -> {
            lds.setDrawFilled(false)
        }
        "respiratory" -> {
            lds.setDrawFilled(true)
        }
        "sleep_apnea" -> {
            lds.setDrawFilled(false)
        }
        "sleep_hypoxia" -> {
            lds.setDrawFilled(false)
        }
        "cardiac_load" -> {
            lds.setDrawFilled(false)
        }
    }

    // The gradient drawable is attached for every type. MPAndroidChart only paints it when
    // drawFilled is true, which among the listed types is respiratory alone.
    lds.fillDrawable = ContextCompat.getDrawable(context, R.drawable.gradient_heart_rate_data_chart_bg)
}


/**
 * Joins the day's sleep sessions into one stage string and passes it to whichever sleep view
 * chartDaily is. The caller's list is sorted in place, so its order changes after the call.
 */
fun fillSleepDurationDailyChartData(
    isPrecision: Boolean,
    dataArray: MutableList<BasicSleep>,
    chartDaily: View,
    defaultToDismiss: Boolean = true
) {
    if (dataArray.isNotEmpty()) {
        // A single session is already in order, so the sort runs only when there are two or more.
        if (dataArray.size > 1) {
            dataArray.sortBy {
                it.sleepDown
            }
        }
        var lastSleepDuration: BasicSleep? = null
        var mDetailSleepDuration = ""
        dataArray.forEach {
            val detail = it.sleepLine
            // Sessions with a null or empty sleepLine are skipped completely. They also do not
            // become lastSleepDuration, so the next gap is measured from the last session that did
            // have a line.
            if (!detail.isNullOrEmpty()) {
                if (lastSleepDuration != null) {
                    // Padding is added only when both sessions have positive times and the new one
                    // starts no earlier than the previous one ended. When sessions overlap or a
                    // time is missing, the two lines are joined directly with nothing between
                    // them.
                    if (lastSleepDuration!!.sleepDown > 0 && lastSleepDuration!!.sleepUp > 0
                        && it.sleepUp > 0 && it.sleepDown >= lastSleepDuration!!.sleepUp
                    ) {
                        // 两段睡眠之间的间隔按分钟补 "2"
                        val gap =
                            ((it.sleepDown - lastSleepDuration!!.sleepUp) / (1000 * 60)).toInt()
                        // The gap uses integer division, so partial minutes are dropped. Example:
                        // previous sleepUp at 02:00:00 and next sleepDown at 02:30:45 gives 30
                        // characters; a 50-second gap gives none.
                        var s = ""
                        for (i in 0 until gap) {
                            s += "2"
                        }
                        mDetailSleepDuration += s
                    }
                }
                mDetailSleepDuration += it.sleepLine ?: ""
                lastSleepDuration = it
            }
        }
        // startTime comes from the earliest session by sleepDown. endTime is the sleepUp of the
        // session with the latest sleepDown, which is not necessarily the largest sleepUp. Both
        // may come from sessions that had no sleepLine.
        val startTime = dataArray.first().sleepDown
        val endTime = dataArray.last().sleepUp

        // SleepDiagram and SleepBar receive the curve together with the time span, while
        // NewSleepBar receives only the string. A view of any other type is left untouched.
        if (chartDaily is SleepDiagram) {
            chartDaily.setSleepCurve(
                mDetailSleepDuration,
                startTime,
                endTime
            )

            // With defaultToDismiss the view is hidden when no session contributed a line.
            // Otherwise it is made visible even if the curve is empty.
            if (defaultToDismiss) {
                chartDaily.isVisible = mDetailSleepDuration.isNotEmpty()
            } else {
                UIKit.visible(chartDaily)
            }
        } else if (chartDaily is SleepBar) {
            chartDaily.setSleepCurve(
                mDetailSleepDuration,
                startTime,
                endTime
            )

            if (defaultToDismiss) {
                chartDaily.isVisible = mDetailSleepDuration.isNotEmpty()
            } else {
                UIKit.visible(chartDaily)
            }
        } else if (chartDaily is NewSleepBar) {
            chartDaily.setSleepLine (
                mDetailSleepDuration
            )

            if (defaultToDismiss) {
                chartDaily.isVisible = mDetailSleepDuration.isNotEmpty()
            } else {
                UIKit.visible(chartDaily)
            }
        }
    } else {
        // On empty input every chart type is cleared, and visibility is not changed for any of
        // them.
        if (chartDaily is SleepDiagram) {
            chartDaily.setSleepCurve("")
        } else if (chartDaily is SleepBar) {
            chartDaily.setSleepCurve("")
        } else if (chartDaily is NewSleepBar) {
            chartDaily.setSleepLine("")
        }
    }
}


/**
 * 设置睡眠时长多天图表的样式
 */
fun setSleepDurationMultiDaysChartStyle(
    context: Context,
    barChart: BarChart,
    scrollView: NestedScrollView
) {
    // background color
    barChart.setDrawGridBackground(false)
    // disable description text
    barChart.description.isEnabled = false
    // No border, grid background or description is drawn, so only the bars, the legend and the
    // hour reference lines remain.
    barChart.setDrawBorders(false)
    // 不显示 Y 轴
    barChart.axisLeft.isEnabled = false
    val yRight: YAxis = barChart.axisRight
    yRight.isEnabled = true
    // 设置网格线颜色
    yRight.gridColor = ResKit.forAttrColor(context, R.attr.divider_1)
    // 设置网格线粗细
    yRight.gridLineWidth = 0.5f
    // 启用/禁用与图表的所有类型的触摸互动
    // 设置用户是否可以通过拖拽来移动图表
    // 设置用户是否可以 X 轴缩放
    // 设置用户是否可以 Y 轴缩放
    barChart.setTouchEnabled(true)
    barChart.setDragEnabled(true)
    barChart.setScaleXEnabled(true)
    barChart.setScaleYEnabled(false)
    // The legend is on. Because the data set label is empty, the legend entries come from the
    // stack labels set in setSleepDurationBarStyle.
    barChart.legend.isEnabled = true
    barChart.setNoDataTextColor(ResKit.forAttrColor(context, R.attr.colorPrimary))
    barChart.setNoDataText(forString(R.string.no_data))

    // 图例设置
    val l = barChart.legend
    // 图例大小
    l.formSize = 10f
    // 图例放置在顶部
    l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
    // 图例居中
    l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
    // 图例横向展示
    l.orientation = Legend.LegendOrientation.HORIZONTAL
    // 图例形状为圆形
    l.setForm(Legend.LegendForm.CIRCLE)
    // 图例字体颜色
    l.setTextColor(ResKit.forAttrColor(context, R.attr.text_1))
    // 图例文字大小
    l.textSize = 12f
    // The legend is drawn inside the chart area at the top. The spaceTop setting on the Y axis
    // below leaves room for it above the tallest bar.
    l.setDrawInside(true)
    // 是否允许图表自动换行
    l.isWordWrapEnabled = false
    // 两个色块之间的水平方向的空间
    l.xEntrySpace = 15f
    // 数组中两个标签的垂直间距
    l.yEntrySpace = 0f

    // X轴
    val xAxis: XAxis = barChart.xAxis
    // 是否绘制坐标轴的线
    xAxis.setDrawAxisLine(false)
    // 是否绘制网格线
    xAxis.setDrawGridLines(false)
    // 设置X轴的位置
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    // 颜色
    xAxis.textColor = ResKit.forAttrColor(context, R.attr.text_4)
    // 标签不居中
    xAxis.setCenterAxisLabels(false)
    // 轴颜色
    xAxis.axisLineColor = ResKit.forAttrColor(context, R.attr.text_1)
    // 间隔
    xAxis.granularity = 1f
    // Keeps the first and last x labels inside the chart, because the x range is padded by only
    // 0.4 on each side.
    xAxis.setAvoidFirstLastClipping(true)

    // Y轴
    val yAxis = barChart.axisRight
    // 避免强制将标签的数量化，从而造成图形呈现的失真
    yAxis.isGranularityEnabled = true
    // 指定右侧y轴标签之间的最小间隔
    yAxis.granularity = 60f * 60f
    // 标签
    yAxis.setDrawLabels(false)
    // 轴线
    yAxis.setDrawAxisLine(false)
    // 不绘制网格线，防止与图表内的网格重合
    yAxis.setDrawGridLines(false)
    // 绘制 0 基准线
    yAxis.setDrawZeroLine(true)
    // 设置网格样式
    yAxis.enableGridDashedLine(10f, 5f, 10f)
    // 图表添加外边距(以免最大值超出图表被挤掉)
    yAxis.spaceTop = 40f
    // Y轴最小值
    yAxis.axisMinimum = 0f
    // 轴线颜色
    yAxis.axisLineColor = ResKit.forAttrColor(context, R.attr.text_4)
    // 0基准线颜色
    yAxis.zeroLineColor = ResKit.forAttrColor(context, R.attr.text_4)
    // 标签颜色
    yAxis.textColor = ResKit.forAttrColor(context, R.attr.text_4)
    // Y轴上添加参考线(参考基线和标签)
    for (i in 1..8) {
        // 根据需求设置Y轴上显示的值
        val ll2 = LimitLine(3600f * i, i.toString() + forString(R.string.hour))
        // 以数据单位作为线的宽度
        ll2.lineWidth = 0.5f
        ll2.textSize = 8f
        ll2.textColor = ResKit.forAttrColor(context, R.attr.text_4)
        ll2.enableDashedLine(10f, 5f, 10f)
        ll2.lineColor = ResKit.forAttrColor(context, R.attr.text_4)
        ll2.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        yAxis.addLimitLine(ll2)
    }

    barChart.resolveScrollConflict(scrollView)
}

/**
 * 绘制睡眠时长多天图表的数据
 */
fun fillSleepDurationMultiDaysChartData(
    calendar: Calendar,
    dataArray: List<SleepDurationStatistics>,
    type: Int,
    context: Context,
    barChart: BarChart
) {
    // Empty statistics clear the chart and skip all axis changes, so the x range from the previous
    // call is kept.
    if (dataArray.isEmpty()) {
        barChart.data = null
        barChart.notifyDataSetChanged()
        barChart.invalidate()
        return
    }
    barChart.fitScreen()
    barChart.resetTracking()

    val yVals1 = arrayListOf<BarEntry>()
    // The x range is padded by 0.4 on both sides so the first and last bars are not cut at the
    // chart edge.
    val xOffset = 0.4f
    barChart.xAxis.axisMinimum = 0f - xOffset
    // For type 7, getMaximum(DAY_OF_WEEK) is 7, giving positions 0 to 6 and a maximum of 6.4. For
    // type 30, a 31-day month gives 30.4 and a 28-day month gives 27.4. Any other type, including
    // 1, takes getMaximum(MONTH) = 11 and so 11.4.
    barChart.xAxis.axisMaximum = when (type) {
        7 -> calendar.getMaximum(Calendar.DAY_OF_WEEK) - 1.toFloat()
        30 -> calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1.toFloat()
        else -> calendar.getMaximum(Calendar.MONTH).toFloat()
    } + xOffset
    // Each statistic becomes one stacked bar. Its stack order, deep, light, REM and awake, must
    // match the order of stackLabels and colors in setSleepDurationBarStyle, or the legend will
    // mislabel the segments.
    dataArray.forEach {
        val xPosition = when (type) {
            7 -> timeInMillisInWeekPosition(it.recordTime)
            30 -> timeInMillisInMonthPosition(it.recordTime)
            else -> timeInMillisInYearPosition(it.recordTime)
        }
        yVals1.add(
            BarEntry(
                xPosition.toFloat(), floatArrayOf(
                    it.deepSleepTime.toFloat(),
                    it.lowSleepTime.toFloat(),
                    it.remSleepTime.toFloat(),
                    it.wakeupDuration.toFloat()
                ), it
            )
        )
    }

    val set1 = BarDataSet(yVals1, "")
    setSleepDurationBarStyle(context, set1)

    // Type 1 gets the time-of-day formatter here but still takes the year x range set above.
    val x = when (type) {
        1 -> DailyTimeValueFormatter()
        7 -> WeekDayValueFormatter()
        30 -> MonthDayValueFormatter(calendar)
        else -> YearMonthValueFormatter()
    }

    barChart.xAxis.valueFormatter = x

    val dataSets = arrayListOf<IBarDataSet>()
    dataSets.add(set1)

    val data = BarData(dataSets)

    // Bar width is in x-axis units, where one day or one month is 1.0. For example, 0.2 leaves 0.8
    // of empty space between weekly bars.
    val barWidth = when (type) {
        1 -> 0.9f
        7 -> 0.2f
        30 -> 0.6f
        else -> 0.3f
    }
    data.barWidth = barWidth

    barChart.data = data
    // Called last, so the left axis stays off even if other code turned it back on.
    barChart.axisLeft.isEnabled = false
    barChart.invalidate()
}

private fun setSleepDurationBarStyle(
    context: Context,
    bds: BarDataSet
) {
    bds.setDrawValues(false)
    // The bars are bound to the right axis, which holds the zero minimum and the hour reference
    // lines set in setSleepDurationMultiDaysChartStyle.
    bds.axisDependency = YAxis.AxisDependency.RIGHT
    bds.stackLabels = arrayOf(
        forString(R.string.sleep_deep_duration),
        forString(R.string.sleep_low_duration),
        forString(R.string.sleep_rem_duration),
        forString(R.string.sleep_awake_duration)
    )
    // There are four colors, one for each stack segment, in the same order as the stack labels.
    bds.colors = arrayListOf(
        forColor(R.color.label_1),
        forColor(R.color.label_2),
        forColor(R.color.label_3),
        forColor(R.color.label_4)
    )
    bds.highLightColor = ResKit.forAttrColor(context, R.attr.colorPrimary)
    // An alpha of 128 out of 255 draws the highlight over a bar at about half opacity.
    bds.highLightAlpha = 128
}

/**
 * 配置饼状图
 */
fun setSleepDurationPieChartStyle(context: Context, pieChart: PieChart) {
    // Slices are sized as percentages of the total sleep. The value text itself is switched off in
    // fillSleepDurationPieChartData.
    pieChart.setUsePercentValues(true)
    // 不在饼图的扇区上显示标签
    pieChart.setDrawEntryLabels(false)
    // 显示饼图中央的文字
    pieChart.setDrawCenterText(true)
    // 设置中间文字的大小
    pieChart.setCenterTextSize(14f)
    // 设置饼图中央文字颜色
    pieChart.setCenterTextColor(ResKit.forAttrColor(context, R.attr.text_1))
    // The center text is drawn inside the hole, whose 60% radius matches the transparent circle,
    // so no ring shows between them.
    pieChart.centerText = forString(R.string.sleep_ratio)
    // 绘制饼图中间的洞
    pieChart.isDrawHoleEnabled = true
    // 设置图表中间的洞的大小
    pieChart.holeRadius = 60f // %
    // 透明圈
    pieChart.transparentCircleRadius = 60f

    pieChart.description.isEnabled = false
    // 初始旋转角度
    pieChart.rotationAngle = 0f
    // 禁用旋转饼图
    pieChart.isRotationEnabled = false
    // 饼图是否禁用选择开关
    pieChart.isHighlightPerTapEnabled = false
    // 图表中间填充的颜色 跟随背景
    pieChart.setHoleColor(ResKit.forAttrColor(context, R.attr.windowBg_1))
    // 设置图饼的偏移量，四边偏移距离
    pieChart.setExtraOffsets(5f, 5f, 90f, 5f)
    // 图例设置
    val l: Legend = pieChart.legend
    // 垂直方向位于图表中心
    l.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
    // 图例位于右侧
    l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
    // 指定图例的方向（水平或垂直）
    l.orientation = Legend.LegendOrientation.VERTICAL
    // 将图例绘制到图表，这是敏感于动画限制和偏移
    l.setDrawInside(true)
    // 字体大小
    l.textSize = 14f
    l.setTextColor(ResKit.forAttrColor(context, R.attr.text_1))
    // 图形的形式类型
    l.setForm(Legend.LegendForm.CIRCLE)
    // 圆形大小
    l.formSize = 12f
    //设置是否可以自动换行，true才有效
    l.isWordWrapEnabled = true
    // 两个图例之间距离
    l.yEntrySpace = 5f
    // A negative yOffset moves the vertically centred legend slightly from its anchored position.
    l.yOffset = -10f
    // 图例的水平偏移
    l.xOffset = 5f
}

/**
 * Builds one slice per non-zero sleep stage from a duration summary given in seconds, with each
 * slice labelled by its stage and duration.
 */
fun fillSleepDurationPieChartData(
    statistic: SleepDurationStatistics,
    pieChart: PieChart
) {
    val pieEntries = arrayListOf<PieEntry>()

    // Seconds are split into hours and minutes, and leftover seconds are dropped. Example: 5430 s
    // gives 1 h and 30 min, so the label reads "1" + hour + "30" + minute. A stage shorter than 60
    // s has both parts empty, so its label ends at the colon.
    val sleepDeepDurationH = statistic.deepSleepTime / 3600
    val sleepDeepDurationM = statistic.deepSleepTime % 3600 / 60
    val sleepDeepDurationHtext =
        if (sleepDeepDurationH > 0) "$sleepDeepDurationH${forString(R.string.hour)}" else ""
    val sleepDeepDurationMtext =
        if (sleepDeepDurationM > 0) "$sleepDeepDurationM${forString(R.string.minute)}" else ""

    val sleepLowDurationH = statistic.lowSleepTime / 3600
    val sleepLowDurationM = statistic.lowSleepTime % 3600 / 60
    val sleepLowDurationHtext =
        if (sleepLowDurationH > 0) "$sleepLowDurationH${forString(R.string.hour)}" else ""
    val sleepLowDurationMtext =
        if (sleepLowDurationM > 0) "$sleepLowDurationM${forString(R.string.minute)}" else ""

    val sleepRemDurationH = statistic.remSleepTime / 3600
    val sleepRemDurationM = statistic.remSleepTime % 3600 / 60
    val sleepRemDurationHtext =
        if (sleepRemDurationH > 0) "$sleepRemDurationH${forString(R.string.hour)}" else ""
    val sleepRemDurationMtext =
        if (sleepRemDurationM > 0) "$sleepRemDurationM${forString(R.string.minute)}" else ""

    val sleepAwakeDurationH = statistic.wakeupDuration / 3600
    val sleepAwakeDurationM = statistic.wakeupDuration % 3600 / 60
    val sleepAwakeDurationHtext =
        if (sleepAwakeDurationH > 0) "$sleepAwakeDurationH${forString(R.string.hour)}" else ""
    val sleepAwakeDurationMtext =
        if (sleepAwakeDurationM > 0) "$sleepAwakeDurationM${forString(R.string.minute)}" else ""

    val colors: ArrayList<Int> = arrayListOf()

    // Zero-length stages get no slice. Each color is added in the same branch as its entry, so
    // colors stay index-aligned with the slices that exist.
    if (statistic.deepSleepTime != 0) {
        pieEntries.add(
            PieEntry(
                statistic.deepSleepTime.toFloat(),
                forString(R.string.sleep_deep_duration) + ":" + sleepDeepDurationHtext + sleepDeepDurationMtext
            )
        )
        colors.add(forColor(R.color.label_1))
    }
    if (statistic.lowSleepTime != 0) {
        pieEntries.add(
            PieEntry(
                statistic.lowSleepTime.toFloat(),
                forString(R.string.sleep_low_duration) + ":" + sleepLowDurationHtext + sleepLowDurationMtext
            )
        )
        colors.add(forColor(R.color.label_2))
    }
    if (statistic.remSleepTime != 0) {
        pieEntries.add(
            PieEntry(
                statistic.remSleepTime.toFloat(),
                forString(R.string.sleep_rem_duration) + ":" + sleepRemDurationHtext + sleepRemDurationMtext
            )
        )
        colors.add(forColor(R.color.label_3))
    }
    if (statistic.wakeupDuration != 0) {
        pieEntries.add(
            PieEntry(
                statistic.wakeupDuration.toFloat(),
                forString(R.string.sleep_awake_duration) + ":" + sleepAwakeDurationHtext + sleepAwakeDurationMtext
            )
        )
        colors.add(forColor(R.color.label_4))
    }


    // The data set label is empty, so the legend text comes from each entry's label.
    val dataSet = PieDataSet(pieEntries, "")
    // 是否绘制图标
    dataSet.setDrawIcons(false)
    // 每个圆形切片之间的间隔
    dataSet.sliceSpace = 0f
    dataSet.colors = colors

    val data = PieData(dataSet)
    // 不显示数值
    data.setDrawValues(false)

    // 创建时动画
    pieChart.animateY(1000, Easing.EaseInOutQuad)
    pieChart.data = data
    // 动态更新值时需要设置
    pieChart.highlightValues(null)
    pieChart.invalidate()
}
