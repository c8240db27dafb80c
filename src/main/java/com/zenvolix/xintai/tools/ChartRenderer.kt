package com.zenvolix.xintai.tools

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * Draws a live signal (a PPG wave) into a LineChart: each render appends the new samples after
 * the earlier ones and keeps the last maxPoints on screen; reset starts an empty wave.
 */
class ChartRenderer(private val maxPoints: Int = 500) {
    private val entries = ArrayList<Entry>()
    private var x = 0f

    fun render(chart: LineChart, samples: List<Float>) {
        samples.forEach { entries.add(Entry(x++, it)) }
        while (entries.size > maxPoints) entries.removeAt(0)
        val set = LineDataSet(ArrayList(entries), "ppg")
        set.setDrawCircles(false)
        set.setDrawValues(false)
        chart.data = LineData(set)
        chart.invalidate()
    }

    fun reset() {
        entries.clear()
        x = 0f
    }
}
