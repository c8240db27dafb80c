package com.zenvolix.xintai.module.connect.ringSeries

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Looper
import com.lm.sdk.BLEService
import com.lm.sdk.LmAPILite
import com.zenvolix.xintai.module.connect.BaseService
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's ring listeners on the ring SDK: once the app's connect listener has marked the ring
 * connected, the SDK writes the measuring-interval query, and the interval the stand-in ring
 * answers reaches the app's listener decoded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RingIntervalFromDeviceTest {

    @Test
    fun intervalAnsweredByTheRingReachesTheAppsListener() {
        val app = RuntimeEnvironment.getApplication()
        LmAPILite.init(app)
        LmAPILite.addWLSCmdListener(app, RingSeriesBleServiceIResponseListenerLiteClosure())

        // Stand-in ring: one service with a write and a notify characteristic.
        val ring = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:77")
        Robolectric.buildService(BLEService::class.java, Intent().putExtra("CONNECT_DEVICE", ring)).create().startCommand(0, 1)
        val gatt = shadowOf(ring).bluetoothGatts[0]
        val service = BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(UUID.randomUUID(),
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        val notify = BluetoothGattCharacteristic(UUID.randomUUID(),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        service.addCharacteristic(notify)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(33, BaseService.liveConnectingDeviceState.value)

        val interval = AtomicReference<Int?>()
        LmAPILite.GET_COLLECTION(RingSeriesBleServiceCompanionGetIntervalClosure2(interval))
        val query = shadowOf(gatt).latestWrittenBytes
        assertEquals(0x37, query[2].toInt())

        // The ring answers: system control (0x37), collection (op 1), 1800 s little-endian.
        notify.value = byteArrayOf(0, query[1], 0x37, 0x01, 0x08, 0x07, 0, 0)
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1800, interval.get())
    }
}
