package com.zenvolix.xintai.module.data.bf

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The blood lipids page of a user with no lipids yet invites them to the evaluation. */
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
}
