package com.zenvolix.xintai.module.connect.yakSeries

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.ComponentName
import android.content.Intent
import android.location.LocationManager
import com.google.gson.JsonParser
import com.jstudio.jkit.TimeKit
import com.lannozo.yak.sdk.BzlWristbandService
import com.lannozo.yak.sdk.constant.YakConstantEnum
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.hwDevice.DeviceMMKV
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.idle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

/**
 * Binding a YAK band: the app's YAK service, started as the connecting page starts it, connects a
 * stand-in band through the SDK's wristband service; once the band's notifications are on, the
 * app's connect listener (which then removes itself) goes on to bind the band on the server.
 */
@RunWith(RobolectricTestRunner::class)
class YakBandBindTest {

    /** The app's stores outlive a test in this JVM: the next one starts with no user and no device. */
    @After
    fun clear() {
        UserConfigMMKV.user = null
        DeviceConfigMMKV.clearConfig()
    }

    /** A stand-in band with [mac] connected through the app's YAK service, as the connecting page starts it; its GATT and notify characteristic. */
    private fun connectBand(mac: String): Pair<BluetoothGatt, BluetoothGattCharacteristic> {
        val app = RuntimeEnvironment.getApplication()
        // The SDK's wristband service, which BzlManager binds.
        val sdkService = Robolectric.buildService(BzlWristbandService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BzlWristbandService::class.java), sdkService.onBind(Intent()))
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)

        YakSeriesBleService.connectDeviceService(
            PlatformSupportDevice(mac = mac, name = "YWK band", deviceDuid = "m-yak", product = "yak"), false)
        Robolectric.buildService(YakSeriesBleService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)

        // Stand-in band: the YAK service with its write and notify characteristics.
        assertEventually { idle(); shadowOf(device).bluetoothGatts.isNotEmpty() }
        val gatt = shadowOf(device).bluetoothGatts[0]
        val service = BluetoothGattService(YakConstantEnum.YAK_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(YakConstantEnum.YAK_WRITE_UUID,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        val notify = BluetoothGattCharacteristic(YakConstantEnum.YAK_NOTIFY_UUID,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        service.addCharacteristic(notify)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).allowCharacteristicNotification(notify)
        shadowOf(gatt).notifyConnection(mac)

        assertEventually { idle(); BaseService.liveConnectingDeviceState.value == 139 }
        return gatt to notify
    }

    @Test
    fun bandIsBoundOnTheServer() = SignedInUser("13900000113").use {
        val mac = "E0:11:22:33:44:55"
        connectBand(mac)
        assertEquals(mac, DeviceConfigMMKV.deviceInfo?.mac)
        assertEquals(listOf(mac), runBlocking { DeviceMMKV.getBoundDevices() }.map { it.mac })
    }

    /**
     * The band's day totals, synced after midnight by the service started the evening before, are
     * the new day's: kept at its start. The phone's zone stands in for the clock: the service starts
     * where it is 23:xx, and the totals come two hours further east, at 01:xx of the next day.
     */
    @Test
    fun dayTotalsSyncedAfterMidnightAreKeptForTheNewDay() = SignedInUser("13900000120").use { user ->
        val zone = TimeZone.getDefault()
        val late = (23 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)).let { if (it > 12) it - 24 else it }
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format(late)))
        try {
            val (gatt, notify) = connectBand("E0:11:22:33:44:57")
            TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format(late + 2)))
            // Data frame 0xAB 2 3: 1000 steps, 50 kcal, 700 m, four bytes each.
            notify.value = byteArrayOf(0xAB.toByte(), 2, 3, 0, 12, 0, 0, 3, 0xE8.toByte(), 0, 0, 0, 50, 0, 0, 2, 0xBC.toByte())
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify)
            assertEventually { idle(); user.server.keptRecords("sport", user.uid).isNotEmpty() }
            val sport = JsonParser.parseString(user.server.keptRecords("sport", user.uid).single()).asJsonObject
            assertEquals(TimeKit.startTimeInMillisOfToday(Calendar.getInstance()), sport.get("recordTime").asLong)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /**
     * Reconnecting the saved band scans for it first: the scan that finds it is stopped, and its
     * stop must not answer the search a second time. The app then connects the band.
     */
    @Test
    fun savedBandIsFoundByItsScanAndConnectedAgain() = SignedInUser("13900000114").use {
        val app = RuntimeEnvironment.getApplication()
        val mac = "E0:11:22:33:44:56"
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val sdkService = Robolectric.buildService(BzlWristbandService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, BzlWristbandService::class.java), sdkService.onBind(Intent()))
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(mac)
        shadowOf(device).setName("YWK band")
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        DeviceConfigMMKV.deviceInfo = PlatformSupportDevice(mac = mac, name = "YWK band", deviceDuid = "m-yak", product = "yak")

        YakSeriesBleService.reconnectSavedDevice()
        Robolectric.buildService(YakSeriesBleService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        assertEventually { idle(); shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
            .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, -50, 0))

        assertTrue(shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isEmpty())
        assertEventually { idle(); shadowOf(device).bluetoothGatts.isNotEmpty() }
    }
}
