/*
 * Builds and styles MPAndroidChart line charts for one sport record. setSingleSportChartStyle
 * configures a LineChart once, with its axes, grid and touch. resolveData turns per-minute samples
 * into SportDiagram objects, one per metric, and uses setSingleSportLineStyle to style each
 * LineData. setDataToLineChart then puts one diagram's LineData on a chart, or clears the chart
 * when given null. The activity type decides which metrics are returned, and heart rate is always
 * first whenever samples exist.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.SingleSportRecordData
import com.zenvolix.xintai.entity.SportDiagram
import com.zenvolix.xintai.entity.SportDiagramTouchPoint
import com.zenvolix.xintai.entity.SportMinute
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.jstudio.jkit.forAttrColor
import com.jstudio.jkit.round
import com.jstudio.jkit.toPatternString

/**
 * Only the right Y axis is shown, and every data set binds to it in setSingleSportLineStyle. Users
 * can drag and zoom horizontally, but vertical scaling is off, so the Y range stays fixed.
 */
fun setSingleSportChartStyle(context: Context, lineChart: LineChart) {
    with(lineChart) {
        setDrawGridBackground(false)
        description.isEnabled = false
        setDrawBorders(false)
        axisRight.isEnabled = true
        axisLeft.isEnabled = false
        axisRight.gridColor = context.forAttrColor(R.attr.divider_1)
        axisRight.gridLineWidth = 0.5f
        setTouchEnabled(true)
        isDragEnabled = true
        setScaleXEnabled(true)
        setScaleYEnabled(false)
        legend.isEnabled = false
        setNoDataTextColor(context.forAttrColor(R.attr.colorPrimary))
        // This text appears when setDataToLineChart passes null data.
        setNoDataText(forString(R.string.no_data))
        xAxis.let { xa ->
            xa.setDrawAxisLine(false)
            xa.setDrawGridLines(false)
            xa.position = XAxis.XAxisPosition.BOTTOM
            xa.textColor = context.forAttrColor(R.attr.text_4)
            xa.setCenterAxisLabels(false)
            xa.axisLineColor = context.forAttrColor(R.attr.text_1)
            xa.granularity = 1f
            // Entries use SportMinute.minute as x, so a sample at minute 0 would sit left of the
            // visible range, which starts at 1.
            xa.axisMinimum = 1f
            xa.setAvoidFirstLastClipping(true)
        }
        axisRight.let {
            it.granularity = 1f
            // LargeValueFormatter shortens big tick values with magnitude suffixes, for example
            // thousands shown with k.
            it.valueFormatter = LargeValueFormatter()
            it.setDrawAxisLine(false)
            it.setDrawGridLines(true)
            it.enableGridDashedLine(10f, 5f, 10f)
            // This adds 20 percent of the value range as headroom above the highest point, while
            // the axis floor stays at 0.
            it.spaceTop = 20f
            it.axisMinimum = 0f
            it.setDrawZeroLine(true)
            it.axisLineColor = context.forAttrColor(R.attr.text_4)
            it.zeroLineColor = context.forAttrColor(R.attr.text_4)
            it.textColor = context.forAttrColor(R.attr.text_4)
        }
    }
}

/**
 * Returns an empty list when dataArray is empty. Otherwise it builds all five diagrams and keeps
 * only those allowed by activityType. Types 1 to 5 keep all five. Types 6 to 10 keep heart rate,
 * sport count and calorie. Any other type keeps heart rate alone.
 */
fun resolveData(
    context: Context,
    detail: SingleSportRecordData,
    dataArray: MutableList<SportMinute>
): MutableList<SportDiagram> {
    var hasSportCount: Boolean
    var hasStep: Boolean
    var hasCalorie: Boolean
    var hasDistance: Boolean
    when (detail.activityType) {
        1, 2, 3, 4, 5 -> {
            hasSportCount = true
            hasStep = true
            hasCalorie = true
            hasDistance = true
        }
        6, 7, 8, 9, 10 -> {
            hasSportCount = true
            hasStep = false
            hasCalorie = true
            hasDistance = false
        }
        else -> {
            hasSportCount = false
            hasStep = false
            hasCalorie = false
            hasDistance = false
        }
    }
    val diagramArray = mutableListOf<SportDiagram>()
    if (dataArray.isEmpty()) return diagramArray
    // The last sample gives each diagram its headline value and HH:mm time, so dataArray must be
    // in time order for this to be the latest minute.
    val sportFinalMinute = dataArray.last()
    // heart rate
    val hrDataSets = mutableListOf<ILineDataSet>()
    val hrChartDatas = mutableListOf<Entry>()
    val sportDiagramHR = SportDiagram(
        R.string.heart_rate,
        R.string.beats_per_min,
        sportFinalMinute.heartRate.toString(),
        sportFinalMinute.startTime.toPatternString("HH:mm"),
        null,
        1
    )
    // sport level
    val sportLevelDataSets = mutableListOf<ILineDataSet>()
    val sportLevelChartDatas = mutableListOf<Entry>()
    val sportDiagramSportLevel = SportDiagram(
        R.string.sport_count,
        R.string.joule,
        sportFinalMinute.sportCount.toString(),
        sportFinalMinute.startTime.toPatternString("HH:mm"),
        null,
        1
    )
    // step count
    val stepCountDataSets = mutableListOf<ILineDataSet>()
    val stepCountChartDatas = mutableListOf<Entry>()
    val sportDiagramStepCount = SportDiagram(
        R.string.step_count,
        R.string.step,
        sportFinalMinute.step.toString(),
        sportFinalMinute.startTime.toPatternString("HH:mm"),
        null,
        1
    )
    // calorie
    val calorieDataSets = mutableListOf<ILineDataSet>()
    val calorieChartDatas = mutableListOf<Entry>()
    // Calorie and distance headlines are divided by 1000 before round(). For example, a calorie of
    // 2500 becomes 2.5 before rounding.
    val sportDiagramCalorie = SportDiagram(
        R.string.calorie,
        R.string.k_cal,
        (sportFinalMinute.calorie / 1000.0).round(),
        sportFinalMinute.startTime.toPatternString("HH:mm"),
        null,
        1
    )
    // distance
    val distanceDataSets = mutableListOf<ILineDataSet>()
    val distanceChartDatas = mutableListOf<Entry>()
    val sportDiagramDistance = SportDiagram(
        R.string.distance,
        R.string.kilometer,
        (sportFinalMinute.distance / 1000.0).round(),
        sportFinalMinute.startTime.toPatternString("HH:mm"),
        null,
        1
    )
    // To chart data
    dataArray.forEach { sportMinute ->
        hrChartDatas.add(
            Entry(
                sportMinute.minute.toFloat(),
                sportMinute.heartRate.toFloat(),
                SportDiagramTouchPoint(
                    sportMinute.heartRate.toString(),
                    sportMinute.startTime.toPatternString("HH:mm")
                )
            )
        )
        // Each sample adds exactly one entry to each of the five lists, with minute as x. Every
        // list therefore has the same length as dataArray.
        sportLevelChartDatas.add(
            Entry(
                sportMinute.minute.toFloat(),
                sportMinute.sportCount.toFloat(),
                SportDiagramTouchPoint(
                    sportMinute.sportCount.toString(),
                    sportMinute.startTime.toPatternString("HH:mm")
                )
            )
        )
        stepCountChartDatas.add(
            Entry(
                sportMinute.minute.toFloat(),
                sportMinute.step.toFloat(),
                SportDiagramTouchPoint(
                    sportMinute.step.toString(),
                    sportMinute.startTime.toPatternString("HH:mm")
                )
            )
        )
        // The plotted y is the raw calorie value, and only the touch-point label is scaled by
        // 1000. The same applies to distance below.
        calorieChartDatas.add(
            Entry(
                sportMinute.minute.toFloat(),
                sportMinute.calorie.toFloat(),
                SportDiagramTouchPoint(
                    (sportMinute.calorie / 1000.0).round(),
                    sportMinute.startTime.toPatternString("HH:mm")
                )
            )
        )
        distanceChartDatas.add(
            Entry(
                sportMinute.minute.toFloat(),
                sportMinute.distance.toFloat(),
                SportDiagramTouchPoint(
                    (sportMinute.distance / 1000.0).round(),
                    sportMinute.startTime.toPatternString("HH:mm")
                )
            )
        )
    }
    // fill data and style
    LineDataSet(hrChartDatas, hrDataSets.size.toString()).let { ds ->
        setSingleSportLineStyle(context, ds, R.color.theme, R.drawable.gradient_heart_rate_data_chart_bg)
        // The data set's label is the size of its list before anything is added, which is "0".
        // Because dataArray is non-empty here, every set has entries and passes this check.
        if (ds.values.isNotEmpty()) {
            hrDataSets.add(ds)
        }
    }
    // Each metric gets its own line color and gradient fill drawable.
    LineDataSet(sportLevelChartDatas, sportLevelDataSets.size.toString()).let { ds ->
        setSingleSportLineStyle(context, ds, R.color.label_5, R.drawable.gradient_sport_count_data_chart_bg)
        if (ds.values.isNotEmpty()) {
            sportLevelDataSets.add(ds)
        }
    }
    LineDataSet(stepCountChartDatas, stepCountDataSets.size.toString()).let { ds ->
        setSingleSportLineStyle(context, ds, R.color.label_4, R.drawable.gradient_step_count_data_chart_bg)
        if (ds.values.isNotEmpty()) {
            stepCountDataSets.add(ds)
        }
    }
    LineDataSet(calorieChartDatas, calorieDataSets.size.toString()).let { ds ->
        setSingleSportLineStyle(context, ds, R.color.label_1, R.drawable.gradient_calorie_data_chart_bg)
        if (ds.values.isNotEmpty()) {
            calorieDataSets.add(ds)
        }
    }
    LineDataSet(distanceChartDatas, distanceDataSets.size.toString()).let { ds ->
        setSingleSportLineStyle(context, ds, R.color.label_normal, R.drawable.gradient_distance_data_chart_bg)
        if (ds.values.isNotEmpty()) {
            distanceDataSets.add(ds)
        }
    }
    // All five diagrams receive LineData, even those that the activity-type filter later drops.
    sportDiagramHR.lineData = LineData(hrDataSets)
    sportDiagramSportLevel.lineData = LineData(sportLevelDataSets)
    sportDiagramStepCount.lineData = LineData(stepCountDataSets)
    sportDiagramCalorie.lineData = LineData(calorieDataSets)
    sportDiagramDistance.lineData = LineData(distanceDataSets)
    // add data to array by filter
    diagramArray.add(sportDiagramHR)
    // The order of the result is fixed: heart rate, sport count, step count, calorie, distance.
    // Skipped metrics leave no gap.
    if (hasSportCount)
        diagramArray.add(sportDiagramSportLevel)
    if (hasStep)
        diagramArray.add(sportDiagramStepCount)
    if (hasCalorie)
        diagramArray.add(sportDiagramCalorie)
    if (hasDistance)
        diagramArray.add(sportDiagramDistance)
    return diagramArray
}

/**
 * Binds the set to the right axis and draws it as a thin linear line with a drawable fill. No
 * values are printed. Touch shows only a vertical highlight line. Call this after the set has its
 * entries, because the circle choice below reads values.
 */
private fun setSingleSportLineStyle(
    context: Context,
    lds: LineDataSet,
    @ColorRes lineColor: Int,
    @DrawableRes fillDrawable: Int) {
    with(lds) {
        axisDependency = YAxis.AxisDependency.RIGHT
        lineWidth = 1f
        color = forColor(lineColor)
        setDrawCircles(false)
        setDrawFilled(true)
        setDrawValues(false)
        mode = LineDataSet.Mode.LINEAR
        // If the drawable resource cannot be resolved, the fill drawable is set to null.
        val drawable = ContextCompat.getDrawable(context, fillDrawable)
        lds.fillDrawable = drawable
        setDrawHighlightIndicators(true)
        setDrawHorizontalHighlightIndicator(false)
        highLightColor = context.forAttrColor(R.attr.text_4)
        // With one entry there is no segment to draw. That point becomes a small circle, 2 units
        // across, with a hole of radius 1 in the line color. Any other count keeps circles off.
        if (values == null || values.size != 1) {
            setDrawCircles(false)
        } else {
            // a single point has no line, so show it as a circle
            setDrawCircles(true)
            setCircleColor(forColor(lineColor))
            setCircleRadius(2f)
            setDrawCircleHole(true)
            setCircleHoleColor(context.forAttrColor(R.attr.text_1_rev))
            setCircleHoleRadius(1f)
        }
    }
}

/**
 * Null data clears the chart and redraws it, so the no-data text appears. New data first resets
 * zoom with fitScreen and clears touch tracking with resetTracking, so a previous diagram's zoom
 * or gesture does not carry over.
 */
fun setDataToLineChart(data: LineData?, lineChart: LineChart) {
    with(lineChart) {
        if (data == null) {
            this.data = null
            notifyDataSetChanged()
            invalidate()
        } else {
            fitScreen()
            resetTracking()
            // The X formatter is set here, not in setSingleSportChartStyle. It takes effect only
            // when data is present.
            xAxis.valueFormatter = LargeValueFormatter()
            this.data = data
            // notifyDataSetChanged recalculates axis ranges from the new data before invalidate
            // redraws. animateY then grows the lines over 500 milliseconds.
            notifyDataSetChanged()
            invalidate()
            animateY(500)
        }
    }
}
