/*
 * Draws glycated haemoglobin history as a scatter chart and counts as a pie chart.
 * setGHbYearsChartStyle reuses the multi-day blood sugar scatter style and adds dashed reference
 * lines at 4 and 6 on the right axis. fillGHbYearsChartData places one point per record at its
 * list index, with a dot icon chosen from its status. A year/month formatter turns that index back
 * into the record's time. The pie style is delegated to the blood sugar pie style, and
 * fillGHbPieChartData draws three slices whose labels carry the counts. Each style call should run
 * before its matching fill call.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.NestedScrollView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.GHbHisItem
import com.zenvolix.xintai.entity.GHbStatistics
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.jstudio.jkit.ResKit

fun setGHbYearsChartStyle(
    context: Context,
    scatterChart: ScatterChart,
    scrollView: NestedScrollView
) {
    setBloodSugarMultiDaysChartStyle(
        context, scatterChart, scrollView
    )
    // Both limit lines sit on the right axis, which is the axis initScatterDataSet binds the
    // points to, so the band lines up with the plotted values.
    scatterChart.axisRight.addLimitLine(LimitLine(4f, forString(R.string.bs_larger_than_4)).apply {
        lineWidth = 0.5f
        textSize = 8f
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
        enableDashedLine(10f, 5f, 10f)
        lineColor = ResKit.forAttrColor(context, R.attr.text_4)
        labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
    })
    scatterChart.axisRight.addLimitLine(LimitLine(6f, forString(R.string.bs_smaller_than_6)).apply {
        lineWidth = 0.5f
        textSize = 8f
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
        enableDashedLine(10f, 5f, 10f)
        lineColor = ResKit.forAttrColor(context, R.attr.text_4)
        labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
    })
}

fun fillGHbYearsChartData(
    context: Context,
    dataArray: List<GHbHisItem>,
    scatterChart: ScatterChart,
) {
    // With no records the data is cleared, so the chart shows its no-data state rather than stale
    // points.
    if (dataArray.isEmpty()) {
        scatterChart.setData(null)
        scatterChart.notifyDataSetChanged()
        scatterChart.invalidate()
        return
    }
    // Resets zoom and drag state left from a previous data set, so the new points start fully in
    // view.
    scatterChart.fitScreen()
    scatterChart.resetTracking()
    scatterChart.axisRight.axisMinimum = 0f
    // Starting the x axis at -1 keeps the first point, at index 0, off the left edge.
    scatterChart.xAxis.axisMinimum = -1f
    // The formatter gets the times in the same order as the indices, so an x of i maps to
    // dataArray[i].recordTimeInMillis.
    scatterChart.xAxis.valueFormatter = GHbYearMonthValueFormatter(
        dataArray.map { it.recordTimeInMillis }
    )
    val values = ArrayList<Entry>()
    val lowGlycoted = AppCompatResources.getDrawable(context, R.drawable.ic_low_bs_dot)
    val highGlycoted = AppCompatResources.getDrawable(context, R.drawable.ic_high_bs_dot)
    val normalGlycoted = AppCompatResources.getDrawable(context, R.drawable.ic_normal_bs_dot)
    dataArray.forEachIndexed { index, bsTiming ->
        // 0: low, 2: high, anything else: normal
        val icon = when (bsTiming.status) {
            0 -> lowGlycoted
            2 -> highGlycoted
            else -> normalGlycoted
        }
        values.add(
            Entry(
                index.toFloat(), bsTiming.ghb.toFloat(), icon, bsTiming
            )
        )
    }
    val set = initScatterDataSet(context, values)
    val dataSets: ArrayList<IScatterDataSet> = ArrayList()
    dataSets.add(set)
    val data = ScatterData(dataSets)
    scatterChart.data = data
    scatterChart.invalidate()
}

fun setGHbPieChartStyle(context: Context, pieChart: PieChart) {
    setBloodSugarPieChartStyle(context, pieChart, true)
}

fun fillGHbPieChartData(
    statistics: GHbStatistics,
    pieChart: PieChart
) {
    val entries = ArrayList<PieEntry>()
    // Each slice label is built as the status text, a colon, the count and the times text; the
    // same count is also the slice value.
    val normal = "${forString(R.string.normal)}: ${statistics.normalQuantity}${forString(R.string.times)}"
    val low = "${forString(R.string.too_low)}: ${statistics.lowQuantity}${forString(R.string.times)}"
    val high = "${forString(R.string.too_high)}: ${statistics.highQuantity}${forString(R.string.times)}"
    entries.add(PieEntry(statistics.normalQuantity.toFloat(), normal))
    entries.add(PieEntry(statistics.lowQuantity.toFloat(), low))
    entries.add(PieEntry(statistics.highQuantity.toFloat(), high))

    val set = PieDataSet(entries, "")
    set.setDrawIcons(false)
    set.sliceSpace = 0f
    val colors = ArrayList<Int>()
    // Colours follow entry order: normal, low, then high.
    colors.add(forColor(R.color.label_normal))
    colors.add(forColor(R.color.label_4))
    colors.add(forColor(R.color.label_3))
    set.colors = colors
    val data = PieData(set)
    data.setDrawValues(false)
    // No notifyDataSetChanged is called here, unlike in the ECG fill; the chart is only
    // invalidated after the data is set.
    pieChart.animateY(1000, Easing.EaseInOutQuad)
    pieChart.data = data
    pieChart.highlightValues(null)
    pieChart.invalidate()
}

/**
 * The set draws no values but shows a vertical highlight line only, 1 wide, in the text_4 colour
 * used for the limit lines.
 */
private fun initScatterDataSet(
    context: Context,
    entryList: ArrayList<Entry>
): ScatterDataSet {
    val set: ScatterDataSet = ScatterDataSet(entryList, "glycated hemoglobin")
    set.axisDependency = YAxis.AxisDependency.RIGHT
    set.setDrawHighlightIndicators(true)
    set.setDrawHorizontalHighlightIndicator(false)
    set.highLightColor = ResKit.forAttrColor(context, R.attr.text_4)
    set.highlightLineWidth = 1f
    set.setDrawValues(false)
    return set
}
