package com.zenvolix.xintai.module.healthSport

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.databinding.ItemRvHealthPlanBinding
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The health plan as the web pages' bridge opens it: the diet tab's plans show on the screen, each title above its description. */
@RunWith(RobolectricTestRunner::class)
class HealthPlanTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000732")
    }

    @After
    fun close() = user.close()

    @Test
    fun dietPlansShowOnScreen() {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        HealthPlanActivity.start(host, 0)
        val page = Robolectric.buildActivity(HealthPlanActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // titles of the plans drawn on the screen with some width and height
        assertEventually {
            page.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rvList) }.flatMap { rows ->
                (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.getGlobalVisibleRect(Rect()) }.map { ItemRvHealthPlanBinding.bind(it).planTitle.text.toString() }
            } == listOf("Low-salt diet")
        }
        // the plan's title reads above its description
        val row = ItemRvHealthPlanBinding.bind(page.supportFragmentManager.fragments.firstNotNullOf { it.view?.findViewById<RecyclerView>(R.id.rvList) }.getChildAt(0))
        assertTrue(row.planDesc.text.toString() == "Under 5 g of salt a day" && row.planTitle.bottom <= row.planDesc.top)
    }
}
