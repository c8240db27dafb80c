package com.zenvolix.xintai.module.evaluation

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.tap
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The evaluation list shows the server's questionnaires, one row each; its history button opens the history. */
@RunWith(RobolectricTestRunner::class)
class EvaluationListTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000186")
    }

    @After
    fun close() = user.close()

    @Test
    fun listShowsTheQuestionnaires() {
        val activity = Robolectric.buildActivity(EvaluationActivity::class.java).setup().get()
        assertEventually { activity.supportFragmentManager.fragments.any { it is EvaluationListFragment && it.isResumed } }
        val list = activity.supportFragmentManager.fragments.filterIsInstance<EvaluationListFragment>().single().requireView().findViewById<RecyclerView>(R.id.evaluationList)
        fun titles(): List<String> {
            // as high as all the rows need, so each is a child
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 20000)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.evaluationTitle).text.toString() }
        }
        assertEventually { titles() == listOf("Sleep quality", "Stress self-check", "Heart risk") }
    }

    @Test
    fun historyButtonOpensTheHistory() {
        val activity = Robolectric.buildActivity(EvaluationActivity::class.java).setup().get()
        assertEventually { activity.supportFragmentManager.fragments.any { it is EvaluationListFragment && it.isResumed } }
        activity.supportFragmentManager.fragments.filterIsInstance<EvaluationListFragment>().single().requireView().findViewById<View>(R.id.collapseAppBarRightButton).tap()
        assertEventually { activity.supportFragmentManager.fragments.any { it is EvaluationHistoryFragment && it.isResumed } }
    }
}
