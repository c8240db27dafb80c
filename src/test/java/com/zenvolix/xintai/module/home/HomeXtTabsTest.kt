package com.zenvolix.xintai.module.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.home.health.HealthXtFragment
import com.zenvolix.xintai.module.home.personal.ChooseBindingMgrTypeDialog
import com.zenvolix.xintai.module.home.personal.PersonalXtV2Fragment
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Xt home screen's tabs: home with the server's tiles and data cards, health with its functions, mine with its own (its Data sharing page closes on back). */
@RunWith(RobolectricTestRunner::class)
class HomeXtTabsTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000181")
    }

    @After
    fun close() = user.close()

    private fun texts(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun eachTabShowsItsRows() {
        val activity = Robolectric.buildActivity(HomeXtActivity::class.java).setup().get()
        val tiles = activity.findViewById<RecyclerView>(R.id.rvHomeTt)
        assertEventually { texts(tiles, R.id.htText) == listOf("Today", "Health documents") }
        assertEquals(2, (tiles.layoutManager as GridLayoutManager).spanCount)
        assertEquals(activity.findViewById<RecyclerView>(R.id.homeModuleList).adapter!!.itemCount, activity.findViewById<RecyclerView>(R.id.homeModuleList).childCount)

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(1)!!.select()
        assertEventually { activity.supportFragmentManager.fragments.any { it is HealthXtFragment && it.isResumed } }
        val health = activity.supportFragmentManager.fragments.filterIsInstance<HealthXtFragment>().single().requireView()
        assertEventually { texts(health.findViewById(R.id.xtFunctionRecyclerView), R.id.title).isNotEmpty() }

        tabs.getTabAt(2)!!.select()
        assertEventually { activity.supportFragmentManager.fragments.any { it is PersonalXtV2Fragment && it.isResumed } }
        val mine = activity.supportFragmentManager.fragments.filterIsInstance<PersonalXtV2Fragment>().single().requireView()
        assertEquals(listOf(R.string.device_manage2, R.string.family_manage, R.string.my_manager, R.string.my_order).map(activity::getString),
            texts(mine.findViewById(R.id.rvTopFun), R.id.pfTitle))
        assertEquals(activity.getString(R.string.setting), texts(mine.findViewById(R.id.entranceList), R.id.entranceName).last())
    }

    @Test
    fun mineManagerBindsTheRecommendedDoctor() {
        val activity = Robolectric.buildActivity(HomeXtActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(2)!!.select()
        assertEventually { activity.supportFragmentManager.fragments.any { it is PersonalXtV2Fragment && it.isResumed } }
        // Shown again, the page loads the member's VIP info, which its manager entry reads.
        tabs.getTabAt(0)!!.select()
        tabs.getTabAt(2)!!.select()
        val mine = activity.supportFragmentManager.fragments.filterIsInstance<PersonalXtV2Fragment>().single().requireView()
        val entries = mine.findViewById<RecyclerView>(R.id.rvTopFun)
        val manager = (0 until entries.childCount).map { entries.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.pfTitle).text == activity.getString(R.string.my_manager) }
        fun choice() = activity.supportFragmentManager.fragments.filterIsInstance<ChooseBindingMgrTypeDialog>().singleOrNull()?.view
        assertEventually { manager.tap(); choice() != null }

        val recommended = choice()!!.findViewById<View>(R.id.bindDefMgrLayout)
        assertEquals(activity.getString(R.string.bind_recommended_mgr), recommended.findViewById<TextView>(R.id.bindDefMgrTitle).text.toString())
        recommended.tap()
        assertEventually { user.server.keptRecords("doctor", user.uid).isNotEmpty() }
    }

    @Test
    fun mineDataSharingClosesOnBack() {
        val activity = Robolectric.buildActivity(HomeXtActivity::class.java).setup().get()
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        assertEventually { activity.supportFragmentManager.fragments.any { it is PersonalXtV2Fragment && it.isResumed } }
        val entries = activity.supportFragmentManager.fragments.filterIsInstance<PersonalXtV2Fragment>().single().requireView().findViewById<RecyclerView>(R.id.entranceList)
        (0 until entries.childCount).map { entries.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.entranceName).text == activity.getString(R.string.entrance_data_share_form) }.tap()
        val sharing = Robolectric.buildActivity(DataShareAuthActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        sharing.findViewById<View>(R.id.appBarLeftButton).tap()
        assertTrue(sharing.isFinishing)
    }
}
