package com.zenvolix.xintai.module.connect.gSeries

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.evmero.protocol.model.enums.ESocailMsg
import com.evmero.protocol.profile.ProfileCommands
import com.google.gson.JsonObject
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import com.zenvolix.xintai.module.device.hBand.HBandDeviceFragment
import com.zenvolix.xintai.module.device.hBand.HBandDeviceSettingActivity
import com.zenvolix.xintai.network.getList
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.idle
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A page container for the heart-rate page (the app opens it from GSeriesDeviceSettingsFragment). */
class GSeriesPageHost : CommonActivity() {
    override fun setViewLayout() = R.layout.activity_fragment_container
}

/**
 * A stand-in G band bound as the connecting page binds it: the app's G-series service connects it
 * (the SDK's service with its write and notify characteristics), the band passes the password
 * check (0xA1, "0000", answered passed in byte 3) and the server binds it (state 139).
 */
class StandInGBand(mac: String, duid: String, reply: ByteArray? = null) {
    val gatt: BluetoothGatt
    private val notify = BluetoothGattCharacteristic(ProfileCommands.notifyUuid,
        BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)

    init {
        GSeriesBleService.connectDeviceService(
            PlatformSupportDevice(mac = mac, name = "G band", password = "0000", deviceDuid = duid, product = "evmero_ring"), false)
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildService(GSeriesBleService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).bluetoothGatts[0]
        val service = BluetoothGattService(ProfileCommands.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(ProfileCommands.writeUuid,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        service.addCharacteristic(notify)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).allowCharacteristicNotification(notify)
        shadowOf(gatt).notifyConnection(mac)

        assertEventually { idle(); shadowOf(gatt).latestWrittenBytes?.get(0) == 0xA1.toByte() }
        reply?.let { sends(it) }
        sends(byteArrayOf(0xA1.toByte(), 0, 0, 1, 0, 1, 1, 2, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
        assertEventually { idle(); BaseService.liveConnectingDeviceState.value == 139 }
    }

    /** The band notifies these bytes. */
    fun sends(bytes: ByteArray) {
        notify.value = bytes
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify)
    }
}

/**
 * The app's G-series service, started as the connecting page starts it, connects a stand-in band,
 * passes its password check and binds it on the server; the heart-rate page then shows the rate
 * the band sends, as the SDK's HeartDataOperate decodes it. The band's row in my devices opens its
 * settings page, which names it, shows its battery and unbinds it.
 */
@RunWith(RobolectricTestRunner::class)
class GSeriesHeartRateTest {

    /** The bound band's periodic sync is not left for the next test. */
    @After
    fun cancelWork() {
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork()
    }

    @Test
    fun heartRateSentByTheBandIsShownOnTheResultPage() = SignedInUser("13900000111").use {
        val band = StandInGBand("D0:11:22:33:44:55", "m-g")

        val host = Robolectric.buildActivity(GSeriesPageHost::class.java).setup().get()
        host.loadRootFragment(R.id.fragmentContainer, HBandDetectHrFragment().apply { arguments = bundleOf("arg1" to 0) })
        assertEventually { idle(); shadowOf(band.gatt).latestWrittenBytes?.get(0) == 0xD0.toByte() }

        // The band's reading: head 0xD0, 72 beats a minute, status 0.
        band.sends(byteArrayOf(0xD0.toByte(), 72, 0, 0, 0, 0))
        assertEventually { idle(); host.findViewById<TextView>(R.id.resultValue)?.text?.toString() == "72" }
        assertEquals("次/分", host.findViewById<TextView>(R.id.resultUnit).text.toString())
    }

    @Test
    fun theBoundBandIsSyncedPeriodicallyAndHearsOfAnIncomingCall() = SignedInUser("13900000112").use {
        // The band's social settings (0xAD, package 1): calls are on.
        val band = StandInGBand("D0:11:22:33:44:55", "m-g", reply = byteArrayOf(0xAD.toByte(), 1, 1) + ByteArray(17))
        val app = RuntimeEnvironment.getApplication()
        val periodic = WorkManager.getInstance(app).getWorkInfosByTag("g_series_periodic_worker").get()
        assertEquals(1, periodic.count { !it.state.isFinished })

        assertEventually { idle(); GSeriesBleService.liveSocialState.value != null }
        val telephony = app.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000")
        // The call as a message of kind PHONE on the band (frame 0xC1).
        assertEventually { idle(); shadowOf(band.gatt).latestWrittenBytes?.let { it[0] == 0xC1.toByte() && it[1] == ESocailMsg.PHONE.ordinal.toByte() } == true }
    }

    /**
     * The page a bound band's row in my devices opens shows the band's MAC and the battery the band
     * answers (not the server's stored level, which comes later); its unbind frees the band on the
     * server and in the store.
     */
    @Test
    fun theBandsSettingsFromMyDevicesShowItsMacAndBatteryAndUnbindIt() = SignedInUser("13900000113").use { user ->
        val band = StandInGBand("D0:11:22:33:44:77", "m-g")
        assertEventually { idle(); DeviceConfigMMKV.deviceInfo?.mac == "D0:11:22:33:44:77" }
        val mine = Robolectric.buildActivity(MyDeviceActivity::class.java).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.deviceList)
        assertEventually { idle(); list.adapter?.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.contentLayout).performClick()
        val settings = Robolectric.buildActivity(HBandDeviceSettingActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        // The page asks the band (0x08 0x01); the band answers 76 % (byte 6) before the page's server requests are answered.
        assertEquals(0x08.toByte(), shadowOf(band.gatt).latestWrittenBytes?.get(0))
        band.sends(byteArrayOf(0x08, 1, 0, 0, 4, 1, 76, 0) + ByteArray(12))
        val page = settings.supportFragmentManager.fragments.single { it is HBandDeviceFragment }
        assertEventually { idle(); page.viewLifecycleOwner.lifecycleScope.coroutineContext[Job]!!.children.none() }
        assertEquals("76%", settings.findViewById<TextView>(R.id.deviceBattery).text.toString())
        assertEventually { idle(); settings.findViewById<TextView>(R.id.deviceMac)?.text?.toString() == "MAC地址: D0:11:22:33:44:77" }
        assertEquals("G band", settings.findViewById<TextView>(R.id.deviceModel).text.toString())

        settings.findViewById<View>(R.id.disconnect).performClick()
        assertEventually { idle(); settings.supportFragmentManager.fragments.any { it is ConfirmDialog && it.dialog?.isShowing == true } }
        settings.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().dialog!!.findViewById<View>(R.id.confirm).performClick()
        assertEventually { idle(); settings.isFinishing }
        assertEquals(null, DeviceConfigMMKV.deviceInfo)
        assertEquals(0, runBlocking { getList<JsonObject>("/user/device/getUserMatch", hashMapOf("uid" to user.uid)) }.size)
    }
}
