/*
 * Scans over Bluetooth LE for TEMP10 devices, connects to one and sends a time-sync packet. Each
 * scan result whose advertised name starts with "T02" is added once per MAC to
 * DeviceStateHolder.devices and posted to DeviceStateHolder.state. createSession runs the scan for
 * 12 seconds, and initialize stops any scan still running on the shared callback. Connection and
 * disconnection go through Temp10BleManager, and the time sync is sent only after a connect that
 * returns code 0.
 */
package com.zenvolix.xintai.module.device.temp10

import android.annotation.SuppressLint
import android.content.Context
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.DeviceSessionHandler
import com.zenvolix.xintai.commonDevice.DeviceStateHolder
import com.zenvolix.xintai.entity.device.XtBleScanResult
import com.zenvolix.xintai.tools.AppLogger
import kotlinx.coroutines.delay
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanResult

object Temp10DeviceHandler : DeviceSessionHandler {
    private const val TAG = "Temp10Device"
    private val scanner = BluetoothLeScannerCompat.getScanner()
    private val scanCallback = object : ScanCallback() {
        @SuppressLint("MissingPermission")
        override fun onScanFailed(errorCode: Int) {
            AppLogger.log(TAG, "scan failed $errorCode", true)
        }

        @SuppressLint("MissingPermission")
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = result.device
            // A result is dropped before logging when neither the device nor its scan record
            // carries a name.
            val deviceName = device.name ?: result.scanRecord?.deviceName ?: return
            val mac = device.address
            AppLogger.log(TAG, "found $deviceName-$mac", true)
            if (!deviceName.startsWith("T02")) {
                return
            }
            val data = XtBleScanResult(
                deviceName,
                device.address,
                result.rssi,
                result
            )
            // The list keeps one entry per MAC, but every matching result is still posted to
            // state, so observers also receive repeat sightings with their latest RSSI.
            val exists = DeviceStateHolder.devices.any { it.mac == data.mac }
            if (!exists) {
                DeviceStateHolder.devices.add(data)
            }
            DeviceStateHolder.state.postValue(data)
        }
    }
    override val product: String = DeviceModel.TEMP10.product
    override val alias: String = DeviceModel.TEMP10.alias
    private val supportedList: Set<Any> = emptySet()

    override val pageClass: Class<*> = Temp10DeviceSettingActivity::class.java
    override fun getExtraActivity(): Class<*>? =
        null

    override fun initialize(context: Context) {
        scanner.stopScan(scanCallback)
    }

    override suspend fun createSession(context: Context) {
        scanner.startScan(scanCallback)
        // The finally block also stops the scan if the coroutine is cancelled during the delay, so
        // the callback never stays registered.
        try {
            // scan for a fixed 12 seconds
            delay(12000)
        } finally {
            scanner.stopScan(scanCallback)
        }
    }

    override fun disconnect(context: Context, mac: String?): Pair<Int, Any?> {
        Temp10BleManager.disconnectCurrent()
        // Disconnect always reports code 0, whatever the manager did.
        return 0 to null
    }

    override suspend fun connectDevice(context: Context, mac: String): Pair<Int, Any?> {
        // The returns inside also exit connectDevice itself. Any non-zero first element is passed
        // back unchanged, with no time sync. For example, (0, x) waits 1000 ms, sends the packet
        // and returns (0, x).
        return Temp10BleManager.connectAwait(mac).also {
            if(it.first != 0){
                return it
            }
            // give the fresh connection a moment before syncing the time
            delay(1000)
            Temp10BleManager.sendBytes(TimeSyncPacketBuilder.INSTANCE.buildTimeSyncPacket())
            return it
        }
    }
}
