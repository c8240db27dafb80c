package com.zenvolix.xintai.module.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogFragment
import com.zenvolix.xintai.module.data.sport.SportDataDetailActivity
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.idle
import com.zenvolix.xintai.testing.tap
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

/** The settings list and, from its first row, the goal page with the targets kept on the server; opened during guidance, back asks first. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000184")
    }

    @After
    fun close() = user.close()

    @Test
    fun settingsListLeadsToTheGoalPageShowingTheUsersTargets() {
        runBlocking {
            postForResult<Any>("/user/info/updateBasic", mapOf("uid" to user.uid, "stepTarget" to 8000, "sleepTarget" to 450, "calorieTarget" to 500000, "distanceTarget" to 5000))
        }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java).putExtra("arg1", "SettingsFragment")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.functionRecyclerView)
        fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.entranceName).text.toString() }
        assertEventually { names().take(3) == listOf(R.string.goal, R.string.pre_warn_center, R.string.account_and_security).map(activity::getString) }
        assertEquals(activity.getString(R.string.setting), activity.findViewById<TextView>(R.id.appBarTitle)?.text?.toString())

        list.getChildAt(0).performClick()
        assertEventually { activity.supportFragmentManager.fragments.any { it is GoalSettingFragment && it.isResumed } }
        val goal = activity.supportFragmentManager.fragments.filterIsInstance<GoalSettingFragment>().single().requireView()
        assertEventually { goal.findViewById<TextView>(R.id.stepGoal).text.toString() == "8000" }
        assertEquals(listOf(8000f, 7.5f, 500f, 5f), listOf(R.id.stepSlider, R.id.sleepSlider, R.id.calSlider, R.id.distanceSlider).map { goal.findViewById<Slider>(it).value })
    }

    @Test
    fun backOnTheGoalPageOpenedDuringGuidanceAsksBeforeQuitting() {
        val app = RuntimeEnvironment.getApplication()
        val steps = Robolectric.buildActivity(SportDataDetailActivity::class.java, Intent(app, SportDataDetailActivity::class.java)
            .putExtra("arg1", true).putExtra("arg2", System.currentTimeMillis()).putExtra("arg3", 1)).setup().get()
        assertEventually { steps.findViewById<View>(R.id.chartLoadingLayout).visibility == View.GONE }
        steps.findViewById<View>(R.id.editTarget).tap()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEventually { activity.supportFragmentManager.fragments.any { it is GoalSettingFragment && it.isResumed } }
        fun prompt() = activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().singleOrNull { it.dialog?.isShowing == true }

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(activity.getString(R.string.quit_when_one_step_left), prompt()!!.requireDialog().findViewById<TextView>(R.id.message).text.toString())
        prompt()!!.requireDialog().findViewById<View>(R.id.cancel).tap()
        activity.findViewById<View>(R.id.appBack).tap()
        assertEquals(activity.getString(R.string.quit_when_one_step_left), prompt()!!.requireDialog().findViewById<TextView>(R.id.message).text.toString())
        assertFalse(activity.isFinishing)
    }
}
