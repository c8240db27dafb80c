package com.zenvolix.xintai.module.data.sport

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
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

/** The VO2max page shows a day's value with its indicator, its period tabs, and a week's values by level. */
@RunWith(RobolectricTestRunner::class)
class Vo2MaxTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000196")
    }

    @After
    fun close() = user.close()

    private fun millis(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(text)!!.time

    @Test
    fun dayShowsItsValueAndIndicator() {
        runBlocking {
            postForResult<Any>("/measure/upload", mapOf("uid" to user.uid, "measureItemType" to "vo2", "value1" to 41, "recordTime" to millis("2024-03-11 08:00")))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), MaxOxygenUptakeActivity::class.java).putExtra("arg1", millis("2024-03-11 20:00"))
        val screen = Robolectric.buildActivity(MaxOxygenUptakeActivity::class.java, intent).setup().get()
        assertEventually { screen.findViewById<TextView>(R.id.chartValue).text.toString() == "41" }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.vo2MaxIndicatorLayout).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.emptyVO2MaxHolderLayout).visibility)
        assertEquals(4, screen.findViewById<TabLayout>(R.id.tabLayout).tabCount)
    }

    @Test
    fun weekShowsItsDaysByLevelAndTheLastValue() {
        runBlocking {
            for ((time, value) in listOf("2024-03-11 08:00" to 41, "2024-03-12 08:00" to 44)) {
                postForResult<Any>("/measure/upload", mapOf("uid" to user.uid, "measureItemType" to "vo2", "value1" to value, "recordTime" to millis(time)))
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), MaxOxygenUptakeActivity::class.java).putExtra("arg1", millis("2024-03-11 20:00"))
        val screen = Robolectric.buildActivity(MaxOxygenUptakeActivity::class.java, intent).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEventually { text(R.id.chartValue) == "41" }
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertEventually { listOf(text(R.id.chartValue), text(R.id.chartTitle)) == listOf("44", "03/12") }
        // A man of no age given is held to the 20s' bands: 44 is fair (41.7 to 45.3), 41 poor.
        val levels = screen.findViewById<BarChart>(R.id.chartWeekly).data.dataSets.filter { it.entryCount > 0 }.map { it.label }
        assertEquals(listOf(R.string.fairly, R.string.atrocious).map(screen::getString), levels)
    }
}
