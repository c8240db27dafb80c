package com.zenvolix.xintai.module.deviceBind

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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

/** The add-device catalogue: the server's device models in a two-column grid under full-width section titles. */
@RunWith(RobolectricTestRunner::class)
class DeviceCatalogueTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000183")
    }

    @After
    fun close() = user.close()

    @Test
    fun catalogueShowsTitlesAcrossAndDevicesSideBySide() {
        val activity = Robolectric.buildActivity(AddDeviceActivity::class.java).setup().get()
        assertEventually { activity.supportFragmentManager.fragments.any { it is SupportedDeviceFragment && it.isResumed } }
        val grid = activity.supportFragmentManager.fragments.filterIsInstance<SupportedDeviceFragment>().single().requireView().findViewById<RecyclerView>(R.id.rvDevice)
        assertEventually {
            // as high as all the server's models need, so each row is a child
            grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 480, 20000)
            grid.childCount > 1 && grid.childCount == grid.adapter!!.itemCount
        }
        val rows = (0 until grid.childCount).map { grid.getChildAt(it) }
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        val titles = listOf(R.string.huawei_device, R.string.smart_ring, R.string.monitor_device).map(activity::getString)
        val lookup = (grid.layoutManager as GridLayoutManager).spanSizeLookup
        assertEquals(titles, rows.filterIsInstance<TextView>().map { it.text.toString() }.filter { it in titles })
        for ((i, row) in rows.withIndex()) assertEquals(if (row is TextView) 2 else 1, lookup.getSpanSize(i))
        assertEquals(rows.count { it !is TextView }, rows.count { it.findViewById<TextView>(R.id.deviceTypeName) != null })
    }
}
