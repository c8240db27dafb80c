/*
 * Shared MPAndroidChart styling helpers. One function sets up a bar or line chart that shows only
 * a left Y axis and a bottom X axis. The other builds a dashed limit line in the warning color.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import com.zenvolix.xintai.R
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.jstudio.jkit.ResKit

/**
 * Axis text and grid colors are read from theme attributes of aty, so the chart follows the
 * current theme. Vertical scaling and the right axis are turned off, which leaves horizontal zoom
 * and drag as the only gestures. X granularity of 1 keeps labels on whole-number steps.
 */
fun setLeftSimpleChart(aty: Context, candleStickChart: BarLineChartBase<*>) {
    candleStickChart.setDrawGridBackground(false)
    candleStickChart.isTouchEnabled = true
    candleStickChart.noDataText = "暂无数据"
    candleStickChart.noDataTextColor = ResKit.forAttrColor(aty, R.attr.theme_color)
    candleStickChart.extraBottomOffset = 10f
    candleStickChart.description.isEnabled = false
    candleStickChart.legend.isEnabled = false
    candleStickChart.isScaleYEnabled = false
    candleStickChart.axisRight.isEnabled = false
    candleStickChart.axisLeft.isEnabled = true
    candleStickChart.axisLeft.textSize = 12f
    candleStickChart.axisLeft.textColor = ResKit.forAttrColor(aty, R.attr.text_4)
    candleStickChart.axisLeft.setDrawAxisLine(false)
    candleStickChart.axisLeft.gridColor = ResKit.forAttrColor(aty, R.attr.text_4)
    candleStickChart.axisLeft.gridLineWidth = 0.5f
    candleStickChart.xAxis.isEnabled = true
    candleStickChart.xAxis.granularity = 1f
    candleStickChart.xAxis.setDrawGridLines(false)
    candleStickChart.xAxis.textSize = 12f
    candleStickChart.xAxis.textColor = ResKit.forAttrColor(aty, R.attr.text_4)
    candleStickChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
}

/**
 * The dashes are 10 units long with 5-unit gaps and a phase of 10. The label sits at the left
 * above the line, and text and line share one warning color.
 */
fun buildLimitLine(limit: Float, label: String): LimitLine {
    val line = LimitLine(limit, label)

    line.textSize = 14f
    line.textColor = forColor(R.color.label_warning)
    line.lineColor = forColor(R.color.label_warning)
    line.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
    line.enableDashedLine(10f, 5f, 10f)
    return line
}
