/*
 * Builds two kinds of HRV chart on MPAndroidChart views. One is a Lorenz plot, where each RR
 * interval is plotted against the next one inside a 0 to 2000 square with a diagonal reference
 * line. The other is a line chart of HRV values across a day, week, month or year. For each kind,
 * a style function sets up axes and appearance, and a fill function later replaces the data and
 * redraws. The fill functions rely on axis settings made by the style functions, so style should
 * run first.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import androidx.core.widget.NestedScrollView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.HRVMultiDaysItem
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.forAttrColor
import com.jstudio.jkit.TimeKit
import java.util.Calendar

fun setHrvLorenzChartStyle(context: Context, combinedChart: CombinedChart) {

    // Drag and horizontal zoom are set here, but setTouchEnabled(false) below turns off touch
    // input for the chart, so they have no effect while touch stays off.
    combinedChart.isDragEnabled = true
    combinedChart.isScaleXEnabled = true
    combinedChart.isScaleYEnabled = false


    combinedChart.legend.isEnabled = false

    combinedChart.axisLeft.isEnabled = true
    combinedChart.axisRight.isEnabled = false

    combinedChart.description.isEnabled = false

    // A zero minimum offset lets the plot fill the view, with 10 extra units kept at the bottom
    // for the x labels.
    combinedChart.minOffset = 0f
    combinedChart.extraBottomOffset = 10f

    combinedChart.setTouchEnabled(false)
    combinedChart.setDrawBorders(false)

    combinedChart.setDrawGridBackground(false)
    combinedChart.setNoDataText(forString(R.string.no_data))
    combinedChart.setNoDataTextColor(context.forAttrColor(R.attr.colorPrimary))

    combinedChart.xAxis.apply {
        // Both axes run from 0 to 2000, which matches the diagonal drawn by genBaseLine, so equal
        // intervals fall exactly on that line.
        this.labelCount = 0
        this.axisMinimum = 0f
        this.granularity = 1f
        this.axisMaximum = 2000f
        this.position = XAxis.XAxisPosition.BOTTOM
        this.valueFormatter = HRVLorenzXValueFormatter()
        this.setTextColor(context.forAttrColor(R.attr.text_4))
        this.textSize = 11f
        this.axisLineColor = context.forAttrColor(R.attr.text_1)
        this.setDrawAxisLine(false)
        this.setDrawGridLines(false)

        this.setCenterAxisLabels(false)
        this.setAvoidFirstLastClipping(true)
    }

    // The left axis draws its line and zero line but no labels, which frames the plot on the left
    // and along the bottom at y = 0.
    combinedChart.axisLeft.apply {
        this.granularity = 1f
        this.axisMinimum = 0f
        this.gridLineWidth = 1f
        this.axisMaximum = 2000f
        this.textColor = context.forAttrColor(R.attr.text_4)
        this.zeroLineColor = context.forAttrColor(R.attr.text_4)
        this.axisLineColor = context.forAttrColor(R.attr.text_4)
        this.setDrawLabels(false)
        this.setDrawZeroLine(true)
        this.setDrawAxisLine(true)
        this.setDrawGridLines(false)
    }

}

fun fillHrvLorenzChartData(
    context: Context, dataArray: List<Int>, combinedChart: CombinedChart
) {


    // Both datasets go into one CombinedData so they share the same axes. CombinedData keeps a
    // single line slot and a single scatter slot, so each setData call fills its own slot.
    val combineData = CombinedData()
    combineData.setData(genBaseLine(context))
    combineData.setData(genScatterData(dataArray))

    combinedChart.data = combineData
    // fitScreen clears any zoom left from earlier data, and resetTracking drops touch state before
    // the redraw.
    combinedChart.fitScreen()
    combinedChart.resetTracking()
    combinedChart.invalidate()
}

private fun genScatterData(dataArray: List<Int>): ScatterData {


    val scatterData = ScatterData()
    // For [800, 820, 790] the loop below yields (800, 820) and (820, 790). A list with fewer than
    // two values gives an empty range, so only the baseline is drawn.
    val entries = mutableListOf<Entry>()
    // Each point pairs an interval with the one following it
    for (i in 0..dataArray.size - 2) {
        val firstRr = dataArray[i]
        val secondRr = dataArray[i + 1]
        entries.add(Entry(firstRr.toFloat(), secondRr.toFloat()))
    }

    // MPAndroidChart's entry lookups assume ascending x, so the points are ordered by their first
    // interval. Each pair stays intact; only the order of the pairs changes.
    if (entries.size > 1) {
        entries.sortWith { lhs, rhs -> lhs.x.compareTo(rhs.x) }
    }

    val dataSet = ScatterDataSet(entries, "scatterPlot").apply {
        this.scatterShapeSize = 14f
        this.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
        this.setDrawValues(false)
        this.color = forColor(R.color.label_error)
    }

    scatterData.addDataSet(dataSet)

    return scatterData
}

private fun genBaseLine(context: Context): LineData {

    val lineData = LineData()
    // Points where the next interval equals the previous one lie on this line from (0, 0) to
    // (2000, 2000), which spans the same range as both axes.
    val entries = mutableListOf(Entry(0f, 0f), Entry(2000f, 2000f))

    val dataSet = LineDataSet(entries, "baseline").apply {
        this.lineWidth = 0.5f
        this.mode = LineDataSet.Mode.LINEAR
        this.color = context.forAttrColor(R.attr.text_4)
        this.setDrawFilled(false)
        this.setDrawValues(false)
        this.setDrawCircles(false)
        this.setDrawHighlightIndicators(false)
        this.setDrawHorizontalHighlightIndicator(false)

    }

    lineData.addDataSet(dataSet)

    return lineData
}

fun setHrvPeriodDataChartStyle(
    context: Context, scrollView: NestedScrollView?, vararg lineCharts: LineChart
) {

    // The shared daily heart-rate style is applied first, so the two settings after it override
    // whatever that style set for x granularity and the right-axis minimum.
    lineCharts.forEach { lineChart ->

        setHeartRateDailyChartStyle(context, lineChart, scrollView)

        lineChart.xAxis.apply {
            this.granularity = 1f
        }

        // setHrvLineStyle binds HRV lines to the right axis, so this sets the lowest value shown
        // for them.
        lineChart.axisRight.axisMinimum = 20f
    }
}

fun fillHrvChartDataWithDate(
    calendar: Calendar,
    dataArray: MutableList<HRVMultiDaysItem>,
    type: String,
    context: Context,
    lineChart: LineChart
) {
    // With no items, the old data is removed so the chart shows its no-data text instead of stale
    // lines.
    if (dataArray.isEmpty()) {
        lineChart.data = null
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
        return
    }

    lineChart.fitScreen()
    lineChart.resetTracking()

    // Sorts the caller's list in place by time. A null item or a null time throws here because of
    // the non-null assertions.
    if (dataArray.size > 1) dataArray.sortWith { lhs, rhs -> lhs?.time!!.compareTo(rhs?.time!!) }

    // The x range ends at the last slot of the period. A 31-day month gives 30, WEEK gives 7 - 1 =
    // 6, and DAY is fixed at 144. Any other string takes the year branch, which gives 11 on a
    // Gregorian calendar.
    val lastPosition = when (type) {
        "MONTH" -> {
            calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1
        }

        "DAY" -> {
            144
        }

        "WEEK" -> {
            calendar.getMaximum(Calendar.DAY_OF_WEEK) - 1
        }

        else -> {
            calendar.getMaximum(Calendar.MONTH)
        }
    }.toFloat()
    lineChart.xAxis.axisMaximum = lastPosition

    // The formatter is chosen by the same type strings as the range, so the labels line up with
    // the positions computed below.
    lineChart.xAxis.valueFormatter = type.let { currentType ->
        when (currentType) {
            "DAY" -> {
                DailyTimeValueFormatter()
            }

            "WEEK" -> {
                WeekDayValueFormatter()
            }

            "MONTH" -> {
                MonthDayValueFormatter(calendar)
            }

            else -> {
                YearMonthValueFormatter()
            }
        }
    }



    // Each entry keeps its item as data, so the item can be read back from a selected entry.
    // Because the list is sorted by time, the entries stay in ascending x as long as the position
    // helpers grow with time.
    val entries = dataArray.map {

        val position = when (type) {
            "DAY" -> {
                timeInMillisToDayPosition(
                    it.time, TimeKit.startTimeInMillisOfToday(calendar)
                )
            }

            "WEEK" -> {
                timeInMillisInWeekPosition(
                    it.time
                )
            }

            "MONTH" -> {
                timeInMillisInMonthPosition(
                    it.time
                )
            }

            else -> {
                timeInMillisInYearPosition(
                    it.time
                )
            }
        }

        Entry(position.toFloat(), it!!.hrv.toFloat(), it)
    }

    // The label carries the type, for example hrv_WEEK.
    val lineDataSet = LineDataSet(entries, "hrv_$type").apply {
        setHrvLineStyle(context, this)
    }

    val lineData = LineData(lineDataSet)
    lineChart.data = lineData
    lineChart.invalidate()
}

private fun setHrvLineStyle(context: Context, lds: LineDataSet) {
    lds.lineWidth = 1f
    lds.mode = LineDataSet.Mode.LINEAR
    lds.color = forColor(R.color.label_error)
    lds.axisDependency = YAxis.AxisDependency.RIGHT
    lds.highLightColor = context.forAttrColor(R.attr.text_4)

    lds.setDrawValues(false)
    lds.setDrawCircles(false)
    lds.setDrawHighlightIndicators(true)
    lds.setDrawHorizontalHighlightIndicator(false)

    // A lone point would be invisible without a circle
    if (lds.values != null && lds.values.size <= 1) {
        // This check runs inside apply on a dataset already built from the entries, so the count
        // reflects the real data. A hole of radius 1 inside a circle of radius 2 draws a ring.
        lds.setDrawCircles(true)
        lds.setCircleColor(forColor(R.color.label_error))
        lds.circleRadius = 2f
        lds.setDrawCircleHole(true)
        lds.circleHoleColor = context.forAttrColor(R.attr.text_1_rev)
        lds.circleHoleRadius = 1f
    }
}
