/*
 * Builds the weight trend line chart for week, month and year views. setWeightLineChartStyle runs
 * first to fix axes, marker and gestures. After that, fillWeightLineChartData is called for each
 * period. It either plots the sorted weight records against the right axis or, when there are
 * none, hands off to buildEmptyDataHolder, which draws a grey zig-zag placeholder. Both paths set
 * the X range and the period's label formatter, and both refit the right-axis range around the
 * data and any limit lines already added, such as one from buildWeightTargetLimitLine.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.WeightItem
import com.zenvolix.xintai.view.DotIndicatorMarkView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.jstudio.jkit.ResKit
import java.util.ArrayList
import java.util.Calendar

/**
 * Only the right Y axis is enabled, so every data set must depend on AxisDependency.RIGHT to be
 * scaled against it. Only horizontal zoom is allowed, and a marker view is attached for
 * highlighted points.
 */
fun setWeightLineChartStyle(context: Context, lineChart: LineChart, scrollView: NestedScrollView?){
    lineChart.marker = DotIndicatorMarkView(context, R.layout.view_marker_view)
    lineChart.setDrawGridBackground(false)
    lineChart.description.isEnabled = false
    lineChart.setDrawBorders(false)
    lineChart.axisRight.isEnabled = true
    lineChart.axisLeft.isEnabled = false
    lineChart.axisRight.gridColor = ResKit.forAttrColor(context, R.attr.divider_1)
    lineChart.axisRight.gridLineWidth = .5f
    lineChart.isTouchEnabled = true
    lineChart.isDragEnabled = true
    lineChart.isScaleXEnabled = true
    lineChart.isScaleYEnabled = false
    lineChart.legend.isEnabled = false
    lineChart.noDataTextColor = ResKit.forAttrColor(context, R.attr.colorPrimary)
    lineChart.noDataText = forString(R.string.no_data)

    val xAxis = lineChart.xAxis
    xAxis.setDrawAxisLine(true)
    xAxis.setDrawGridLines(false)
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.textColor = ResKit.forAttrColor(context, R.attr.text_4)
    xAxis.setCenterAxisLabels(false)
    xAxis.axisLineColor = ResKit.forAttrColor(context, R.attr.text_1)
    xAxis.granularity = 1f
    xAxis.axisMinimum = 0f
    xAxis.setAvoidFirstLastClipping(true)

    val yAxis = lineChart.axisRight
    yAxis.granularity = 1f
    yAxis.valueFormatter = LargeValueFormatter()
    yAxis.setDrawGridLines(true)
    yAxis.setDrawZeroLine(true)
    yAxis.setDrawLabels(true)
    yAxis.setDrawAxisLine(false)
    yAxis.spaceTop = 20f
    yAxis.spaceBottom = 20f
    // The initial 20 to 180 range applies only until a fill function overwrites the right-axis
    // bounds.
    yAxis.axisMinimum = 20f
    yAxis.axisMaximum = 180f
    yAxis.labelCount = 6
    yAxis.axisLineColor = ResKit.forAttrColor(context, R.attr.text_4)
    yAxis.zeroLineColor = ResKit.forAttrColor(context, R.attr.text_1)
    yAxis.textColor = ResKit.forAttrColor(context, R.attr.text_4)

    // The scroll-conflict handling is only installed when a nested scroll view is passed in.
    if (scrollView != null) {
        lineChart.resolveScrollConflict(scrollView)
    }
}

/**
 * type chooses the period: 7 means week, 30 means month, and any other value is treated as a year.
 * date supplies the period used for axis length and month labels.
 */
fun fillWeightLineChartData(date: Calendar, dataArray: MutableList<WeightItem>, context: Context, lineChart: LineChart, type: Int) {

    // This sorts the caller's list in place, so after it the first item is the earliest record.
    dataArray.sortBy { it.recordTime }

    val indicatorView = lineChart

    indicatorView.setDrawMarkers(true)
    // Touch is only enabled when there is data. The empty path returns early, with touch also
    // disabled by buildEmptyDataHolder.
    indicatorView.isTouchEnabled = dataArray.isNotEmpty()
    if (dataArray.isEmpty()) {
        buildEmptyDataHolder(indicatorView, type, date)
        return
    }
    // fitScreen clears any zoom or drag left over from an earlier period before the new range is
    // set.
    indicatorView.fitScreen()
    indicatorView.resetTracking()
    indicatorView.xAxis.axisMinimum = 0f

    // The X axis is zero-based. For a week, getMaximum(DAY_OF_WEEK) is 7, giving 6. For a month,
    // the actual length is used, so a 28-day February gives 27. For a year, getMaximum(MONTH) is
    // 11.
    indicatorView.xAxis.axisMaximum = when (type) {
        7 -> date.getMaximum(Calendar.DAY_OF_WEEK).minus(1).toFloat()
        30 -> date.getActualMaximum(Calendar.DAY_OF_MONTH).minus(1).toFloat()
        else -> date.getMaximum(Calendar.MONTH).toFloat()
    }
    // Both bounds start at the first record's weight. Later records only widen them when their
    // weight is positive, but every record is still plotted.
    var max = dataArray.first().weight.toFloat()
    var min = dataArray.first().weight.toFloat()

    val sets = ArrayList<ILineDataSet>()

    val values = ArrayList<Entry>()

    for (item in dataArray) {
        val tempreValue = item.weight.toFloat()
        val axisValue = when (type) {
            7 -> {
                timeInMillisInWeekPosition(item.recordTime)
            }
            30 -> {
                timeInMillisInMonthPosition(item.recordTime)
            }
            else -> {
                timeInMillisInYearPosition(item.recordTime)
            }
        }
        // The whole WeightItem is stored as entry data, so a marker can reach the record behind a
        // point.
        val entry = Entry(axisValue.toFloat(), tempreValue, item)
        values.add(entry)
        if (tempreValue > 0) {
            max = if (tempreValue > max) tempreValue else max
        }
        if (tempreValue > 0) {
            min = if (tempreValue < min) tempreValue else min
        }
    }

    // The lowest limit line defaults to 100 and the highest to 0 when there are none, so the
    // defaults never widen the data range. For example, weights 62.4 to 70.8 with no limit lines
    // give 57 to 75. The same weights with a target line at 55 give 50 to 75, because toInt
    // truncates.
    val limitLine1 = indicatorView.axisRight.limitLines.map { it.limit }.minOrNull() ?: 100f
    val limitLine2 = indicatorView.axisRight.limitLines.map { it.limit }.maxOrNull() ?: 0f

    indicatorView.axisRight.axisMinimum = Math.min(min.toInt(), limitLine1.toInt()) - 5f
    indicatorView.axisRight.axisMaximum = Math.max(max.toInt(), limitLine2.toInt()) + 5f

    val xtLdv = LineDataSet(values,  when (type) {
        7 -> {
            "week"
        }
        30 -> {
            "month"
        }
        else -> {
            "year"
        }
    })
    setXtWeightLineStyle(context, xtLdv)
    if (xtLdv.values.isNotEmpty()) {
        sets.add(xtLdv)
    }

    indicatorView.xAxis.valueFormatter = when (type) {
        7 -> {
            WeekDayValueFormatter()
        }
        30 -> {
            MonthDayValueFormatter(date)
        }
        else -> {
            YearMonthValueFormatter()
        }
    }

    // notifyDataSetChanged makes the chart recompute its ranges from the new data before
    // invalidate redraws it.
    indicatorView.data = LineData(sets)
    indicatorView.notifyDataSetChanged()
    indicatorView.invalidate()
}

/**
 * Draws a non-interactive grey placeholder so the chart keeps its period layout when there are no
 * records. Highlighting is off, and the set uses the right axis like the real data.
 */
private fun buildEmptyDataHolder(indicatorView: LineChart, type: Int, date: Calendar) {
    indicatorView.isTouchEnabled = false
    val tempreEntries = ArrayList<Entry>()
    // Placeholder values drawn when there is no data
    val temperature = floatArrayOf(60F, 80F)
    // The points alternate between 60 and 80 by index parity. A week gets x from 0 to 6. A month
    // gets x = 0, 3, ... 30, giving 60, 80, 60 and so on. Any other type gets 0, 3, 6, 9.
    when (type) {
        7 -> {
            for (i in 0..6) {
                tempreEntries.add(Entry(i.toFloat(), temperature[i % 2]))
            }
        }
        30 -> {
            for (i in 0..30 step 3) {
                tempreEntries.add(Entry(i.toFloat(), temperature[i % 2]))
            }
        }
        else -> {
            for (i in 0..11 step 3) {
                tempreEntries.add(Entry(i.toFloat(), temperature[i % 2]))
            }
        }
    }
    // Extend the year placeholder to the last month
    if (type == 12) {
        // This applies only when type is exactly 12, adding x = 11 at 60. Other non-week,
        // non-month types end at 9.
        tempreEntries.add(Entry(11F, temperature[0]))
    }
    val dataThreeSet = LineDataSet(tempreEntries, "empty")

    dataThreeSet.setDrawValues(false)
    dataThreeSet.setDrawCircles(true)
    dataThreeSet.setDrawCircleHole(true)
    dataThreeSet.setDrawFilled(true)
    dataThreeSet.axisDependency = YAxis.AxisDependency.RIGHT
    dataThreeSet.setHighlightEnabled(false)
    dataThreeSet.color = Color.parseColor("#BEBEBE")
    dataThreeSet.circleColor = Color.parseColor("#BEBEBE")
    dataThreeSet.circleHoleColor = ResKit.forAttrColor(indicatorView.context, R.attr.windowBg_1)
    dataThreeSet.mode = LineDataSet.Mode.CUBIC_BEZIER
    dataThreeSet.fillDrawable = ContextCompat.getDrawable(indicatorView.context, R.drawable.gradient_temperature_empty_data_bg)

    // The right axis spans the placeholder values plus or minus 13, giving 47 to 93.
    indicatorView.axisRight.axisMinimum = (temperature.minOrNull() ?: 0f) - 13f
    indicatorView.axisRight.axisMaximum = (temperature.maxOrNull() ?: 0f) + 13f

    indicatorView.xAxis.axisMinimum = 0f
    // The X axis ends at the last placeholder point, for example 30 for a month or 11 for a type
    // of 12.
    indicatorView.xAxis.axisMaximum = tempreEntries.last().x
    indicatorView.xAxis.valueFormatter = when (type) {
        7 -> {
            WeekDayValueFormatter()
        }
        30 -> {
            MonthDayValueFormatter(date)
        }
        else -> {
            YearMonthValueFormatter()
        }
    }

    // create an array for the LineChart
    val dataSets = ArrayList<LineDataSet>()

    // add datasets
    dataSets.add(dataThreeSet)

    // create a data object with the data sets
    val data = LineData(dataSets as MutableList<ILineDataSet>)
    // set the data into chart
    indicatorView.data = data
    indicatorView.invalidate()
}


/**
 * Builds a thin dashed line in the theme color with its label at the top right. It is meant to be
 * added to the right axis, where fillWeightLineChartData folds its value into the Y range.
 */
fun buildWeightTargetLimitLine(target: Float, label:String, context: Context): LimitLine {
    val targetLine = LimitLine(target, label)
    targetLine.lineWidth = 0.5f
    targetLine.textSize = 8f
    targetLine.textColor = ResKit.forAttrColor(context, R.attr.theme_color)
    targetLine.enableDashedLine(10F, 5F, 10F)
    targetLine.lineColor = ResKit.forAttrColor(context, R.attr.theme_color)
    targetLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
    return targetLine
}

/**
 * Styles the set in place against the right axis with a filled cubic curve. The highlight shows
 * only a vertical indicator line.
 */
fun setXtWeightLineStyle(context: Context, lds: LineDataSet) {
    val correctionData = lds

    correctionData.axisDependency = YAxis.AxisDependency.RIGHT
    correctionData.lineWidth = 1.5f
    correctionData.color = ResKit.forAttrColor(context, R.attr.theme_color)
    correctionData.setDrawCircles(true)
    correctionData.setDrawFilled(true)
    correctionData.setDrawValues(false)
    correctionData.circleColor = ResKit.forAttrColor(context, R.attr.theme_color)
    correctionData.mode = LineDataSet.Mode.CUBIC_BEZIER
    correctionData.fillDrawable = ContextCompat.getDrawable(context, R.drawable.gradient_temperature_chart_bg)
    correctionData.setDrawHighlightIndicators(true)
    correctionData.setDrawHorizontalHighlightIndicator(false)
    correctionData.highLightColor = ResKit.forAttrColor(context, R.attr.text_4)

    // A set with a single point draws no curve, so that point gets a small circle of radius 2 with
    // a hole of radius 1 to stay visible.
    if (correctionData.values != null && correctionData.values.size == 1) {
        correctionData.setDrawCircles(true)
        correctionData.circleColor = ResKit.forAttrColor(context, R.attr.theme_color)
        correctionData.circleRadius = 2f
        correctionData.setDrawCircleHole(true)
        correctionData.circleHoleColor = ResKit.forAttrColor(context, R.attr.text_1_rev)
        correctionData.circleHoleRadius = 1f
    }

}
