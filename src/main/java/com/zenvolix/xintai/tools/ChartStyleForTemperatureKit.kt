/*
 * Styles and fills MPAndroidChart charts for temperature records: two daily line-chart variants, a
 * multi-day candle chart and a pie chart that counts readings by range. Each style function sets
 * up the right Y axis, touch behaviour and dashed limit lines at 35 and 37.2. The matching fill
 * function turns a Temperature list into chart entries, recomputes the right-axis bounds from the
 * data, picks an X formatter and redraws. Call a chart's style function before its fill function,
 * because fill replaces the axis bounds that style sets. With an empty list, the candle chart
 * shows its no-data text and the device daily chart shows a grey placeholder curve.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.Temperature
import com.zenvolix.xintai.view.DotIndicatorMarkView
import com.zenvolix.xintai.view.RoundRectCandleStickChartRenderer
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

/**
 * 体温日线曲线图表样式
 */
fun setTemperatureDailyChartStyle(context: Context, lineChart: LineChart, scrollView: NestedScrollView?) {
    // Sets the daily line chart's look. Highlighted points show a DotIndicatorMarkView inflated
    // from view_marker_view.
    lineChart.marker = DotIndicatorMarkView(context, R.layout.view_marker_view)
    lineChart.setDrawGridBackground(false)
    lineChart.description.isEnabled = false
    lineChart.setDrawBorders(false)

    // Only the right axis is shown. setTemperatureLineStyle binds its data set to RIGHT so that
    // values plot against this axis.
    lineChart.axisRight.isEnabled = true
    lineChart.axisLeft.isEnabled = false
    lineChart.axisRight.gridColor = ResKit.forAttrColor(context, R.attr.divider_1)
    lineChart.axisRight.gridLineWidth = 0.5f

    lineChart.setTouchEnabled(true)
    lineChart.isDragEnabled = true
    // Pinch zoom works horizontally only, so the temperature scale stays fixed while the user
    // zooms into a time range.
    lineChart.setScaleXEnabled(true)
    lineChart.setScaleYEnabled(false)
    lineChart.legend.isEnabled = false
    lineChart.setNoDataTextColor(ResKit.forAttrColor(context, R.attr.colorPrimary))
    lineChart.setNoDataText(forString(R.string.no_data))

    //X轴设置
    val xAxis = lineChart.xAxis
    xAxis.setDrawAxisLine(true)
    xAxis.setDrawGridLines(false)
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.textColor = ResKit.forAttrColor(context, R.attr.text_4)
    xAxis.setCenterAxisLabels(false)
    xAxis.axisLineColor = ResKit.forAttrColor(context, R.attr.text_1)
    xAxis.granularity = 1f //保证文字标签不重复
    xAxis.axisMinimum = 0f
    xAxis.setAvoidFirstLastClipping(true)

    //右侧Y轴设置
    val axisRight = lineChart.axisRight
    axisRight.granularity = 1f //保证文字标签不重复
    axisRight.valueFormatter = LargeValueFormatter()
    axisRight.setDrawGridLines(true)
    axisRight.setDrawZeroLine(true)
    axisRight.setDrawLabels(true)
    axisRight.setSpaceTop(20f)
    axisRight.setSpaceBottom(20f)
    // The default range is 33 to 42 degrees. It applies until a fill function sets bounds from the
    // data.
    axisRight.axisMinimum = 33f
    axisRight.axisMaximum = 42f
    axisRight.labelCount = 4
    axisRight.axisLineColor = ResKit.forAttrColor(context, R.attr.text_4)
    axisRight.zeroLineColor = ResKit.forAttrColor(context, R.attr.text_1)
    axisRight.textColor = ResKit.forAttrColor(context, R.attr.text_4)

    // The two limit lines sit at 35 and 37.2, the same thresholds fillXtTemperaturePieChartData
    // uses to split readings into low, normal and high.
    val normalHighLimit = LimitLine(35f, forString(R.string.larger_than_35_degree))
    normalHighLimit.lineWidth = 0.5f
    normalHighLimit.textSize = 8f
    normalHighLimit.textColor = ResKit.forAttrColor(context, R.attr.text_4)
    normalHighLimit.enableDashedLine(10f, 5f, 10f)
    normalHighLimit.lineColor = ResKit.forAttrColor(context, R.attr.text_4)
    normalHighLimit.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
    axisRight.addLimitLine(normalHighLimit)

    val error = LimitLine(37.2f, forString(R.string.less_than_37_degree))
    error.lineWidth = 0.5f
    error.textSize = 8f
    error.textColor = ResKit.forAttrColor(context, R.attr.text_4)
    error.enableDashedLine(10f, 5f, 10f)
    error.lineColor = ResKit.forAttrColor(context, R.attr.text_4)
    error.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
    axisRight.addLimitLine(error)

    // The scroll view is optional here. Passing null skips resolveScrollConflict entirely.
    if (scrollView != null) {
        lineChart.resolveScrollConflict(scrollView)
    }
}

/**
 * Styles the data set for a line drawn in the warning colour, smoothed with horizontal Bezier
 * curves. Highlights show only a vertical indicator line.
 */
fun setTemperatureLineStyle(context: Context, lds: LineDataSet) {
    lds.axisDependency = YAxis.AxisDependency.RIGHT
    lds.lineWidth = 1.5f
    lds.color = forColor(R.color.label_warning)
    lds.setDrawCircles(false)
    lds.setDrawValues(false)
    lds.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
    lds.isDrawHighlightIndicators = true
    lds.setDrawHorizontalHighlightIndicator(false)
    lds.highLightColor = ResKit.forAttrColor(context, R.attr.text_4)

    // A line data set with one entry has no segment to draw, so circles are turned on to keep a
    // lone reading visible. The hole colour comes from text_1_rev.
    if (lds.values != null && lds.values.size == 1) {
        lds.setDrawCircles(true)
        lds.setCircleColor(forColor(R.color.label_warning))
        lds.circleRadius = 2f
        lds.setDrawCircleHole(true)
        lds.setCircleHoleColor(ResKit.forAttrColor(context, R.attr.text_1_rev))
        lds.circleHoleRadius = 1f
    }
}

/**
 * Device variant of the line style: a straight linear line in the theme colour, filled below with
 * the gradient_temperature_chart_bg drawable. The same single-point circle rule applies.
 */
fun setXtTemperatureLineStyle(context: Context, lds: LineDataSet) {
    lds.axisDependency = YAxis.AxisDependency.RIGHT
    lds.lineWidth = 1.5f
    lds.color = ResKit.forAttrColor(context, R.attr.theme_color)
    lds.setDrawCircles(false)
    lds.setDrawFilled(true)
    lds.setDrawValues(false)
    lds.setCircleColor(R.attr.theme_color)
    lds.mode = LineDataSet.Mode.LINEAR
    lds.fillDrawable = ContextCompat.getDrawable(context, R.drawable.gradient_temperature_chart_bg)
    lds.isDrawHighlightIndicators = true
    lds.setDrawHorizontalHighlightIndicator(false)
    lds.highLightColor = ResKit.forAttrColor(context, R.attr.text_4)

    if (lds.values != null && lds.values.size == 1) {
        lds.setDrawCircles(true)
        lds.setCircleColor(ResKit.forAttrColor(context, R.attr.theme_color))
        lds.circleRadius = 2f
        lds.setDrawCircleHole(true)
        lds.setCircleHoleColor(ResKit.forAttrColor(context, R.attr.text_1_rev))
        lds.circleHoleRadius = 1f
    }
}

/**
 * 体温多日矩形图表样式
 */
fun setTemperatureMultiDaysChartStyle(context: Context, candleStickChart: CandleStickChart, scrollView: NestedScrollView) {
    // Sets the multi-day candle chart's look. The default candle renderer is replaced with
    // RoundRectCandleStickChartRenderer, built from this chart's own animator and viewport
    // handler, so every candle is drawn by it.
    candleStickChart.renderer = RoundRectCandleStickChartRenderer(candleStickChart, candleStickChart.animator, candleStickChart.viewPortHandler)
    candleStickChart.setDrawGridBackground(false)
    candleStickChart.description.isEnabled = false
    candleStickChart.setDrawBorders(false)

    candleStickChart.axisRight.isEnabled = true
    candleStickChart.axisLeft.isEnabled = false
    candleStickChart.axisRight.gridColor = ResKit.forAttrColor(context, R.attr.divider_1)
    candleStickChart.axisRight.gridLineWidth = 0.5f

    candleStickChart.setTouchEnabled(true)
    candleStickChart.isDragEnabled = true
    // Zoom is off on both axes; the user can still drag the chart.
    candleStickChart.setScaleXEnabled(false)
    candleStickChart.setScaleYEnabled(false)
    candleStickChart.legend.isEnabled = false
    candleStickChart.setNoDataTextColor(ResKit.forAttrColor(context, R.attr.colorPrimary))
    candleStickChart.setNoDataText(forString(R.string.no_data))

    //X轴设置
    val xAxis = candleStickChart.xAxis
    xAxis.setDrawAxisLine(false)
    xAxis.setDrawGridLines(false)
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.textColor = ResKit.forAttrColor(context, R.attr.text_4)
    xAxis.setCenterAxisLabels(false)
    xAxis.axisLineColor = ResKit.forAttrColor(context, R.attr.text_1)
    xAxis.granularity = 1f
    xAxis.setAvoidFirstLastClipping(true)

    //右侧Y轴设置
    val axisRight = candleStickChart.axisRight
    axisRight.granularity = 1f //保证文字标签不重复
    axisRight.valueFormatter = LargeValueFormatter()
    axisRight.setDrawAxisLine(false)
    axisRight.setDrawGridLines(true)
    // Grid lines are dashed and there is no axis line. Only the minimum of 33 is set here;
    // fillTemperatureMultiDaysChartData replaces both bounds when it has data.
    axisRight.enableGridDashedLine(10f, 5f, 10f)
    axisRight.setDrawZeroLine(true)
    axisRight.setSpaceTop(20f)
    axisRight.axisMinimum = 33f
    axisRight.labelCount = 4
    axisRight.axisLineColor = ResKit.forAttrColor(context, R.attr.text_4)
    axisRight.zeroLineColor = ResKit.forAttrColor(context, R.attr.text_4)
    axisRight.textColor = ResKit.forAttrColor(context, R.attr.text_4)

    val normalHighLimit = LimitLine(35f, forString(R.string.larger_than_35_degree))
    normalHighLimit.lineWidth = 0.5f
    normalHighLimit.textSize = 8f
    normalHighLimit.textColor = ResKit.forAttrColor(context, R.attr.text_4)
    normalHighLimit.enableDashedLine(10f, 5f, 10f)
    normalHighLimit.lineColor = ResKit.forAttrColor(context, R.attr.text_4)
    normalHighLimit.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
    axisRight.addLimitLine(normalHighLimit)

    val error = LimitLine(37.2f, forString(R.string.less_than_37_degree))
    error.lineWidth = 0.5f
    error.textSize = 8f
    error.textColor = ResKit.forAttrColor(context, R.attr.text_4)
    error.enableDashedLine(10f, 5f, 10f)
    error.lineColor = ResKit.forAttrColor(context, R.attr.text_4)
    error.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
    axisRight.addLimitLine(error)

    // Unlike the daily styles, this function needs a scroll view and always calls
    // resolveScrollConflict.
    candleStickChart.resolveScrollConflict(scrollView)
}

/**
 *  填充多日体温图表数据
 */
fun fillTemperatureMultiDaysChartData(calendar: Calendar, dataArray: List<Temperature>, type: Int,
                                      context: Context, candleStickChart: CandleStickChart) {
    // With no records, clearing the data and redrawing makes the chart show the no-data text from
    // the style function. The return happens before any axis change, so earlier axis bounds and
    // formatter stay in place.
    if (dataArray.isEmpty()) {
        candleStickChart.data = null
        candleStickChart.notifyDataSetChanged()
        candleStickChart.invalidate()
        return
    }
    // Resets any zoom and touch tracking left from earlier data before the new range is applied.
    candleStickChart.fitScreen()
    candleStickChart.resetTracking()

    val temperatureArray = arrayListOf<CandleEntry>()
    // The X range covers slots 0 to N-1, padded by 0.4 on each side so the first and last candles
    // are not cut off. Type 7 uses the calendar's maximum DAY_OF_WEEK, 7 for a Gregorian calendar,
    // giving -0.4 to 6.4. Type 30 uses the real length of the month, so a 31-day month gives -0.4
    // to 30.4. Any other type uses getMaximum(MONTH), which is 11 for a Gregorian calendar, giving
    // 11.4.
    candleStickChart.xAxis.axisMinimum = -0.4f
    candleStickChart.xAxis.axisMaximum = when (type) {
        7 -> calendar.getMaximum(Calendar.DAY_OF_WEEK) - 1
        30 -> calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1
        else -> calendar.getMaximum(Calendar.MONTH)
    } + 0.4f
    // The first record with an average above 30 seeds both bounds. If no average is above 30, the
    // first record seeds them instead, so the bounds are always defined.
    val seed = dataArray.firstOrNull { it.avgValue > 30 } ?: dataArray.first()
    var minTemperature: Float = seed.avgValue.toFloat()
    var maxTemperature: Float = seed.avgValue.toFloat()
    dataArray.forEach { temperature ->
        val position = when (type) {
            7 -> timeInMillisInWeekPosition(temperature.recordTime)
            30 -> timeInMillisInMonthPosition(temperature.recordTime)
            else -> timeInMillisInYearPosition(temperature.recordTime)
        }
        // Each candle's open and shadow-high are the day's maxValue, and its close and shadow-low
        // are the day's minValue. The body therefore spans the full min-to-max range. The
        // Temperature record is attached as the entry's data.
        temperatureArray.add(CandleEntry(position.toFloat(), temperature.maxValue.toFloat(), temperature.minValue.toFloat(),
                temperature.maxValue.toFloat(), temperature.minValue.toFloat(), temperature))

        // Same rule for the lower bound: a minValue of 30 or below is ignored.
        if (temperature.minValue > 30) {
            minTemperature = min(minTemperature, temperature.minValue.toFloat())
        }
        if (temperature.maxValue > 30) {
            // Readings of 30 or below do not widen the range. The range is seeded from the first
            // record whose average is above 30, or the first record if none is.
            maxTemperature = max(maxTemperature, temperature.maxValue.toFloat())
        }
    }
    // The bounds are truncated to whole degrees, then padded 1 below and 2 above. For example, a
    // min of 35.6 and a max of 37.8 give an axis of 34 to 39.
    candleStickChart.axisRight.axisMinimum = minTemperature.toInt() - 1f
    candleStickChart.axisRight.axisMaximum = maxTemperature.toInt() + 2f

    // The empty label is never shown, because the legend is turned off in the style function.
    val candleDataSet = CandleDataSet(temperatureArray, "")
    setTemperatureStickStyle(context, candleDataSet, type)

    // The formatter is chosen with the same type values that set the X range and the position
    // functions. Only the month formatter needs the calendar.
    candleStickChart.xAxis.valueFormatter = when (type) {
        7 -> WeekDayValueFormatter()
        30 -> MonthDayValueFormatter(calendar)
        else -> YearMonthValueFormatter()
    }

    candleStickChart.data = CandleData(candleDataSet)
    candleStickChart.invalidate()
}

/**
 * 体温矩形图蜡烛样式
 */
fun setTemperatureStickStyle(context: Context, cds: CandleDataSet, type: Int) {
    // Styles the candle data set. Its values are bound to the right axis, and tapping a candle
    // highlights it with a vertical line only.
    cds.setDrawValues(false)
    cds.isDrawHighlightIndicators = true
    cds.setDrawHorizontalHighlightIndicator(false)
    cds.axisDependency = YAxis.AxisDependency.RIGHT
    // Wick colour 0 and width 0 hide the shadows, so only the min-to-max body is drawn.
    cds.shadowColor = 0
    cds.shadowWidth = 0f
    // The increasing, decreasing and neutral colours are all colorPrimary. Because open is always
    // max and close is always min, candle direction never changes the look anyway.
    cds.decreasingColor = ResKit.forAttrColor(context, R.attr.colorPrimary)
    cds.decreasingPaintStyle = Paint.Style.FILL
    cds.increasingColor = ResKit.forAttrColor(context, R.attr.colorPrimary)
    cds.increasingPaintStyle = Paint.Style.FILL
    cds.neutralColor = ResKit.forAttrColor(context, R.attr.colorPrimary)
    cds.highLightColor = ResKit.forAttrColor(context, R.attr.text_4)
    // The gap between candles depends on the period. The 7-slot view gets the largest gap (0.4),
    // the 30-slot view the smallest (0.25), and any other type 0.3.
    cds.barSpace = when (type) {
        7 -> 0.4f
        30 -> 0.25f
        else -> 0.3f
    }
}

private fun buildEmptyDataHolder(lineChart: LineChart) {
    // Builds a non-interactive grey placeholder curve for a daily chart that has no records.
    lineChart.setTouchEnabled(false)
    val values = arrayListOf<Entry>()
    val yVals = floatArrayOf(36f, 36.2f, 37.1f, 37f, 36.2f, 36.8f)
    // X runs 0, 14, 28 … 140, giving 11 points. An index below 6 is used directly; any other x
    // uses x % 6. So x=0 gives index 0 (36), x=14 gives 2 (37.1), x=28 gives 4 (36.2) and x=42
    // gives 0 again, producing a repeating wave.
    for (x in 0..144 step 14) {
        values.add(Entry(x.toFloat(), yVals[x.takeIf { it < 6 } ?: (x % 6)]))
    }
    val emptyDataSet = LineDataSet(values, "empty")
    emptyDataSet.setDrawValues(false)
    emptyDataSet.setDrawCircles(true)
    emptyDataSet.setDrawCircleHole(true)
    emptyDataSet.setDrawFilled(true)
    emptyDataSet.axisDependency = YAxis.AxisDependency.RIGHT
    // Highlighting is off as well as touch, so the placeholder can never show a marker.
    emptyDataSet.isHighlightEnabled = false
    emptyDataSet.color = Color.parseColor("#BEBEBE")
    emptyDataSet.setCircleColor(Color.parseColor("#BEBEBE"))
    // The circle holes use the window background colour, so the dots look hollow against the page.
    emptyDataSet.setCircleHoleColor(ResKit.forAttrColor(lineChart.context, R.attr.windowBg_1))
    emptyDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
    emptyDataSet.fillDrawable = ContextCompat.getDrawable(lineChart.context, R.drawable.gradient_temperature_empty_data_bg)
    lineChart.xAxis.axisMinimum = 0f
    // The axis ends at the last sample, x=140. Only the X axis is set here; the right-axis bounds
    // stay as they were.
    lineChart.xAxis.axisMaximum = values.last().x
    lineChart.xAxis.valueFormatter = DailyTimeValueFormatter()
    lineChart.data = LineData(emptyDataSet)
    lineChart.invalidate()
}

/**
 * 设备体温日线曲线图表样式
 */
fun setXtTemperatureDailyChartStyle(context: Context, lineChart: LineChart, scrollView: NestedScrollView?) {
    // Same as the daily chart style, except the limit lines and their labels use the theme colour
    // and the right axis line is hidden.
    lineChart.marker = DotIndicatorMarkView(context, R.layout.view_marker_view)
    lineChart.setDrawGridBackground(false)
    lineChart.description.isEnabled = false
    lineChart.setDrawBorders(false)

    lineChart.axisRight.isEnabled = true
    lineChart.axisLeft.isEnabled = false
    lineChart.axisRight.gridColor = ResKit.forAttrColor(context, R.attr.divider_1)
    lineChart.axisRight.gridLineWidth = 0.5f

    lineChart.setTouchEnabled(true)
    lineChart.isDragEnabled = true
    lineChart.setScaleXEnabled(true)
    lineChart.setScaleYEnabled(false)
    lineChart.legend.isEnabled = false
    lineChart.setNoDataTextColor(ResKit.forAttrColor(context, R.attr.colorPrimary))
    lineChart.setNoDataText(forString(R.string.no_data))

    //X轴设置
    val xAxis = lineChart.xAxis
    xAxis.setDrawAxisLine(true)
    xAxis.setDrawGridLines(false)
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.textColor = ResKit.forAttrColor(context, R.attr.text_4)
    xAxis.setCenterAxisLabels(false)
    xAxis.axisLineColor = ResKit.forAttrColor(context, R.attr.text_1)
    xAxis.granularity = 1f //保证文字标签不重复
    xAxis.axisMinimum = 0f
    xAxis.setAvoidFirstLastClipping(true)

    //右侧Y轴设置
    val axisRight = lineChart.axisRight
    axisRight.granularity = 1f //保证文字标签不重复
    axisRight.valueFormatter = LargeValueFormatter()
    axisRight.setDrawGridLines(true)
    axisRight.setDrawZeroLine(true)
    axisRight.setDrawLabels(true)
    axisRight.setDrawAxisLine(false)
    axisRight.setSpaceTop(20f)
    axisRight.setSpaceBottom(20f)
    axisRight.axisMinimum = 33f
    axisRight.axisMaximum = 42f
    axisRight.labelCount = 4
    axisRight.axisLineColor = ResKit.forAttrColor(context, R.attr.text_4)
    axisRight.zeroLineColor = ResKit.forAttrColor(context, R.attr.text_1)
    axisRight.textColor = ResKit.forAttrColor(context, R.attr.text_4)

    val normalHighLimit = LimitLine(35f, forString(R.string.larger_than_35_degree))
    normalHighLimit.lineWidth = 0.5f
    normalHighLimit.textSize = 8f
    normalHighLimit.textColor = ResKit.forAttrColor(context, R.attr.theme_color)
    normalHighLimit.enableDashedLine(10f, 5f, 10f)
    normalHighLimit.lineColor = ResKit.forAttrColor(context, R.attr.theme_color)
    normalHighLimit.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
    axisRight.addLimitLine(normalHighLimit)

    val error = LimitLine(37.2f, forString(R.string.less_than_37_degree))
    error.lineWidth = 0.5f
    error.textSize = 8f
    error.textColor = ResKit.forAttrColor(context, R.attr.theme_color)
    error.enableDashedLine(10f, 5f, 10f)
    error.lineColor = ResKit.forAttrColor(context, R.attr.theme_color)
    error.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
    axisRight.addLimitLine(error)

    if (scrollView != null) {
        lineChart.resolveScrollConflict(scrollView)
    }
}

fun fillXtTemperatureDailyChartData(date: Calendar, dataArray: List<Temperature>,
                                    context: Context, lineChart: LineChart) {
    // Markers are switched off on every fill, so the marker set by the style function is not drawn
    // after this call. Touch is enabled only when there are records.
    lineChart.setDrawMarkers(false)
    lineChart.setTouchEnabled(dataArray.isNotEmpty())
    if (dataArray.isEmpty()) {
        buildEmptyDataHolder(lineChart)
        return
    }
    lineChart.fitScreen()
    lineChart.resetTracking()
    // A full day always spans X 0 to 144, whatever the data covers. The placeholder, by contrast,
    // ends at 140.
    lineChart.xAxis.axisMaximum = 144f
    // The seed works as in the multi-day fill, but it uses averages only. The plotted value for
    // each record is also its avgValue.
    val seed = dataArray.firstOrNull { it.avgValue > 30 } ?: dataArray.first()
    var minTemperature: Float = seed.avgValue.toFloat()
    var maxTemperature: Float = seed.avgValue.toFloat()

    val dataSets = arrayListOf<ILineDataSet>()
    val lds = arrayListOf<Entry>()
    dataArray.forEach { temperature ->
        val temp = temperature.avgValue.toFloat()
        // X is the record's position within the day, measured from the start of the day given by
        // date.
        val x = timeInMillisToDayPosition(temperature.recordTime, TimeKit.startTimeInMillisOfToday(date))
        lds.add(Entry(x.toFloat(), temp, temperature))

        // Only averages above 30 move the axis bounds, so the seed from the first valid average stays
        // unless a larger or smaller valid reading replaces it.
        if (temp > 30) {
            maxTemperature = max(temp, maxTemperature)
        }
        if (temp > 30) {
            minTemperature = min(temp, minTemperature)
        }
    }
    // The same padding as the multi-day chart: averages of 36.4 and 37.9 give an axis of 35 to 39.
    // If every average is 30 or below, the bounds come from the first record alone; 28.5 gives 27
    // to 30.
    lineChart.axisRight.axisMinimum = minTemperature.toInt() - 1f
    lineChart.axisRight.axisMaximum = maxTemperature.toInt() + 2f

    // dataSets is still empty at this point, so the set's label is "0".
    val dataSet = LineDataSet(lds, dataSets.size.toString())
    setXtTemperatureLineStyle(context, dataSet)
    if (dataSet.values.isNotEmpty()) {
        dataSets.add(dataSet)
    }

    lineChart.xAxis.valueFormatter = DailyTimeValueFormatter()
    lineChart.data = LineData(dataSets)

    // notifyDataSetChanged makes the chart recompute its data bounds for the new data before the
    // redraw.
    lineChart.notifyDataSetChanged()
    lineChart.invalidate()
}

/**
 * 体温饼状图图表样式
 */
fun setXtTemperaturePieChartStyle(context: Context, pieChart: PieChart) {
    // Sets up a bare pie: plain values, no centre text, no slice labels, no legend, no
    // description. A minimum offset of 0 lets the pie fill the view.
    pieChart.setUsePercentValues(false)
    pieChart.setDrawCenterText(false)
    pieChart.setDrawEntryLabels(false)
    pieChart.minOffset = 0f
    pieChart.offsetLeftAndRight(0)
    pieChart.legend.isEnabled = false
    pieChart.description.isEnabled = false
}

fun fillXtTemperaturePieChartData(dataArray: List<Temperature>, pieChart: PieChart) {
    // The average is compared against the limit-line thresholds. Exactly 35 counts as low and
    // exactly 37.2 as high, so averages of 34.9, 35.0, 36.5 and 37.2 give low 2, normal 1, high 1.
    val normalCount = dataArray.count { it.avgValue > 35 && it.avgValue < 37.2 }
    val low = dataArray.count { it.avgValue <= 35 }
    val high = dataArray.count { it.avgValue >= 37.2 }
    // Slice order is normal, low, high. The entry labels are stored but not drawn, because the
    // style function turns off entry labels and the legend.
    val yVals = arrayListOf(
            PieEntry(normalCount.toFloat(), "\u6b63\u5e38\uff1a35~37.2\u00b0C"),
            PieEntry(low.toFloat(), "\u504f\u4f4e\uff1a<35\u00b0C"),
            PieEntry(high.toFloat(), "\u504f\u9ad8\uff1a\u226737.2\u00b0C"))
    val dataSet = PieDataSet(yVals, "")
    dataSet.setDrawValues(false)
    // Colours are matched to slices by position, in the same normal, low, high order as the
    // entries.
    dataSet.colors = arrayListOf(
            forColor(R.color.label_normal),
            forColor(R.color.label_5),
            forColor(R.color.label_error))
    pieChart.data = PieData(dataSet)
    pieChart.invalidate()
}
