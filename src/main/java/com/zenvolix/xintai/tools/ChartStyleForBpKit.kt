/*
 * Configures and fills MPAndroidChart charts for blood pressure records in two forms: a
 * candlestick chart whose candles span each record's average diastolic to systolic value over a
 * week, month, day or year, and a line chart with one systolic and one diastolic line across a
 * single day. The style functions set axes, reference lines, touch behavior and colors on a chart,
 * while the fill functions run each time data changes and rebuild the data sets, x range and axis
 * label formatter. Both fill paths map each record's recordTime to an x position and keep the
 * record itself as the entry's data object.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.BloodPressure
import com.zenvolix.xintai.view.DotIndicatorMarkView
import com.zenvolix.xintai.view.DoubleMarkerLineChart
import com.zenvolix.xintai.view.RoundRectCandleStickChartRenderer
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.LimitLine.LimitLabelPosition
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import java.util.Calendar
import kotlin.comparisons.compareValues

/**
 * Styles the multi-day candlestick chart. addLimitLine appends, so each call adds three more
 * reference lines; this belongs once per chart, before fillBloodPressureMultiDaysChartData.
 */
fun setBloodPressureMultiDaysChartStyle(context: Context, candleStickChart: CandleStickChart, scrollView: NestedScrollView) {
    // Swaps in a custom renderer before any data is drawn, passing the chart's own animator and
    // viewport handler so the renderer shares the chart's zoom and animation state.
    candleStickChart.renderer = RoundRectCandleStickChartRenderer(candleStickChart, candleStickChart.animator, candleStickChart.viewPortHandler)

    candleStickChart.setDrawGridBackground(false)
    candleStickChart.description.isEnabled = false
    candleStickChart.setDrawBorders(false)
    // Only the right axis is shown, and every data set binds to it through AxisDependency.RIGHT in
    // setBloodPressureStickStyle.
    candleStickChart.axisRight.isEnabled = true
    candleStickChart.axisLeft.isEnabled = false
    candleStickChart.axisRight.gridColor = ResKit.forAttrColor(context, R.attr.divider_1)
    candleStickChart.axisRight.gridLineWidth = 0.5f

    candleStickChart.isTouchEnabled = true

    candleStickChart.isDragEnabled = true
    candleStickChart.isScaleXEnabled = true
    // Pinch zoom only stretches the x axis, so the y scale and reference lines stay put while the
    // user zooms.
    candleStickChart.isScaleYEnabled = false
    candleStickChart.legend.isEnabled = false

    candleStickChart.setNoDataTextColor(ResKit.forAttrColor(context, R.attr.colorPrimary))
    candleStickChart.setNoDataText(forString(R.string.no_data))

    // X
    val barChartXAxis = candleStickChart.xAxis
    barChartXAxis.setDrawAxisLine(false)
    barChartXAxis.setDrawGridLines(false)
    barChartXAxis.position = XAxisPosition.BOTTOM
    barChartXAxis.textColor = ResKit.forAttrColor(context, R.attr.text_4)
    barChartXAxis.setCenterAxisLabels(false)
    barChartXAxis.axisLineColor = ResKit.forAttrColor(context, R.attr.text_1)
    // Granularity 1 keeps x labels on whole positions, matching the integer positions given to
    // entries.
    barChartXAxis.granularity = 1f
    barChartXAxis.setAvoidFirstLastClipping(true)

    // right axis style
    val yAxis = candleStickChart.axisRight

    // Dashed reference lines at 140, 90 and 60, each labelled at the right top of its line.
    yAxis.addLimitLine(LimitLine(140f, forString(R.string.sbp_less_than_140)).apply {
        lineWidth = 0.5f
        textSize = 8f
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
        enableDashedLine(10f, 5f, 10f)
        lineColor = ResKit.forAttrColor(context, R.attr.text_4)
        labelPosition = LimitLabelPosition.RIGHT_TOP
    })
    yAxis.addLimitLine(LimitLine(90f, forString(R.string.sbp_larger_than_90)).apply {
        lineWidth = 0.5f
        textSize = 8f
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
        enableDashedLine(10f, 5f, 10f)
        lineColor = ResKit.forAttrColor(context, R.attr.text_4)
        labelPosition = LimitLabelPosition.RIGHT_TOP
    })
    yAxis.addLimitLine(LimitLine(60f, forString(R.string.dbp_larger_than_60)).apply {
        lineWidth = 0.5f
        textSize = 8f
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
        enableDashedLine(10f, 5f, 10f)
        lineColor = ResKit.forAttrColor(context, R.attr.text_4)
        labelPosition = LimitLabelPosition.RIGHT_TOP
    })
    yAxis.granularity = 1f
    yAxis.valueFormatter = LargeValueFormatter()
    yAxis.setDrawAxisLine(false)
    yAxis.setDrawGridLines(true)
    yAxis.enableGridDashedLine(10F, 5F, 10F)
    yAxis.setDrawZeroLine(true)
    // spaceTop 20 leaves 20 percent of the range above the highest value, and axisMinimum pins the
    // bottom at 40, below the lowest reference line.
    yAxis.spaceTop = 20f
    yAxis.axisMinimum = 40f
    yAxis.axisLineColor = ResKit.forAttrColor(context, R.attr.text_4)
    yAxis.zeroLineColor = ResKit.forAttrColor(context, R.attr.text_4)
    yAxis.textColor = ResKit.forAttrColor(context, R.attr.text_4)

    // 解决滑动冲突
    candleStickChart.resolveScrollConflict(scrollView)
}

/**
 * Rebuilds the candlestick data for one period. type picks the bucket: 7 by weekday, 30 by day of
 * month, 1 by position within the day, and anything else by month. Records in and out of the
 * normal range go into two data sets so each gets its own color.
 */
fun fillBloodPressureMultiDaysChartData(calendar: Calendar, dataArray: List<BloodPressure>, type: Int, context: Context, candleStickChart: CandleStickChart) {
    // With no records, the chart data is cleared so the chart falls back to the no-data text set
    // in the style function.
    if (dataArray.isEmpty()) {
        candleStickChart.data = null
        candleStickChart.notifyDataSetChanged()
        candleStickChart.invalidate()
        return
    }
    // Resets zoom and pan left from the previous period before the new x range is applied.
    candleStickChart.fitScreen()
    candleStickChart.resetTracking()
    val normal = ArrayList<CandleEntry>()
    val exception = ArrayList<CandleEntry>()

    // Padding of 0.4 at each end keeps the first and last candles from being clipped at the chart
    // edges.
    candleStickChart.xAxis.axisMinimum = -0.4f
    // type: 1 = daily, 7 = weekly, 30 = monthly, otherwise yearly
    candleStickChart.xAxis.axisMaximum = when (type) {
        7 -> calendar.getMaximum(Calendar.DAY_OF_WEEK) - 1
        30 -> calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1
        1 -> 144
        else -> calendar.getMaximum(Calendar.MONTH)
    }.toFloat() + .4f

    dataArray.forEach { bp ->
        val position = when (type) {
            7 -> timeInMillisInWeekPosition(bp.recordTime)
            30 -> timeInMillisInMonthPosition(bp.recordTime)
            1 -> bp.recordTime.timeInMillisToDayPosition(TimeKit.startTimeInMillisOfToday(calendar))
            else -> timeInMillisInYearPosition(bp.recordTime)
        }

        // CandleEntry takes x, shadow high, shadow low, open, close and data. Systolic is used as
        // high and open, and diastolic as low and close, so the body spans diastolic to systolic
        // and the shadow adds no length. The record rides along as the entry data.
        val entry = CandleEntry(position.toFloat(), bp.avgSbp.toFloat(), bp.avgDbp.toFloat(), bp.avgSbp.toFloat(), bp.avgDbp.toFloat(), bp)
        if (bp.isNormalRange) {
            normal.add(entry)
        } else {
            exception.add(entry)
        }
    }
    val normalDataSet = CandleDataSet(normal, "")
    val exceptionDataSet = CandleDataSet(exception, "")
    // Both sets get the same styling apart from color; the flag picks the normal or warning color.
    setBloodPressureStickStyle(context, normalDataSet, type, true)
    setBloodPressureStickStyle(context, exceptionDataSet, type, false)
    // The formatter is chosen by the same type as the position mapping above, so each label reads
    // back its own bucket.
    candleStickChart.xAxis.valueFormatter = when (type) {
        7 -> WeekDayValueFormatter()
        30 -> MonthDayValueFormatter(calendar)
        1 -> DailyTimeValueFormatter()
        else -> YearMonthValueFormatter()
    }
    val dataSets = ArrayList<ICandleDataSet>()
    // Only non-empty sets are added, so a period whose readings all fall in one group yields a
    // single data set.
    if (!normalDataSet.values.isNullOrEmpty())
        dataSets.add(normalDataSet)
    if (!exceptionDataSet.values.isNullOrEmpty())
        dataSets.add(exceptionDataSet)
    candleStickChart.data = CandleData(dataSets)
    candleStickChart.axisLeft.isEnabled = false
    candleStickChart.invalidate()
}

/**
 * Applies candle styling to one data set. The same color goes on increasing, decreasing and
 * neutral candles, so candle direction never changes the look; only the normal flag does.
 */
fun setBloodPressureStickStyle(context: Context, cds: CandleDataSet, type: Int, normal: Boolean) {
    cds.setDrawValues(false)

    cds.setDrawHighlightIndicators(true)
    cds.setDrawHorizontalHighlightIndicator(false)
    cds.setAxisDependency(YAxis.AxisDependency.RIGHT)
    // Shadows are transparent and zero width, since high and low equal the body ends anyway.
    cds.shadowColor = Color.TRANSPARENT
    cds.shadowWidth = 0f

    cds.decreasingColor = forColor(if (normal) R.color.label_normal else R.color.label_warning)
    cds.decreasingPaintStyle = Paint.Style.FILL
    cds.increasingColor = forColor(if (normal) R.color.label_normal else R.color.label_warning)
    cds.increasingPaintStyle = Paint.Style.FILL
    cds.neutralColor = forColor(if (normal) R.color.label_normal else R.color.label_warning)
    cds.highLightColor = ResKit.forAttrColor(context, R.attr.text_4)
    // barSpace is the gap on each side of a candle in x units, so the body is 1 minus twice this:
    // 0.2 wide for a week, 0.5 for a month, 0.8 for a day and 0.4 for a year.
    cds.barSpace = when (type) {
        7 -> 0.4f
        30 -> 0.25f
        1 -> 0.1f
        else -> 0.3f
    }
}

/**
 * Styles the single-day line chart with the same axes and reference lines as the candlestick
 * chart, plus a marker view for the selected point. Like that function, it appends limit lines on
 * each call, so it belongs once per chart.
 */
fun setBloodPressureDailyChartStyle(context: Context, lineChart: DoubleMarkerLineChart, scrollView: NestedScrollView) {
    lineChart.marker = DotIndicatorMarkView(context, R.layout.view_select_systolic_marker)

    lineChart.isDragEnabled = true
    lineChart.isScaleXEnabled = true
    lineChart.isScaleYEnabled = false

    lineChart.legend.isEnabled = false

    lineChart.axisRight.isEnabled = true
    lineChart.axisLeft.isEnabled = false

    lineChart.description.isEnabled = false

    lineChart.axisRight.gridLineWidth = 0.5f
    lineChart.axisRight.gridColor = ResKit.forAttrColor(context, R.attr.divider_1)

    lineChart.isTouchEnabled = true
    lineChart.setDrawBorders(false)
    // Markers appear when a value is highlighted by touch; without this, the marker set above
    // would not be drawn.
    lineChart.setDrawMarkers(true)
    lineChart.setDrawGridBackground(false)

    lineChart.setNoDataText(forString(R.string.no_data))
    lineChart.setNoDataTextColor(ResKit.forAttrColor(context, R.attr.colorPrimary))

    // X
    val barChartXAxis = lineChart.xAxis
    barChartXAxis.granularity = 1f
    barChartXAxis.position = XAxisPosition.BOTTOM
    barChartXAxis.textColor = ResKit.forAttrColor(context, R.attr.text_4)
    barChartXAxis.axisLineColor = ResKit.forAttrColor(context, R.attr.text_1)
    barChartXAxis.setDrawAxisLine(false)
    barChartXAxis.setDrawGridLines(false)
    barChartXAxis.setCenterAxisLabels(false)
    barChartXAxis.setAvoidFirstLastClipping(true)

    // right axis style
    val yAxis = lineChart.axisRight
    yAxis.addLimitLine(LimitLine(140f, forString(R.string.sbp_less_than_140)).apply {
        lineWidth = 0.5f
        textSize = 8f
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
        enableDashedLine(10f, 5f, 10f)
        lineColor = ResKit.forAttrColor(context, R.attr.text_4)
        labelPosition = LimitLabelPosition.RIGHT_TOP
    })
    yAxis.addLimitLine(LimitLine(90f, forString(R.string.sbp_larger_than_90)).apply {
        lineWidth = 0.5f
        textSize = 8f
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
        enableDashedLine(10f, 5f, 10f)
        lineColor = ResKit.forAttrColor(context, R.attr.text_4)
        labelPosition = LimitLabelPosition.RIGHT_TOP
    })
    yAxis.addLimitLine(LimitLine(60f, forString(R.string.dbp_larger_than_60)).apply {
        lineWidth = 0.5f
        textSize = 8f
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
        enableDashedLine(10f, 5f, 10f)
        lineColor = ResKit.forAttrColor(context, R.attr.text_4)
        labelPosition = LimitLabelPosition.RIGHT_TOP
    })

    yAxis.granularity = 1f
    yAxis.valueFormatter = LargeValueFormatter()
    yAxis.setDrawAxisLine(false)
    yAxis.setDrawGridLines(true)
    yAxis.enableGridDashedLine(10F, 5F, 10F)

    yAxis.setDrawZeroLine(true)
    yAxis.spaceTop = 20f
    yAxis.axisMinimum = 40f

    yAxis.axisLineColor = ResKit.forAttrColor(context, R.attr.text_4)
    yAxis.zeroLineColor = ResKit.forAttrColor(context, R.attr.text_4)
    yAxis.textColor = ResKit.forAttrColor(context, R.attr.text_4)

    // 解决滑动冲突
    lineChart.resolveScrollConflict(scrollView)
}

/**
 * Rebuilds the systolic and diastolic lines for one day. Each record gives one point on each line
 * at the same x, placed by its recordTime relative to the start of the calendar's day.
 */
fun fillBloodPressureDailyChartData(calendar: Calendar, dataArray: MutableList<BloodPressure>, context: Context, lineChart: DoubleMarkerLineChart) {
    if (dataArray.isEmpty()) {
        lineChart.data = null
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
        return
    }
    // clear drops the old data and highlights, then fitScreen and resetTracking reset zoom and pan
    // before the new data goes in.
    lineChart.clear()
    lineChart.fitScreen()
    lineChart.resetTracking()
    lineChart.xAxis.valueFormatter = DailyTimeBySecondValueFormatter()

    val systolicValue = ArrayList<Entry>()
    val diastolicValue = ArrayList<Entry>()

    // Both drawables are loaded once and shared by every dotted entry, rather than loaded per
    // record.
    val systolicDot = AppCompatResources.getDrawable(context, R.drawable.ic_s_bp_m_dot)
    val diastolicDot = AppCompatResources.getDrawable(context, R.drawable.ic_d_bp_m_dot)

    // Sorts the caller's list in place by recordTime, so the caller also sees the new order. The
    // entries are then added in time order, as line data sets expect for drawing and touch lookup.
    if (dataArray.size > 1) {
        dataArray.sortWith { lhs, rhs -> compareValues(lhs.recordTime, rhs.recordTime) }
    }

    dataArray.forEach { bp ->
        val position = bp.recordTime.timeInMillisToSecondPosition(TimeKit.startTimeInMillisOfToday(calendar))
        // measure mode 2 gets a dot icon on each point
        if (bp.measureMode == 2) {
            systolicValue.add(Entry(position.toFloat(), bp.avgSbp.toFloat(), systolicDot, bp))
            diastolicValue.add(Entry(position.toFloat(), bp.avgDbp.toFloat(), diastolicDot, bp))
        } else {
            systolicValue.add(Entry(position.toFloat(), bp.avgSbp.toFloat(), bp))
            diastolicValue.add(Entry(position.toFloat(), bp.avgDbp.toFloat(), bp))
        }
    }

    val systolicDataSet = initBloodPressureLine(context, true, systolicValue)
    val diastolicDataSet = initBloodPressureLine(context, false, diastolicValue)
    // The systolic set is listed first, so it is data set index 0 and diastolic is index 1.
    lineChart.data = LineData(arrayListOf(systolicDataSet, diastolicDataSet))
    lineChart.invalidate()
}

/**
 * Builds one styled line. isSystolic picks the label, line color and gradient fill, and the set is
 * bound to the right axis like the chart's other data.
 */
fun initBloodPressureLine(context: Context, isSystolic: Boolean, entryList: ArrayList<Entry>): LineDataSet {
    val bpSet = LineDataSet(entryList, if (isSystolic) "systolic" else "diastolic")
    bpSet.lineWidth = 1.5f
    // Horizontal bezier smooths the curve between points while keeping each point's y value; it
    // depends on the entries being in x order.
    bpSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
    bpSet.axisDependency = YAxis.AxisDependency.RIGHT
    bpSet.highLightColor = ResKit.forAttrColor(context, R.attr.text_4)
    bpSet.color = forColor(if (isSystolic) R.color.systolic_marker else R.color.diastolic_marker)
    bpSet.fillDrawable = if (isSystolic) {
        ContextCompat.getDrawable(context, R.drawable.gradient_systolic_bp_data_chart_bg)
    } else {
        ContextCompat.getDrawable(context, R.drawable.gradient_diastolic_bp_data_chart_bg)
    }
    bpSet.setDrawFilled(true)
    bpSet.setDrawValues(false)
    bpSet.setDrawHighlightIndicators(true)
    bpSet.setDrawHorizontalHighlightIndicator(false)
    // Circles are drawn only for a single entry, since one point forms no line segment and would
    // otherwise not show. With two or more entries, the line alone marks the values.
    bpSet.setDrawCircles(entryList.size == 1)
    if (entryList.size == 1) {
        bpSet.circleColor = forColor(if (isSystolic) R.color.systolic_marker else R.color.diastolic_marker)
    }
    return bpSet
}
