package com.zenvolix.xintai.module.connect.sSeries

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.telephony.TelephonyManager
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbeto.sdk.Constants
import com.tencent.mmkv.MMKV
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.S_SERIES_PRODUCT
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.idle
import com.zenvolix.xintai.testing.tap
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An S watch bound as its connecting page binds it: its row in my devices opens its settings page,
 * where Call reminder is switched on; the page opened again shows it on, and a call ringing on the
 * phone reaches the watch as the SDK's call reminder (0x05 0x01) with the caller's number.
 */
@RunWith(RobolectricTestRunner::class)
class SSeriesCallReminderTest {

    /** The app's stores outlive a test in this JVM: the next one starts with no user, no device and the switch off. */
    @After
    fun clear() {
        UserConfigMMKV.user = null
        DeviceConfigMMKV.clearConfig()
        MMKV.mmkvWithID("s_series_fun_set").clearAll()
    }

    /** The settings page the watch's row in my devices opens. */
    private fun openSettingsFromMyDevices(): SSeriesDeviceSettingsActivity {
        val mine = Robolectric.buildActivity(MyDeviceActivity::class.java).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.deviceList)
        assertEventually { idle(); list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.contentLayout).tap()
        return Robolectric.buildActivity(SSeriesDeviceSettingsActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
    }

    /** The switch of the Call reminder row on the settings page. */
    private fun SSeriesDeviceSettingsActivity.callReminderSwitch(): CompoundButton {
        val list = findViewById<RecyclerView>(R.id.functionRecyclerView)
        assertEventually { idle(); list.childCount > 0 }
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.functionTitle).text == getString(R.string.call_remind) }
        return row.findViewById(R.id.functionToggle)
    }

    @Test
    fun callReminderSwitchedOnStaysOnAndAnIncomingCallReachesTheWatch() = SignedInUser("13900000131").use { account ->
        // the profile the sign-up's first step saved (the bind sends it to the watch)
        runBlocking { postForResult<Any>("/user/info/updateBasic", mapOf("uid" to account.uid, "sex" to 1, "birthday" to "1980-05-01")) }
        UserConfigMMKV.user = UserConfigMMKV.user!!.apply { birthday = "1980-05-01" }
        val app = RuntimeEnvironment.getApplication()
        val mac = "C0:11:22:33:44:55"
        SSeriesBleService.connectDeviceService(
            PlatformSupportDevice(mac = mac, name = "TE WATCH S", deviceDuid = "m-s", product = S_SERIES_PRODUCT))
        Robolectric.buildService(SSeriesBleService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        // Stand-in watch: the SDK's service with a write and a notify characteristic per channel; it
        // answers every command the app writes with the command's two bytes and a zero status.
        val gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).bluetoothGatts[0]
        val service = BluetoothGattService(UUID.fromString(Constants.UUID_SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        fun add(uuid: String, property: Int) = BluetoothGattCharacteristic(UUID.fromString(uuid), property,
            BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE).also { service.addCharacteristic(it) }
        add(Constants.UUID_READ_WRITE1, BluetoothGattCharacteristic.PROPERTY_WRITE)
        val notify = add(Constants.UUID_READ_NOTIFY1, BluetoothGattCharacteristic.PROPERTY_NOTIFY)
        add(Constants.UUID_READ_WRITE2, BluetoothGattCharacteristic.PROPERTY_WRITE)
        add(Constants.UUID_READ_NOTIFY2, BluetoothGattCharacteristic.PROPERTY_NOTIFY)
        shadowOf(gatt).addDiscoverableService(service)
        val written = ConcurrentLinkedQueue<ByteArray>()
        val appCallback = shadowOf(gatt).gattCallback
        shadowOf(gatt).setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) = appCallback.onConnectionStateChange(g, status, newState)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = appCallback.onServicesDiscovered(g, status)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                val frame = c.value.clone()
                written.add(frame)
                notify.value = byteArrayOf(frame[0], frame[1]) + ByteArray(18)
                appCallback.onCharacteristicChanged(g, notify)
            }
        })
        shadowOf(gatt).notifyConnection(mac)
        // Bound (0x04 0x01 answered 0) and accepted by the server.
        assertEventually { idle(); DeviceConfigMMKV.deviceInfo?.mac == mac && BaseService.liveConnectingDeviceState.value == 139 }
        assertTrue(written.any { it[0] == 0x04.toByte() && it[1] == 0x01.toByte() })

        var settings = openSettingsFromMyDevices()
        val switch = settings.callReminderSwitch()
        assertFalse(switch.isChecked)
        switch.tap()
        assertTrue(switch.isChecked)
        settings.findViewById<View>(R.id.collapseAppBarLeftButton).tap()
        assertEventually { idle(); settings.isFinishing }

        settings = openSettingsFromMyDevices()
        assertTrue(settings.callReminderSwitch().isChecked)

        // The phone rings: the watch is told the caller's number (no name), in one 20-byte piece.
        val number = "13800138000"
        app.getSystemService(TelephonyManager::class.java).let { shadowOf(it).setCallState(TelephonyManager.CALL_STATE_RINGING, number) }
        assertEventually { idle(); written.any { it[0] == 0x05.toByte() && it[1] == 0x01.toByte() } }
        val call = written.single { it[0] == 0x05.toByte() && it[1] == 0x01.toByte() }
        assertEquals(listOf<Byte>(1, 1, 0, number.length.toByte()), call.slice(2..5))
        assertEquals(number, String(call, 6, number.length))
    }
}
