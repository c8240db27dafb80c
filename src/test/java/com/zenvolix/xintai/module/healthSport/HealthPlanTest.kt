package com.zenvolix.xintai.module.healthSport

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.databinding.ItemRvHealthPlanBinding
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.webx.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The health plan as the web pages' bridge opens it: the diet tab's plans show on the screen, each title above its description,
 * the plan in use labelled in progress; a tapped plan opens its page on the H5 site.
 */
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
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen, the plan in use's label on it
    fun dietPlansShowOnScreen() {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        HealthPlanActivity.start(host, 0)
        val page = Robolectric.buildActivity(HealthPlanActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // titles of the plans drawn on the screen with some width and height
        assertEventually {
            page.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rvList) }.flatMap { rows ->
                (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.getGlobalVisibleRect(Rect()) }.map { ItemRvHealthPlanBinding.bind(it).planTitle.text.toString() }
            } == listOf("Low-salt diet", "DASH diet")
        }
        // the plan's title reads above its description
        val rows = page.supportFragmentManager.fragments.firstNotNullOf { it.view?.findViewById<RecyclerView>(R.id.rvList) }
        val row = ItemRvHealthPlanBinding.bind(rows.getChildAt(0))
        assertTrue(row.planDesc.text.toString() == "Under 5 g of salt a day" && row.planTitle.bottom <= row.planDesc.top)
        // only the plan in use (the DASH diet) reads in progress
        val labels = (0 until rows.childCount).map { ItemRvHealthPlanBinding.bind(rows.getChildAt(it)).planUnderGoingLabel }
        assertEquals(listOf(null, page.getString(R.string.in_execution)), labels.map { if (it.isShown && it.getGlobalVisibleRect(Rect())) it.text.toString() else null })
        // a tapped plan opens its page on the H5 site
        row.root.tap()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened?.component?.className)
        assertEquals("${Api.H5.h5_URL}/#/pages/planDetail/index?url=https://m.example/plan/diet&duid=plan-diet&type=0", opened.getStringExtra("url"))
    }
}
