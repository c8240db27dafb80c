package com.zenvolix.xintai.module.data.temperature

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.waitUntilShown
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The temperature summary carries its period tabs and shows the week's figures on the week tab. */
@RunWith(RobolectricTestRunner::class)
class TemperatureTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000194")
    }

    @After
    fun close() = user.close()

    private fun millis(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(text)!!.time

    @Test
    fun weekTabShowsTheWeeksFigures() {
        runBlocking {
            for ((time, value) in listOf("2024-03-11 08:00" to 36.6, "2024-03-11 12:00" to 37.2, "2024-03-13 09:00" to 36.8)) {
                postForResult<Any>("/measure/upload", mapOf("uid" to user.uid, "measureItemType" to "tw", "value1" to value, "measureMode" to 1, "recordTime" to millis(time)))
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), TemperatureDataSummaryXtActivity::class.java)
            .putExtra("arg1", true).putExtra("arg2", millis("2024-03-11 20:00"))
        val screen = Robolectric.buildActivity(TemperatureDataSummaryXtActivity::class.java, intent).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals(listOf(R.string.day, R.string.week, R.string.month, R.string.year).map(screen::getString),
            (0 until 4).map { screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(it)!!.text.toString() })
        screen.findViewById<TabLayout>(R.id.tabLayout).waitUntilShown().getTabAt(1)!!.select()
        assertEventually { text(R.id.dataPointTime) == "03/13" }
        assertEquals(listOf("2024-03-10 ~ 2024-03-16", "36.8 ~ 36.8"), listOf(text(R.id.selectedDate), text(R.id.subModuleData1)))
    }

    /** The day's full-screen chart leaves a first reading of 0 out of its scale: 36.6 and 37.2 give an axis from 35 to 38. */
    @Test
    fun fullScreenDayLeavesAZeroReadingOutOfItsScale() {
        runBlocking {
            for ((time, value) in listOf("2024-03-11 06:00" to 0.0, "2024-03-11 08:00" to 36.6, "2024-03-11 12:00" to 37.2)) {
                postForResult<Any>("/measure/upload", mapOf("uid" to user.uid, "measureItemType" to "tw", "value1" to value, "measureMode" to 1, "recordTime" to millis(time)))
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), TemperatureDataSummaryXtActivity::class.java)
            .putExtra("arg1", true).putExtra("arg2", millis("2024-03-11 20:00"))
        val summary = Robolectric.buildActivity(TemperatureDataSummaryXtActivity::class.java, intent).setup().get()
        summary.findViewById<View>(R.id.toFullscreen).waitUntilShown().tap()
        val diagram = Robolectric.buildActivity(TemperatureDataDiagramActivity::class.java, shadowOf(summary).nextStartedActivity).setup().get()
        val chart = diagram.findViewById<LineChart>(R.id.chartDaily)
        assertEventually { chart.data != null }
        assertEquals(35f to 38f, chart.axisRight.axisMinimum to chart.axisRight.axisMaximum)
    }
}
