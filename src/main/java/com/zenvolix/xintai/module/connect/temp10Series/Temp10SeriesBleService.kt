package com.zenvolix.xintai.module.connect.temp10Series

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.App
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.device.temp10.Temp10BleManager
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.isRunning
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.tools.showErrorToast
import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.Constants
import com.inuker.bluetooth.library.connect.options.BleConnectOptions
import com.jstudio.jkit.LogKit
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * Connection service of the Temp10 thermometer. Scans with the Nordic scanner, connects through
 * BluetoothKit and listens on the thermometer's notify characteristic (the UUIDs of
 * Temp10BleManager); temperatures and battery arrive through the notify response.
 */
class Temp10SeriesBleService : BaseService() {

    private val connectOption: BleConnectOptions by lazy(Temp10SeriesBleServiceConnectOptionClosure2)

    private val bleNotifyResponse = Temp10SeriesBleServiceBleNotifyResponseClosure()

    private val scanCallback = Temp10SeriesBleServiceScanCallbackClosure()

    private var scanJob: Job? = null

    /**
     * Action codes: 11 scan, 12 stop scan, 13 bind (needs "arg1"), 14 disconnect and forget, 17
     * reconnect saved.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.getIntExtra("operateAction", -1)) {
            OPERATE_START_SCAN -> scanDevice(null)
            OPERATE_STOP_SCAN -> stopScanDevice()
            OPERATE_BIND_DEVICE -> intent?.getParcelableExtra<PlatformSupportDevice>("arg1")?.let { bindDevice(it, false) }
            OPERATE_DISCONNECT_DEVICE -> disconnectDevice(false)
            OPERATE_RECONNECT_SAVED_DEVICE -> connectSavedDevice()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Scans for 10 seconds from an empty list, then posts 23.
     */
    override fun scanDevice(filterName: String?) {
        liveScanDeviceState.postValue(SCAN_STATE_IDLE)
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback)
        temp10Devices.clear()
        temp10DevicesLiveData.postValue(temp10Devices)
        BluetoothLeScannerCompat.getScanner().startScan(scanCallback)
        liveScanDeviceState.postValue(SCAN_STATE_SCANNING)
        scanJob.safeCancel()
        scanJob = lifecycleScope.runTask {
            delay(10_000)
            stopScanDevice()
        }
    }

    override fun stopScanDevice() {
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback)
        liveScanDeviceState.postValue(SCAN_STATE_STOPPED)
    }

    override fun connectSavedDevice() {
        if (bindingDeviceJob.isRunning()) return
        val deviceInfo = DeviceConfigMMKV.deviceInfo ?: return
        if (deviceInfo.mac.isNullOrEmpty() || deviceInfo.name.isNullOrEmpty()) return
        bindDevice(deviceInfo, true)
    }

    /**
     * 32 connecting, 33 connected, 38 and 139 once the device is matched to the account; 134 when
     * it does not connect, 137 when the match fails. After 139 the notify channel is opened and
     * the thermometer's clock is set.
     */
    override fun bindDevice(deviceInfo: PlatformSupportDevice, isReconnect: Boolean) {
        val mac = deviceInfo.mac ?: return
        val name = deviceInfo.name ?: return
        stopScanDevice()
        bindingDeviceJob = lifecycleScope.runTask {
            liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECTING)
            if (!connectDevice(mac, name)) {
                liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECT_FAIL)
                delay(1000)
                disconnectDevice(isReconnect)
                return@runTask
            }
            liveConnectingDeviceState.postValue(CONNECT_STATE_CONNECT_SUCCESS)
            val result = syncDeviceToCloud(deviceInfo)
            if (result.first) {
                liveConnectingDeviceState.postValue(CONNECT_STATE_SYNC_SUCCESS)
                DeviceConfigMMKV.clearConfig()
                DeviceConfigMMKV.deviceInfo = deviceInfo
                bleClient.notify(mac, Temp10BleManager.serviceUuid, Temp10BleManager.notifyUuid, bleNotifyResponse)
                delay(300)
                write(mac, Temp10CmdKit.buildSyncTimeCmd())
                liveConnectingDeviceState.postValue(CONNECT_STATE_COMPLETE)
            } else {
                liveConnectingDeviceState.postValue(CONNECT_STATE_SYNC_FAIL)
                delay(1000)
                result.second?.let { showErrorToast(it.getErrorMsg()) }
                bleClient.disconnect(mac)
                disconnectDevice(isReconnect)
            }
        }
    }

    /**
     * Waits at most the connect option's worst case (30 s) for the connect response.
     */
    override suspend fun connectDevice(mac: String, name: String): Boolean = withTimeoutOrNull(30_000) {
        suspendCancellableCoroutine { cont ->
            bleClient.connect(mac, connectOption) { code, _ -> cont.resume(code == Constants.REQUEST_SUCCESS) }
        }
    } ?: false

    private fun write(mac: String, value: ByteArray) {
        bleClient.write(mac, Temp10BleManager.serviceUuid, Temp10BleManager.writeUuid, value) {
            LogKit.d("Temp10SeriesBleService", "write result $it", true)
        }
    }

    /**
     * Without preserveData the saved device is forgotten and the service stops; 201 is posted in
     * both cases.
     */
    override fun disconnectDevice(preserveData: Boolean) {
        DeviceConfigMMKV.deviceInfo?.mac?.let { bleClient.disconnect(it) }
        if (!preserveData) {
            DeviceConfigMMKV.clearConfig()
            stopSelf()
        }
        liveConnectingDeviceState.postValue(CONNECT_STATE_DISCONNECT)
    }

    override suspend fun syncDeviceToCloud(deviceInfo: PlatformSupportDevice) =
        coroutineScope(Temp10SeriesBleServiceSyncDeviceToCloudClosure2(deviceInfo))

    companion object {
        val bleClient: BluetoothClient by lazy(Temp10SeriesBleServiceCompanionBleClientClosure2)

        /** Thermometers found by the current scan; posted whole on each new one. */
        val temp10Devices = arrayListOf<ScanResult>()
        val temp10DevicesLiveData = MutableLiveData<List<ScanResult>>()

        private fun startService(action: Int, args: Bundle? = null) {
            val context = CommonApp.obtain() as App
            val intent = Intent(context, Temp10SeriesBleService::class.java)
            intent.putExtra("operateAction", action)
            if (args != null && args.size() > 0) intent.putExtras(args)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        fun startScanService(deviceInfo: PlatformSupportDevice) {
            startService(OPERATE_START_SCAN, bundleOf("arg1" to deviceInfo))
        }

        fun stopScanService() {
            startService(OPERATE_STOP_SCAN)
        }

        fun connectDeviceService(deviceInfo: PlatformSupportDevice) {
            startService(OPERATE_BIND_DEVICE, bundleOf("arg1" to deviceInfo))
        }

        fun disconnectDeviceService() {
            startService(OPERATE_DISCONNECT_DEVICE)
        }

        fun reconnectSavedDevice() {
            startService(OPERATE_RECONNECT_SAVED_DEVICE)
        }
    }
}
