package com.zenvolix.xintai.module.deviceBind

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.module.device2.bioBp.BioBpDeviceActivity
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The add-device catalogue: the server's device models in a two-column grid under full-width
 * section titles; a chosen model opens its bind page.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceCatalogueTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000183")
    }

    @After
    fun close() = user.close()

    /** The catalogue opened, with every row laid out (as high as all the server's models need, so each row is a child). */
    private fun catalogue(): Pair<AddDeviceActivity, List<View>> {
        val activity = Robolectric.buildActivity(AddDeviceActivity::class.java).setup().get()
        assertEventually { activity.supportFragmentManager.fragments.any { it is SupportedDeviceFragment && it.isResumed } }
        val grid = activity.supportFragmentManager.fragments.filterIsInstance<SupportedDeviceFragment>().single().requireView().findViewById<RecyclerView>(R.id.rvDevice)
        assertEventually {
            grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 480, 20000)
            grid.childCount > 1 && grid.childCount == grid.adapter!!.itemCount
        }
        return activity to (0 until grid.childCount).map { grid.getChildAt(it) }
    }

    @Test
    fun catalogueShowsTitlesAcrossAndDevicesSideBySide() {
        val (activity, rows) = catalogue()
        val grid = rows.first().parent as RecyclerView
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        val titles = listOf(R.string.huawei_device, R.string.smart_ring, R.string.monitor_device).map(activity::getString)
        val lookup = (grid.layoutManager as GridLayoutManager).spanSizeLookup
        assertEquals(titles, rows.filterIsInstance<TextView>().map { it.text.toString() }.filter { it in titles })
        for ((i, row) in rows.withIndex()) assertEquals(if (row is TextView) 2 else 1, lookup.getSpanSize(i))
        assertEquals(rows.count { it !is TextView }, rows.count { it.findViewById<TextView>(R.id.deviceTypeName) != null })
    }

    /** A ring or thermometer opens the Bluetooth bind with its model; the Bioland monitor opens the monitor's own bind. */
    @Test
    fun chosenModelOpensItsBindPage() {
        val models = listOf("CoolWear ring" to "m-cw", "Temp10 thermometer" to "m-temp10", "Bioland 4G blood pressure monitor" to null)
        for ((name, duid) in models) {
            val (activity, rows) = catalogue()
            rows.single { it.findViewById<TextView>(R.id.deviceTypeName)?.text?.toString() == name }.findViewById<View>(R.id.supportDeviceLayout).performClick()
            val bind = shadowOf(activity).nextStartedActivity
            if (duid == null) {
                assertEquals(name, BioBpDeviceActivity::class.java.name, bind.component?.className)
            } else {
                assertEquals(name, AddDeviceActivity::class.java.name, bind.component?.className)
                assertEquals(name, 20, bind.getIntExtra("operateAction", 0))
                assertEquals(name, duid, bind.getParcelableExtra<PlatformSupportDevice>("arg2")?.deviceDuid)
            }
        }
    }
}
