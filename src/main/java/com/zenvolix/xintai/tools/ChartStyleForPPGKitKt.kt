/*
 * Configures and fills MPAndroidChart charts for PPG results: a raw waveform line chart, a
 * waveform-plus-heart-rate line chart, grade-ratio pie charts and a stacked count bar chart. Each
 * chart type has a style function, meant to run once on the view, and a fill function that
 * replaces `data` and then calls `notifyDataSetChanged` and `invalidate`. Heart grade codes from
 * `HeartGradeEnum` select each waveform's line color and gradient fill. The pie and bar data sets
 * share a six-color order (normal, irregular, irregular, irregular, warning, error), which matches
 * the six stacked values built per count item. `setPpgPieChartStyle` is the base that the two
 * other pie styles run first and then partly override.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.HeartGradeEnum
import com.zenvolix.xintai.entity.PeriodResultPpg
import com.zenvolix.xintai.entity.PpgCountItem
import com.zenvolix.xintai.network.HttpKit
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.UIKit.invisible
import com.jstudio.jkit.UIKit.visible
import java.util.Calendar
import kotlin.math.abs

/**
 * Styles the raw waveform chart so it can be dragged but not zoomed on either axis. The left axis
 * is off, so data plots against the right axis, which draws grid lines but no labels. Scroll
 * conflicts are resolved only when a scroll view is passed.
 */
fun setPPGChartStyle(context: Context, lineChart: LineChart, scrollView: NestedScrollView?) {
    lineChart.setDrawGridBackground(false)
    lineChart.description.isEnabled = false
    lineChart.axisLeft.isEnabled = false
    lineChart.setTouchEnabled(true)
    lineChart.isDragEnabled = true
    lineChart.setScaleXEnabled(false)
    lineChart.setScaleYEnabled(false)
    lineChart.legend.isEnabled = false
    lineChart.setNoDataTextColor(ResKit.forAttrColor(context, R.attr.colorPrimary))
    lineChart.setNoDataText(R.string.no_data.forString())

    lineChart.xAxis.apply {
        setDrawAxisLine(true)
        setDrawGridLines(false)
        position = XAxis.XAxisPosition.BOTTOM
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
        setCenterAxisLabels(false)
        axisLineColor = ResKit.forAttrColor(context, R.attr.text_1)
        // Keeps x labels at least 5 index units apart, so dense sample indexes do not crowd the
        // axis.
        granularity = 5f
        setAvoidFirstLastClipping(true)
    }
    lineChart.axisRight.apply {
        isEnabled = true
        gridColor = ResKit.forAttrColor(context, R.attr.divider_1)
        setDrawAxisLine(true)
        gridLineWidth = 0.5f
        granularity = 1f
        valueFormatter = LargeValueFormatter()
        setDrawLabels(false)
        setDrawAxisLine(true)
        setDrawGridLines(true)

        setDrawZeroLine(false)
        axisLineColor = ResKit.forAttrColor(context, R.attr.text_4)
        zeroLineColor = ResKit.forAttrColor(context, R.attr.text_4)
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
    }
    scrollView?.let {
        lineChart.resolveScrollConflict(it)
    }
}

/**
 * Draws one PPG sample array as a single line, with x equal to the sample index. An empty array
 * clears the old data and hides the chart, so a stale curve is never left on screen.
 */
fun fillPPGChartData(
    gradeCode: Int,
    startSecond: Int,
    dataArray: List<Int>,
    context: Context,
    lineChart: LineChart
) {
    if (dataArray.isEmpty()) {
        lineChart.data = null
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
        return lineChart.invisible()
    }
    // `fitScreen` and `resetTracking` drop any zoom, drag position and touch state left from
    // earlier data before new data is set.
    lineChart.visible()
    lineChart.fitScreen()
    lineChart.resetTracking()
    val dataSets = mutableListOf<LineDataSet>()

    //非负数
    val positive = abs(dataArray.minOrNull()!!)
    // `minOrNull()!!` cannot fail here because the empty case returned above. Every sample is
    // raised by the absolute value of the minimum. For [-3, 2] this gives [0, 5], but a positive
    // minimum also raises the curve: [10, 12] becomes [20, 22].
    val val1values = dataArray.mapIndexed { index, i ->
        Entry(index.toFloat(), i + positive.toFloat())
    }
    // `dataSets` is still empty at this point, so the label is always "0".
    val lds1 = LineDataSet(val1values, "${dataSets.size}")

    // Picks the gradient and line color by grade. HIGH_RATE and LOW_RATE share yellow, and both
    // premature-beat grades share orange. Any code not listed, including an unknown one, falls
    // back to the normal green style.
    when (gradeCode) {
        HeartGradeEnum.NORMAL.gradeCode -> {
            setPPGLineStyle(
                context,
                lds1,
                R.drawable.gradient_ppg_status_green_bg,
                R.color.label_normal
            )
        }
        HeartGradeEnum.IRREGULAR.gradeCode -> {
            setPPGLineStyle(
                context,
                lds1,
                R.drawable.gradient_ppg_status_purple_bg,
                R.color.label_1
            )
        }
        HeartGradeEnum.HIGH_RATE.gradeCode -> {
            setPPGLineStyle(
                context,
                lds1,
                R.drawable.gradient_ppg_status_yellow_bg,
                R.color.label_4
            )
        }
        HeartGradeEnum.LOW_RATE.gradeCode -> {
            setPPGLineStyle(
                context,
                lds1,
                R.drawable.gradient_ppg_status_yellow_bg,
                R.color.label_4
            )
        }
        HeartGradeEnum.PREMATURE_BEATS_HIGH.gradeCode -> {
            setPPGLineStyle(
                context,
                lds1,
                R.drawable.gradient_ppg_status_orange_bg,
                R.color.label_warning
            )
        }
        HeartGradeEnum.PREMATURE_BEATS_MED.gradeCode -> {
            setPPGLineStyle(
                context,
                lds1,
                R.drawable.gradient_ppg_status_orange_bg,
                R.color.label_warning
            )
        }
        HeartGradeEnum.AF_SUSPECT.gradeCode -> {
            setPPGLineStyle(
                context,
                lds1,
                R.drawable.gradient_ppg_status_deep_red_bg,
                R.color.label_error
            )
        }
        else -> {
            setPPGLineStyle(
                context,
                lds1,
                R.drawable.gradient_ppg_status_green_bg,
                R.color.label_normal
            )
        }
    }

    if (lds1.values.isNotEmpty()) {
        dataSets.add(lds1)
    }

    lineChart.data = LineData(dataSets)
    // The x formatter receives the sample index together with a frequency of 25 and `startSecond`.
    // This differs from `fillPpgHrLineChartData`, where the caller supplies the frequency.
    lineChart.xAxis.valueFormatter = PPGValueFormatterWithFrequency(25, startSecond)
    lineChart.animateY(1000)
    lineChart.notifyDataSetChanged()
    lineChart.invalidate()
}

/**
 * Applies the shared `setLineStyle` base first so that the fill, color and cubic mode set after it
 * take precedence. `colorId` is a color resource ID and is resolved through `forColor`.
 */
fun setPPGLineStyle(
    context: Context,
    lds: LineDataSet,
    drawableId: Int,
    @ColorRes colorId: Int,
) {

    setLineStyle(context, lds)
    lds.fillDrawable = ContextCompat.getDrawable(context, drawableId)
    lds.color = colorId.forColor()
    lds.mode = LineDataSet.Mode.CUBIC_BEZIER
    // A single point cannot form a line, so a one-value set draws a small hollow circle to stay
    // visible. The circle always uses `label_normal`, whatever the grade.
    if (lds.values != null && lds.values.size == 1) {
        lds.setDrawCircles(true)
        lds.setCircleColor(R.color.label_normal.forColor())
        lds.circleRadius = 2F
        lds.setDrawCircleHole(true)
        lds.circleHoleColor = ResKit.forAttrColor(context, R.attr.text_1_rev)
        lds.circleHoleRadius = 1F
    }
}

/**
 * Base donut style: values are percentages, with no entry labels, no rotation and no tap
 * highlight. The legend is drawn inside the chart at bottom center, and the 40-unit bottom extra
 * offset leaves room for it.
 */
fun setPpgPieChartStyle(
    context: Context,
    pieChart: PieChart,
) {

    pieChart.setUsePercentValues(true)
    pieChart.setDrawEntryLabels(false)
    pieChart.setDrawCenterText(true)
    pieChart.setCenterTextSize(18f)
    pieChart.setCenterTextColor(ResKit.forAttrColor(context, R.attr.text_1))
    pieChart.centerText = R.string.measured_data_ratio.forString()
    pieChart.isDrawHoleEnabled = true
    pieChart.holeRadius = 60f
    pieChart.transparentCircleRadius = 70f
    pieChart.setTransparentCircleAlpha(200)
    pieChart.description.isEnabled = false
    pieChart.rotationAngle = 0f
    pieChart.isRotationEnabled = false
    pieChart.isHighlightPerTapEnabled = false
    pieChart.setHoleColor(ResKit.forAttrColor(context, R.attr.windowBg_1))
    pieChart.setExtraOffsets(5f, 5f, 5f, 40f)

    val l = pieChart.legend
    l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
    l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
    l.orientation = Legend.LegendOrientation.HORIZONTAL
    l.setDrawInside(true)
    l.isWordWrapEnabled = true
    // Uses a larger legend text size (12 instead of 9) when the current language code contains
    // "ZH".
    l.textSize = if (HttpKit.currentLanguage.contains("ZH")) 12f else 9f
    l.textColor = ResKit.forAttrColor(context, R.attr.text_1)
    l.form = Legend.LegendForm.CIRCLE
    l.formSize = 12f
    l.isWordWrapEnabled = true
    l.yEntrySpace = 10f
    l.xOffset = 15f
}

/**
 * Styles the count bar chart with touch on but drag and both scale axes off. The x granularity of
 * 1 gives one label slot per integer bar position. Unlike the line styles, a scroll view is
 * required here.
 */
fun setPpgCountBarChartStyle(
    context: Context,
    barChart: BarChart,
    nestedScrollView: NestedScrollView,
) {
    // 设置这些属性以控制图表的外观
    barChart.setDrawGridBackground(false)
    barChart.description.isEnabled = false
    barChart.setDrawBorders(false)
    barChart.axisLeft.isEnabled = false
    barChart.axisRight.isEnabled = true
    barChart.axisRight.gridColor = ResKit.forAttrColor(context, R.attr.divider_1)
    barChart.axisRight.gridLineWidth = 0.5f
    barChart.setTouchEnabled(true)
    barChart.isDragEnabled = false
    barChart.setScaleXEnabled(false)
    barChart.setScaleYEnabled(false)
    barChart.legend.isEnabled = false
    barChart.setNoDataTextColor(ResKit.forAttrColor(context, R.attr.colorPrimary))
    barChart.setNoDataText(R.string.no_ppg_chart_chart.forString())

    // 设置X轴的样式
    barChart.xAxis.apply {
        setDrawAxisLine(false)
        setDrawGridLines(false)
        position = XAxis.XAxisPosition.BOTTOM
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
        setCenterAxisLabels(false)
        axisLineColor = ResKit.forAttrColor(context, R.attr.text_1)
        granularity = 1f
        setAvoidFirstLastClipping(true)
    }

    // 设置右侧Y轴的样式
    barChart.axisRight.apply {
        granularity = 1f
        valueFormatter = LargeValueFormatter()
        setDrawAxisLine(false)
        setDrawGridLines(true)
        enableGridDashedLine(10f, 5f, 10f)
        // `spaceTop` is a percentage of the axis range, so 20 leaves 20% headroom above the
        // tallest stack. `axisMinimum` 0 keeps the bars anchored at zero.
        spaceTop = 20f
        axisMinimum = 0f
        setDrawZeroLine(true)
        axisLineColor = ResKit.forAttrColor(context, R.attr.text_4)
        zeroLineColor = ResKit.forAttrColor(context, R.attr.text_4)
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
    }

    // 解决滑动冲突
    barChart.resolveScrollConflict(nestedScrollView)
}

/**
 * Must run after the base pie style because it overrides that style's center text size, offsets
 * and legend. The legend becomes a vertical column at the top right, and the 90-unit right offset
 * keeps the donut clear of it.
 */
fun setMeasureCountPpgChartStyle(
    context: Context,
    pieChart: PieChart,
) {

    setPpgPieChartStyle(context, pieChart)
    pieChart.setCenterTextSize(14f)
    pieChart.setExtraOffsets(5f, 5f, 90f, 5f)

    val l = pieChart.legend
    l.formSize = 6f
    l.yEntrySpace = 5f
    l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
    l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
    l.orientation = Legend.LegendOrientation.VERTICAL
}

/**
 * Colors are assigned to slices by index, with slice i taking the i-th color. The center text
 * depends only on `hasData`, not on whether `pieList` has entries.
 */
fun fillPpgPieChartData(pieList: List<PieEntry>, pieChart: PieChart, hasData: Boolean) {
    if (pieList.isEmpty()) {
        pieChart.data = null
        pieChart.notifyDataSetChanged()
        pieChart.invalidate()
    }
    val pieDataSet = PieDataSet(pieList, "")
    pieDataSet.sliceSpace = 0f
    pieDataSet.colors = arrayListOf(
        R.color.label_normal.forColor(),
        R.color.label_1.forColor(),
        R.color.label_1.forColor(),
        R.color.label_1.forColor(),
        R.color.label_warning.forColor(),
        R.color.label_error.forColor(),
    )
    val data = PieData(pieDataSet)

    data.setDrawValues(false)
    val text =
        if (hasData) R.string.measured_data_ratio.forString() else R.string.no_record_yet.forString()
    pieChart.centerText = text
    pieChart.animateY(1000, Easing.EaseInOutQuad)
    pieChart.data = data
    // Clears any highlight left over from earlier data.
    pieChart.highlightValues(null)
    pieChart.notifyDataSetChanged()
    pieChart.invalidate()
}


/**
 * `type` selects the period: 7 for week, 30 for month, and any other value for year. Bars sit at
 * integer slots from 0 to `end`, and the x range from -0.4 to `end + 0.4` keeps half a slot of
 * margin at both edges. A null or empty list clears the chart and returns.
 */
fun fillPpgCountBarChartData(
    calendar: Calendar,
    countList: List<PpgCountItem>?,
    barChart: BarChart,
    type: Int,
) {

    if (countList.isNullOrEmpty()) {
        barChart.data = null
        barChart.notifyDataSetChanged()
        barChart.invalidate()
        return
    }

    val start = -0.4f
    barChart.xAxis.axisMinimum = start
    // Month example: a 30-day month gives `end` 29 and an axis maximum of 29.4. For a week,
    // `getMaximum(DAY_OF_WEEK)` is 7, so `end` is 6. For a year, `getMaximum(MONTH)` is 11 because
    // Calendar months are zero-based.
    val end = when (type) {
        30 -> calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1
        7 -> calendar.getMaximum(Calendar.DAY_OF_WEEK)-1
        else -> calendar.getMaximum(Calendar.MONTH)
    }

    barChart.xAxis.axisMaximum = end + 0.4f

    // Week and year force 7 and 12 labels. Month leaves the label count to the library.
    if (type == 7 || type == 12) {
        barChart.xAxis.setLabelCount(type)
    }


    // 创建一组柱状数据的条目
    val entries = countList.map {
        // Each item becomes one stacked bar of six segments, in the same order as the colors in
        // `setStyle`. The three premature-beat counts are summed into a single segment.
        val arrayFloat = arrayOf(
            it.normal.toFloat(),
            it.irregular.toFloat(),
            it.highRate.toFloat(),
            it.lowRate.toFloat(),
            (it.prematureBeats.toFloat()
                    + it.middlePrematureBeats
                    + it.highPrematureBeats),
            it.af.toFloat()
        )

        val xValue = when (type) {
            7 -> timeInMillisInWeekPosition(it.assessTime)
            30 -> timeInMillisInMonthPosition(it.assessTime)
            else -> timeInMillisInYearPosition(it.assessTime)
        }
        // Keeps the source `PpgCountItem` as the entry's data object. The x slot is computed from
        // `assessTime` by the helper that matches `type`.
        BarEntry(xValue.toFloat(), arrayFloat.toFloatArray(), it)
    }

    // 创建数据集
    val barDataSet = BarDataSet(entries, "")
    setStyle(barDataSet)

    val valueFormatter = when (type) {
        7 -> WeekDayValueFormatter()
        30 -> MonthDayValueFormatter(calendar)
        else -> YearMonthValueFormatter()
    }


    barChart.xAxis.valueFormatter = valueFormatter
    barChart.data = BarData(barDataSet)
    // Only the week view narrows bars to 0.4. The other views keep `BarData`'s default width.
    if (type == 7) {
        (barChart.data).barWidth = 0.4f
    }

    barChart.notifyDataSetChanged()
    barChart.invalidate()
}


/**
 * Returns the same data set it receives. The data set plots against the right axis, which the bar
 * style starts at 0.
 */
private fun setStyle(barDataSet: BarDataSet): BarDataSet {

    // 设置颜色
    barDataSet.colors = arrayListOf(
        R.color.label_normal.forColor(),
        R.color.label_1.forColor(),
        R.color.label_1.forColor(),
        R.color.label_1.forColor(),
        R.color.label_warning.forColor(),
        R.color.label_error.forColor(),
    )



    barDataSet.setDrawValues(false)
    barDataSet.axisDependency = YAxis.AxisDependency.RIGHT
    return barDataSet
}


/**
 * Uses two y axes. The left axis carries heart rate with labels and a grid from 0, and the right
 * axis carries the waveform with all its drawing off; the fill function sets only the right axis
 * maximum. Unlike the raw chart, horizontal zoom is allowed.
 */
fun setPpgHrLineChartStyle(context: Context, lineChart: LineChart, scrollView: NestedScrollView?) {

    // Set various properties to control the chart's appearance
    lineChart.setDrawGridBackground(false)
    lineChart.description.isEnabled = false
    // The left axis is enabled again in the `apply` block below, and that later setting is the one
    // that takes effect.
    lineChart.axisLeft.isEnabled = false
    lineChart.setTouchEnabled(true)
    lineChart.isDragEnabled = true
    lineChart.setScaleXEnabled(true)
    lineChart.setScaleYEnabled(false)
    lineChart.legend.isEnabled = false
    lineChart.setNoDataTextColor(ResKit.forAttrColor(context, R.attr.colorPrimary))
    lineChart.setNoDataText(R.string.no_ppg_chart_chart.forString())

    // Set the X-axis style
    lineChart.xAxis.apply {
        setDrawAxisLine(true)
        setDrawGridLines(false)
        position = XAxis.XAxisPosition.BOTTOM
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
        setCenterAxisLabels(false)
        axisLineColor = ResKit.forAttrColor(context, R.attr.text_1)
        granularity = 5f
        setAvoidFirstLastClipping(true)
    }

    // Set the right side Y-axis style
    lineChart.axisRight.apply {
        isEnabled = true
        gridColor = ResKit.forAttrColor(context, R.attr.divider_1)
        setDrawAxisLine(true)
        gridLineWidth = 0.5f
        granularity = 1f
        valueFormatter = LargeValueFormatter()
        setDrawLabels(false)
        setDrawAxisLine(false)
        setDrawGridLines(false)
        setDrawZeroLine(false)
        axisLineColor = ResKit.forAttrColor(context, R.attr.text_4)
        zeroLineColor = ResKit.forAttrColor(context, R.attr.text_4)
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
    }

    // Set the left side Y-axis style
    lineChart.axisLeft.apply {
        isEnabled = true
        gridColor = ResKit.forAttrColor(context, R.attr.divider_1)
        setDrawAxisLine(true)
        gridLineWidth = 0.5f
        granularity = 1f
        valueFormatter = LargeValueFormatter()
        setDrawLabels(true)
        setDrawAxisLine(true)
        setDrawGridLines(true)
        axisMinimum = 0f
        setDrawZeroLine(false)
        axisLineColor = ResKit.forAttrColor(context, R.attr.text_4)
        zeroLineColor = ResKit.forAttrColor(context, R.attr.text_4)
        textColor = ResKit.forAttrColor(context, R.attr.text_4)
    }

    // Resolve scrolling conflict
    scrollView?.let {
        lineChart.resolveScrollConflict(it)
    }
}


/**
 * Draws each period's waveform as its own filled set, colored by `periodResult`, with heart-rate
 * lines plotted on the left axis over them. The sets are chained along a shared x counter so that
 * consecutive periods meet at a common point.
 */
fun fillPpgHrLineChartData(
    context: Context,
    startSecond: Int,
    frequency: Int,
    ppgList: List<PeriodResultPpg>,
    lineChart: LineChart,
) {

    if (ppgList.isEmpty()) {
        lineChart.data = null
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
        return
    }

    // The minimum and maximum are taken only from usable periods. The flat segments of unusable
    // periods do not depend on them.
    var positiveMaxValue = -999999.9
    var minValue = 999999.9

    // periodResult 59999 marks a period without usable values
    ppgList.forEach {
        if (it.periodResult != 59999) {
            it.periodValue?.forEach { item ->
                if (item.value < minValue) {
                    minValue = item.value
                }

                if (item.value > positiveMaxValue) {
                    positiveMaxValue = item.value
                }
            }
        }
    }

    var negativeMaxValue = 0.0
    if (minValue <= 0) {
        negativeMaxValue = abs(minValue)
    }


    val dataSets: MutableList<LineDataSet> = ArrayList()

    // Vertical shift applied to every waveform point
    val offset = ((positiveMaxValue + negativeMaxValue) * 2).toFloat()

    var list: MutableList<Entry> = ArrayList()
    // `entryIndexMark` is the next free x position, and `entryCurrentTail` is the last entry of
    // the previous period. `dataSetStatusMark` holds the previous period's `periodResult`.
    var entryIndexMark = 0
    var dataSetStatusMark = 0
    var entryCurrentTail: Entry? = null
    ppgList.forEachIndexed { ppgIndex, it ->
        if (it.hr == 0 && list.isNotEmpty()) {
            val lineDataSet = LineDataSet(ArrayList(list), "hr$ppgIndex")
            list.clear()
            dataSets.add(lineDataSet.setHrStyle())
        }

        if (it.hr != 0) {
            // The heart-rate point sits at the midpoint of this period's samples, counted from the
            // x mark before this period's adjustment.
            val pointX = entryIndexMark + (it.periodValue?.size ?: 0) / 2
            list.add(Entry(pointX.toFloat(), it.hr.toFloat()))
        }
        // Flushes the last open run once the final period has been processed.
        if (ppgIndex == ppgList.size - 1 && list.isNotEmpty()) {
            val lineDataSet = LineDataSet(ArrayList(list), "hr$ppgIndex")
            list.clear()
            dataSets.add(lineDataSet.setHrStyle())
        }

        val entries = it.periodValue?.mapIndexed { periodIndex, item ->
            val currentPointY =
                if (it.periodResult == 59999) offset.toDouble() else (-(item.value + negativeMaxValue))

            Entry(periodIndex + entryIndexMark.toFloat(), currentPointY.toFloat() + offset, item)
        }?.toMutableList() ?: ArrayList()


        // When a tail exists, the mark is lowered by one to account for the shared point. Example:
        // the first period covers x 0–99 and the mark becomes 100. The second period is built at
        // 100–199, the mark drops to 99, the tail at x 99 is prepended, and the mark ends at 200
        // again.
        if (entryCurrentTail != null) {
            entryIndexMark--
            if (it.periodResult == 59999) {
                // A 59999 period starts from the previous tail's x at the flat line's level, so
                // the grey segment begins where the last curve ended.
                entries.add(
                    0,
                    Entry(
                        entryCurrentTail!!.x,
                        offset * 2,
                        entryCurrentTail!!.data
                    )
                )
            } else {
                // A usable period after an unusable one is shifted left by one instead of getting
                // a prepended point. It then starts at the grey segment's last x, with no
                // connecting point at the flat level.
                if (dataSetStatusMark == 59999) {
                    entries.forEach { entry ->
                        entry.x -= 1
                    }
                } else {
                    entries.add(0, entryCurrentTail!!)
                }
            }
        }

        dataSetStatusMark = it.periodResult

        entryIndexMark += entries.size
        entryCurrentTail = entries.lastOrNull()

        val status = it.periodResult
        val lineDataSet = LineDataSet(entries, "set$entryIndexMark").setPpgStyle(context, status)
        dataSets.add(lineDataSet)
    }

    // Setting the right maximum to `2 * offset` places the flat unusable line at the top edge. The
    // left maximum gives 5 beats of headroom above the highest heart rate.
    lineChart.axisRight.axisMaximum = offset * 2
    lineChart.axisLeft.axisMaximum = (ppgList.maxOf { it.hr } + 5).toFloat()
    lineChart.data = LineData(dataSets)
    lineChart.xAxis.valueFormatter = PPGValueFormatterWithFrequency(frequency, startSecond)
    lineChart.animateY(1000)
    lineChart.notifyDataSetChanged()
    lineChart.invalidate()
}

/**
 * Heart-rate sets use the left axis and draw hollow circles with no fill and no highlight.
 */
private fun LineDataSet.setHrStyle(): LineDataSet {
    this.setDrawValues(false)
    this.setDrawCircles(true)
    this.setDrawCircleHole(true)
    this.setDrawFilled(false)
    this.axisDependency = YAxis.AxisDependency.LEFT
    this.isHighlightEnabled = false
    this.setCircleHoleColor(R.color.windowBg_1.forColor())
    this.setCircleColor(R.color.label_normal.forColor())
    this.color = R.color.label_normal.forColor()
    this.mode = LineDataSet.Mode.CUBIC_BEZIER
    return this
}

/**
 * Waveform sets use the right axis and are filled with a gradient chosen by status. The range
 * branches compare raw grade codes, so they cover every code between the two named bounds,
 * inclusive. Unusable periods get a fixed ARGB line color and `shape_ppg_unuseful_bg`. Unmatched
 * codes fall back to green.
 */
private fun LineDataSet.setPpgStyle(context: Context, status: Int): LineDataSet {
    this.setDrawValues(false)
    this.setDrawCircles(false)
    this.setDrawCircleHole(false)
    this.setDrawFilled(true)
    this.axisDependency = YAxis.AxisDependency.RIGHT
    this.isHighlightEnabled = false
    this.mode = LineDataSet.Mode.CUBIC_BEZIER

    val (color, colorId) = when {
        status == 59999 -> {
            Color.parseColor("#FFE6E6E6") to R.drawable.shape_ppg_unuseful_bg
        }

        status == HeartGradeEnum.NORMAL.gradeCode -> {
            R.color.label_normal.forColor() to R.drawable.gradient_ppg_status_green_bg
        }

        status == HeartGradeEnum.IRREGULAR.gradeCode -> {
            R.color.label_error.forColor() to R.drawable.gradient_ppg_status_deep_red_bg
        }

        status <= HeartGradeEnum.LOW_RATE.gradeCode &&
                HeartGradeEnum.HIGH_RATE.gradeCode <= status -> {
            R.color.label_error.forColor() to R.drawable.gradient_ppg_status_deep_red_bg
        }

        status <= HeartGradeEnum.PREMATURE_BEATS_MED.gradeCode &&
                HeartGradeEnum.PREMATURE_BEATS_HIGH.gradeCode <= status -> {
            R.color.label_warning.forColor() to R.drawable.gradient_ppg_status_orange_bg
        }


        status <= HeartGradeEnum.AF_HIGH.gradeCode &&
                HeartGradeEnum.AF.gradeCode <= status -> {
            R.color.label_error.forColor() to R.drawable.gradient_ppg_status_deep_red_bg
        }

        else -> {
            R.color.label_normal.forColor() to R.drawable.gradient_ppg_status_green_bg
        }
    }

    this.color = color
    this.fillDrawable = ContextCompat.getDrawable(context, colorId)


    return this
}

/**
 * Runs the base pie style and then strips it down to a bare donut with no center text, no legend,
 * no transparent ring and minimal offsets.
 */
fun setHomePPgPieChartStyle(context: Context, pieChart: PieChart) {
    setPpgPieChartStyle(context, pieChart)

    pieChart.setDrawCenterText(false)
    pieChart.setExtraOffsets(1f, 1f, 1f, 1f)
    pieChart.legend.isEnabled = false
    pieChart.transparentCircleRadius = 0f
}


fun fillHomePPgPieChartData(list: MutableList<PieEntry>, pieChart: PieChart) {
    // `all` returns true for an empty list, so both an empty list and an all-zero list go to
    // `buildEmptyChart` instead of a data set.
    val emptyChart = list.all {
        it.value == 0f
    }
    if (emptyChart) {
        pieChart.buildEmptyChart()
        return
    }
    val pieDataSet = PieDataSet(list, "")
    // Only two colors are given: the first slice uses `label_normal` and the second uses
    // `label_error`.
    pieDataSet.colors = arrayListOf(
        R.color.label_normal.forColor(),
        R.color.label_error.forColor(),
    )
    pieDataSet.setDrawValues(false)
    val data = PieData(pieDataSet)
    pieChart.data = data
    pieChart.legend.isEnabled = false
    pieChart.notifyDataSetChanged()
    pieChart.invalidate()
}
