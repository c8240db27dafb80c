/*
 * Adapts the heart-rate and weight line charts into compact, non-touchable home-screen previews.
 * Each style function first applies the full style (setHeartRateDailyChartStyle or
 * setWeightLineChartStyle) and then overrides it: touch is turned off, y labels and grid are
 * hidden, and axis lines are thinned. The heart-rate preview also draws dashed limit lines at the
 * resting-rate bounds from UserConfigMMKV. fillHomeHrChartData repeats the daily segmenting and
 * also sets the y-axis top from the data, while fillHomeWeightChartData hands off to
 * fillWeightLineChartData with a range of 7.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.HeartRate
import com.zenvolix.xintai.entity.WeightItem
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import java.util.Calendar
import kotlin.math.max

/**
 * The shared daily style runs first so these settings override it. Each call adds two more limit
 * lines to the chart.
 */
fun setHomeDataHrChartStyle(context: Context, lineChart: LineChart) {
    setHeartRateDailyChartStyle(context, lineChart, null)
    val labelColor = ResKit.forAttrColor(context, R.attr.text_4)
    lineChart.setTouchEnabled(false)
    lineChart.setDragEnabled(false)
    lineChart.setScaleXEnabled(false)
    // The extra offsets replace the default minimum padding with a fixed 10-unit margin on the
    // left, right and top.
    lineChart.setMinOffset(0f)
    lineChart.setExtraRightOffset(10f)
    lineChart.setExtraLeftOffset(10f)
    lineChart.setExtraTopOffset(10f)
    lineChart.xAxis.granularity = 1f
    lineChart.xAxis.labelCount = 3
    lineChart.xAxis.axisLineColor = labelColor
    lineChart.xAxis.axisLineWidth = 0.5f
    lineChart.xAxis.setDrawLabels(false)
    lineChart.xAxis.setDrawAxisLine(true)
    lineChart.axisRight.setDrawLabels(false)
    lineChart.axisRight.setDrawGridLines(false)
    lineChart.axisRight.setDrawZeroLine(false)
    lineChart.axisRight.axisLineColor = labelColor
    lineChart.axisRight.axisLineWidth = 0.5f
    lineChart.axisRight.spaceBottom = 20f
    lineChart.axisRight.spaceTop = 20f
    lineChart.axisRight.axisMinimum = 40f
    // Limit values are read from UserConfigMMKV when this runs; a later change shows up only after
    // the lines are rebuilt.
    lineChart.axisRight.addLimitLine(LimitLine(UserConfigMMKV.maxRestHr.toFloat(), "").apply {
        lineWidth = 0.25f
        textSize = 8f
        textColor = labelColor
        enableDashedLine(5f, 5f, 5f)
        lineColor = labelColor
        labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
    })
    lineChart.axisRight.addLimitLine(LimitLine(UserConfigMMKV.minRestHr.toFloat(), "").apply {
        lineWidth = 0.25f
        textSize = 8f
        textColor = labelColor
        enableDashedLine(5f, 5f, 5f)
        lineColor = labelColor
        labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
    })
}

/**
 * fill home heart rate chart data
 */
fun fillHomeHrChartData(date: Calendar, dataArray: List<HeartRate>, context: Context, lineChart: LineChart) {
    if (dataArray.isNotEmpty()) {
        lineChart.fitScreen()
        lineChart.resetTracking()
        lineChart.xAxis.axisMaximum = 144f
        // maxOf is safe here because this branch runs only for a non-empty list.
        val maxHr = dataArray.maxOf {
            it.avgValue
        }
        // The top is 10 above the higher of the peak average and maxRestHr, so the upper limit
        // line stays in view. Example: a peak of 92 and maxRestHr of 100 give 110.
        lineChart.axisRight.axisMaximum = 10f + max(maxHr.toFloat(), UserConfigMMKV.maxRestHr.toFloat())
        val dataSet = ArrayList<LineDataSet>()
        var dataArrayForSet = ArrayList<Entry>()
        val startOfToday = TimeKit.startTimeInMillisOfToday(date)
        var lastMeasureTimeMillis = 0L
        dataArray.forEach { mhr ->
            val dayPosition = mhr.recordTime.timeInMillisToDayPosition(startOfToday)
            // Uses the same 35-minute break as the daily chart, written out in milliseconds.
            if (lastMeasureTimeMillis != 0L && mhr.recordTime - lastMeasureTimeMillis > 35 * 60 * 1000L) {
                // 断clip
                val lineDataSet = LineDataSet(dataArrayForSet, dataSet.size.toString())
                setLineStyle(context, lineDataSet)
                // 不能add进空的数据集
                if (lineDataSet.values.isNotEmpty()) dataSet.add(lineDataSet)
                dataArrayForSet = ArrayList()
            }
            dataArrayForSet.add(Entry(dayPosition.toFloat(), mhr.avgValue.toFloat(), mhr))
            if (dataArray.last() === mhr) {
                // 最后一个数据
                val lineDataSet = LineDataSet(dataArrayForSet, dataSet.size.toString())
                setLineStyle(context, lineDataSet)
                // 不能add进空的数据集
                if (lineDataSet.values.isNotEmpty()) dataSet.add(lineDataSet)
            }
            lastMeasureTimeMillis = mhr.recordTime
        }
        lineChart.xAxis.valueFormatter = DailyTimeValueFormatter()
        // dataSet is built as a list of LineDataSet and cast to the ILineDataSet list that
        // LineData takes.
        lineChart.data = LineData(dataSet as ArrayList<ILineDataSet>)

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
 * init home weight chart
 */
fun setHomeDataWeightChartStyle(context: Context, lineChart: LineChart) {
    // Passes no scroll view, because this preview chart does not scroll.
    setWeightLineChartStyle(context, lineChart, null)
    val labelColor = ResKit.forAttrColor(context, R.attr.text_4)
    lineChart.setTouchEnabled(false)
    lineChart.setDragEnabled(false)
    lineChart.setScaleXEnabled(false)
    lineChart.xAxis.granularity = 1f
    lineChart.xAxis.labelCount = 3
    lineChart.xAxis.axisLineColor = labelColor
    lineChart.xAxis.axisLineWidth = 0.5f
    lineChart.xAxis.setDrawLabels(true)
    lineChart.xAxis.setDrawAxisLine(true)

    lineChart.axisRight.setDrawLabels(false)
    lineChart.axisRight.setDrawGridLines(false)
    lineChart.axisRight.setDrawZeroLine(false)
    lineChart.axisRight.axisLineColor = labelColor
    lineChart.axisRight.axisLineWidth = 0.5f
    lineChart.axisRight.spaceBottom = 20f
    lineChart.axisRight.spaceTop = 20f
    // The y floor is 20, below the heart-rate preview's 40.
    lineChart.axisRight.axisMinimum = 20f
}

/**
 * fill home weight line chart data
 */
fun fillHomeWeightChartData(date: Calendar, dataArray: List<WeightItem>, context: Context, lineChart: LineChart) {
    // Hands off a mutable copy of the list with a range of 7. Touch is turned off after the fill,
    // so the chart ends non-touchable whatever the fill sets.
    fillWeightLineChartData(date, dataArray.toMutableList(), context, lineChart, 7)
    lineChart.setTouchEnabled(false)
}
