package com.zenvolix.xintai.module.data.heart

import android.content.Intent
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The PPG result page shows the average, lowest and highest heart rate it is opened with, and the
 * grade and analysis the server gives its record.
 */
@RunWith(RobolectricTestRunner::class)
class HeartPpgDetailTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000192")
    }

    @After
    fun close() = user.close()

    @Test
    fun detailShowsTheHeartRatesAndTheAnalysis() {
        runBlocking {
            postForResult<Any>("/measure/upload", mapOf("uid" to user.uid, "measureItemType" to "heart_ppg", "duid" to "group-1", "value1" to 118, "gradeCode" to 61001, "recordTime" to System.currentTimeMillis()))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), HeartPpgDetailXtActivity::class.java)
            .putExtra("arg1", "group-1").putExtra("arg2", 72.4).putExtra("arg3", 0.0).putExtra("arg4", 95.0)
        val screen = Robolectric.buildActivity(HeartPpgDetailXtActivity::class.java, intent).setup().get()
        val bpm = screen.getString(R.string.beats_per_min)
        assertEquals(listOf("${screen.getString(R.string.avg_hr)}\n72$bpm", "${screen.getString(R.string.min_hr)}\nN/A", "${screen.getString(R.string.max_hr)}\n95$bpm"),
            listOf(R.id.avgHeartRate, R.id.minHeartRate, R.id.maxHeartRate).map { screen.findViewById<TextView>(it).text.toString() })
        val content = screen.findViewById<TextView>(R.id.ppgContent)
        assertEventually { content.text.startsWith("${screen.getString(R.string.high_hr)}: average heart rate 118") }
        assertEquals(screen.getString(R.string.high_hr), screen.findViewById<TextView>(R.id.ppgTitle).text.toString())
    }
}
