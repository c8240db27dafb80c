package com.zenvolix.xintai.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet
import com.github.mikephil.charting.renderer.CandleStickChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Candle renderer that draws each candle's body (open to close) as a rectangle with round ends
 * (corner radius half the candle's width), coloured like the plain renderer by its direction.
 */
class RoundRectCandleStickChartRenderer(
    chart: CandleDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : CandleStickChartRenderer(chart, animator, viewPortHandler) {

    private val bodyRect = RectF()

    override fun drawDataSet(c: Canvas, dataSet: ICandleDataSet) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        val phaseY = mAnimator.phaseY
        val barSpace = dataSet.barSpace
        mXBounds.set(mChart, dataSet)
        for (j in mXBounds.min..mXBounds.range + mXBounds.min) {
            val e = dataSet.getEntryForIndex(j) ?: continue
            mBodyBuffers[0] = e.x - 0.5f + barSpace
            mBodyBuffers[1] = e.close * phaseY
            mBodyBuffers[2] = e.x + 0.5f - barSpace
            mBodyBuffers[3] = e.open * phaseY
            trans.pointValuesToPixel(mBodyBuffers)
            val left = mBodyBuffers[0]
            val right = mBodyBuffers[2]
            val radius = (right - left) / 2f
            bodyRect.set(left, minOf(mBodyBuffers[1], mBodyBuffers[3]), right, maxOf(mBodyBuffers[1], mBodyBuffers[3]))
            val open = e.open
            val close = e.close
            mRenderPaint.color = when {
                open > close -> pick(dataSet.decreasingColor, dataSet.getColor(j))
                open < close -> pick(dataSet.increasingColor, dataSet.getColor(j))
                else -> pick(dataSet.neutralColor, dataSet.getColor(j))
            }
            mRenderPaint.style = if (open > close) dataSet.decreasingPaintStyle else dataSet.increasingPaintStyle
            c.drawRoundRect(bodyRect, radius, radius, mRenderPaint)
        }
    }

    private fun pick(color: Int, fallback: Int) = if (color == -1) fallback else color
}
