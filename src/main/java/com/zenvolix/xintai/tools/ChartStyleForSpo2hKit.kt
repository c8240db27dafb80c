/*
 * Styles and fills blood-oxygen charts for one day, several days and a normal/abnormal summary. A
 * candlestick chart covers multi-day ranges, where type 7 means week, 30 means month and any other
 * value means year. A bar chart covers a single day and a pie chart shows the split. Each style
 * function sets the renderer, axes and touch behavior, and the matching fill function then
 * replaces the data. Every dataset binds to the right axis, which only the style call enables. An
 * average of 95 or more counts as normal, matching the daily limit line at 95.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import androidx.core.widget.NestedScrollView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.Spo2h
import com.zenvolix.xintai.view.RoundRectBarChartRenderer
import com.zenvolix.xintai.view.RoundRectCandleStickChartRenderer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import java.util.Calendar

/**
 * 血氧多日样式
 */
fun setSpo2hMultiDaysChartStyle(
    context: Context,
    candleStickChart: CandleStickChart,
    scrollView: NestedScrollView
) {
    // The rounded renderer replaces the default one, so it draws every candle set on this chart
    // from now on.
    candleStickChart.renderer = RoundRectCandleStickChartRenderer(
        candleStickChart, candleStickChart.animator, candleStickChart.viewPortHandler
    )
    candleStickChart.setDrawGridBackground(false)
    candleStickChart.description.isEnabled = false
    candleStickChart.setDrawBorders(false)
    candleStickChart.axisRight.isEnabled = true
    candleStickChart.axisLeft.isEnabled = false
    candleStickChart.axisRight.gridColor = ResKit.forAttrColor(context, R.attr.divider_1)
    candleStickChart.axisRight.gridLineWidth = 0.5f
    candleStickChart.setTouchEnabled(true)
    candleStickChart.isDragEnabled = true
    // Horizontal and vertical zoom are both off, so the fixed slot range set in
    // fillSpo2hMultiDaysChartData stays as laid out; dragging remains possible.
    candleStickChart.isScaleXEnabled = false
    candleStickChart.isScaleYEnabled = false
    candleStickChart.legend.isEnabled = false
    candleStickChart.setNoDataTextColor(ResKit.forAttrColor(context, R.attr.colorPrimary))
    candleStickChart.setNoDataText(forString(R.string.no_data))
    candleStickChart.xAxis.apply {
        setDrawAxisLine(false)
        setDrawGridLines(false)
        position = XAxis.XAxisPosition.BOTTOM
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
        setCenterAxisLabels(false)
        axisLineColor = ResKit.forAttrColor(context, R.attr.text_1)
        granularity = 1f
        avoidFirstLastClipping = true
    }
    candleStickChart.axisRight.apply {
        granularity = 1f
        valueFormatter = LargeValueFormatter()
        setDrawAxisLine(false)
        setDrawGridLines(true)
        enableGridDashedLine(10f, 5f, 10f)
        spaceTop = 20f
        isDrawZeroLineEnabled = true
        axisLineColor = ResKit.forAttrColor(context, R.attr.text_4)
        zeroLineColor = ResKit.forAttrColor(context, R.attr.text_4)
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
    }
    candleStickChart.resolveScrollConflict(scrollView)
}

fun fillSpo2hMultiDaysChartData(
    calendar: Calendar, dataArray: List<Spo2h>, type: Int,
    context: Context, candleStickChart: CandleStickChart
) {
    // With a null dataset the library draws the no-data text set in the style call;
    // notifyDataSetChanged and invalidate make the cleared state show at once.
    if (dataArray.isNullOrEmpty()) {
        candleStickChart.data = null
        candleStickChart.notifyDataSetChanged()
        candleStickChart.invalidate()
        return
    }
    // Zoom and any leftover fling are reset first, so a new range does not open at the old
    // viewport.
    candleStickChart.fitScreen()
    candleStickChart.resetTracking()
    val entryArray = mutableListOf<CandleEntry>()
    // Slots run from 0 to the last index, padded by 0.4 on each side. For example, a week gives
    // getMaximum(DAY_OF_WEEK) = 7, so the range is -0.4 to 6.4. A 31-day month gives -0.4 to 30.4,
    // and the year gives getMaximum(MONTH) = 11, so -0.4 to 11.4.
    candleStickChart.xAxis.axisMinimum = -0.4f
    candleStickChart.xAxis.axisMaximum = when (type) {
        7 -> calendar.getMaximum(Calendar.DAY_OF_WEEK) - 1
        30 -> calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1
        else -> calendar.getMaximum(Calendar.MONTH)
    } + 0.4f
    // Each record becomes one candle at the slot its recordTime maps to, using the position helper
    // for the same type as the axis range.
    dataArray.forEach { item ->
        val xPos = when (type) {
            7 -> timeInMillisInWeekPosition(item.recordTime)
            30 -> timeInMillisInMonthPosition(item.recordTime)
            else -> timeInMillisInYearPosition(item.recordTime)
        }
        // Open is set to maxValue and close to minValue, so the body spans min to max. The Spo2h
        // record is kept as the entry's data, where a highlighted entry can reach it.
        entryArray.add(
            CandleEntry(
                xPos.toFloat(), item.maxValue.toFloat(), item.minValue.toFloat(),
                item.maxValue.toFloat(), item.minValue.toFloat(), item
            )
        )
    }

    // The label is empty because the legend is disabled in the style call.
    val cds = CandleDataSet(entryArray, "")
    setSpo2hStickStyle(context, cds, type)
    // The label formatter follows the same type switch as the axis range and positions, so labels
    // match the slots.
    candleStickChart.xAxis.valueFormatter = when (type) {
        7 -> WeekDayValueFormatter()
        30 -> MonthDayValueFormatter(calendar)
        else -> YearMonthValueFormatter()
    }
    candleStickChart.data = CandleData(cds)
    candleStickChart.invalidate()
}

/**
 * Only the candle body shows, because the shadow is transparent and zero wide. Increasing,
 * decreasing and neutral candles share one color, so a candle looks the same whichever of open and
 * close is larger.
 */
fun setSpo2hStickStyle(context: Context, cds: CandleDataSet, type: Int) {
    cds.apply {
        setDrawValues(false)
        setDrawHighlightIndicators(true)
        setDrawHorizontalHighlightIndicator(false)
        axisDependency = YAxis.AxisDependency.RIGHT
        shadowColor = Color.TRANSPARENT
        shadowWidth = 0.0f
        decreasingColor = Color.parseColor("#FF4DBE85")
        decreasingPaintStyle = Paint.Style.FILL
        increasingColor = Color.parseColor("#FF4DBE85")
        increasingPaintStyle = Paint.Style.FILL
        neutralColor = Color.parseColor("#FF4DBE85")
        highLightColor = ResKit.forAttrColor(context, R.attr.text_4)
        // barSpace is the gap left on each side of a body within its slot. The month view, with
        // the most slots, keeps the smallest gap, 0.25.
        barSpace = when (type) {
            7 -> 0.4f
            30 -> 0.25f
            else -> 0.3f
        }
    }
}

/**
 * 血氧今日样式
 */
fun setSpo2hDailyChartStyle(context: Context, barChart: BarChart, scrollView: NestedScrollView?) {
    barChart.setDrawGridBackground(false)
    barChart.description.isEnabled = false
    barChart.setDrawBorders(false)
    barChart.renderer = RoundRectBarChartRenderer(
        barChart, barChart.animator, barChart.viewPortHandler
    )
    barChart.axisRight.isEnabled = true
    barChart.axisLeft.isEnabled = false
    barChart.axisRight.gridColor = ResKit.forAttrColor(context, R.attr.divider_1)
    barChart.axisRight.gridLineWidth = 0.5f
    barChart.setTouchEnabled(true)
    barChart.isDragEnabled = true
    // Unlike the multi-day chart, horizontal zoom is allowed here.
    barChart.isScaleXEnabled = true
    barChart.isScaleYEnabled = false
    barChart.legend.isEnabled = false
    barChart.setNoDataTextColor(ResKit.forAttrColor(context, R.attr.colorPrimary))
    barChart.setNoDataText(forString(R.string.no_data))
    barChart.xAxis.apply {
        setDrawAxisLine(false)
        setDrawGridLines(false)
        position = XAxis.XAxisPosition.BOTTOM
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
        setCenterAxisLabels(false)
        axisLineColor = ResKit.forAttrColor(context, R.attr.text_1)
        // With granularity 5, x labels are spaced at least five slots apart.
        granularity = 5f
        avoidFirstLastClipping = true
    }
    barChart.axisRight.apply {
        granularity = 1f
        valueFormatter = LargeValueFormatter()
        // The dashed line at 95 marks the same threshold that fillSpo2hDailyChartData uses to
        // split normal from abnormal bars.
        val limitLine = LimitLine(95f, forString(R.string.larger_than_95)).apply {
            lineWidth = 0.5f
            textSize = 8f
            textColor = ResKit.forAttrColor(context, R.attr.theme_color)
            enableDashedLine(10f, 5f, 10f)
            lineColor = ResKit.forAttrColor(context, R.attr.theme_color)
            labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        }
        addLimitLine(limitLine)

        setDrawAxisLine(false)
        setDrawGridLines(true)
        setDrawLabels(true)
        isDrawZeroLineEnabled = true
        enableGridDashedLine(10f, 5f, 10f)

        spaceTop = 10f
        spaceBottom = 100f
        // The right axis is pinned to 70 to 100, so averages outside that range fall off the
        // plotted area.
        axisMinimum = 70f
        axisMaximum = 100f

        axisLineColor = ResKit.forAttrColor(context, R.attr.text_4)
        zeroLineColor = ResKit.forAttrColor(context, R.attr.text_4)
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
    }
    // The scroll view is optional here, and the conflict handling is applied only when one is
    // passed.
    scrollView?.let { barChart.resolveScrollConflict(scrollView) }
}

/**
 * 备注：空数据时用于占位的数据
 */
private fun buildEmptyHolder(barChart: BarChart) {
    barChart.setTouchEnabled(false)
    val data = mutableListOf<BarEntry>()
    val emptyArray = intArrayOf(90, 88, 95, 80, 99, 94)
    // This builds 25 placeholder bars at x = 0, 6, …, 144. Heights are picked by i % 5 once i
    // reaches 5; for example, i = 12 gives index 2, which is 95.
    for (i in 0..144 step 6) {
        data.add(BarEntry(i.toFloat(), emptyArray[if (i < 5) i else i % 5].toFloat()))
    }
    val emptyDataSet = BarDataSet(data, "empty").apply {
        setDrawValues(false)
        color = forColor(R.color.divider_1)
        axisDependency = YAxis.AxisDependency.RIGHT
        isHighlightEnabled = false
    }
    // The axis runs from -2 to 146, so the first and last placeholder bars, 3 wide, are not
    // clipped.
    barChart.xAxis.axisMinimum = -2f
    barChart.xAxis.axisMaximum = 146f
    barChart.xAxis.valueFormatter = DailyTimeValueFormatter()
    barChart.data = BarData(arrayListOf<IBarDataSet>(emptyDataSet))
    barChart.barData.barWidth = 3f
    barChart.invalidate()
}

fun fillSpo2hDailyChartData(
    date: Calendar, dataArray: List<Spo2h>, context: Context, barChart: BarChart
) {
    // Touch is allowed only when there are readings; the placeholder bars also switch touch off.
    val isTouchEnabled = dataArray.isNotEmpty()
    barChart.setTouchEnabled(isTouchEnabled)
    if (dataArray.isNullOrEmpty()) {
        buildEmptyHolder(barChart)
        return
    }
    barChart.fitScreen()
    barChart.resetTracking()
    val dataBuffer: MutableList<BarEntry> = mutableListOf()
    dataArray.forEach { item ->
        val xPos = timeInMillisToDayPosition(item.recordTime, TimeKit.startTimeInMillisOfToday(date)).toFloat()
        dataBuffer.add(BarEntry(xPos, item.avgValue.toFloat(), item))
    }
    val xAxisMaximum = 16f//默认x轴显示的柱数量
    // The first and last entries are taken as the x extremes. This relies on dataArray being in
    // ascending time order; otherwise some bars would fall outside the range.
    barChart.xAxis.axisMinimum = dataBuffer.first().x - 1f
    barChart.xAxis.axisMaximum = dataBuffer.last().x + 1f
    barChart.xAxis.apply {
        // The window is widened only when it spans fewer than 16 slots, with 144 treated as the
        // last slot of the day. For bars at 60 to 65 (axis 59 to 66), both ends move out by 8,
        // giving 51 to 74. For bars at 130 to 140 (axis 129 to 141), the right side has no room,
        // so the minimum drops by 16 to 113. For bars at 2 to 5 (axis 1 to 6), the maximum grows
        // by 16 to 22.
        val beyondXAxisMaxNum = (axisMaximum - axisMinimum) >= xAxisMaximum
        if (beyondXAxisMaxNum) return@apply
        val colBarNum = xAxisMaximum / 2
        val hasBarOnTheScreen = axisMaximum < 144 + 0.4f - colBarNum && axisMinimum > -0.4f + colBarNum
        if (hasBarOnTheScreen) {
            axisMaximum += colBarNum
            axisMinimum -= colBarNum
        } else {
            val allowScrollLeft = axisMinimum > -0.4f + xAxisMaximum
            if (allowScrollLeft) {
                axisMinimum -= xAxisMaximum
            } else {
                val allowScrollRight = axisMaximum < 144 + 0.4f - xAxisMaximum
                if (allowScrollRight) {
                    axisMaximum += xAxisMaximum
                }
            }
        }
    }
    // Entries split at avgValue 95, so each bar falls in exactly one set. The cast holds because
    // every entry was built with its Spo2h as data.
    val normalEntryArray = dataBuffer.filter { (it.data as Spo2h).avgValue >= 95 }
    val normalDataSet = BarDataSet(normalEntryArray, "normal").apply {
        val normalBarColor = Color.parseColor("#DD4DBE85")
        val normalHighLightColor = Color.parseColor("#FF4DBE85")
        setDrawValues(false)
        color = normalBarColor
        highLightColor = normalHighLightColor
        // The highlight uses the same color at full opacity, while the resting bar color carries a
        // lower alpha, so a selected bar stands out.
        highLightAlpha = 255
        axisDependency = YAxis.AxisDependency.RIGHT
    }

    val abnormalEntryArray = dataBuffer.filter { (it.data as Spo2h).avgValue < 95 }
    val abnormalDataSet = BarDataSet(abnormalEntryArray, "abnormal").apply {
        val abnormalBarColor = Color.parseColor("#DDF15223")
        val abnormalHighLightColor = Color.parseColor("#FFF15223")
        setDrawValues(false)
        color = abnormalBarColor
        highLightColor = abnormalHighLightColor
        highLightAlpha = 255
        axisDependency = YAxis.AxisDependency.RIGHT
    }
    barChart.xAxis.valueFormatter = DailyTimeValueFormatter()
    barChart.data = BarData(
        arrayListOf(
            normalDataSet as IBarDataSet,
            abnormalDataSet as IBarDataSet
        )
    )
    barChart.invalidate()
}

/**
 * 血氧单项饼图样式
 */
fun setXtSpo2hPieChartStyle(context: Context, pieChart: PieChart) {
    // The pie reuses the temperature pie chart styling as-is.
    setXtTemperaturePieChartStyle(context, pieChart)
}

fun fillXtSpo2hPieChartData(dataArray: List<Spo2h>, pieChart: PieChart) {
    // The count of readings below 95 is derived from the total. An empty list gives two zero
    // slices.
    val qualifiedCount = dataArray.count { it.avgValue >= 95 }
    val unqualifiedCount = dataArray.size - qualifiedCount
    // 血氧：正常和异常汇总饼图
    val entryArray: MutableList<PieEntry> = mutableListOf()
    // Slice order must match the colors list: the first slice is normal and takes label_normal,
    // and the second is abnormal and takes label_error.
    entryArray.add(PieEntry(qualifiedCount.toFloat()))
    entryArray.add(PieEntry(unqualifiedCount.toFloat()))
    val pds = PieDataSet(entryArray, "").apply {
        setDrawValues(false)
        colors = listOf(
            forColor(R.color.label_normal),
            forColor(R.color.label_error)
        )
    }
    pieChart.data = PieData(pds)
    pieChart.invalidate()
}
