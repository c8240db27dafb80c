package com.zenvolix.xintai.view

import android.app.Activity
import android.graphics.Canvas
import android.view.View
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.zenvolix.xintai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The blood pressure trend: a highlighted day shows a dot on both the systolic and the diastolic line. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DoubleMarkerLineChartTest {

    private class RecordingCanvas : Canvas() {
        val moves = mutableListOf<Pair<Float, Float>>()
        override fun translate(dx: Float, dy: Float) {
            moves += dx to dy
        }
    }

    @Test
    fun highlightDrawsADotOnBothLines() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chart = DoubleMarkerLineChart(activity)
        fun set(label: String, vararg ys: Float) = LineDataSet(ys.mapIndexed { i, y -> Entry(i.toFloat(), y) }, label)
            .apply { axisDependency = YAxis.AxisDependency.RIGHT }
        chart.data = LineData(set(DoubleMarkerLineChart.SBP_LABEL, 120f, 135f, 128f), set(DoubleMarkerLineChart.DBP_LABEL, 80f, 88f, 84f))
        chart.marker = DotIndicatorMarkView(activity, R.layout.view_marker_view)
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 600, 400)
        chart.highlightValue(1f, 0)

        val canvas = RecordingCanvas()
        chart.draw(canvas)

        // The two dots are the last two moves to a point (moves of 0, 0 place the dots' own
        // children): same x, the systolic dot above the diastolic one.
        val (sbp, dbp) = canvas.moves.filter { it != 0f to 0f }.takeLast(2)
        assertEquals(sbp.first, dbp.first, 1f)
        assertTrue("systolic ${sbp.second} above diastolic ${dbp.second}", sbp.second < dbp.second)
    }
}
