package com.zenvolix.xintai.module.report

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

/** The health report list as the health tab opens it: monthly, weekly and survey tabs, a past week's report on the weekly one. */
@RunWith(RobolectricTestRunner::class)
class HealthReportTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000231")
    }

    @After
    fun close() = user.close()

    @Test
    fun weeklyTabShowsAPastWeeksReport() {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse("2024-03-11 08:00")!!.time
        runBlocking {
            postForResult<Any>("/measure/upload", mapOf("uid" to user.uid, "measureItemType" to "heart_rate", "value1" to 72, "measureMode" to 1, "recordTime" to time))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), HealthReportActivity::class.java)
            .putExtra("operateAction", HealthReportActivity.LOAD_REPORT_LIST).putExtra("arg2", user.uid)
        val screen = Robolectric.buildActivity(HealthReportActivity::class.java, intent).setup().get()
        val tabs = screen.findViewById<TabLayout>(R.id.healthReportTabLayout)
        val names = listOf(R.string.health_report, R.string.health_weekly_report, R.string.survey_report).map(screen::getString)
        assertEventually { (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } == names }

        tabs.getTabAt(1)!!.select()
        val list = screen.findViewById<RecyclerView>(R.id.reportRecyclerView)
        assertEventually { list.childCount == 1 }
        assertEquals("健康周报", list.getChildAt(0).findViewById<TextView>(R.id.healthReportItemTitle).text.toString())
    }
}
