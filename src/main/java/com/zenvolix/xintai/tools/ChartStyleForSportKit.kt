/*
 * Styles MPAndroidChart bar charts and fills them with Sport records laid out over a week, a month
 * or a year. The style functions configure the axes first, and the fill functions then replace the
 * chart's data. The sub-module variant builds on the multi-day style and adds a target limit line
 * on the right axis. Its fill function either draws grey placeholder bars around that line or
 * plots weekly steps. The style call should come before the fill, because the placeholder reads
 * the limit line that the style adds.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import androidx.core.widget.NestedScrollView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.Sport
import com.zenvolix.xintai.view.RoundRectBarChartRenderer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.forAttrColor
import java.util.Calendar

/**
 * Only the right axis is shown, carrying the dashed grid and labels. The chart can be dragged and
 * zoomed horizontally while the vertical scale stays fixed.
 */
fun setSportMultiDaysChartStyle(context: Context, barChart: BarChart, scrollView: NestedScrollView) {
    // Replaces the default bar renderer, passing it the chart's own animator and viewport handler.
    barChart.renderer = RoundRectBarChartRenderer(barChart, barChart.animator, barChart.viewPortHandler)
    barChart.setDrawGridBackground(false)
    barChart.description.isEnabled = false
    barChart.setDrawBorders(false)
    barChart.axisRight.isEnabled = true
    barChart.axisLeft.isEnabled = false
    barChart.run {
        axisRight.gridColor = context.forAttrColor(R.attr.divider_1)
        axisRight.gridLineWidth = 0.5f
    }
    barChart.setTouchEnabled(true)
    barChart.isDragEnabled = true
    barChart.isScaleXEnabled = true
    barChart.isScaleYEnabled = false
    barChart.legend.isEnabled = false
    barChart.setNoDataTextColor(context.forAttrColor(R.attr.colorPrimary))
    barChart.setNoDataText(R.string.no_data.forString())

    val xAxis = barChart.xAxis
    xAxis.setDrawAxisLine(false)
    xAxis.setDrawGridLines(false)
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.textColor = context.forAttrColor(R.attr.text_4)
    xAxis.setCenterAxisLabels(false)
    xAxis.axisLineColor = context.forAttrColor(R.attr.text_1)
    xAxis.granularity = 1f // only intervals of 1
    xAxis.setAvoidFirstLastClipping(true)

    val axisRight = barChart.axisRight
    axisRight.granularity = 1f
    axisRight.valueFormatter = LargeValueFormatter()
    axisRight.setDrawAxisLine(false)
    axisRight.setDrawGridLines(true)
    axisRight.setDrawZeroLine(true)
    // Dash of 10, gap of 5, phase 10.
    axisRight.enableGridDashedLine(10f, 5f, 10f)
    // Leaves 20 percent of the axis range as headroom above the tallest bar.
    axisRight.spaceTop = 20f
    axisRight.axisMinimum = 0f // minimum goes to 0
    axisRight.axisLineColor = context.forAttrColor(R.attr.text_4)
    axisRight.zeroLineColor = context.forAttrColor(R.attr.text_4)
    axisRight.textColor = context.forAttrColor(R.attr.text_4)

    barChart.resolveScrollConflict(scrollView)
}

/**
 * dataType picks the metric (1 steps, 2 distance, 3 duration), and type picks the period (7 week,
 * 30 month, anything else year). An empty list, or a selected metric whose maximum is exactly
 * zero, clears the chart and returns early. A dataType outside 1 to 3 skips every branch and draws
 * an empty data set.
 */
fun fillSportMultiDaysChartData(
        calendar: Calendar,
        dataArray: List<Sport>,
        dataType: Int,
        type: Int,
        context: Context,
        barChart: BarChart,
        isSubModuleCard: Boolean = false,
) {
    // 构建数据
    if (dataArray.isEmpty()) {
        // With the data cleared, the chart falls back to the no-data text and colour set in the
        // style function.
        barChart.data = null
        barChart.notifyDataSetChanged()
        barChart.invalidate()
        return
    }
    if (dataType == 1) {
        // step
        val maxHealthStep = dataArray.maxOf { it.step }
        // Only an exact zero maximum returns early. Records with zero or negative values are still
        // dropped later by the positive-value checks.
        if (maxHealthStep == 0.0) {
            barChart.data = null
            barChart.notifyDataSetChanged()
            barChart.invalidate()
            return
        }
    }
    if (dataType == 2) {
        // dis
        val maxDis = dataArray.maxOf { it.distance }
        if (maxDis == 0.0) {
            barChart.data = null
            barChart.notifyDataSetChanged()
            barChart.invalidate()
            return
        }
    }

    if (dataType == 3) {
        // duration
        val maxDuration = dataArray.maxOf { it.duration }
        if (maxDuration == 0.0) {
            barChart.data = null
            barChart.notifyDataSetChanged()
            barChart.invalidate()
            return
        }
    }

    // Resets the zoom and clears any highlight, so a new range does not inherit the previous view.
    barChart.fitScreen()
    barChart.resetTracking()

    val yVals = ArrayList<BarEntry>()
    // Each bar sits on an integer slot from 0, with 0.4 of padding on both ends. A week gives 6.4
    // (maximum day-of-week 7, minus 1, plus 0.4). A 30-day month gives 29.4, and a year gives
    // 11.4, since the month maximum is 11.
    barChart.xAxis.axisMinimum = -0.4f
    barChart.xAxis.axisMaximum = when (type) {
        7 -> {
            calendar.getMaximum(Calendar.DAY_OF_WEEK) - 1 + 0.4f
        }
        30 -> {
            /*getActualMaximum  取到的是这个月最后一天*/
            calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1 + 0.4f
        }
        else -> {
            calendar.getMaximum(Calendar.MONTH) + 0.4f
        }
    }
    for (i in dataArray.indices) {
        val data: Sport = dataArray[i]
        // Maps the record time to its integer slot, using the helper that matches the period.
        var pos = when (type) {
            7 -> {
                timeInMillisInWeekPosition(data.recordTime)
            }
            30 -> {
                timeInMillisInMonthPosition(data.recordTime)
            }
            else -> {
                timeInMillisInYearPosition(data.recordTime)
            }
        }
        when (dataType) {
            1 -> { // step
                if (data.step > 0) {
                    yVals.add(
                        BarEntry(
                            pos.toFloat(), // Date
                            data.step.toFloat(),
                            data
                        )
                    )
                }
            }
            2 -> { // dis
                if (data.distance > 0) {
                    yVals.add(
                        BarEntry(
                            pos.toFloat(), // Date
                            data.distance.toFloat(),
                            data
                        )
                    )
                }
            }
            // The zero check uses the raw duration, but the plotted value is divided by 60, so
            // 1800 plots as 30.
            3 -> { // duration
                if (data.duration > 0) {
                    yVals.add(
                        BarEntry(
                            pos.toFloat(), // Date
                            (data.duration / 60).toFloat(),
                            data
                        )
                    )
                }
            }
        }
    }

    val barDataSet = BarDataSet(yVals, "")
    setSportBarStyle(context, barDataSet, type)

    // The label formatter must match the slot mapping chosen above for the same type.
    barChart.xAxis.valueFormatter =
        when (type) {
            7 -> WeekDayValueFormatter()
            30 -> MonthDayValueFormatter(calendar)
            else -> YearMonthValueFormatter()
        }

    val barData = BarData(
        arrayListOf<IBarDataSet>(
            barDataSet
        )
    )

    // Bar width is a fraction of one x slot: narrow for the seven week slots, wider for the month.
    barData.barWidth = when (type) {
        7 -> 0.2f
        30 -> 0.6f
        else -> 0.3f
    }

    barChart.data = barData
    barChart.axisLeft.isEnabled = false

    barChart.invalidate()
}

/**
 * Binds the bars to the right axis so they share its scale, grid and labels. Values are hidden,
 * and the highlight uses full opacity.
 */
fun setSportBarStyle(context: Context, cds: BarDataSet, type: Int) {
    cds.setDrawValues(false)
    cds.axisDependency = YAxis.AxisDependency.RIGHT
    cds.setColor(R.color.theme.forColor())
    cds.highLightColor = R.color.theme_active.forColor()
    cds.highLightAlpha = 255
}


/**
 * Reuses the multi-day style, then turns off zoom, clicks and right-axis labels. The axis top is
 * fixed at the target plus 1000, so a target of 8000 gives 9000. The limit line's label is the
 * target string followed by the number.
 */
fun setSportSubModuleChartStyle(context: Context, barChart: BarChart, scrollView: NestedScrollView, target: Int) {
    setSportMultiDaysChartStyle(context, barChart, scrollView)
    barChart.isScaleXEnabled = false
    barChart.isClickable = false
    val axisRight = barChart.axisRight
    axisRight.setDrawLabels(false)
    axisRight.axisMaximum = target.toFloat() + 1000f

    val targetLimitLine = LimitLine(target.toFloat(), R.string.target.forString() + target)
    targetLimitLine.lineWidth = 0.5f
    targetLimitLine.textSize = 8f
    targetLimitLine.textColor = context.forAttrColor(R.attr.text_4)
    targetLimitLine.enableDashedLine(10f, 5f, 10f)
    targetLimitLine.lineColor = context.forAttrColor(R.attr.text_4)
    targetLimitLine.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
    axisRight.addLimitLine(targetLimitLine)
}

/**
 * Labels are switched back on before real data, because the placeholder hides them.
 */
fun fillSportSubModuleChartData(
        calendar: Calendar,
        dataArray: List<Sport>,
        context: Context,
        barChart: BarChart
) {
    // 构建数据
    if (dataArray.isEmpty()) {
        buildEmptyDataHolder(barChart)
    } else {
        barChart.xAxis.setDrawLabels(true)
        fillSportMultiDaysChartData(calendar, dataArray, 1, 7, context, barChart, true)
    }
}

// Placeholder bars shown when there is no data, drawn around the target line
private fun buildEmptyDataHolder(barChart: BarChart) {
    barChart.fitScreen()
    barChart.resetTracking()
    barChart.xAxis.axisMinimum = -0.4f
    barChart.xAxis.axisMaximum = 7 - 1 + 0.4f

    // Heights are offsets added on top of the base value.
    val data = floatArrayOf(100f, 200f, 150f)

    val limitLines = barChart.axisRight.limitLines
    val line = limitLines.firstOrNull()
    // Uses the first limit line, normally the target added by the sub-module style.
    val base = line?.limit ?: 0f
    var baseFixed = base
    if (base <= 0) {
        // With no positive target, the base is 400 below the axis top: an axis maximum of 5000
        // gives 4600. The non-positive line is then removed.
        baseFixed = barChart.axisRight.axisMaximum - 400
    }
    if (base <= 0) {
        barChart.axisRight.removeAllLimitLines()
    }


    val yVals = ArrayList<BarEntry>()

    // Seven slots take offsets by i % 2. With a base of 8000 this alternates 8100, 8200, 8100, and
    // so on.
    for (i in 0 until 7) {
        yVals.add(
            BarEntry(
                i.toFloat(), // Date
                (data[i % 2] + baseFixed)
            )
        )
    }

    val barDataSet = BarDataSet(yVals, "")
    barDataSet.setDrawValues(false)
    barDataSet.axisDependency = YAxis.AxisDependency.RIGHT
    barDataSet.setColor(R.color.windowBg_2.forColor())
    // The placeholder bars cannot be highlighted, so touches show no selection.
    barDataSet.setHighlightEnabled(false)

    barChart.xAxis.valueFormatter = WeekDayValueFormatter()
    barChart.xAxis.setDrawLabels(false)

    barChart.data = BarData(
        arrayListOf<IBarDataSet>(
            barDataSet
        )
    )
    barChart.data!!.barWidth = 0.3f

    barChart.axisLeft.isEnabled = false

    barChart.invalidate()
}
