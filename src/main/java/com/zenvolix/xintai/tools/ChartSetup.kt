/*
 * Gives a bar/line-family chart one fixed look: no grid background, description or legend, touch
 * on but vertical scaling off, a value axis on the left only and an x axis at the bottom. The
 * no-data text, axis text and grid colors are taken through getThemeResourceId from theme
 * attributes of the given activity.
 */
package com.zenvolix.xintai.tools

import android.app.Activity
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.XAxis
import app.res.AttrIds

fun setupCandleStickChart(aty: Activity, candleStickChart: BarLineChartBase<*>) {
    candleStickChart.setDrawGridBackground(false)
    candleStickChart.setTouchEnabled(true)
    // With Y scaling off, pinch zoom stretches only the x axis.
    candleStickChart.setScaleYEnabled(false)
    candleStickChart.setNoDataText("暂无数据")
    candleStickChart.setNoDataTextColor(
        getThemeResourceId(
            aty,
            AttrIds.themeColor
        )
    )
    candleStickChart.setExtraBottomOffset(10f)
    candleStickChart.description.setEnabled(false)
    candleStickChart.legend.setEnabled(false)

    // 左侧Y轴设置
    candleStickChart.axisRight.setEnabled(false)
    candleStickChart.axisLeft.setEnabled(true)
    candleStickChart.axisLeft.setTextSize(12f)
    candleStickChart.axisLeft.setTextColor(
        getThemeResourceId(
            aty,
            AttrIds.text_4
        )
    )
    candleStickChart.axisLeft.setDrawAxisLine(false)
    candleStickChart.axisLeft.setGridColor(
        getThemeResourceId(
            aty,
            AttrIds.text_4
        )
    )
    candleStickChart.axisLeft.setGridLineWidth(0.5f)


    // 底部的x轴设置
    candleStickChart.xAxis.setEnabled(true)
    // Granularity 1 keeps x labels at least one unit apart, so zooming in does not repeat a label
    // between whole x values.
    candleStickChart.xAxis.setGranularity(1f)
    candleStickChart.xAxis.setDrawGridLines(false)
    candleStickChart.xAxis.setTextSize(12f)
    candleStickChart.xAxis.setTextColor(
        getThemeResourceId(
            aty,
            AttrIds.text_4
        )
    )
    candleStickChart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
}

/** The chart styling above, under the names the detection screens call it by. */
object ChartSetup {
    /**
     * Both members pass the same arguments to the top-level function; setup is only a shorter name
     * for it.
     */
    fun setupCandleStickChart(aty: Activity, chart: BarLineChartBase<*>) =
        com.zenvolix.xintai.tools.setupCandleStickChart(aty, chart)

    fun setup(aty: Activity, chart: BarLineChartBase<*>) = com.zenvolix.xintai.tools.setupCandleStickChart(aty, chart)
}
