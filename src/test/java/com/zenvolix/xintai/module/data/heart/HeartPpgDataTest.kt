package com.zenvolix.xintai.module.data.heart

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The PPG results page: on its week tab, the week's heart rates and its results. */
@RunWith(RobolectricTestRunner::class)
class HeartPpgDataTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000198")
    }

    @After
    fun close() = user.close()

    private fun millis(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(text)!!.time

    @Test
    fun weekTabShowsTheWeeksHeartRatesAndResults() {
        runBlocking {
            for ((time, bpm) in listOf("2024-03-11 08:00" to 70, "2024-03-12 08:00" to 90)) {
                postForResult<Any>("/measure/upload", mapOf("uid" to user.uid, "measureItemType" to "heart_ppg", "value1" to bpm, "gradeCode" to 60000, "recordTime" to millis(time)))
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), HeartPpgDataXtActivity::class.java)
            .putExtra("arg1", true).putExtra("arg2", millis("2024-03-12 20:00"))
        val screen = Robolectric.buildActivity(HeartPpgDataXtActivity::class.java, intent).setup().get()
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val bpm = screen.getString(R.string.beats_per_min)
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEventually { text(R.id.avgHr).endsWith("80$bpm") }
        assertEquals(listOf("${screen.getString(R.string.min_hr)}\n70$bpm", "${screen.getString(R.string.max_hr)}\n90$bpm"), listOf(text(R.id.minHr), text(R.id.maxHr)))
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.ppgDataList).adapter!!.itemCount)
    }

    /** With no PPG result the heart summary opens the page with no time; its week tab then shows the week holding today. */
    @Test
    fun pageWithoutResultsShowsThisWeek() {
        val summary = Robolectric.buildActivity(HeartDataSummaryXtActivity::class.java).setup().get()
        HeartPpgDataXtActivity.showContent(summary, false, null)
        val screen = Robolectric.buildActivity(HeartPpgDataXtActivity::class.java, shadowOf(summary).nextStartedActivity).setup().get()
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val (first, last) = screen.findViewById<TextView>(R.id.selectedDate).text.split(" ~ ")
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())
        assertTrue("$first ~ $last", today in first..last)
    }
}
