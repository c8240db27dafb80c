package com.zenvolix.xintai.module.deviceBind

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.device.MyDeviceActivity
import com.zenvolix.xintai.module.device.command.IW36DeviceProfile
import com.zenvolix.xintai.module.connect.vPSeries.VpSeriesDeviceSettingsActivity
import com.zenvolix.xintai.module.device.command.IW36DeviceSettingActivity
import com.zenvolix.xintai.module.device.gt.At4Device
import com.zenvolix.xintai.module.device.gt.F6Device
import com.zenvolix.xintai.module.device.gt.Gt3Device
import com.zenvolix.xintai.module.device.gt.Gt4Device
import com.zenvolix.xintai.module.device.mf15.Mf15DeviceProfile
import com.zenvolix.xintai.module.home.HomeXtActivity
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.typeDeviceCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A 4G watch bound by the device code typed on the add-device screen, then found in my devices and on home; a second one bound takes its place. */
@RunWith(RobolectricTestRunner::class)
class FourGDeviceBindTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000401")
    }

    /** The app's stores outlive a test in this JVM: the next one starts with no user and no device. */
    @After
    fun close() {
        user.close()
        UserConfigMMKV.user = null
        DeviceRepository.savedDeviceInfo = null
        DeviceConfigMMKV.clearConfig()
    }

    /** The list's row at this position, laid out at a phone's size. */
    private fun row(list: RecyclerView, position: Int = 0): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun typedDeviceCodeBindsTheWatchWhichMyDevicesListsAndOpens() {
        val add = typeDeviceCode("863600000000011")
        assertEventually { add.isFinishing }
        assertEquals(IW36DeviceSettingActivity::class.java.name, shadowOf(add).nextStartedActivity.component?.className)
        assertSame(IW36DeviceProfile.INSTANCE, DeviceManager.getDevice())

        val mine = Robolectric.buildActivity(MyDeviceActivity::class.java).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.rvDevice)
        assertEventually { list.adapter?.itemCount == 1 }
        val row = row(list)
        assertEquals("imei:863600000000011", row.findViewById<TextView>(R.id.deviceId).text.toString())
        assertEquals("IW36", row.findViewById<TextView>(R.id.deviceName).text.toString())
        row.findViewById<View>(R.id.contentLayout).performClick()
        val settings = shadowOf(mine).nextStartedActivity
        assertEquals(IW36DeviceSettingActivity::class.java.name, settings.component?.className)
        assertFalse(Robolectric.buildActivity(IW36DeviceSettingActivity::class.java, settings).setup().get().isFinishing)
    }

    /** The watch bound last is the one in use: the earlier one shows as not connected, and it can be deleted. */
    @Test
    fun secondWatchBoundLeavesTheFirstNotConnectedAndDeletable() {
        for (imei in listOf("863600000000011", "864200000000022")) {
            val add = typeDeviceCode(imei)
            assertEventually { add.isFinishing }
        }
        val mine = Robolectric.buildActivity(MyDeviceActivity::class.java).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.rvDevice)
        assertEventually { list.adapter?.itemCount == 2 }
        val status = { position: Int -> row(list, position).findViewById<TextView>(R.id.deviceStatus).text.toString() }
        assertEquals("imei:864200000000022", row(list, 0).findViewById<TextView>(R.id.deviceId).text.toString())
        assertEquals("MF15", row(list, 0).findViewById<TextView>(R.id.deviceName).text.toString())
        assertEquals(mine.getString(R.string.connected), status(0))
        assertEquals("imei:863600000000011", row(list, 1).findViewById<TextView>(R.id.deviceId).text.toString())
        assertEquals(mine.getString(R.string.not_connected), status(1))

        row(list, 1).findViewById<View>(R.id.delDevice).performClick()
        assertEventually { mine.supportFragmentManager.fragments.any { it is ConfirmDialog && it.dialog?.isShowing == true } }
        mine.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().dialog!!.findViewById<View>(R.id.confirm).performClick()
        assertEventually { list.adapter?.itemCount == 1 }
        assertEquals("imei:864200000000022", row(list).findViewById<TextView>(R.id.deviceId).text.toString())
    }

    /** The 4G models of the watch profiles are each found by their code and open their profile's page. */
    @Test
    fun typedCodeOfEachWatchModelOpensItsProfilesPage() {
        val profiles = listOf(
            "864400000000001" to F6Device.INSTANCE, "864500000000001" to Gt3Device.INSTANCE, "864600000000001" to Gt4Device.INSTANCE,
            "864700000000001" to At4Device.INSTANCE, "864200000000001" to Mf15DeviceProfile.INSTANCE, "864300000000001" to Mf15DeviceProfile.INSTANCE,
        )
        for ((imei, profile) in profiles) {
            val add = typeDeviceCode(imei)
            assertEventually { add.isFinishing }
            assertSame(imei, profile, DeviceManager.getDevice())
            assertEquals(imei, profile.pageClass?.name, shadowOf(add).nextStartedActivity.component?.className)
        }
        val add = typeDeviceCode("864800000000001")
        assertEventually { add.isFinishing }
        assertEquals(VpSeriesDeviceSettingsActivity::class.java.name, shadowOf(add).nextStartedActivity.component?.className)
    }

    /** An MF15 watch bound by its code is named by its model, so home finds it bound and shows its route card. */
    @Test
    fun typedCodeOfAnMf15ShowsItOnHome() {
        val add = typeDeviceCode("864200000000033")
        assertEventually { add.isFinishing }
        val home = Robolectric.buildActivity(HomeXtActivity::class.java).setup().get()
        assertEventually { home.findViewById<View>(R.id.sportLayout).isShown }
        assertEquals(home.getString(R.string.check_foot_path), home.findViewById<TextView>(R.id.sportStatus).text.toString())
    }
}
