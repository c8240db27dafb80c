package com.zenvolix.xintai.module.data.bf

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.view.RulerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The blood lipids page of a user with no lipids yet invites them to the evaluation; lipids
 * entered by hand are listed in the history and assessed on the page.
 */
@RunWith(RobolectricTestRunner::class)
class BloodFatsTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000195")
    }

    @After
    fun close() = user.close()

    @Test
    fun pageWithoutLipidsInvitesToTheEvaluation() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BloodFatsDataSummaryActivity::class.java).putExtra("arg1", false)
        val screen = Robolectric.buildActivity(BloodFatsDataSummaryActivity::class.java, intent).setup().get()
        val expected = listOf(R.string.blood_fats_empty, R.string.evaluate_blood_fats_to_get_more_help, R.string.evaluate_blood_fats).map(screen::getString)
        fun placeholder() = screen.findViewById<View>(R.id.noContentLayout)?.takeIf { it.isShown }
        assertEventually { placeholder() != null }
        assertEquals(expected, listOf(R.id.title, R.id.desc, R.id.toEvaluateBs).map { placeholder()!!.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun enteredLipidsAreListedAndAssessed() {
        val input = Robolectric.buildActivity(InputBloodFatsActivity::class.java).setup().get()
        input.findViewById<RulerView>(R.id.totalRulerView).setValue(6.0f)
        input.findViewById<RulerView>(R.id.hdlRulerView).setValue(1.2f)
        input.findViewById<RulerView>(R.id.ldlRulerView).setValue(4.3f)
        input.findViewById<TextView>(R.id.commit).performClick()
        assertEventually { input.isFinishing }

        val history = Robolectric.buildActivity(BloodFatsHistoryActivity::class.java).setup().get()
        val rows = history.findViewById<RecyclerView>(R.id.bloodFatsRecycler)
        assertEventually { rows.adapter!!.itemCount == 1 }
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 1600)
        val unit = history.getString(R.string.mmolL)
        assertEquals(listOf("6.0 $unit", "1.2 $unit", "4.3 $unit"),
            listOf(R.id.totalValue, R.id.hdlValue, R.id.ldlValue).map { rows.getChildAt(0).findViewById<TextView>(it).text.toString() })

        // An LDL of 4.3 mmol/L is high (4.1 to 4.9).
        val intent = Intent(RuntimeEnvironment.getApplication(), BloodFatsDataSummaryActivity::class.java).putExtra("arg1", true)
        val summary = Robolectric.buildActivity(BloodFatsDataSummaryActivity::class.java, intent).setup().get()
        assertEventually { summary.findViewById<TextView>(R.id.bfAnalyzeTitle).text.toString() == "High LDL cholesterol" }
        // Its indicators: LDL, total and HDL cholesterol, each with its value and grade.
        val indicators = summary.findViewById<RecyclerView>(R.id.bloodFatsModuleList)
        assertEventually { indicators.adapter!!.itemCount == 3 }
        indicators.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        indicators.layout(0, 0, 480, 1600)
        assertEquals(listOf(listOf("4.3", "High"), listOf("6.0", "Borderline high"), listOf("1.2", summary.getString(R.string.normal))),
            (0..2).map { row -> listOf(R.id.bfValue, R.id.bfStatus).map { indicators.getChildAt(row).findViewById<TextView>(it).text.toString() } })
    }
}
