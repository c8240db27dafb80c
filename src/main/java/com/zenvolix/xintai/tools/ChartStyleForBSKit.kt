/*
 * Sets up and fills the MPAndroidChart views for blood sugar readings: a zoomable scatter chart
 * for a week, month or year, a fixed scatter chart for the last 30 days, and a pie chart of
 * normal, low and high counts. Each chart has a style function to call first and a fill function
 * to call whenever data changes. The scatter fill functions reset the zoom, set the X range and
 * label formatter, sort the given list in place, then turn each reading into an Entry and wrap
 * them in one data set built by initScatterDataSet.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.NestedScrollView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.BloodSugar
import com.zenvolix.xintai.entity.BloodSugarStatistics
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.jstudio.jkit.forAttrColor
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.min

/**
 * 多日（周、月、年）血糖散点图样式
 */
fun setBloodSugarMultiDaysChartStyle(
    context: Context, scatterChart: ScatterChart, scrollView: NestedScrollView
) {
    /*绘制图表的背景*/
    scatterChart.setDrawGridBackground(false)
    scatterChart.description.isEnabled = false
    scatterChart.setDrawBorders(false)
    // Only the right Y axis is shown; initScatterDataSet binds the data set to that axis, so the
    // two settings must change together.
    scatterChart.axisRight.isEnabled = true
    scatterChart.axisLeft.isEnabled = false
    scatterChart.axisRight.gridColor = context.forAttrColor(R.attr.divider_1)
    scatterChart.axisRight.gridLineWidth = 0.5f
    /*触摸、拖动与缩放*/
    scatterChart.setTouchEnabled(true)
    // Drag and horizontal zoom are on and vertical zoom is off, so a user can stretch the time
    // axis while the value range stays put.
    scatterChart.isDragEnabled = true
    scatterChart.isScaleXEnabled = true
    scatterChart.isScaleYEnabled = false
    /*图例配置*/
    scatterChart.legend.isEnabled = false
    /*没有数据的样式*/
    scatterChart.setNoDataTextColor(context.forAttrColor(R.attr.colorPrimary))
    scatterChart.setNoDataText(forString(R.string.no_data))
    /*绘制X轴*/
    scatterChart.xAxis.apply {
        setDrawAxisLine(false)
        setDrawGridLines(false)
        position = XAxis.XAxisPosition.BOTTOM
        textColor = context.forAttrColor(R.attr.text_4)
        setCenterAxisLabels(false)
        axisLineColor = context.forAttrColor(R.attr.text_1)
        // A granularity of 1 keeps X labels on whole positions, which is what the week, month and
        // year formatters label.
        granularity = 1f
        axisMinimum = 0f
        setAvoidFirstLastClipping(true)
    }
    /*绘制右侧y轴*/
    scatterChart.axisRight.apply {
        granularity = 1f //数值格式化的最小间隔
        valueFormatter = LargeValueFormatter() //设置数字格式化类
        setDrawAxisLine(false) //是否画y轴
        setDrawGridLines(true) //是否画y轴上的网格线
        setDrawZeroLine(true) //是否绘制0所在的值
        enableGridDashedLine(10f, 5f, 10f) //点线属性
        spaceTop = 20f //顶部留白，占轴总范围的百分比
        spaceBottom = 20f
        // The Y range is fixed at 0 to 16 whatever the data holds, so readings above 16 fall
        // outside the plotted area.
        axisMinimum = 0f
        axisMaximum = 16f
        labelCount = 4
        axisLineColor = context.forAttrColor(R.attr.text_4)
        zeroLineColor = context.forAttrColor(R.attr.text_1)
        textColor = context.forAttrColor(R.attr.text_4)
    }
    scatterChart.resolveScrollConflict(scrollView)
}

fun fillBloodSugarMultiDaysChartData(
    context: Context, calendar: Calendar, type: Int, dataArray: MutableList<BloodSugar>, scatterChart: ScatterChart
) {
    // With no readings the data is cleared and the chart redrawn, so it shows the no-data text set
    // by the style function instead of stale points.
    if (dataArray.isEmpty()) {
        scatterChart.data = null
        scatterChart.notifyDataSetChanged()
        scatterChart.invalidate()
        return
    }
    scatterChart.fitScreen() //将缩放比例重置
    scatterChart.resetTracking() //重置图表缓存数据
    //X轴配置：按周、月、年确定X轴范围
    scatterChart.xAxis.setAxisMaximum(
        when (type) {
            // The X maximum is the last position plus one. For a week, 7 days gives 6 + 1 = 7. For
            // a month it uses the calendar's actual month length, so a 31-day month gives 30 + 1 =
            // 31. Otherwise the largest Calendar.MONTH index 11 gives 12.
            7 -> calendar.getMaximum(Calendar.DAY_OF_WEEK) - 1
            30 -> calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1
            else -> calendar.getMaximum(Calendar.MONTH)
        } + 1.0f
    )
    // The formatter is chosen with the same type switch as the axis range and the entry positions,
    // so all three must keep the same cases (7, 30, anything else).
    scatterChart.xAxis.valueFormatter = when (type) {
        7 -> WeekDayValueFormatter()
        30 -> MonthDayValueFormatter(calendar)
        else -> YearMonthValueFormatter()
    }

    val entryList = kotlin.collections.ArrayList<Entry>() //数据集
    // Each dot drawable is loaded once per call and shared by every entry of its grade.
    val lowBloodSugarDotDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_low_bs_dot)
    val normalBloodSugarDotDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_normal_bs_dot)
    val highBloodSugarDotDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_high_bs_dot)
    // sortBy reorders the caller's own list, so the caller sees its readings in ascending
    // recordTime order after this call.
    if (dataArray.size > 1) dataArray.sortBy { it.recordTime }
    dataArray.forEach {
        // The timestamp becomes a position on the chosen axis by the same type switch; the record
        // itself is kept as the entry's data below.
        val recordTime: Number = when (type) {
            7 -> timeInMillisInWeekPosition(it.recordTime)
            30 -> timeInMillisInMonthPosition(it.recordTime)
            else -> timeInMillisInBloodSugarYearPosition(it.recordTime)
        }
        // Each Entry carries the reading's ghb value as Y, a dot icon picked by gradeCode (any
        // code other than BS_LOW or BS_HIGH gets the normal dot) and the BloodSugar record for
        // later lookup.
        entryList.add(
            Entry(
                recordTime.toFloat(), it.ghb.toFloat(),
                when (it.gradeCode) {
                    "BS_LOW" -> lowBloodSugarDotDrawable
                    "BS_HIGH" -> highBloodSugarDotDrawable
                    else -> normalBloodSugarDotDrawable
                },
                it
            )
        )
    }
    // A new ScatterData with one data set replaces whatever the chart showed before.
    scatterChart.data = ScatterData(arrayListOf(initScatterDataSet(context, entryList)))
    scatterChart.invalidate()
}

/**
 * 近30天的血糖散点图样式
 */
fun setBloodSugarLast30DaysChartStyle(
    context: Context, scatterChart: ScatterChart, scrollView: NestedScrollView
) {
    /*绘制图表的背景*/
    scatterChart.setDrawGridBackground(false)
    scatterChart.description.isEnabled = false
    scatterChart.setDrawBorders(false)
    scatterChart.axisRight.isEnabled = true
    scatterChart.axisLeft.isEnabled = false
    scatterChart.axisRight.gridColor = context.forAttrColor(R.attr.divider_1)
    scatterChart.axisRight.gridLineWidth = 0.5f
    // Touch, drag and zoom are all off, so this chart only displays data and never reacts to
    // gestures.
    scatterChart.setTouchEnabled(false)
    scatterChart.isDragEnabled = false
    scatterChart.isScaleXEnabled = false
    scatterChart.isScaleYEnabled = false
    /*图例配置*/
    scatterChart.legend.isEnabled = false
    /*没有数据的样式*/
    scatterChart.setNoDataTextColor(context.forAttrColor(R.attr.colorPrimary))
    scatterChart.setNoDataText(forString(R.string.no_data))
    /*绘制X轴*/
    scatterChart.xAxis.apply {
        setDrawAxisLine(false)
        setDrawGridLines(false)
        position = XAxis.XAxisPosition.BOTTOM
        textColor = context.forAttrColor(R.attr.text_4)
        setCenterAxisLabels(false)
        axisLineColor = context.forAttrColor(R.attr.text_1)
        axisMinimum = 0f
        // Two X labels are requested, which keeps the wide epoch-millisecond range readable.
        labelCount = 2
        setAvoidFirstLastClipping(false)
    }
    /*绘制右侧y轴*/
    scatterChart.axisRight.apply {
        granularity = 1f //数值格式化的最小间隔
        valueFormatter = LargeValueFormatter() //设置数字格式化类
        setDrawAxisLine(false) //是否画y轴
        setDrawGridLines(true) //是否画y轴上的网格线
        setDrawZeroLine(true) //是否绘制0所在的值
        enableGridDashedLine(10f, 5f, 10f) //点线属性
        axisMinimum = 0f
        labelCount = 2
        axisLineColor = context.forAttrColor(R.attr.text_4)
        zeroLineColor = context.forAttrColor(R.attr.text_4)
        textColor = context.forAttrColor(R.attr.text_4)
    }
    scatterChart.resolveScrollConflict(scrollView)
}

fun fillBloodSugarLast30DaysChartData(
    context: Context, dataArray: MutableList<BloodSugar>, scatterChart: ScatterChart
) {
    // Empty input clears the chart the same way as in the multi-day fill.
    if (dataArray.isEmpty()) {
        scatterChart.data = null
        scatterChart.notifyDataSetChanged()
        scatterChart.invalidate()
        return
    }
    scatterChart.fitScreen() //将缩放比例重置
    scatterChart.resetTracking() //重置图表缓存数据
    //X轴配置，至少显示最近30天
    scatterChart.xAxis.setAxisMaximum(dataArray.maxOf { it.recordTime } + 0f)
    // The axis starts at the earlier of the first reading and 30 days before the last one.
    // Readings spread over only 5 days still give a 30-day span; readings spread over 40 days
    // start at the first one.
    scatterChart.xAxis.setAxisMinimum(
        min(
            dataArray.minOf { it.recordTime } + 0f, (dataArray.maxOf { it.recordTime }) + 0f - 1000L * 60 * 60 * 24 * 30
        )
    )
    scatterChart.xAxis.valueFormatter = Last30DayValueFormatter()
    //开始绘制数据
    val scatterDataList = ArrayList<Entry>() //数据集
    val lowBloodSugarDotDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_low_bs_dot)
    val normalBloodSugarDotDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_normal_bs_dot)
    val highBloodSugarDotDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_high_bs_dot)
    // As above, this sorts the caller's list in place, and entries are then added in ascending X
    // order.
    if (dataArray.size > 1) dataArray.sortBy { it.recordTime }
    dataArray.forEach {
        scatterDataList.add(
            Entry(
                it.recordTime.toFloat(), it.ghb.toFloat(),
                when (it.gradeCode) {
                    "BS_LOW" -> lowBloodSugarDotDrawable
                    "BS_HIGH" -> highBloodSugarDotDrawable
                    else -> normalBloodSugarDotDrawable
                },
                it
            )
        )
    }
    scatterChart.data = ScatterData(arrayListOf(initScatterDataSet(context, scatterDataList)))
    scatterChart.invalidate()
}

/**
 * 设置血糖统计饼图
 */
fun setBloodSugarPieChartStyle(
    context: Context, pieChart: PieChart, isGHb: Boolean = false
) {
    pieChart.apply {
        /*初始化饼图*/
        setUsePercentValues(true) //使用百分比
        setDrawEntryLabels(false) //禁止绘制扇区标签
        /*图表中间的文字*/
        setDrawCenterText(true)
        // isGHb only switches the center text size and string; every other pie setting is the same
        // for both uses.
        setCenterTextSize(if (isGHb) 10f else 14f)
        setCenterTextRadiusPercent(80f)
        setCenterTextColor(context.forAttrColor(R.attr.text_1))
        setCenterText(
            if (isGHb) forString(R.string.ghb_measurement_ratio)
            else forString(R.string.bs_measurement_ratio)
        )
        /*内环*/
        setDrawHoleEnabled(true)
        // The hole radius of 65 is smaller than the translucent ring of 75, so a thin shaded band
        // shows around the hole.
        holeRadius = 65f
        transparentCircleRadius = 75f
        description.isEnabled = false //禁用描述
        /*旋转*/
        rotationAngle = 0f
        isRotationEnabled = false //旋转禁用
        isHighlightPerTapEnabled = false //无高亮区块被点击
        /*偏移*/
        setHoleColor(context.forAttrColor(R.attr.windowBg_1))
        // The large right offset of 90 shrinks the pie to leave room for the legend that is drawn
        // inside the chart on the right.
        setExtraOffsets(5f, 5f, 90f, 5f)
        /*图例*/
        legend.apply {
            // Entry labels and values are both hidden, so this vertical legend is the only place
            // the per-grade text appears.
            verticalAlignment = Legend.LegendVerticalAlignment.CENTER
            horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            orientation = Legend.LegendOrientation.VERTICAL
            setDrawInside(true)
            textSize = 14f
            textColor = context.forAttrColor(R.attr.text_1)
            form = Legend.LegendForm.CIRCLE //图例的形状
            formSize = 12f //形状大小
            isWordWrapEnabled = true //支持换行
            yEntrySpace = 5f
            yOffset = -10f
            xOffset = 25f
        }
    }
}

/**
 * 填充血糖统计饼图
 */
fun fillBloodSugarPieChartData(
    statistics: BloodSugarStatistics, pieChart: PieChart
) {
    val pieEntries = ArrayList<PieEntry>()
    val normalBSLabel =
        forString(R.string.normal) + ": " + statistics.normalNum + forString(R.string.times)
    val lowBSLabel =
        forString(R.string.too_low) + ": " + statistics.lowNum + forString(R.string.times)
    val highBSLabel =
        forString(R.string.too_high) + ": " + statistics.highNum + forString(R.string.times)
    pieEntries.apply {
        // Entry order is normal, low, high and must match the color list order below, since colors
        // are applied by position.
        add(PieEntry(statistics.normalNum.toFloat(), normalBSLabel))
        add(PieEntry(statistics.lowNum.toFloat(), lowBSLabel))
        add(PieEntry(statistics.highNum.toFloat(), highBSLabel))
    }
    //输入数据并设置 DataSet
    val dataSet = PieDataSet(pieEntries, "")
    dataSet.apply {
        setDrawIcons(false)
        sliceSpace = 0f
        // These three colors pair by index with the three entries: normal, too low, too high.
        colors = arrayListOf(
            forColor(R.color.label_normal),
            forColor(R.color.label_4),
            forColor(R.color.label_3),
        )
    }
    /*创建 Data 对象*/
    val pieData = PieData(dataSet)
    // Percentages are computed because of setUsePercentValues but not drawn; the counts are shown
    // only in the legend labels.
    pieData.setDrawValues(false)
    /*将数据与图表绑定*/
    pieChart.animateY(1000, Easing.EaseInOutQuad)
    pieChart.data = pieData
    pieChart.highlightValues(null)
    pieChart.invalidate()
}

/**
 * Builds the single scatter data set used by both scatter fill functions, bound to the right Y
 * axis that the style functions enable.
 */
private fun initScatterDataSet(context: Context, entryList: kotlin.collections.ArrayList<Entry>): ScatterDataSet {
    val dataSet = ScatterDataSet(entryList, "blood sugar")
    dataSet.axisDependency = YAxis.AxisDependency.RIGHT
    dataSet.setDrawHighlightIndicators(true)
    // Only the vertical highlight line is drawn when a point is selected, marking its time on the
    // X axis.
    dataSet.setDrawHorizontalHighlightIndicator(false)
    dataSet.highLightColor = context.forAttrColor(R.attr.text_4)
    dataSet.highlightLineWidth = 1f
    // Point values are hidden; each point is shown only by its dot icon.
    dataSet.setDrawValues(false)
    return dataSet
}
