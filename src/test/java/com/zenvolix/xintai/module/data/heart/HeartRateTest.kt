package com.zenvolix.xintai.module.data.heart

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.haibin.calendarview.CalendarView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CalendarDialogFragment
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.waitUntilShown
import java.text.SimpleDateFormat
import java.util.Calendar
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

/** The heart-rate data screen showing the server's figures for a day. */
@RunWith(RobolectricTestRunner::class)
class HeartRateTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000103")
    }

    @After
    fun close() = user.close()

    private fun millis(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(text)!!.time

    @Test
    fun dayScreenShowsTheLastReadingAndTheDaysAverageAndRange() {
        runBlocking {
            for ((time, bpm) in listOf("08:00" to 60, "12:00" to 80, "18:00" to 110)) {
                postForResult<Any>(
                    "/measure/upload",
                    mapOf("uid" to user.uid, "measureItemType" to "heart_rate", "value1" to bpm,
                        "measureMode" to 1, "recordTime" to millis("2024-03-11 $time"))
                )
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), HeartRateDataActivity::class.java)
            .putExtra("arg1", true)
            .putExtra("arg2", millis("2024-03-11 20:00"))
        val screen = Robolectric.buildActivity(HeartRateDataActivity::class.java, intent).setup().get()
        assertEventually { screen.findViewById<TextView>(R.id.subModuleData1).text.toString() == "110" }
        assertEquals("18:00", screen.findViewById<TextView>(R.id.dataPointTime).text.toString())
        assertEquals(listOf("83", "60 ~ 110"), (0..1).map { screen.adapter.getItem(it).value })
        // The day tab shows the day's chart alone (the other tabs' charts, empty, would draw their no-data text over it).
        assertEquals(listOf(true, false, false, false),
            listOf(R.id.chartDaily, R.id.chartWeekly, R.id.chartMonthly, R.id.chartYearly).map { screen.findViewById<View>(it).isShown })
    }

    @Test
    fun dateOpensTheCalendarOnTheShownDay() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HeartRateDataActivity::class.java)
            .putExtra("arg1", true)
            .putExtra("arg2", millis("2024-03-11 20:00"))
        val screen = Robolectric.buildActivity(HeartRateDataActivity::class.java, intent).setup().get()
        screen.findViewById<TextView>(R.id.selectedDate).performClick()
        assertEventually { screen.supportFragmentManager.fragments.any { it is CalendarDialogFragment && it.view != null } }
        val calendar = screen.supportFragmentManager.fragments.filterIsInstance<CalendarDialogFragment>().single().requireView()
        assertEquals("2024 / 3", calendar.findViewById<TextView>(R.id.selectedDate).text.toString())
        assertEquals(11, calendar.findViewById<CalendarView>(R.id.calendarView).selectedCalendar.day)
    }

    /** The heart summary counts the uploaded readings; the counts stand on the statistics card, whose tap opens the week's detail. */
    @Test
    fun summaryCountsTheReadingsOnItsCard() {
        runBlocking {
            for ((time, bpm) in listOf("08:00" to 60, "12:00" to 80, "18:00" to 110)) {
                postForResult<Any>("/measure/upload", mapOf("uid" to user.uid, "measureItemType" to "heart_rate", "value1" to bpm,
                    "measureMode" to 1, "recordTime" to millis("2024-03-11 $time")))
            }
        }
        val screen = Robolectric.buildActivity(HeartDataSummaryXtActivity::class.java).setup().get()
        assertEventually { screen.findViewById<TextView>(R.id.headNormalCount).text.toString() == "3" }
        screen.findViewById<View>(R.id.ragingLayoutSubBg).waitUntilShown().tap()
        assertEquals(HeartRagingDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** A last reading from this month a year ago: on the month tab, next stays on until this month. */
    @Test
    fun monthTabOfThisMonthLastYearLetsTheUserMoveOn() {
        val yearAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        val intent = Intent(RuntimeEnvironment.getApplication(), HeartRateDataActivity::class.java)
            .putExtra("arg1", true)
            .putExtra("arg2", yearAgo.timeInMillis)
        val screen = Robolectric.buildActivity(HeartRateDataActivity::class.java, intent).setup().get()
        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        assertEquals(SimpleDateFormat("yyyy-MM", Locale.ROOT).format(yearAgo.time), screen.findViewById<TextView>(R.id.selectedDate).text.toString())
        assertTrue(screen.findViewById<View>(R.id.nextDate).isEnabled)
    }
}
