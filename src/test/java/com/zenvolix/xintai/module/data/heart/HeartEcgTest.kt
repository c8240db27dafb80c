package com.zenvolix.xintai.module.data.heart

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.Shadows.shadowOf

/** The ECG records: the list shows each record with its time, and a record opens its detail page. */
@RunWith(RobolectricTestRunner::class)
class HeartEcgTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000191")
    }

    @After
    fun close() = user.close()

    @Test
    fun recordListShowsTheRecordAndItsDetailPageItsTime() {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse("2024-03-11 08:30")!!.time
        runBlocking {
            postForResult<Any>("/measure/upload", mapOf("uid" to user.uid, "measureItemType" to "heart_ecg", "heartRate" to 72, "ecgResult" to 62000, "recordTime" to time))
        }
        val list = Robolectric.buildActivity(HeartEcgDataRecordListActivity::class.java).setup().get()
        val records = list.findViewById<RecyclerView>(R.id.recyclerView)
        assertEventually { records.childCount == 1 }
        assertEquals("2024/03/11 08:30", records.getChildAt(0).findViewById<TextView>(R.id.ecgDetectTime).text.toString())

        records.getChildAt(0).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HeartEcgDetailXtActivity::class.java.name, next.component!!.className)
        val detail = Robolectric.buildActivity(HeartEcgDetailXtActivity::class.java, next).setup().get()
        assertEventually { detail.findViewById<TextView>(R.id.dataPointTime).text.toString() == "2024/03/11 08:30" }
    }
}
