package com.zenvolix.xintai.tools

import android.graphics.Color
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * Cleans a live PPG signal for its chart: the slowly drifting baseline (an exponential average)
 * is taken off each sample and the rest smoothed over the last few samples; the chart keeps the
 * newest WINDOW points of the measurement.
 */
class PPGFilter {

    private val window = ArrayDeque<Float>()
    private val smoothing = ArrayDeque<Float>()
    private var baseline = Float.NaN
    private var sampleIndex = 0

    /** Starts a new measurement: no baseline, no samples. */
    fun initFilter() {
        window.clear()
        smoothing.clear()
        baseline = Float.NaN
        sampleIndex = 0
    }

    private fun filter(sample: Float): Float {
        baseline = if (baseline.isNaN()) sample else baseline + BASELINE_ALPHA * (sample - baseline)
        smoothing.addLast(sample - baseline)
        if (smoothing.size > SMOOTHING) smoothing.removeFirst()
        return smoothing.average().toFloat()
    }

    /** Filters the new samples and redraws the chart with them appended. */
    fun cusAppendPPGList(chart: LineChart, ppg: List<Float>) {
        ppg.forEach {
            window.addLast(filter(it))
            sampleIndex++
            if (window.size > WINDOW) window.removeFirst()
        }
        val first = sampleIndex - window.size
        val dataSet = LineDataSet(window.mapIndexed { i, v -> Entry((first + i).toFloat(), v) }, "ppg").apply {
            setDrawCircles(false)
            setDrawValues(false)
            setColor(Color.RED)
        }
        chart.data = LineData(dataSet)
        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    private companion object {
        /** 10 seconds at the 25 samples a second the PPG charts read. */
        const val WINDOW = 250
        const val SMOOTHING = 5
        const val BASELINE_ALPHA = 0.05f
    }
}
