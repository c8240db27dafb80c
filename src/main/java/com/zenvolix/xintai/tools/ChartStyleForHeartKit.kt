/*
 * Sets up and fills two MPAndroidChart heart-rate views: a line chart of one day's average
 * readings and a candlestick chart of min–max ranges over a week, a month or a year. Each view has
 * a style function, called once when the chart is set up, and a fill function, called for each
 * data load. The fill functions reset zoom and highlight, set the x-axis bounds and label
 * formatter, replace the chart data, and clear the chart when the list is empty. Line segments are
 * styled through setLineStyle and candle sets through setStickStyle, and both plot on the right y
 * axis because the left one is disabled.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.HeartRate
import com.zenvolix.xintai.view.RoundRectCandleStickChartRenderer
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import java.util.Calendar

/**
 * init heart rate daily chart
 */
fun setHeartRateDailyChartStyle(context: Context, lineChart: LineChart, scrollView: NestedScrollView?) {
    lineChart.setDrawGridBackground(false)
    lineChart.description.isEnabled = false
    lineChart.setDrawBorders(false)
    lineChart.axisRight.isEnabled = true
    lineChart.axisLeft.isEnabled = false
    lineChart.axisRight.gridColor = ResKit.forAttrColor(context, R.attr.divider_1)
    lineChart.axisRight.gridLineWidth = 0.5f
    lineChart.setTouchEnabled(true)
    lineChart.setDragEnabled(true)
    lineChart.setScaleXEnabled(true)
    // Only horizontal pinch is allowed, so zooming stretches the time axis while the heart-rate
    // scale stays put.
    lineChart.setScaleYEnabled(false)
    lineChart.legend.isEnabled = false
    lineChart.setNoDataTextColor(ResKit.forAttrColor(context, R.attr.colorPrimary))
    lineChart.setNoDataText(forString(R.string.no_data))
    val xAxis = lineChart.xAxis
    xAxis.setDrawAxisLine(false)
    xAxis.setDrawGridLines(false)
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.textColor = ResKit.forAttrColor(context, R.attr.text_4)
    xAxis.setCenterAxisLabels(false)
    xAxis.axisLineColor = ResKit.forAttrColor(context, R.attr.text_1)
    // Keeps x labels at least 5 position units apart when zoomed in; the range starts at 0, and
    // fillHeartRateDailyChartData sets its end.
    xAxis.granularity = 5f
    xAxis.axisMinimum = 0f
    xAxis.setAvoidFirstLastClipping(true)
    val axisRight = lineChart.axisRight
    axisRight.granularity = 1f
    axisRight.valueFormatter = LargeValueFormatter()
    axisRight.setDrawAxisLine(false)
    axisRight.setDrawGridLines(true)
    axisRight.enableGridDashedLine(10f, 5f, 10f)
    // The right axis never starts below 30, and spaceTop adds 20 percent headroom above the
    // highest value.
    axisRight.spaceTop = 20f
    axisRight.axisMinimum = 30f
    axisRight.setDrawZeroLine(true)
    axisRight.axisLineColor = ResKit.forAttrColor(context, R.attr.text_4)
    axisRight.zeroLineColor = ResKit.forAttrColor(context, R.attr.text_4)
    axisRight.textColor = ResKit.forAttrColor(context, R.attr.text_4)

    // Scroll-conflict handling is installed only when a scroll view is passed; the home chart
    // passes null and skips it.
    scrollView?.let {
        lineChart.resolveScrollConflict(scrollView)
    }
}

/**
 * fill heart rate daily chart data
 */
fun fillHeartRateDailyChartData(
    date: Calendar,
    dataArray: List<HeartRate>,
    context: Context,
    lineChart: LineChart
) {
    if (dataArray.isNotEmpty()) {
        // Clears zoom and any highlight left from an earlier load before the new data is set.
        lineChart.fitScreen()
        lineChart.resetTracking()
        // The x range is fixed at 0 to 144 whatever the data, so a day with few readings still
        // spans the full width.
        lineChart.xAxis.axisMaximum = 144f

        val dataSet = ArrayList<ILineDataSet>()
        // Entries collect into the current run, and each run becomes its own LineDataSet, so the
        // line breaks wherever readings are too far apart.
        var dataArrayForSet = ArrayList<Entry>()
        val startOfToday = TimeKit.startTimeInMillisOfToday(date)
        // Zero means no reading has been seen yet, so the first item never causes a break.
        var lastMeasureTimeMillis = 0L
        dataArray.forEach { mhr ->
            val dayPosition = mhr.recordTime.timeInMillisToDayPosition(startOfToday)
            // A forward gap above 2,100,000 ms, which is 35 minutes, closes the run. Example:
            // readings at 10:00, 10:20 and 11:00 give a 40-minute gap before 11:00, producing set
            // "0" with two points and set "1" with one point.
            if (lastMeasureTimeMillis != 0L && mhr.recordTime - lastMeasureTimeMillis > 2_100_000L) {
                // 断clip
                val lineDataSet = LineDataSet(dataArrayForSet, dataSet.size.toString())
                setLineStyle(context, lineDataSet)
                // 不能add进空的数据集
                if (lineDataSet.values.isNotEmpty()) dataSet.add(lineDataSet)
                dataArrayForSet = ArrayList()
            }
            // The HeartRate record is attached as the entry's data, so it can be read back from a
            // highlighted entry.
            dataArrayForSet.add(Entry(dayPosition.toFloat(), mhr.avgValue.toFloat(), mhr))
            // The identity check against the final element flushes the last run, because no later
            // gap will close it.
            if (dataArray.last() === mhr) {
                // 最后一个数据
                val lineDataSet = LineDataSet(dataArrayForSet, dataSet.size.toString())
                setLineStyle(context, lineDataSet)
                // 不能add进空的数据集
                if (lineDataSet.values.isNotEmpty()) dataSet.add(lineDataSet)
            }
            lastMeasureTimeMillis = mhr.recordTime
        }
        // Labels come from DailyTimeValueFormatter, which maps the same day positions the entries
        // use.
        lineChart.xAxis.valueFormatter = DailyTimeValueFormatter()
        lineChart.data = LineData(dataSet)

        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
    } else {
        // 清空数据
        lineChart.data = null
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
    }
}

/**
 * Styles one line segment. All segments share the warning colour and gradient fill, and
 * highlighting draws only a vertical line.
 */
fun setLineStyle(context: Context, lds: LineDataSet) {
    lds.axisDependency = YAxis.AxisDependency.RIGHT
    lds.lineWidth = 1f
    lds.color = forColor(R.color.label_warning)
    lds.setDrawCircles(false)
    lds.setDrawFilled(true)
    lds.setDrawValues(false)
    lds.mode = LineDataSet.Mode.LINEAR
    lds.fillDrawable = ContextCompat.getDrawable(context, R.drawable.gradient_heart_rate_data_chart_bg)
    lds.setDrawHighlightIndicators(true)
    lds.setDrawHorizontalHighlightIndicator(false)
    lds.highLightColor = ResKit.forAttrColor(context, R.attr.text_4)
    // A run with a single entry draws no line segment, so that point is shown as a small circle
    // with a hole.
    if (lds.values != null && lds.values.size == 1) {
        lds.setDrawCircles(true)
        lds.setCircleColor(forColor(R.color.label_warning))
        lds.circleRadius = 2f
        lds.setDrawCircleHole(true)
        lds.circleHoleColor = ResKit.forAttrColor(context, R.attr.text_1_rev)
        lds.circleHoleRadius = 1f
    }
}

/**
 * init heart rate multi days chart
 */
fun setHeartRateMultiDaysChartStyle(context: Context, candleStickChart: CandleStickChart, scrollView: NestedScrollView) {
    // Every later draw of this chart goes through RoundRectCandleStickChartRenderer instead of the
    // default candle renderer.
    candleStickChart.renderer = RoundRectCandleStickChartRenderer(candleStickChart, candleStickChart.animator, candleStickChart.viewPortHandler)
    candleStickChart.setDrawGridBackground(false)
    candleStickChart.description.isEnabled = false
    candleStickChart.setDrawBorders(false)
    candleStickChart.axisRight.isEnabled = true
    candleStickChart.axisLeft.isEnabled = false
    candleStickChart.axisRight.gridColor = ResKit.forAttrColor(context, R.attr.divider_1)
    candleStickChart.axisRight.gridLineWidth = 0.5f
    candleStickChart.setTouchEnabled(true)
    candleStickChart.setDragEnabled(true)
    // Candles can be dragged, but neither axis can be zoomed.
    candleStickChart.setScaleXEnabled(false)
    candleStickChart.setScaleYEnabled(false)
    candleStickChart.legend.isEnabled = false
    candleStickChart.setNoDataTextColor(ResKit.forAttrColor(context, R.attr.colorPrimary))
    candleStickChart.setNoDataText(forString(R.string.no_data))
    val xAxis = candleStickChart.xAxis
    xAxis.setDrawAxisLine(false)
    xAxis.setDrawGridLines(false)
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.textColor = ResKit.forAttrColor(context, R.attr.text_4)
    xAxis.setCenterAxisLabels(false)
    xAxis.axisLineColor = ResKit.forAttrColor(context, R.attr.text_1)
    xAxis.granularity = 1f
    xAxis.setAvoidFirstLastClipping(true)
    val axisRight = candleStickChart.axisRight
    axisRight.granularity = 1f
    axisRight.valueFormatter = LargeValueFormatter()
    axisRight.setDrawAxisLine(false)
    axisRight.setDrawGridLines(true)
    axisRight.enableGridDashedLine(10f, 5f, 10f)
    axisRight.spaceTop = 20f
    // The floor here is 20, lower than the 30 used for the daily chart.
    axisRight.axisMinimum = 20f
    axisRight.setDrawZeroLine(true)
    axisRight.axisLineColor = ResKit.forAttrColor(context, R.attr.text_4)
    axisRight.zeroLineColor = ResKit.forAttrColor(context, R.attr.text_4)
    axisRight.textColor = ResKit.forAttrColor(context, R.attr.text_4)

    candleStickChart.resolveScrollConflict(scrollView)
}

/**
 * recordDays picks the layout: 7 for a week, 30 for a month, and any other value for a year by
 * month. Each choice sets the matching position function, axis end and label formatter.
 */
fun fillHeartRateMultiDaysChartData(calendar: Calendar, dataArray: List<HeartRate>, recordDays: Int, context: Context, candleStickChart: CandleStickChart) {
    if (dataArray.isNotEmpty()) {
        candleStickChart.fitScreen()
        candleStickChart.resetTracking()

        val list = ArrayList<CandleEntry>()
        // 统一柱宽后，数据开始和结束要做对称切割
        candleStickChart.xAxis?.axisMinimum = -0.4f
        candleStickChart.xAxis?.axisMaximum = when(recordDays) {
            7 -> calendar.getMaximum(Calendar.DAY_OF_WEEK) - 1 + 0.4f
            // getActualMaximum reads the month held in calendar, so a 28-day month and a 31-day
            // month get different x ranges.
            30 -> calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1 + 0.4f
            else -> calendar.getMaximum(Calendar.MONTH) + 0.4f
        }
        dataArray.forEach { hr ->
            val position = when(recordDays) {
                7 -> timeInMillisInWeekPosition(hr.recordTime)
                30 -> timeInMillisInMonthPosition(hr.recordTime)
                else -> timeInMillisInYearPosition(hr.recordTime)
            }
            // High and open take maxValue, and low and close take minValue, so each candle is a
            // solid body spanning min to max.
            list.add(CandleEntry(position.toFloat(), hr.maxValue.toFloat(), hr.minValue.toFloat(), hr.maxValue.toFloat(), hr.minValue.toFloat(), hr))
        }
        val dataSet = CandleDataSet(list, "")
        setStickStyle(context, dataSet, recordDays)
        candleStickChart.xAxis?.valueFormatter = when(recordDays) {
            7 -> WeekDayValueFormatter()
            30 -> MonthDayValueFormatter(calendar)
            else -> YearMonthValueFormatter()
        }
        candleStickChart.data = CandleData(dataSet)
        candleStickChart.invalidate()
    } else {
        // 清空数据
        candleStickChart.data = null
        candleStickChart.notifyDataSetChanged()
        candleStickChart.invalidate()
    }
}

fun setStickStyle(context: Context, cds: CandleDataSet, recordDays: Int) {
    cds.setDrawValues(false)
    cds.setDrawHighlightIndicators(true)
    cds.setDrawHorizontalHighlightIndicator(false)
    cds.axisDependency = YAxis.AxisDependency.RIGHT
    // Colour 0 and width 0 hide the shadow, which is the wick, so only the body shows.
    cds.shadowColor = 0
    cds.shadowWidth = 0f
    // Open is always at least close, so candles draw as decreasing, or neutral when min equals
    // max; all three cases get the same colour.
    cds.decreasingColor = forColor(R.color.label_warning)
    cds.decreasingPaintStyle = Paint.Style.FILL
    cds.increasingColor = forColor(R.color.label_warning)
    cds.increasingPaintStyle = Paint.Style.FILL
    cds.neutralColor = forColor(R.color.label_warning)
    cds.highLightColor = ResKit.forAttrColor(context, R.attr.text_4)

    // 统一调整柱宽
    cds.barSpace = when(recordDays) {
        // MPAndroidChart trims barSpace from each side of a 1-unit slot, so body widths are 0.2
        // for a week, 0.5 for a month and 0.4 for a year.
        7 -> 0.4f
        30 -> 0.25f
        else -> 0.3f
    }
}
