package com.zenvolix.xintai.tools

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChartSetupTest {
    @Test
    fun candleChartKeepsEntriesAndShowsMonthDayLabels() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chart = CandleStickChart(activity)
        setupCandleStickChart(activity, chart)
        val march = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 1) }
        chart.xAxis.valueFormatter = MonthDayValueFormatter(march)
        chart.data = CandleData(CandleDataSet(listOf(
            CandleEntry(0f, 120f, 80f, 120f, 80f, "day1"),
            CandleEntry(4f, 130f, 85f, 130f, 85f, "day5")
        ), ""))
        chart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 800, 400)
        chart.draw(Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)))

        val set = chart.data.getDataSetByIndex(0)
        assertEquals(2, set.entryCount)
        assertEquals(130f, set.getEntryForIndex(1).high)
        val labels = (0 until chart.xAxis.mEntryCount).map { chart.xAxis.getFormattedLabel(it) }
        assertEquals(listOf("3/1", "3/2", "3/3", "3/4", "3/5"), labels)

        var selected: Entry? = null
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) { selected = e }
            override fun onNothingSelected() { selected = null }
        })
        chart.highlightValue(Highlight(4f, Float.NaN, 0), true)
        assertEquals("day5", selected?.data)
    }
}
