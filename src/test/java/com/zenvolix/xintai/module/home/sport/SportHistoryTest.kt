package com.zenvolix.xintai.module.home.sport

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.network.postJsonArrayForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The sport history: the year's records under the year, and the year picker's choices. */
@RunWith(RobolectricTestRunner::class)
class SportHistoryTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000197")
    }

    @After
    fun close() = user.close()

    @Test
    fun yearShowsItsRecordsAndThePickerItsYears() {
        val start = Calendar.getInstance().apply { set(get(Calendar.YEAR), Calendar.JANUARY, 5, 7, 0, 0) }.timeInMillis
        runBlocking {
            postJsonArrayForResult<Any>("/sport/data/batch/upload/single",
                listOf(0L, 86_400_000L).map { mapOf("uid" to user.uid, "duration" to 1800, "startTime" to start + it, "recordTime" to start + it) })
        }
        val screen = Robolectric.buildActivity(SportHistoryActivity::class.java).setup().get()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        assertEquals("$year", screen.findViewById<TextView>(R.id.yearFilter).text.toString())
        val records = screen.findViewById<RecyclerView>(R.id.monthGroupRecyclerView)
        assertEventually { records.childCount == 2 }
        assertEquals(listOf("01/06 07:00", "01/05 07:00"), (0..1).map { records.getChildAt(it).findViewById<TextView>(R.id.sportTime).text.toString() })

        screen.findViewById<TextView>(R.id.yearFilter).performClick()
        assertEventually { screen.supportFragmentManager.fragments.any { it is ListDialogFragment<*> && it.isResumed } }
        val years = screen.supportFragmentManager.fragments.filterIsInstance<ListDialogFragment<*>>().single().requireDialog().findViewById<RecyclerView>(R.id.dialogRecyclerView)
        assertEventually { years.childCount == 3 }
    }
}
