package com.zenvolix.xintai.module.device.hBand

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.profile.ProfileCommands
import com.zenvolix.xintai.R
import com.zenvolix.xintai.dialog.ListPickerDialog
import com.zenvolix.xintai.entity.device.DeviceFunction
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import com.zenvolix.xintai.testing.idle
import com.zenvolix.xintai.testing.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ring's measuring intervals, opened from its settings page: the page shows the interval the
 * ring reports, a row opens the interval picker, and the interval picked is shown and written to
 * the ring.
 */
@RunWith(RobolectricTestRunner::class)
class HBandIntervalSetTest {
    private val mac = "11:22:33:44:55:78"
    private val notify = BluetoothGattCharacteristic(ProfileCommands.notifyUuid,
        BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)

    /** The SDK's manager the ring's pages use, connected to a stand-in ring (a write and a notify characteristic). */
    private fun connectRing(): BluetoothGatt {
        VPOperateManager.getMangerInstance(RuntimeEnvironment.getApplication()).connectDevice(mac, "ring", { _, _, _ -> }, { })
        val gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)).bluetoothGatts[0]
        val service = BluetoothGattService(ProfileCommands.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(BluetoothGattCharacteristic(ProfileCommands.writeUuid,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        service.addCharacteristic(notify)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).allowCharacteristicNotification(notify)
        shadowOf(gatt).notifyConnection(mac)
        idle()
        return gatt
    }

    private fun BluetoothGatt.ringSends(vararg bytes: Int) {
        notify.value = ByteArray(bytes.size) { bytes[it].toByte() }
        shadowOf(this).gattCallback.onCharacteristicChanged(this, notify)
    }

    @Test
    fun aRowOpensThePickerAndTheIntervalPickedIsShownAndWrittenToTheRing() = SignedInUser("13900000136").use {
        val ring = connectRing()
        val settings = Robolectric.buildActivity(HBandDeviceSettingActivity::class.java).setup().get()
        val functions = settings.findViewById<RecyclerView>(R.id.rvDeviceFun)
        assertEventually { functions.childCount > 0 }
        val intervalName = settings.getString(R.string.measure_interval_setting)
        functions.scrollToPosition(functions.models!!.indexOfFirst { (it as? DeviceFunction)?.nameRes == R.string.measure_interval_setting })
        idle()
        (0 until functions.childCount).map { functions.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.functionTitle)?.text == intervalName }.tap()
        assertEventually { settings.supportFragmentManager.fragments.any { it is HBandIntervalSetFragment && it.isResumed } }

        // The ring answers the settings read (0xB3, 2) in two packets: heart rate measured every 30 minutes, switched on.
        assertEventually { shadowOf(ring).latestWrittenBytes?.take(2) == listOf(0xB3.toByte(), 2.toByte()) }
        ring.ringSends(0xB3, 2, 1, 1, 0xA0, 0, 2, 0, 0, 0, 0, 0xA1, 10, 0xD1, 1, 0, 0xD2, 1, 1, 0xD6)
        ring.ringSends(0xB3, 2, 1, 2, 2, 30, 0)
        val rows = settings.findViewById<RecyclerView>(R.id.rvInterval)
        fun heartRate() = rows.getChildAt(0)
        assertEventually { rows.childCount == 4 && heartRate().findViewById<TextView>(R.id.intervalMinute).text.startsWith("30") }

        heartRate().tap()
        fun picker() = settings.supportFragmentManager.fragments.filterIsInstance<ListPickerDialog<*>>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.dialogRecyclerView)
        assertEventually { (picker()?.childCount ?: 0) == 6 }
        val sixty = picker()!!.getChildAt(3)
        val sixtyText = sixty.findViewById<TextView>(R.id.dialogListItem).text.toString()
        sixty.tap()
        assertEventually { heartRate().findViewById<TextView>(R.id.intervalMinute).text.toString() == sixtyText }
        // The setting's 42 bytes go in 17-byte packets; the interval's low byte opens the third.
        assertEquals(listOf(0xB3, 1, 3, 60), shadowOf(ring).latestWrittenBytes!!.take(4).map { it.toInt() and 0xff })
    }
}
