/*
 * Extension functions on StressSummaryActivity that style and fill three MPAndroidChart views with
 * stress readings: a daily bar chart, a week, month or year line chart, and a pie of level counts.
 * Each chart has a style function and a data function. The data function clears the chart when its
 * list is empty. Otherwise it rebuilds the chart data, then calls notifyDataSetChanged and
 * invalidate. The bar and line data functions both use StressLevel to turn each average value into
 * a level from 0 to 3 and use that level to pick a color from StressLevel.colorResList. Both plot
 * values against a right axis fixed at 0 to 99, the range StressLevel covers.
 */
package com.zenvolix.xintai.module.data.stress

import androidx.core.widget.NestedScrollView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.StressItem
import com.zenvolix.xintai.tools.DailyTimeValueFormatter
import com.zenvolix.xintai.tools.MonthDayValueFormatter
import com.zenvolix.xintai.tools.WeekDayValueFormatter
import com.zenvolix.xintai.tools.YearMonthValueFormatter
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.resolveScrollConflict
import com.zenvolix.xintai.tools.timeInMillisInMonthPosition
import com.zenvolix.xintai.tools.timeInMillisInWeekPosition
import com.zenvolix.xintai.tools.timeInMillisInYearPosition
import com.zenvolix.xintai.tools.timeInMillisToDayPosition
import com.zenvolix.xintai.view.RoundRectBarChartRenderer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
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
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import java.util.Calendar

/**
 * Applies static styling to the daily bar chart. Only the right axis is shown, fixed at 0 to 99.
 * Horizontal zoom is allowed but vertical zoom is not. Bars are drawn by RoundRectBarChartRenderer
 * instead of the default renderer. The chart and the activity's nestedScrollView are passed to
 * resolveScrollConflict.
 */
fun StressSummaryActivity.setBarChartStyle(chart: BarChart) {
    chart.run {
        setDrawGridBackground(false)
        setDrawBorders(false)
        setTouchEnabled(true)
        setNoDataText(forString(R.string.no_data))
        setNoDataTextColor(ResKit.forAttrColor(this@setBarChartStyle, R.attr.colorPrimary))
        description.apply {
            isEnabled = false
        }
        axisRight.isEnabled = true
        axisLeft.isEnabled = false
        axisRight.gridColor = ResKit.forAttrColor(this@setBarChartStyle, R.attr.divider_1)
        axisRight.gridLineWidth = 0.5F
        isScaleXEnabled = true
        isScaleYEnabled = false
        legend.isEnabled = false

        renderer = RoundRectBarChartRenderer(this, animator, viewPortHandler)
        xAxis.run {
            setDrawAxisLine(false)
            setDrawGridLines(false)
            setCenterAxisLabels(false)
            setAvoidFirstLastClipping(true)
            granularity = 1F
            position = XAxis.XAxisPosition.BOTTOM
            textColor = ResKit.forAttrColor(this@setBarChartStyle, R.attr.text_4)
            axisLineColor = ResKit.forAttrColor(this@setBarChartStyle, R.attr.text_1)
        }
        axisRight.run {
            granularity = 1F
            valueFormatter = LargeValueFormatter()
            setDrawAxisLine(false)
            setDrawGridLines(true)
            setDrawLabels(true)
            setDrawZeroLine(true)
            enableGridDashedLine(10F, 5F, 10F)
            spaceTop = 10F
            spaceBottom = 100F
            // Fixed bounds keep the scale the same whatever the data; 99 matches the top of
            // StressLevel's high range.
            axisMinimum = 0F
            axisMaximum = 99F
            axisLineColor = ResKit.forAttrColor(this@setBarChartStyle, R.attr.text_4)
            zeroLineColor = ResKit.forAttrColor(this@setBarChartStyle, R.attr.text_4)
            textColor = ResKit.forAttrColor(this@setBarChartStyle, R.attr.text_4)
        }
        resolveScrollConflict(this@setBarChartStyle.findViewById<NestedScrollView>(R.id.nestedScrollView))
    }
}

/**
 * Rebuilds the chartDaily bar chart from one day's readings. Each item is placed at
 * timeInMillisToDayPosition(calTimeMillis, startOfDay, 10), with its avgValue (null becomes 0) as
 * the bar height and the item itself as entry data. Entries are grouped into one BarDataSet per
 * stress level, ordered by level, so each level gets its own color.
 */
fun StressSummaryActivity.setBarChartData(list: List<StressItem>) {
    if (list.isEmpty()) {
        // An empty list drops the old data, so the chart shows its no-data text.
        findViewById<BarChart>(R.id.chartDaily).data = null
        findViewById<BarChart>(R.id.chartDaily).notifyDataSetChanged()
        findViewById<BarChart>(R.id.chartDaily).invalidate()
        return
    }

    // Resets any zoom and highlight left from the previous data before the new bounds are set.
    findViewById<BarChart>(R.id.chartDaily).fitScreen()
    findViewById<BarChart>(R.id.chartDaily).resetTracking()
    // These start at opposite ends, so the first position within 0..144 replaces both. The map
    // lambda updates them as a side effect. This works because groupBy consumes the whole sequence
    // before min and max are read below.
    var min = 144F
    var max = 0F
    // The start of dayCalendar's day is the origin for every bar position.
    val startTime = TimeKit.startTimeInMillisOfToday(dayCalendar)
    list.asSequence()
        .map {
            val time = timeInMillisToDayPosition(it.calTimeMillis, startTime, 10).toFloat()
            if (time < min) min = time
            if (time > max) max = time
            BarEntry(time, it.avgValue?.toFloat() ?: 0F, it)
        }
        .groupBy {
            val level = StressLevel.getLevel(it.y.toDouble())
            level
        }.toList().sortedBy {
            it.first
        }.map { pair ->
            val key = pair.first
            BarDataSet(pair.second, "pressure_$key").apply {
                setDrawValues(false)
                axisDependency = YAxis.AxisDependency.RIGHT
                // The level number doubles as the index into colorResList, so levels 0 to 3 pick
                // the relax, normal, middle and high colors.
                color = StressLevel.colorResList[key].forColor()
            }
        }.run {
            // Leaves one position of space beyond the outermost bars on each side.
            findViewById<BarChart>(R.id.chartDaily).xAxis.axisMinimum = min - 1
            findViewById<BarChart>(R.id.chartDaily).xAxis.axisMaximum = max + 1
            // widen a narrow range by 16 on each side, kept within the day's bounds
            findViewById<BarChart>(R.id.chartDaily).xAxis.run {
                // For example, a single reading at position 50 gives bounds 49..51, a span of 2,
                // which becomes 33..67. A reading at 5 gives 4..6, which becomes -0.4..22 because
                // -12 is clamped to -0.4.
                if (!(axisMaximum - axisMinimum > 2 * 16F)) {
                    axisMinimum = (axisMinimum - 16F).coerceAtLeast(-0.4F)
                    axisMaximum = (axisMaximum + 16F).coerceAtMost(144.4F)
                }
            }
            findViewById<BarChart>(R.id.chartDaily).xAxis.valueFormatter = DailyTimeValueFormatter(10)
            findViewById<BarChart>(R.id.chartDaily).data = BarData(this)
            findViewById<BarChart>(R.id.chartDaily).notifyDataSetChanged()
            findViewById<BarChart>(R.id.chartDaily).invalidate()
        }

}


/**
 * Styles a line chart the same way as the bar chart, but with drag enabled, a visible x-axis line
 * and x starting at 0. The right axis is again fixed at 0 to 99.
 */
fun StressSummaryActivity.setLineChartStyle(chart: LineChart) {
    chart.run {
        setDrawGridBackground(false)
        description.isEnabled = false
        setDrawBorders(false)
        axisRight.isEnabled = true
        axisLeft.isEnabled = false
        axisRight.gridColor = ResKit.forAttrColor(context, R.attr.divider_1)
        axisRight.gridLineWidth = 0.5F
        setTouchEnabled(true)
        isDragEnabled = true
        isScaleXEnabled = true
        isScaleYEnabled = false
        legend.isEnabled = false
        setNoDataTextColor(ResKit.forAttrColor(this@setLineChartStyle, R.attr.colorPrimary))
        setNoDataText(forString(R.string.no_data))
        xAxis.run {
            setDrawAxisLine(true)
            setDrawGridLines(false)
            position = XAxis.XAxisPosition.BOTTOM
            textColor = ResKit.forAttrColor(this@setLineChartStyle, R.attr.text_4)
            setCenterAxisLabels(false)
            axisLineColor = ResKit.forAttrColor(this@setLineChartStyle, R.attr.text_1)
            granularity = 1F
            axisMinimum = 0F
            setAvoidFirstLastClipping(true)
        }
        axisRight.run {
            granularity = 1F
            valueFormatter = LargeValueFormatter()
            setDrawGridLines(true)
            setDrawZeroLine(true)
            setDrawLabels(true)
            setDrawAxisLine(false)
            spaceTop = 20F
            spaceBottom = 100F
            axisMinimum = 0F
            axisMaximum = 99F
            axisLineColor = ResKit.forAttrColor(this@setLineChartStyle, R.attr.text_4)
            zeroLineColor = ResKit.forAttrColor(this@setLineChartStyle, R.attr.text_1)
            textColor = ResKit.forAttrColor(this@setLineChartStyle, R.attr.text_4)
        }
        resolveScrollConflict(this@setLineChartStyle.findViewById<NestedScrollView>(R.id.nestedScrollView))
    }
}

/**
 * Rebuilds the given line chart for a week (type 7), a month (type 30) or, for any other type, a
 * year. Each item becomes one point. Its x is a position within the period computed from
 * calTimeMillis, and its y is avgValue (null becomes 0). Its circle is colored by its stress
 * level, while the line itself uses a neutral theme color.
 */
fun StressSummaryActivity.setLineChartData(
    chart: LineChart,
    list: List<StressItem>,
    type: Int,
    calendar: Calendar,
) {
    if (list.isEmpty()) {
        chart.data = null
        chart.notifyDataSetChanged()
        chart.invalidate()
        return
    }
    chart.run {
        fitScreen()
        resetTracking()
        // The x axis runs from -0.4 to the last position plus 0.4, so points at the ends sit
        // inside the axis. For a Gregorian calendar, positions are zero-based: a week gives 7 - 1
        // + 0.4 = 6.4, a 31-day month gives 30.4, and a year gives getMaximum(MONTH) = 11, so
        // 11.4.
        chart.xAxis.axisMinimum = -0.4F
        chart.xAxis.axisMaximum = when (type) {
            7 -> calendar.getMaximum(Calendar.DAY_OF_WEEK) - 1
            // getActualMaximum makes the bound follow the length of calendar's month; for example,
            // 28 days gives 27.4.
            30 -> calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1
            else -> calendar.getMaximum(Calendar.MONTH)
        } + 0.4F
        val values = ArrayList<Entry>()
        // Filled in step with values, so circle color i belongs to entry i.
        val colorList = ArrayList<Int>()
        list.forEach {
            //处理坐标
            val x = when (type) {
                7 -> timeInMillisInWeekPosition(it.calTimeMillis)
                30 -> timeInMillisInMonthPosition(it.calTimeMillis)
                else -> timeInMillisInYearPosition(it.calTimeMillis)
            }
            val level = StressLevel.getLevel(it.avgValue ?: 0.0)
            colorList.add(StressLevel.colorResList[level].forColor())
            values.add(Entry(x.toFloat(), it.avgValue?.toFloat() ?: 0F, it))
        }
        LineDataSet(values, "stress_line").apply {
            setDrawValues(false)
            setDrawCircles(true)
            setDrawCircleHole(true)
            setDrawHighlightIndicators(true)
            setDrawHorizontalHighlightIndicator(false)

            setCircleColors(colorList)
            color = ResKit.forAttrColor(this@setLineChartData, R.attr.text_4)
            circleRadius = 4F
            circleHoleRadius = 2.8F
            circleHoleColor = R.color.windowBg_1.forColor()
            highLightColor = ResKit.forAttrColor(this@setLineChartData, R.attr.text_4)
        }.run {
            chart.xAxis.valueFormatter = when (type) {
                7 -> WeekDayValueFormatter()
                // The month formatter receives the same calendar that set the axis bound.
                30 -> MonthDayValueFormatter(calendar)
                else -> YearMonthValueFormatter()
            }
            chart.data = LineData(this)
            chart.notifyDataSetChanged()
            chart.invalidate()
        }
    }
}

/**
 * Styles the level pie as a donut that cannot be touched. Rotation and tap highlight are off,
 * labels and values are hidden, and slices are drawn rounded and sized as a percent of the total.
 */
fun StressSummaryActivity.setPieChartStyle(chart: PieChart) {
    chart.run {
        holeRadius = 60F
        transparentCircleRadius = 70F
        setUsePercentValues(true)
        description.isEnabled = false
        setDrawEntryLabels(false)
        setDrawCenterText(false)
        isDrawHoleEnabled = true
        rotationAngle = 0F
        isRotationEnabled = false
        isHighlightPerTapEnabled = false
        legend.isEnabled = false
        setTouchEnabled(false)
        setTransparentCircleAlpha(200)
        setDrawRoundedSlices(true)
        setHoleColor(ResKit.forAttrColor(context, R.attr.windowBg_1))
    }

}

/**
 * Fills pressurePieChart with one slice per count, in the order relax, normal, middle, high,
 * colored by pressureLevelColor.
 */
fun StressSummaryActivity.fillPieChartData(
    relaxCount: Int,
    normalCount: Int,
    middleCount: Int,
    highCount: Int
) {
    val dataList = ArrayList<PieEntry>()
    val listOf = listOf(relaxCount, normalCount, middleCount, highCount)
    // When all counts are zero, the else branch draws one slice of value 1 in the divider color,
    // which fills the whole ring.
    if (listOf.sum() > 0) {
        // map is used only to add entries. Zero counts still add zero-size entries, so entry i
        // stays aligned with color i.
        listOf.map {
            dataList.add(PieEntry(it.toFloat()))
        }
        PieDataSet(dataList, "pressure_pie").apply {
            setDrawValues(false)
            colors = pressureLevelColor
        }.run {
            findViewById<PieChart>(R.id.pressurePieChart).data = PieData(this)
        }
        findViewById<PieChart>(R.id.pressurePieChart).notifyDataSetChanged()
        findViewById<PieChart>(R.id.pressurePieChart).invalidate()
    } else {
        dataList.add(PieEntry(1f))
        PieDataSet(dataList, "pressure_pie").apply {
            setDrawValues(false)
            colors = listOf(ResKit.forAttrColor(this@fillPieChartData, R.attr.divider_1))
        }.run {
            findViewById<PieChart>(R.id.pressurePieChart).data = PieData(this)
        }
        findViewById<PieChart>(R.id.pressurePieChart).notifyDataSetChanged()
        findViewById<PieChart>(R.id.pressurePieChart).invalidate()
    }
}
