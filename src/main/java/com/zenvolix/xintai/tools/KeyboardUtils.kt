package com.zenvolix.xintai.tools

import com.github.mikephil.charting.charts.Chart

/** The measuring chart's empty states: waiting for a measurement's samples, and cleared. */
object KeyboardUtils {

    /** Shows "测量中" where the samples will appear until the first ones arrive. */
    fun showMeasuring(chart: Chart<*>) {
        chart.setNoDataText("测量中")
        chart.invalidate()
    }

    /** Drops the drawn samples and goes back to the chart's empty text. */
    fun clearChart(chart: Chart<*>) {
        chart.clear()
        chart.setNoDataText("暂无数据")
        chart.invalidate()
    }
}
