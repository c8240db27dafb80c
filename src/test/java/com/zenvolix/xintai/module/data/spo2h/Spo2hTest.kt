package com.zenvolix.xintai.module.data.spo2h

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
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

/** The SpO2 summary shows a day's figures and, on its week tab, the week's. */
@RunWith(RobolectricTestRunner::class)
class Spo2hTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000193")
    }

    @After
    fun close() = user.close()

    private fun millis(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(text)!!.time

    @Test
    fun dayAndWeekTabsShowTheirFigures() {
        runBlocking {
            for ((time, value) in listOf("2024-03-11 08:00" to 97, "2024-03-11 12:00" to 93, "2024-03-13 09:00" to 95)) {
                postForResult<Any>("/measure/upload", mapOf("uid" to user.uid, "measureItemType" to "spo2", "value1" to value, "measureMode" to 1, "recordTime" to millis(time)))
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), Spo2hDataSummaryActivity::class.java)
            .putExtra("arg1", true).putExtra("arg2", millis("2024-03-11 20:00"))
        val screen = Robolectric.buildActivity(Spo2hDataSummaryActivity::class.java, intent).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEventually { text(R.id.subModuleData1) == "93" }
        assertEquals(listOf("2024-03-11", "12:00"), listOf(text(R.id.selectedDate), text(R.id.dataPointTime)))
        screen.findViewById<TabLayout>(R.id.tabLayout).waitUntilShown().getTabAt(1)!!.select()
        assertEventually { text(R.id.dataPointTime) == "03/13" }
        assertEquals(listOf("2024-03-10 ~ 2024-03-16", "95 - 95"), listOf(text(R.id.selectedDate), text(R.id.subModuleData1)))
        // The week tab shows the week's chart in place of the day's.
        assertEquals(listOf(false, true), listOf(R.id.chartDaily, R.id.chartWeekly).map { screen.findViewById<View>(it).isShown })
    }

    /** With the network gone, stepping back a day on the full-screen chart clears the chart and reading instead of keeping the 11th's under the 10th. */
    @Test
    fun aDayThatFailsToLoadShowsNoReadings() {
        runBlocking {
            postForResult<Any>("/measure/upload", mapOf("uid" to user.uid, "measureItemType" to "spo2", "value1" to 93, "measureMode" to 1, "recordTime" to millis("2024-03-11 12:00")))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), Spo2hDataSummaryActivity::class.java)
            .putExtra("arg1", true).putExtra("arg2", millis("2024-03-11 20:00"))
        val summary = Robolectric.buildActivity(Spo2hDataSummaryActivity::class.java, intent).setup().get()
        summary.findViewById<View>(R.id.toFullscreen).waitUntilShown().tap()
        val diagram = Robolectric.buildActivity(Spo2hDataDiagramActivity::class.java, shadowOf(summary).nextStartedActivity).setup().get()
        fun text(id: Int) = diagram.findViewById<TextView>(id).text.toString()
        assertEventually { text(R.id.subModuleData1) == "93" }
        user.server.close()
        diagram.findViewById<View>(R.id.previousDate).tap()
        assertEventually { text(R.id.subModuleData1) == "--" }
        assertEquals(listOf("2024-03-10", "--:--", null), listOf(text(R.id.selectedDate), text(R.id.dataPointTime), diagram.findViewById<BarChart>(R.id.chartDaily).data))
    }
}
