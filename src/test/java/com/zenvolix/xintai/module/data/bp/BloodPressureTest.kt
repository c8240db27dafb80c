package com.zenvolix.xintai.module.data.bp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.data.RiskHistoryActivity
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.view.RulerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Blood pressure entered by hand on the entry screen, then read back by the day's data screen and
 * the risk history; the summary's count, last reading card and control target.
 */
@RunWith(RobolectricTestRunner::class)
class BloodPressureTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000101")
    }

    @After
    fun close() = user.close()

    /** Enters a reading (135/88 unless given) on the entry screen, which uploads it and closes. */
    private fun enterReading(systolic: Float = 135f, diastolic: Float = 88f) {
        val input = Robolectric.buildActivity(InputBloodPressureActivity::class.java).setup().get()
        input.findViewById<RulerView>(R.id.systolicRulerView).setValue(systolic)
        input.findViewById<RulerView>(R.id.diastolicRulerView).setValue(diastolic)
        input.findViewById<TextView>(R.id.commit).performClick()
        assertEventually { input.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(input).resultCode)
    }

    @Test
    fun manualReadingIsUploadedAndShownOnTheDayChart() {
        enterReading()

        val intent = Intent(RuntimeEnvironment.getApplication(), BloodPressureDataActivity::class.java)
            .putExtra("arg1", true)
            .putExtra("arg2", System.currentTimeMillis())
        val data = Robolectric.buildActivity(BloodPressureDataActivity::class.java, intent).setup().get()
        assertEventually { data.findViewById<TextView>(R.id.subModuleData1).text.toString() == "135" }
        assertEquals("88", data.findViewById<TextView>(R.id.subModuleData3).text.toString())
    }

    @Test
    fun weekStatisticsShowTheDiastolicAverageMaximumAndMinimum() {
        enterReading()
        enterReading(121f, 76f)
        val intent = Intent(RuntimeEnvironment.getApplication(), BloodPressureDataActivity::class.java)
            .putExtra("arg1", true)
            .putExtra("arg2", System.currentTimeMillis())
        val data = Robolectric.buildActivity(BloodPressureDataActivity::class.java, intent).setup().get()
        data.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val rows = data.findViewById<RecyclerView>(R.id.bloodPressureDataList)
        assertEventually { rows.adapter!!.itemCount == 6 }
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 1600)
        // Systolic average, maximum and minimum, then the diastolic ones.
        assertEquals(listOf("128", "135", "121", "82", "88", "76"),
            (0 until 6).map { rows.getChildAt(it).findViewById<TextView>(R.id.itemData).text.toString() })
    }

    @Test
    fun riskHistoryShowsTheReadingsLevelAndRisk() {
        enterReading(165f, 102f)
        val intent = Intent(RuntimeEnvironment.getApplication(), RiskHistoryActivity::class.java).putExtra("arg1", "BloodPressure")
        val screen = Robolectric.buildActivity(RiskHistoryActivity::class.java, intent).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.historyRecordList)
        assertEventually { rows.adapter!!.itemCount == 1 }
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 1600)
        // 165/102 is grade 2 hypertension, a middle risk.
        assertEquals(listOf(screen.getString(R.string.middle_risk), "Grade 2 hypertension"),
            listOf(R.id.infoValue, R.id.riskTitle).map { rows.getChildAt(0).findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun summaryShowsTheControlTargetAndTheUsersOwnSystolicLimit() {
        val summary = Robolectric.buildActivity(BloodPressureDataSummaryXtActivity::class.java).setup()
        fun goal() = listOf(R.id.systolic, R.id.diastolic).map { summary.get().findViewById<TextView>(it).text.toString() }
        assertEventually { goal() == listOf("140 mmHg", "90 mmHg") }
        runBlocking { postForResult<Any>("/user/config/update", mapOf("uid" to user.uid, "sbpMax" to 130)) }
        summary.pause().resume()
        assertEventually { goal() == listOf("130 mmHg", "90 mmHg") }
    }

    @Test
    fun summaryCountsTheReadingAndItsLastReadingCardOpensTheDay() {
        enterReading()
        val summary = Robolectric.buildActivity(BloodPressureDataSummaryXtActivity::class.java).setup().get()
        assertEventually { summary.findViewById<TextView>(R.id.headNormalCount).text.toString() == "1" }
        assertEquals("0", summary.findViewById<TextView>(R.id.headAbnormalCount).text.toString())
        // The last reading card shows the reading and opens the day's data screen.
        // The page shows its cards (the loading view gone) once every request has answered.
        val card = summary.findViewById<View>(R.id.bpSubModuleCard)
        assertEventually { summary.findViewById<TextView>(R.id.bpSubModuleValueStr).text.toString() == "135/88" && card.isShown }
        card.tap()
        assertEquals(BloodPressureDataActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun failedUploadKeepsTheEntryScreenOpen() {
        val input = Robolectric.buildActivity(InputBloodPressureActivity::class.java).setup().get()
        Api.Url.BASE_URL = "http://127.0.0.1:1" // nothing listens there
        input.findViewById<TextView>(R.id.commit).performClick()
        assertEventually { ShadowToast.shownToastCount() > 0 }
        assertFalse(input.isFinishing)
    }
}
