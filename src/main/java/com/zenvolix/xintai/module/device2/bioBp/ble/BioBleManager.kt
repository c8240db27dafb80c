package com.zenvolix.xintai.module.device2.bioBp.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import androidx.lifecycle.MutableLiveData
import com.zenvolix.xintai.common.CommonApp
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Calendar
import java.util.UUID
import kotlin.coroutines.resume

/**
 * The Bioland blood pressure monitor over BLE: one GATT connection whose notifications go to the
 * data callback. The monitor's packets are 0x5A, the packet length, the type, the payload and the
 * low byte of the sum of the bytes before it; the phone sends the sync packet (type 1, with a
 * step and the phone's time) and the reset packet (type 6).
 */
@SuppressLint("MissingPermission")
object BioBleManager {
    val SERVICE_UUID: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
    private val NOTIFY_UUID: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
    private val WRITE_UUID: UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")
    private val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    const val STATE_CONNECTING = 1
    const val STATE_CONNECTED = 2
    const val STATE_DISCONNECTED = 4

    /** The monitor's address and its state (1 connecting, 2 connected, 4 disconnected). */
    val connectionState = MutableLiveData<Pair<String, Int>>()

    private var gatt: BluetoothGatt? = null
    private var dataCallback: ((ByteArray) -> Unit)? = null
    private var pendingConnect: ((Pair<Int, String>) -> Unit)? = null
    private var pendingWrite: ((Int) -> Unit)? = null
    private var gattReady = false

    fun setDataCallback(callback: ((ByteArray) -> Unit)?) {
        dataCallback = callback
    }

    private val callback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            val address = g.device.address
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                g.close()
                if (gatt == g) {
                    gatt = null
                    gattReady = false
                    pendingConnect?.invoke(-1 to "设备连接失败")
                }
                connectionState.postValue(address to STATE_DISCONNECTED)
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            val notify = g.getService(SERVICE_UUID)?.getCharacteristic(NOTIFY_UUID)
            if (status != BluetoothGatt.GATT_SUCCESS || notify == null) {
                pendingConnect?.invoke(-2 to "不是支持的血压计")
                g.disconnect()
                return
            }
            g.setCharacteristicNotification(notify, true)
            val descriptor = notify.getDescriptor(CLIENT_CONFIG)
            if (descriptor == null) {
                connected(g)
                return
            }
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            g.writeDescriptor(descriptor)
        }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            connected(g)
        }

        override fun onCharacteristicWrite(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            pendingWrite?.invoke(if (status == BluetoothGatt.GATT_SUCCESS) 0 else status)
            pendingWrite = null
        }

        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            val value = characteristic.value ?: return
            dataCallback?.invoke(value)
        }
    }

    private fun connected(g: BluetoothGatt) {
        if (g == gatt) gattReady = true
        connectionState.postValue(g.device.address to STATE_CONNECTED)
        pendingConnect?.invoke(0 to "")
    }

    /** Connects to the monitor at address; the code is 0 once its notifications are on. */
    suspend fun connectDevice(address: String): Pair<Int, String> {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null || !adapter.isEnabled) return -3 to "蓝牙未开启"
        gatt?.let { if (it.device.address == address && gattReady) return 0 to "" else it.disconnect() }
        gattReady = false
        val result = withTimeoutOrNull(20_000L) {
            suspendCancellableCoroutine<Pair<Int, String>> { cont ->
                pendingConnect = { if (cont.isActive) cont.resume(it) }
                connectionState.postValue(address to STATE_CONNECTING)
                gatt = adapter.getRemoteDevice(address).connectGatt(CommonApp.obtain<CommonApp>(), false, callback)
            }
        }
        pendingConnect = null
        if (result == null) {
            gatt?.disconnect()
            return -4 to "设备连接超时"
        }
        return result
    }

    private fun packet(type: Int, vararg payload: Int): ByteArray {
        val bytes = ByteArray(payload.size + 4)
        bytes[0] = 0x5A
        bytes[1] = bytes.size.toByte()
        bytes[2] = type.toByte()
        payload.forEachIndexed { i, v -> bytes[3 + i] = v.toByte() }
        bytes[bytes.size - 1] = bytes.take(bytes.size - 1).sumOf { it.toInt() and 0xFF }.toByte()
        return bytes
    }

    private fun write(bytes: ByteArray, result: ((Int) -> Unit)?) {
        val g = gatt
        val c = g?.getService(SERVICE_UUID)?.getCharacteristic(WRITE_UUID)
        if (g == null || c == null) {
            result?.invoke(-1)
            return
        }
        pendingWrite = result
        c.value = bytes
        if (!g.writeCharacteristic(c)) {
            pendingWrite = null
            result?.invoke(-1)
        }
    }

    /**
     * The sync packet with the phone's time: step 1 starts a measurement, step 5 acknowledges a
     * result. The callback gets 0 when the monitor took the packet.
     */
    fun sendSyncPacket(step: Int, result: (Int) -> Unit) {
        val c = Calendar.getInstance()
        write(
            packet(
                1, step, c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)
            ), result
        )
    }

    /** Puts the monitor back to standby (type 0) after a measurement. */
    fun reset(type: Int) {
        write(packet(6, type), null)
    }
}
