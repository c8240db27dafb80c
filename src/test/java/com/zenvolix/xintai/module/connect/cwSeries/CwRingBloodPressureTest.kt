package com.zenvolix.xintai.module.connect.cwSeries

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Looper
import ce.com.cenewbluesdk.entity.schedule.BloodPressureItem
import ce.com.cenewbluesdk.proxy.sdkhelper.BluetoothHelper
import java.util.UUID
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A stand-in CoolWear ring is connected through the SDK, the app's listeners (CwBluetoothManager)
 * finish the pairing, and a blood-pressure result the ring sends reaches the app's LiveData
 * decoded by the SDK's packet handler.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CwRingBloodPressureTest {

    @Test
    fun bloodPressureSentByTheRingReachesTheAppDecoded() {
        val helper = BluetoothHelper.getInstance()
        helper.initProxy(RuntimeEnvironment.getApplication())
        CwBluetoothManager.initBLE()
        helper.connectDev("C0:11:22:33:44:55", "CW ring")

        // Stand-in ring: one service with a write and a notify characteristic.
        val ring = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:11:22:33:44:55")
        val gatt = shadowOf(ring).bluetoothGatts[0]
        val service = BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(UUID.randomUUID(),
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        val notify = BluetoothGattCharacteristic(UUID.randomUUID(),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        service.addCharacteristic(notify)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)

        // On "connected" the app's listener tells the ring pairing is finished (code 0x78, state 1).
        assertArrayEquals(byteArrayOf(1, 0x78, 1, 0, 1), shadowOf(gatt).latestWrittenBytes)

        // The ring reports one measurement (code 18): total 1, count 1, time, 121/79 mmHg.
        notify.value = byteArrayOf(1, 18, 9, 0, 1, 0, 1, 0x00, 0xF1.toByte(), 0x53, 0x65, 121, 79)
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, notify)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, CwBluetoothManager.connectStatus.value)
        val item = CwBluetoothManager.bloodPressureData.value!!.single() as BloodPressureItem
        assertEquals(0x6553F100, item.time)
        assertEquals(121, item.systolic)
        assertEquals(79, item.diastolic)
    }
}
