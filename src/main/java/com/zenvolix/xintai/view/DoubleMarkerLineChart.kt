/*
 * Line chart that, when a point is highlighted, draws two dot markers at the same x: one for the
 * systolic series and one for the diastolic series at the same entry index. The assigned mMarker
 * only gates drawing and gets content refreshes; the dots drawn are the two views created here.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.zenvolix.xintai.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

class DoubleMarkerLineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LineChart(context, attrs, defStyle) {
    companion object {
        const val SBP_LABEL = "systolic"
        const val DBP_LABEL = "diastolic"
    }
    /**
     * Created once per chart and reused on every draw pass.
     */
    private val systolicMarker = DotIndicatorMarkView(context, R.layout.view_select_systolic_marker)
    private val diastolicMarker = DotIndicatorMarkView(context, R.layout.view_select_diastolic_marker)

    override fun drawMarkers(canvas: Canvas?) {
        // if there is no marker view or drawing marker is disabled
        if (mMarker == null || !isDrawMarkersEnabled || !valuesToHighlight())
            return

        for (i in mIndicesToHighlight.indices) {

            val highlight = mIndicesToHighlight[i]

            val set = (mData as LineData).getDataSetByIndex(highlight.dataSetIndex)

            val e = mData.getEntryForHighlight(mIndicesToHighlight[i])
            val entryIndex = set.getEntryIndex(e)

            // Skips points beyond the animated part: with 10 entries and phaseX 0.5, any index
            // above 5 is not marked.
            if (e == null || entryIndex > (set.entryCount * mAnimator.phaseX))
                continue

            val pos = getMarkerPosition(highlight)

            // check bounds
            if (!mViewPortHandler.isInBounds(pos[0], pos[1]))
                continue

            // callbacks to update the content
            mMarker.refreshContent(e, highlight)

            // draw the marker，entries at the same index in both data sets highlight each other
            val anotherIndex = if (highlight.dataSetIndex == 0) 1 else 0
            // Assumes data sets 0 and 1 both exist and that the other set has an entry at
            // entryIndex.
            val anotherSeries = (mData as LineData).dataSets[anotherIndex]
            val anotherEntry = anotherSeries.getEntryForIndex(entryIndex)
            // Converted with the right-axis transform, so the dot lines up only if that series is
            // plotted on the right axis.
            val anotherPosY = getPixelForValues(anotherEntry.x, anotherEntry.y, YAxis.AxisDependency.RIGHT).y.toFloat()
            // A set whose label is not systolic is treated as the diastolic one here.
            systolicMarker.draw(canvas, pos[0], if (set.label == SBP_LABEL) pos[1] else anotherPosY)
            diastolicMarker.draw(canvas, pos[0], if (set.label == SBP_LABEL) anotherPosY else pos[1])
        }
    }
}
