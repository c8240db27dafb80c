/*
 * Styles and fills a multi-day VO2 max bar chart in which a bar's color shows its rating level.
 * The style function sets up a chart with only the right axis, running from 0 to 100, plus dashed
 * grid lines and a custom bar renderer. The fill function maps each record to a week, month or
 * year position and splits the records into five datasets by status. It then colors each dataset
 * through setChartStyle and redraws.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.graphics.Color
import androidx.core.widget.NestedScrollView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.VO2MaxItem
import com.zenvolix.xintai.view.RoundRectBarChartRenderer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.forAttrColor
import java.util.Calendar

/**
 * Five colors, indexed 0 to 4 by setChartStyle's level argument, run from the atrocious dataset at
 * 0 to the excellent one at 4. An index outside that range throws.
 */
private val vo2MaxLevelColors = listOf<Int>(
    Color.parseColor("#46E12323"), Color.parseColor("#46F15223"), Color.parseColor("#46ADEF66"), Color.parseColor("#463EE198"), Color.parseColor(
        "#4603A9F4"
    )
)

fun setVO2MaxMultiDaysChartStyle(context: Context, barChart: BarChart, scrollView: NestedScrollView) {

    barChart.apply {

        this.setDrawGridBackground(false)
        this.description.isEnabled = false
        this.setDrawBorders(false)

        // Replaces the default bar renderer with one built from this chart's own animator and
        // viewport handler.
        this.renderer = RoundRectBarChartRenderer(this, this.animator, this.viewPortHandler)

        this.axisRight.isEnabled = true
        this.axisLeft.isEnabled = false

        this.axisRight.gridColor = context.forAttrColor(R.attr.divider_1)
        this.axisRight.gridLineWidth = 0.5f

        this.setTouchEnabled(true)
        this.isDragEnabled = true

        this.extraBottomOffset = 10f

        // Only horizontal zoom is allowed, so the fixed 0 to 100 value axis stays put while the
        // user drags across dates.
        this.isScaleXEnabled = true
        this.isScaleYEnabled = false

        this.legend.isEnabled = false

        this.setNoDataTextColor(context.forAttrColor(R.attr.colorPrimary))
        this.setNoDataText(forString(R.string.no_data))

        this.xAxis.setDrawAxisLine(false)
        this.xAxis.setDrawGridLines(false)
        this.xAxis.position = XAxis.XAxisPosition.BOTTOM
        this.xAxis.textColor = context.forAttrColor(R.attr.text_4)
        this.xAxis.setCenterAxisLabels(false)
        this.xAxis.axisLineColor = context.forAttrColor(R.attr.text_1)
        this.xAxis.granularity = 1f
        this.xAxis.setAvoidFirstLastClipping(true)

        this.axisRight.granularity = 1f
        this.axisRight.valueFormatter = LargeValueFormatter()
        this.axisRight.setDrawAxisLine(false)
        this.axisRight.setDrawGridLines(true)
        this.axisRight.setDrawLabels(true)
        this.axisRight.setDrawZeroLine(true)
        // Dashes are 10 long with gaps of 5, starting at phase 10.
        this.axisRight.enableGridDashedLine(10f, 5f, 10f)
        this.axisRight.spaceTop = 10f
        this.axisRight.axisMinimum = 0f
        this.axisRight.axisMaximum = 100f
        this.axisRight.axisLineColor = context.forAttrColor(R.attr.text_4)
        this.axisRight.zeroLineColor = context.forAttrColor(R.attr.text_4)
        this.axisRight.textColor = context.forAttrColor(R.attr.text_4)
    }


    // These legend settings only show if the legend is enabled; isEnabled is false here as above.
    barChart.legend.apply {
        this.isEnabled = false
        this.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        this.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        this.orientation = Legend.LegendOrientation.HORIZONTAL
        this.setDrawInside(false)
        this.textSize = 13f
        this.textColor = context.forAttrColor(R.attr.text_1)
        this.form = Legend.LegendForm.CIRCLE
        this.formSize = 12F
        this.isWordWrapEnabled = true
        this.xEntrySpace = 15f
    }

    barChart.resolveScrollConflict(scrollView)
}

fun fillOxygenUptakeMultiChartData(calendar:Calendar,type: Int, context: Context, list: List<VO2MaxItem>, barChart: BarChart) {

    if (list.isEmpty()) {
        barChart.data = null
        barChart.notifyDataSetChanged()
        barChart.invalidate()
        return
    }

    barChart.fitScreen()
    barChart.resetTracking()

    // type is the period length: 7 for a week, 30 for a month, and any other value, such as 12,
    // takes the year branches.
    if (type == 12) {
        barChart.xAxis.labelCount = 12
    }

    // Bars are centered on whole positions, so 0.4 of padding on each side keeps the first and
    // last bars from being cut off.
    barChart.xAxis.axisMinimum = 0f - 0.4f

    val lastPosition = when (type) {
        30 -> {
            calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1
        }

        7 -> {
            calendar.getMaximum(Calendar.DAY_OF_WEEK) - 1
        }

        else -> {
            calendar.getMaximum(Calendar.MONTH)
        }
    }.toFloat()
    // For a 30-day month lastPosition is 29 and the axis ends at 29.4. A week ends at 6.4 and a
    // year at 11.4.
    barChart.xAxis.axisMaximum = lastPosition + 0f + 0.4f

    val level1 = arrayListOf<BarEntry>()
    val level2 = arrayListOf<BarEntry>()
    val level3 = arrayListOf<BarEntry>()
    val level4 = arrayListOf<BarEntry>()
    val level5 = arrayListOf<BarEntry>()

    list.forEach {




        val x = when (type) {
            7 -> {
                timeInMillisInWeekPosition(it.recordTime)
            }

            30 -> {
                timeInMillisInMonthPosition(it.recordTime)
            }

            else -> {
                timeInMillisInYearPosition(it.recordTime)
            }

        }

        val entry = BarEntry(
            x.toFloat(), it.vo2Max.toFloat(), it
        )

        // Status 1 goes to level5, which gets the excellent label and color index 4. Status 5 goes
        // to level1 with the atrocious label and index 0. Records with any other status are left
        // out of the chart.
        when (it.status) {
            1 -> {
                level5.add(entry)
            }

            2 -> {
                level4.add(entry)
            }

            3 -> {
                level3.add(entry)
            }

            4 -> {
                level2.add(entry)
            }

            5 -> {
                level1.add(entry)
            }

            else -> {}
        }
    }

    // Every level list becomes a dataset even when empty, so all five colors stay fixed to their
    // levels.
    val dataset1 = setChartStyle(BarDataSet(level1, forString(R.string.atrocious)), 0)
    val dataset2 = setChartStyle(BarDataSet(level2, forString(R.string.fairly)), 1)
    val dataset3 = setChartStyle(BarDataSet(level3, forString(R.string.fine)), 2)
    val dataset4 = setChartStyle(BarDataSet(level4, forString(R.string.very_good)), 3)
    val dataset5 = setChartStyle(BarDataSet(level5, forString(R.string.excellent)), 4)


    barChart.xAxis.valueFormatter = when (type) {
        7 -> {
            WeekDayValueFormatter()
        }

        30 -> {
            MonthDayValueFormatter(calendar)
        }

        else -> {
            YearMonthValueFormatter()
        }

    }

    val lineData = BarData(
        listOf(
            dataset5, dataset4, dataset3, dataset2, dataset1
        )
    )

    barChart.data = lineData

    // barWidth is stored on the BarData, so it is narrowed only after the data is attached. Other
    // types keep the library's default width.
    if (type == 7){
        (barChart.data as BarData).barWidth = 0.3f
    }
    // notifyDataSetChanged recomputes axis ranges and offsets from the new data before invalidate
    // redraws.
    barChart.notifyDataSetChanged()
    barChart.invalidate()
}

private fun setChartStyle(dataSet: BarDataSet, level: Int): BarDataSet {
    dataSet.setDrawValues(false)
    dataSet.axisDependency = YAxis.AxisDependency.RIGHT
    dataSet.color = vo2MaxLevelColors[level]
    // The highlight reuses the level color at full alpha instead of the library default.
    dataSet.highLightAlpha = 255
    dataSet.highLightColor = vo2MaxLevelColors[level]
    return dataSet
}
