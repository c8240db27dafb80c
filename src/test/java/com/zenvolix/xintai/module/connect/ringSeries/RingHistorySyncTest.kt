package com.zenvolix.xintai.module.connect.ringSeries

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.lm.sdk.BLEService
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.gSeries.GSeriesPageHost
import com.zenvolix.xintai.module.data.heart.HeartRateDataActivity
import com.zenvolix.xintai.module.home.syncData
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.endWorkManager
import com.zenvolix.xintai.testing.startWorkManager
import com.zenvolix.xintai.worker.WorkerController
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The ring's connecting page binds a stand-in ring through the ring SDK (its cloud pointed at this
 * machine, where nothing answers it), and the sync the app starts reads the ring's history record
 * and uploads it to the app's server, whose heart-rate screen then shows it.
 */
@RunWith(RobolectricTestRunner::class)
class RingHistorySyncTest {

    /** The app's stores outlive a test in this JVM: the next one starts with no user, no device and no work of this one. */
    @After
    fun clear() {
        UserConfigMMKV.user = null
        DeviceConfigMMKV.clearConfig()
        endWorkManager()
    }

    /** Runs the main looper's clock on (the SDK and the app wait on it) until the condition holds. */
    private fun runUntil(what: String, seconds: Int = 30, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    @Test
    fun historyReadFromTheRingIsUploadedAndShown() = SignedInUser("13900000132").use { user ->
        System.setProperty("lm.sdk.server", user.server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val mac = "11:22:33:44:55:88"
        val device = PlatformSupportDevice(mac = mac, name = "R02-88", deviceDuid = "m-ring", product = "ring")
        val host = Robolectric.buildActivity(GSeriesPageHost::class.java).setup().get()
        host.loadRootFragment(R.id.fragmentContainer, RingSeriesConnectingFragment().apply { arguments = bundleOf("arg1" to device) })
        runUntil("the page") { host.findViewById<View>(R.id.agreeToConnect) != null }
        host.findViewById<View>(R.id.agreeToConnect).performClick()
        runUntil("the ring service") { shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildService(RingSeriesBleService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        runUntil("the SDK's BLE service") { shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildService(BLEService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        // Stand-in ring: one service with a write and a notify characteristic.
        val ring = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        val gatt = shadowOf(ring).bluetoothGatts[0]
        val service = BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(UUID.randomUUID(),
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        val notify = BluetoothGattCharacteristic(UUID.randomUUID(),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        service.addCharacteristic(notify)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        runUntil("the ring bound") { BaseService.liveConnectingDeviceState.value == 139 }

        // The app's sync (as its home page starts it) asks for the history (command 0x36).
        // The sync waits for a battery that is not low and a connected, validated network.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        startWorkManager(app)
        runUntil("the sync idle") { WorkerController.liveSyncState.value == WorkerController.SYNC_STATE_IDLE }
        syncData(false)
        runUntil("the history request") { shadowOf(gatt).latestWrittenBytes?.get(2) == 0x36.toByte() }

        // One record, an hour old: total 1, index 1, time, 1200 steps, 72 bpm, SpO2 97.
        val time = System.currentTimeMillis() / 1000 - 3600
        val record = ByteArray(29)
        record[1] = shadowOf(gatt).latestWrittenBytes[1]
        record[2] = 0x36
        record[4] = 1
        record[8] = 1
        for (i in 0..3) record[12 + i] = (time shr (8 * i)).toByte()
        record[16] = (1200 and 0xFF).toByte()
        record[17] = (1200 shr 8).toByte()
        record[18] = 72
        record[19] = 97
        notify.value = record
        runUntil("the sync running") { WorkerController.liveSyncState.value == 2 }
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify)
        runUntil("the sync done", seconds = 60) { WorkerController.liveSyncState.value == 3 }

        val intent = Intent(app, HeartRateDataActivity::class.java).putExtra("arg1", true).putExtra("arg2", time * 1000)
        val screen = Robolectric.buildActivity(HeartRateDataActivity::class.java, intent).setup().get()
        runUntil("the heart rate shown") { screen.findViewById<TextView>(R.id.subModuleData1).text.toString() == "72" }
    }
}
