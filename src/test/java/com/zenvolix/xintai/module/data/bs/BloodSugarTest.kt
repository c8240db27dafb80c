package com.zenvolix.xintai.module.data.bs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.ScatterChart
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.entity.RagingSummary
import com.zenvolix.xintai.network.getData
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.waitUntilShown
import com.zenvolix.xintai.view.RulerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Blood sugar entered by hand: graded on the screen by meal period, uploaded with that period;
 * uric acid and ketone listed with the grade their entry screen gave.
 */
@RunWith(RobolectricTestRunner::class)
class BloodSugarTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000102")
    }

    @After
    fun close() = user.close()

    @Test
    fun readingIsGradedByMealPeriodAndUploadedWithIt() {
        val input = Robolectric.buildActivity(InputBloodSugarActivity::class.java).setup().get()
        val tip = input.findViewById<TextView>(R.id.bloodSugarValueTip)
        // Adapter positions: 1 fasting (normal to 6.1), 3 after a meal (normal to 7.8).
        input.adapter.onIconSelected!!.invoke(1)
        input.findViewById<RulerView>(R.id.bloodSugarRulerView).setValue(7.0f)
        assertEquals(input.getString(R.string.too_high), tip.text.toString())
        input.adapter.onIconSelected!!.invoke(3)
        assertEquals(input.getString(R.string.normal), tip.text.toString())

        input.findViewById<TextView>(R.id.commit).performClick()
        assertEventually { input.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(input).resultCode)
        // The server grades 7.0 after a meal as normal (it would be high fasting).
        val summary = runBlocking {
            getData<RagingSummary>("/measure/measureDataCountInfo", hashMapOf("uid" to user.uid, "measureItemType" to "bs"))
        }
        assertEquals(listOf(50002 to 1), summary.normalRiskList!!.map { it.gradeCode to it.count })
    }

    /** Random 8.0, normal on the entry screen (Random normal 4.4 to 10.0), reads normal in the history too (it read high). */
    @Test
    fun randomReadingReadsInTheHistoryAsOnEntry() {
        record(0 to 8.0f) // Random
        val screen = Robolectric.buildActivity(BloodSugarHistoryActivity::class.java).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.bloodSugarRecyclerView)
        assertEventually { rows.adapter!!.itemCount == 2 } // the month and the reading
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 1600)
        assertEquals(listOf("8.0", screen.getString(R.string.random), screen.getString(R.string.normal)),
            listOf(R.id.bloodSugarValue, R.id.period, R.id.grade).map { rows.getChildAt(1).findViewById<TextView>(it).text.toString() })
    }

    /** Random 8.0 and Fasting 5.0; Fasting picked, the chart and the statistics hold the fasting reading only (they held both, or none). */
    @Test
    fun statisticsOfOnePeriodCountOnlyItsReadings() {
        record(0 to 8.0f, 1 to 5.0f) // Random, Fasting
        val screen = Robolectric.buildActivity(BloodSugarDataActivity::class.java).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        screen.findViewById<View>(R.id.statisticLayout).waitUntilShown()
        screen.findViewById<View>(R.id.period).tap()
        assertEventually { screen.supportFragmentManager.fragments.any { it is ListDialogFragment<*> && it.isResumed } }
        val periods = screen.supportFragmentManager.fragments.filterIsInstance<ListDialogFragment<*>>().single().requireDialog().findViewById<RecyclerView>(R.id.dialogRecyclerView)
        (0 until periods.childCount).map(periods::getChildAt).single { it.findViewById<TextView>(R.id.dialogListItem).text == screen.getString(R.string.fasting_bs) }.tap()
        assertEventually { text(R.id.resultContent) == "1 readings: 0 low, 1 normal, 0 high" }
        assertEquals(listOf("5.0", "5.0", 1), listOf(text(R.id.minBloodSugar), text(R.id.maxBloodSugar), screen.findViewById<ScatterChart>(R.id.chartWeekly).data?.entryCount))
    }

    /** Records each reading on the entry screen (Record manually) at its period's adapter position. */
    private fun record(vararg readings: Pair<Int, Float>) {
        for ((position, value) in readings) {
            val input = Robolectric.buildActivity(InputBloodSugarActivity::class.java).setup().get()
            input.findViewById<RecyclerView>(R.id.periodRecyclerView).getChildAt(position).findViewById<View>(R.id.periodIcon).tap()
            input.findViewById<RulerView>(R.id.bloodSugarRulerView).setValue(value)
            input.findViewById<TextView>(R.id.commit).performClick()
            assertEventually { input.isFinishing }
        }
    }

    @Test
    fun readingDatedLaterThanNowIsRefused() {
        val input = Robolectric.buildActivity(InputBloodSugarActivity::class.java).setup().get()
        input.calendar.add(Calendar.HOUR_OF_DAY, 2)
        input.findViewById<TextView>(R.id.commit).performClick()
        // An upload would finish within this second and close the screen.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(input.isFinishing)
        val summary = runBlocking {
            getData<RagingSummary>("/measure/measureDataCountInfo", hashMapOf("uid" to user.uid, "measureItemType" to "bs"))
        }
        assertTrue(summary.normalRiskList.orEmpty().isEmpty() && summary.abnormalRiskList.orEmpty().isEmpty())
    }

    @Test
    fun summaryShowsTheLatestReadingOfEachPeriodAndHbA1c() {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse("2024-03-11 08:30")!!.time
        runBlocking {
            postForResult<Any>("/bs/upload", mapOf("uid" to user.uid, "ghb" to 7.2, "timePeriod" to 1, "measureMode" to 2, "recordTime" to time))
            postForResult<Any>("/hemog/add", mapOf("uid" to user.uid, "ghb" to 6.5, "measureMode" to 2, "recordTime" to "2024/03/12 09:00"))
        }
        // Reached from a data page's card that jumps to the "BloodSugar" module.
        val screen = Robolectric.buildActivity(BloodSugarDataSummaryXtActivity::class.java).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEventually { text(R.id.hb1AcSubModuleData1) == "6.5" }
        assertEquals(screen.getString(R.string.recently_update) + " 03/11", text(R.id.bsSubModuleTime))
        assertEquals("High blood sugar", text(R.id.bsDescText)) // the latest reading's state
        assertEquals(listOf("03/12", screen.getString(R.string.too_high)), listOf(text(R.id.hb1AcSubModuleTime), text(R.id.hb1AcSubModuleRiskContent)))
        val rows = screen.findViewById<RecyclerView>(R.id.bsDataList)
        val fasting = screen.getString(R.string.fasting)
        val row = (0 until rows.childCount).map(rows::getChildAt).single { it.findViewById<TextView>(R.id.descText).text == fasting }
        // 7.2 is high fasting (the app's input screen keeps fasting readings normal to 6.1).
        assertEquals(listOf("7.2" + screen.getString(R.string.mmolL), screen.getString(R.string.too_high)),
            listOf(row.findViewById<TextView>(R.id.valueText), row.findViewById<TextView>(R.id.labelText)).map { it.text.toString() })
    }

    /** Three readings, two of them high: the blood sugar and HbA1c pies' legends name all three grades (High was missing). */
    @Test
    fun pieLegendsNameLowNormalAndHigh() {
        val now = System.currentTimeMillis()
        val day = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ROOT)
        runBlocking {
            for ((i, value) in listOf(5.0, 7.5, 8.2).withIndex()) {
                val time = now - (i + 1) * 60_000L
                postForResult<Any>("/bs/upload", mapOf("uid" to user.uid, "ghb" to value, "timePeriod" to 1, "measureMode" to 2, "recordTime" to time))
                postForResult<Any>("/hemog/add", mapOf("uid" to user.uid, "ghb" to value, "measureMode" to 2, "recordTime" to day.format(time)))
            }
        }
        val bs = Robolectric.buildActivity(BloodSugarDataActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BloodSugarDataActivity::class.java).putExtra("arg1", 0).putExtra("arg2", now)).setup().get()
        val ghb = Robolectric.buildActivity(GHbDataActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), GHbDataActivity::class.java).putExtra("arg1", now)).setup().get()
        val grades = listOf(R.string.too_low, R.string.normal, R.string.too_high).map { bs.getString(it) }
        for (screen in listOf(bs, ghb)) {
            assertEventually { screen.findViewById<View>(R.id.statisticLayout).isShown }
            val legend = screen.findViewById<View>(R.id.lowMarker).parent as ViewGroup
            assertEquals(grades, (0 until legend.childCount).map { (legend.getChildAt(it) as TextView).text.toString() })
        }
    }

    @Test
    fun hbA1cHistoryListsAPostedReading() {
        runBlocking { postForResult<Any>("/hemog/add", mapOf("uid" to user.uid, "ghb" to 6.5, "measureMode" to 2, "recordTime" to "2024/03/12 09:00")) }
        val screen = Robolectric.buildActivity(GHbDataHistoryActivity::class.java).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.valueHistoryRecyclerView)
        assertEventually { rows.adapter!!.itemCount == 1 }
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 1600)
        val row = rows.getChildAt(0)
        assertEquals(listOf("6.5", screen.getString(R.string.too_high), "2024-03-12"),
            listOf(R.id.value, R.id.grade, R.id.dateTime).map { row.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun uricAcidAndKetoneAreListedWithTheGradeTheEntryScreenGave() {
        for ((type, value) in listOf(UcOrUaHistoryActivity.UA to 480f, UcOrUaHistoryActivity.UC to 0.8f)) {
            val entry = Intent(RuntimeEnvironment.getApplication(), InputUcOrUaActivity::class.java).putExtra("arg1", type)
            val input = Robolectric.buildActivity(InputUcOrUaActivity::class.java, entry).setup().get()
            input.findViewById<RulerView>(R.id.valueRulerView).setValue(value)
            val grade = input.findViewById<TextView>(R.id.valueRangeLabel).text.toString()
            assertEquals(input.getString(R.string.too_high), grade)
            input.findViewById<TextView>(R.id.commit).performClick()
            assertEventually { input.isFinishing }

            val history = Intent(RuntimeEnvironment.getApplication(), UcOrUaHistoryActivity::class.java).putExtra("arg1", type)
            val screen = Robolectric.buildActivity(UcOrUaHistoryActivity::class.java, history).setup().get()
            val rows = screen.findViewById<RecyclerView>(R.id.valueHistoryRecyclerView)
            assertEventually { rows.adapter!!.itemCount == 1 }
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 480, 1600)
            assertEquals(listOf("$value", grade), listOf(R.id.value, R.id.grade).map { rows.getChildAt(0).findViewById<TextView>(it).text.toString() })
        }
    }
}
