/*
 * Drives a BLE thermometer: notification packets are parsed for temperature readings, which are
 * handed to a background worker for upload, and outgoing time-sync packets are built and sent
 * through the base manager's sendBytes.
 */
package com.zenvolix.xintai.module.device.temp10

import android.bluetooth.BluetoothDevice
import com.zenvolix.xintai.App
import com.zenvolix.xintai.nordicBle.BleDeviceManager
import no.nordicsemi.android.ble.data.Data
import app.support.AppContextHolder
import java.util.UUID

object Temp10BleManager : BleDeviceManager() {
    override val serviceUuid: UUID = UUID.fromString("6E40FFF0-B5A3-F393-E0A9-E50E24DCCA9E")

    override val notifyUuid: UUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E")

    override val writeUuid: UUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E")

    override val expectedMtu: Int = 0

    override val tag: String get() = "Temp10BleManager"

    // 处理响应数据
    override fun handleResponse(device: BluetoothDevice, data: Data) {
        val value = data.value ?: return
        // The first byte, read unsigned, selects the packet type; only 0x20 is handled and
        // anything else is ignored.
        val command = value[0].toInt() and 0xFF
        when (command) {
            0x20 -> { // 体温数据
                val highBits = value[5].toInt() and 0xFF
                if (highBits == 0 || highBits == 0xFF) return // 错误数据
                // (原始值/10)+35
                val temperature = highBits / 10f + 35f
                if (temperature !in 30f..50f) return // 人体正常体温范围
                val request = Temp10DataSyncingWorker.buildRequest(1, temperature)
                val app = (AppContextHolder.obtain() as App)
                app.workManager.enqueue(request)
            }
        }
    }

    fun sendTimestamp(timestamp: Long) {
        val packet = TimeSyncPacketBuilder.INSTANCE.buildTimestampPacket(timestamp)
        sendBytes(packet)
    }
}
