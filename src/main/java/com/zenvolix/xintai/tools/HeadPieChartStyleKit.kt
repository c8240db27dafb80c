/*
 * Styles and fills the pie charts that summarise measurement grades for the heart rate, blood
 * sugar and blood pressure modules. setHeadPieChartStyle shapes a PieChart into a 270-degree arc.
 * fillHeadPieChartData then sorts normal and abnormal counts into per-module slices through the
 * private cal*Entries helpers. Slice i takes colour i of that module's colour list, so the two
 * lists must stay the same length and order. setHeadBottomPieChartStyle shapes a
 * BottomSlicePieChart into an 80-degree arc and gives it one fixed slice.
 */
package com.zenvolix.xintai.tools

import android.graphics.Color

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.EnumBPRaging
import com.zenvolix.xintai.entity.EnumBSRaging
import com.zenvolix.xintai.entity.EnumHeartRaging
import com.zenvolix.xintai.entity.RagingDetail
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

/**
 * 关于设置饼状图的工具方法
 */
fun PieChart.setHeadPieChartStyle() {
    // 饼状图样式设置
    legend.isEnabled = false
    description.isEnabled = false
    // This adds to the current hole radius, so every repeated call makes the hole larger again.
    holeRadius += 15
    isRotationEnabled = false
    // Starting at 135 degrees and spanning 270 leaves a 90-degree gap from 45 to 135, centred
    // straight down.
    rotationAngle = 135f
    maxAngle = 270f
    transparentCircleRadius = 75f
    isHighlightPerTapEnabled = false
    isDrawRoundedSlices = false
}

/**
 * @param moduleType heart_rate心律，bs血糖，bp血压
 * @param abnormalList 本次测量中，不正常的明细数据
 * @param normalCount 本次测量中，正常的记录数量
 */
fun PieChart.fillHeadPieChartData(moduleType: String = "", abnormalList: List<RagingDetail>? = listOf(), normalCount: Int = 0) {
    // The placeholder branch covers a null or empty list, or all counts zero, together with
    // normalCount 0. For example, two details with count 0 and normalCount 0 draw one divider_1
    // slice, so the ring stays visible.
    if ((abnormalList.isNullOrEmpty() || abnormalList.all { it.count == 0 }) && normalCount == 0) {
        val dataSet = PieDataSet(listOf(PieEntry(1f)), "")
        dataSet.setDrawValues(false)

        dataSet.colors = listOf(forColor(R.color.divider_1))
        dataSet.setDrawValues(false)
        data = PieData(dataSet)
        notifyDataSetChanged()
        invalidate()
        return
    }
    // A null list gets here only when normalCount is non-zero; the function then returns and the
    // chart keeps its previous data.
    abnormalList ?: return
    var entries: List<PieEntry> = emptyList()
    var colorIds: List<Int> = emptyList()
    // An unknown moduleType leaves entries and colours empty, so the chart receives an empty data
    // set.
    when (moduleType) {
        "heart_rate" -> {
            // These four colours match the four buckets from calHeartRagingEntries: normal first,
            // then the three abnormal groups.
            colorIds = listOf(R.color.label_normal, R.color.label_warning, R.color.label_error, R.color.label_1)
            entries = calHeartRagingEntries(normalCount, abnormalList
            ).map { PieEntry(it.toFloat()) }
        }
        "bs" -> {
            // These five colours match the five buckets returned by calBSRagingEntries, in index
            // order.
            colorIds = listOf(R.color.label_normal, R.color.label_4, R.color.label_warning, R.color.label_error, R.color.label_10)
            entries = calBSRagingEntries(normalCount, abnormalList
            ).map { PieEntry(it.toFloat()) }
        }
        "bp" -> {
            // These five colours match bucket 0 (normal) and the LOW, HIGH_LEVEL1, HIGH_LEVEL2 and
            // HIGH_LEVEL3 buckets of calBPRagingEntries.
            colorIds = listOf(R.color.label_normal, R.color.label_5, R.color.label_4, R.color.label_warning, R.color.label_error)
            entries = calBPRagingEntries(normalCount, abnormalList
            ).map { PieEntry(it.toFloat()) }
        }
    }
    val dataSet = PieDataSet(entries, "")
    dataSet.setDrawValues(false)
    dataSet.colors = colorIds.map { forColor(it) }
    data = PieData(dataSet)
    notifyDataSetChanged()
    invalidate()
}

/**
 * 算出正常和异常的血压数量
 */
private fun calBPRagingEntries(
    normal: Int,
    details: List<RagingDetail>
): List<Int> {
    // 0柱 1柱 2柱 3柱 4柱
    val nums = mutableListOf(normal, 0, 0, 0, 0)
    // Each detail adds its count to the bucket for its grade. Repeated grades add up and unlisted
    // grades are dropped. For example, normal 5 with LOW 2, HIGH_LEVEL2 1 and LOW 1 gives [5, 3,
    // 0, 1, 0].
    details.forEach {
        when (it.gradeCode) {
            EnumBPRaging.LOW.gradeCode -> nums[1] += it.count
            EnumBPRaging.HIGH_LEVEL1.gradeCode -> nums[2] += it.count
            EnumBPRaging.HIGH_LEVEL2.gradeCode -> nums[3] += it.count
            EnumBPRaging.HIGH_LEVEL3.gradeCode -> nums[4] += it.count
        }
    }
    return nums
}

/**
 * 算出正常和异常的血糖数量
 */
private fun calBSRagingEntries(
    normal: Int,
    details: List<RagingDetail>
): List<Int> {
    // 0柱 1柱 2柱 3柱 4柱
    val nums = mutableListOf(normal, 0, 0, 0, 0)
    details.forEach {
        when (it.gradeCode) {
            // 低血糖
            EnumBSRaging.LOW.gradeCode,
            EnumBSRaging.HIGH_LITTLE.gradeCode -> nums[1] += it.count
            EnumBSRaging.HIGH_MIDDLE.gradeCode -> nums[2] += it.count
            EnumBSRaging.HIGH_HIGH.gradeCode -> nums[3] += it.count
            EnumBSRaging.HIGH_EXTREME.gradeCode -> nums[4] += it.count
        }
    }
    return nums
}

/**
 * 算出正常和异常的心律数量
 */
private fun calHeartRagingEntries(
    normal: Int,
    details: List<RagingDetail>
): List<Int> {
    // 0柱 1柱 2柱 3柱
    val nums = mutableListOf(normal, 0, 0, 0)
    details.forEach {
        // Grades are grouped by inclusive gradeCode ranges, and the first matching branch wins. A
        // range whose start is greater than its end matches nothing. IRREGULAR adds to the same
        // bucket 3 as the TOO_FAST..TOO_LOW range.
        when (it.gradeCode) {
            in EnumHeartRaging.SUPRAVENTRICULAR_PREMATURE_BEATS.gradeCode..EnumHeartRaging.VENTRICULAR_PREMATURE_BEATS.gradeCode -> nums[1] += it.count
            in EnumHeartRaging.AF.gradeCode..EnumHeartRaging.SUSPECTED_AF.gradeCode -> nums[2] += it.count
            in EnumHeartRaging.TOO_FAST.gradeCode..EnumHeartRaging.TOO_LOW.gradeCode -> nums[3] += it.count
            EnumHeartRaging.IRREGULAR.gradeCode -> nums[3] += it.count
        }
    }
    return nums
}

/**
 * 设置首页底部斜饼状图的样式 和 数据填充
 */
fun BottomSlicePieChart.setHeadBottomPieChartStyle() {
    // 饼状图样式设置
    legend.isEnabled = false
    description.isEnabled = false
    holeRadius += 15
    isRotationEnabled = false
    // The arc spans 50 to 130 degrees, which centres it straight down.
    rotationAngle = 50f
    maxAngle = 80f
    transparentCircleRadius = 75f
    isHighlightPerTapEnabled = false
    isDrawRoundedSlices = false
    // Unlike the head chart, this chart gets its data here: one slice of weight 1 in a fixed light
    // colour.
    val dataSet = PieDataSet(listOf(PieEntry(1f)), "")
    dataSet.setDrawValues(false)

    dataSet.colors = listOf(Color.parseColor("#FFF2F5F9"))
    dataSet.setDrawValues(false)
    data = PieData(dataSet)
    notifyDataSetChanged()
    invalidate()
}
