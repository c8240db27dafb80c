package com.zenvolix.xintai.module.data.weight

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.waitUntilShown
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

/** Weight entered by hand, then the week's figures, BMI and its grade read back on the weight screen (its week tab, no target line without a target). */
@RunWith(RobolectricTestRunner::class)
class WeightTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000104")
    }

    @After
    fun close() = user.close()

    /** A weight entered on the input page, as a person saves it there. */
    private fun enterWeight(kg: Float) {
        val input = Robolectric.buildActivity(InputWeightActivity::class.java).setup().get()
        input.findViewById<RulerView>(R.id.rulerView).setValue(kg)
        input.findViewById<TextView>(R.id.commit).performClick()
        assertEventually { input.isFinishing }
    }

    /** The weight screen on the current week. */
    private fun weightSummary(): WeightDataSummaryXtActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WeightDataSummaryXtActivity::class.java)
            .putExtra("arg1", true)
            .putExtra("arg2", System.currentTimeMillis())
        return Robolectric.buildActivity(WeightDataSummaryXtActivity::class.java, intent).setup().get()
    }

    @Test
    fun manualWeightIsUploadedAndTheWeekShowsItWithTheBmi() {
        runBlocking { postForResult<Any>("/user/info/updateBasic", mapOf("uid" to user.uid, "height" to 170)) }
        enterWeight(72.5f)

        val screen = weightSummary()
        assertEventually { screen.trendAdapter.itemCount == 3 }
        assertEquals(listOf(72.5, 72.5, 0.0), (0..2).map { screen.trendAdapter.getItem(it) })
        assertEquals("25.1", screen.findViewById<TextView>(R.id.staticBmi).text.toString())
        // A BMI of 25.1 is graded overweight (25 to 30 on the BMI bar).
        assertEventually { screen.findViewById<TextView>(R.id.weightAnalyzeTitle).text.toString() == screen.getString(R.string.bmi_over_weight) }
        // The first tab shown is the week the trend covers; with no BMI target set, no target line shows.
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(screen.getString(R.string.week), tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        assertFalse(screen.findViewById<View>(R.id.controlTarget).isShown)
    }

    /** All data, opened from the weight screen, lists each weight beside its date in the row itself (not in the swiped-away menu). */
    @Test
    fun allDataRowsShowTheWeights() {
        for (kg in listOf(79.8f, 78.4f)) enterWeight(kg)
        val screen = weightSummary()
        screen.findViewById<TextView>(R.id.showAllData).waitUntilShown().performClick()
        val all = Robolectric.buildActivity(AllWeightDataActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val list = all.findViewById<RecyclerView>(R.id.weightRecycler)
        assertEventually { list.childCount == 2 }
        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.weight) }
            .filter { it.getGlobalVisibleRect(Rect()) }.map { it.text.toString() }
        assertEquals(listOf("78.4 kg", "79.8 kg"), shown)
    }
}
