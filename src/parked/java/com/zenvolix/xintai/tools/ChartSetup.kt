package com.zenvolix.xintai.tools

import android.app.Activity
import b7.a_2
import c7.h_2
import app.res.AttrIds

/**
 * Colours are resolved from aty's current theme, so the chart follows whichever theme that
 * activity uses.
 */
fun setupCandleStickChart(aty: Activity, candleStickChart: a_2) {
    candleStickChart.setDrawGridBackground(false)
    candleStickChart.setTouchEnabled(true)
    // Touch stays on but vertical scaling is off, so zoom works only along the x axis.
    candleStickChart.setScaleYEnabled(false)
    candleStickChart.setNoDataText("暂无数据")
    candleStickChart.setNoDataTextColor(
        getThemeResourceId(
            aty,
            AttrIds.themeColor
        )
    )
    candleStickChart.setExtraBottomOffset(10f)
    // The built-in description and legend are hidden.
    candleStickChart.description.g(false)
    candleStickChart.legend.g(false)

    // 左侧Y轴设置
    candleStickChart.axisRight.g(false)
    candleStickChart.axisLeft.g(true)
    candleStickChart.axisLeft.i(12f)
    candleStickChart.axisLeft.h(
        getThemeResourceId(
            aty,
            AttrIds.text_4
        )
    )
    candleStickChart.axisLeft.K(false)
    candleStickChart.axisLeft.O(
        getThemeResourceId(
            aty,
            AttrIds.text_4
        )
    )
    candleStickChart.axisLeft.P(0.5f)


    // 底部的x轴设置
    candleStickChart.xAxis.g(true)
    candleStickChart.xAxis.N(1f)
    candleStickChart.xAxis.L(false)
    candleStickChart.xAxis.i(12f)
    candleStickChart.xAxis.h(
        getThemeResourceId(
            aty,
            AttrIds.text_4
        )
    )
    candleStickChart.xAxis.X(h_2.a_2.BOTTOM)
}
