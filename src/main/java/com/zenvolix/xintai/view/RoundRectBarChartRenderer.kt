package com.zenvolix.xintai.view

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Bar renderer that draws each bar with round ends (corner radius half the bar's width).
 */
class RoundRectBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val buffer = feedBuffer(dataSet, index)
        val stackSize = dataSet.stackSize
        mShadowPaint.color = dataSet.barShadowColor
        var j = 0
        while (j < buffer.size()) {
            val left = buffer.buffer[j]
            val right = buffer.buffer[j + 2]
            if (!mViewPortHandler.isInBoundsLeft(right)) {
                j += 4
                continue
            }
            if (!mViewPortHandler.isInBoundsRight(left)) break
            val top = minOf(buffer.buffer[j + 1], buffer.buffer[j + 3])
            val bottom = maxOf(buffer.buffer[j + 1], buffer.buffer[j + 3])
            val radius = (right - left) / 2f
            if (mChart.isDrawBarShadowEnabled) {
                mBarRect.set(left, mViewPortHandler.contentTop(), right, mViewPortHandler.contentBottom())
                c.drawRoundRect(mBarRect, radius, radius, mShadowPaint)
            }
            mRenderPaint.color = dataSet.getColor(if (dataSet.isStacked) (j / 4) % stackSize else j / 4)
            mBarRect.set(left, top, right, bottom)
            c.drawRoundRect(mBarRect, radius, radius, mRenderPaint)
            j += 4
        }
    }
}
