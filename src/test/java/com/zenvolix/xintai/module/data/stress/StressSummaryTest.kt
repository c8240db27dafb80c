package com.zenvolix.xintai.module.data.stress

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.waitUntilShown
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stress page shows a day's average with its level, the range and each level's share of the readings. */
@RunWith(RobolectricTestRunner::class)
class StressSummaryTest {
    private fun millis(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(text)!!.time

    @Test
    fun dayShowsTheReadingsAverageRangeAndLevels() = SignedInUser("13900000152").use { user ->
        runBlocking {
            for ((time, value) in listOf("2024-03-11 08:00" to 20, "2024-03-11 12:00" to 45, "2024-03-11 16:00" to 70, "2024-03-11 20:00" to 45)) {
                postForResult<Any>("/measure/upload", mapOf("uid" to user.uid, "measureItemType" to "stress", "value1" to value, "recordTime" to millis(time)))
            }
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), StressSummaryActivity::class.java)
            .putExtra("arg1", millis("2024-03-11 20:00")).putExtra("arg2", true)
        val screen = Robolectric.buildActivity(StressSummaryActivity::class.java, intent).setup().get()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEventually { text(R.id.avgPressureDesc) == "45.0" + screen.getString(R.string.normal) }
        // The range and the shares show once the card is expanded.
        screen.findViewById<View>(R.id.controlButton).waitUntilShown().tap()
        assertEquals(listOf("20.0 ~ 70.0", "25%", "50%", "25%", "0%"),
            listOf(R.id.pressureMinMax, R.id.perRelax, R.id.perNormal, R.id.perMiddle, R.id.perHigh).map(::text))
    }
}
