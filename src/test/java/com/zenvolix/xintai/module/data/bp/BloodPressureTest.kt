package com.zenvolix.xintai.module.data.bp

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.view.RulerView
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

/** Blood pressure entered by hand on the entry screen, then read back by the day's data screen and counted by the summary. */
@RunWith(RobolectricTestRunner::class)
class BloodPressureTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000101")
    }

    @After
    fun close() = user.close()

    /** Enters 135/88 on the entry screen, which uploads it and closes. */
    private fun enterReading() {
        val input = Robolectric.buildActivity(InputBloodPressureActivity::class.java).setup().get()
        input.findViewById<RulerView>(R.id.systolicRulerView).setValue(135f)
        input.findViewById<RulerView>(R.id.diastolicRulerView).setValue(88f)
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
    fun summaryCountsTheReading() {
        enterReading()
        val summary = Robolectric.buildActivity(BloodPressureDataSummaryXtActivity::class.java).setup().get()
        assertEventually { summary.findViewById<TextView>(R.id.headNormalCount).text.toString() == "1" }
        assertEquals("0", summary.findViewById<TextView>(R.id.headAbnormalCount).text.toString())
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
