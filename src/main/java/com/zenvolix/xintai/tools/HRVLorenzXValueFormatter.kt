/*
 * Labels the Lorenz-plot x axis: exactly 1000 shows the hrv_lorenz_x_axis_mean string, and any
 * other value shows its truncated integer, so 850.6 shows 850.
 */
package com.zenvolix.xintai.tools

import com.zenvolix.xintai.R
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

/**
 * HRV洛伦兹图的X轴标签格式化，1000处显示均值文字，其余显示整数值
 */
class HRVLorenzXValueFormatter : IndexAxisValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return if (value == 1000f) {
            forString(R.string.hrv_lorenz_x_axis_mean)
        } else {
            value.toInt().toString()
        }
    }
}
