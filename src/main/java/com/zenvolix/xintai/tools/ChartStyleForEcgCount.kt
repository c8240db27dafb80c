/*
 * Styles and fills the ECG count donut chart. setEcgCountPieChartStyle sets up the chart once: a
 * hole with centre text and no entry labels, legend, description, touch rotation or tap highlight.
 * fillEcgCountData then sorts the incoming entries by label into five fixed buckets, each with a
 * fixed colour. If every value is zero, it hands over to buildEmptyChart, which draws one grey
 * ring instead.
 */
package com.zenvolix.xintai.tools

import android.content.Context
import android.graphics.Color
import com.zenvolix.xintai.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.jstudio.jkit.ResKit

fun setEcgCountPieChartStyle(context: Context, pieChart: PieChart) {
    // Entry labels, legend and drawn values are all turned off below, so percentages only affect
    // how the slices are sized internally.
    pieChart.setUsePercentValues(true) //显示百分比
    //圆显示文本
    pieChart.setDrawEntryLabels(false) //不显示文本
    //Center text
    pieChart.setDrawCenterText(true)
    pieChart.setCenterTextSize(14f)
    pieChart.setCenterTextColor(
        ResKit.forAttrColor(context, R.attr.text_1)
    )
    pieChart.setCenterText(forString(R.string.measured_data_ratio))
    pieChart.setNoDataText(forString(R.string.no_record_yet))
    //Hole
    pieChart.setDrawHoleEnabled(true) //显示洞洞的开关
    pieChart.setHoleRadius(60f) //白圈所占比例
    pieChart.setTransparentCircleRadius(70f) //透明度白圈比例
    pieChart.setTransparentCircleAlpha(200)
    //description
    pieChart.description.isEnabled = false //设置描述 默认显示在右下
    pieChart.rotationAngle = 0f //设置根据值的大小绘制的圈的初始位置（以度为单位）
    //Rotation by touch
    pieChart.isRotationEnabled = false //禁止用户通过触摸旋转
    pieChart.isHighlightPerTapEnabled = false //设置是否选中的项弹起
    pieChart.setHoleColor(ResKit.forAttrColor(context, R.attr.windowBg_1))
    pieChart.setExtraOffsets(5f, 5f, 5f, 5f)
    //Legend
    val legend = pieChart.legend //整个百分比条显示与否的属性
    legend.isEnabled = false
}

/**
 * hasData only chooses the centre text; the slices are still drawn from pieList when it is false.
 */
fun fillEcgCountData(
    pieList: List<PieEntry>,
    pieChart: PieChart,
    hasData: Boolean
) {

    // pieList must not be empty, because maxOf throws on an empty list; an all-zero list goes to
    // the grey empty ring instead.
    val maxPercentage = pieList.maxOf { it.value }
    if (maxPercentage == 0f) {
        pieChart.buildEmptyChart()
        return
    }
    // Colours are listed by bucket index, so reordering this list or newPieList changes which
    // category gets which colour.
    val colorArr = listOf(
        R.color.label_normal,R.color.label_4,R.color.label_error,R.color.label_1,R.color.divider_1
    )

    // Bucket 0 is no_abnormal/sinus_rhythm, 1 is the premature beats, 2 is af, 3 is
    // high/low/irregular heart rate and 4 is ecg_noise; e.g. sinus_rhythm 30 and no_abnormal 10
    // give bucket 0 = 40.
    val newPieList = mutableListOf(0f,0f,0f,0f,0f)
    pieList.forEach {
        // Labels are compared with the localized resource strings, so entries whose label matches
        // none of them are dropped silently.
        if(it.label == forString(R.string.no_abnormal)||it.label == forString(R.string.sinus_rhythm)) {
            newPieList[0] += it.value
        }else if (it.label == forString(R.string.atrial_premature_beats)||it.label == forString(R.string.ventricular_premature_beats)||it.label == forString(R.string.supraventricular_premature_beats)){
            newPieList[1] += it.value
        }else if (it.label == forString(R.string.af)){
            newPieList[2] += it.value
        }else if (it.label == forString(R.string.high_hr) || it.label == forString(R.string.low_hr) || it.label == forString(R.string.irregular_heart_rate)){
            newPieList[3] += it.value
        }else if(it.label == forString(R.string.ecg_noise)){
            newPieList[4] += it.value
        }
    }
    val nPieEntries = ArrayList<PieEntry>(newPieList.size)
    for (i in newPieList) {
        // Entries carry no label, which is fine because entry labels are disabled in
        // setEcgCountPieChartStyle.
        nPieEntries.add(PieEntry(i))
    }
    val pieDataSet = PieDataSet(nPieEntries, "")
    pieDataSet.sliceSpace = 0f //扇形间的间隙
    val colors: MutableList<Int> = java.util.ArrayList()
    colorArr.forEach {
        colors.add(forColor(it))
    }
    pieDataSet.colors = colors
    val pieData = PieData(pieDataSet)
    pieData.setDrawValues(false)
    pieChart.centerText =
        if (hasData) forString(R.string.measured_data_ratio) else forString(R.string.no_record_yet)
    pieChart.animateY(1000, Easing.EaseInOutQuad)
    pieChart.data = pieData
    // Clears any highlight left over from the previous data before the new data is drawn.
    pieChart.highlightValues(null)
    pieChart.notifyDataSetChanged()
    pieChart.invalidate()
}

/**
 * A single slice of value 1 fills the whole ring, so the chart shows a full grey circle instead of
 * the library's no-data text.
 */
fun PieChart.buildEmptyChart() {
    val nPieEntries = ArrayList<PieEntry>(1)
    nPieEntries.add(PieEntry(1f))
    val pieDataSet = PieDataSet(nPieEntries, "")
    pieDataSet.sliceSpace = 0f //扇形间的间隙
    pieDataSet.color = Color.parseColor("#FFE6E6E6")
    val pieData = PieData(pieDataSet)
    pieData.setDrawValues(false)
    centerText = forString(R.string.no_record_yet)
    data = pieData
    highlightValues(null)
    notifyDataSetChanged()
    invalidate()
}
