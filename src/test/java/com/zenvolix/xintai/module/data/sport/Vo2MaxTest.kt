package com.zenvolix.xintai.module.data.sport

import android.content.Intent
import android.view.View
import android.widget.TextView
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

/** The VO2max page shows a day's value with its indicator, and its period tabs. */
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
}
