package com.zenvolix.xintai.module.connect.cwSeries

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import ce.com.cenewbluesdk.entity.MyBleDevice
import ce.com.cenewbluesdk.proxy.interfaces.K6BleDataResult
import ce.com.cenewbluesdk.proxy.sdkhelper.BluetoothHelper
import com.zenvolix.xintai.App
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.isRunning
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.tools.showErrorToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/**
 * Connection service of the CoolWear ring. Scans and connects through the CoolWear SDK's
 * BluetoothHelper; the ring's data reaches CwDataListener, which this service registers.
 */
class CwRingSeriesBleService : BaseService() {

    private var scanJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        registerListeners()
    }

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
     * Scans from an empty list; CwRingSeriesBleServiceScanDeviceClosure stops it after 12 seconds.
     */
    override fun scanDevice(filterName: String?) {
        liveScanDeviceState.postValue(SCAN_STATE_IDLE)
        bleDeviceInfos.clear()
        bleDeviceInfosLiveData.postValue(bleDeviceInfos)
        BluetoothHelper.getInstance().startScan(CwRingSeriesBleServiceScanCallbackClosure())
        liveScanDeviceState.postValue(SCAN_STATE_SCANNING)
        scanJob.safeCancel()
        scanJob = runTask(lifecycleScope, CwRingSeriesBleServiceScanDeviceClosure())
    }

    override fun stopScanDevice() {
        scanJob.safeCancel()
        BluetoothHelper.getInstance().stopScan()
        liveScanDeviceState.postValue(SCAN_STATE_STOPPED)
    }

    override fun connectSavedDevice() {
        if (bindingDeviceJob.isRunning()) return
        val deviceInfo = DeviceConfigMMKV.deviceInfo ?: return
        if (deviceInfo.mac.isNullOrEmpty() || deviceInfo.name.isNullOrEmpty()) return
        bindDevice(deviceInfo, true)
    }

    /**
     * 32 connecting, 33 connected, 38 and 139 once the ring is matched to the account; 134 when it
     * does not connect, 137 when the match fails.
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
                liveConnectingDeviceState.postValue(CONNECT_STATE_COMPLETE)
                // Asks the ring for the records it holds; they arrive in CwDataListener.
                BluetoothHelper.getInstance().synDevData()
            } else {
                liveConnectingDeviceState.postValue(CONNECT_STATE_SYNC_FAIL)
                delay(1000)
                result.second?.let { showErrorToast(it.getErrorMsg()) }
                disconnectDevice(isReconnect)
            }
        }
    }

    /**
     * Connects and waits up to 20 seconds for the SDK to report the ring connected.
     */
    override suspend fun connectDevice(mac: String, name: String): Boolean {
        connectState = -1
        BluetoothHelper.getInstance().connectDev(mac, name)
        repeat(40) {
            delay(500)
            if (connectState == 1) return true
            if (connectState == 0) return false
        }
        return false
    }

    /**
     * Without preserveData the saved ring is forgotten and the service stops; 201 is posted in
     * both cases.
     */
    override fun disconnectDevice(preserveData: Boolean) {
        BluetoothHelper.getInstance().disconnect()
        if (!preserveData) {
            DeviceConfigMMKV.clearConfig()
            stopSelf()
        }
        liveConnectingDeviceState.postValue(CONNECT_STATE_DISCONNECT)
    }

    override suspend fun syncDeviceToCloud(deviceInfo: PlatformSupportDevice) =
        coroutineScope(CwRingSeriesBleServiceSyncDeviceToCloudClosure2(deviceInfo))

    companion object {
        /** Rings found by the current scan, refilled in place by the scan listener. */
        val bleDeviceInfos = arrayListOf<MyBleDevice>()
        val bleDeviceInfosLiveData = MutableLiveData<List<MyBleDevice>>()

        /** Last connect state the SDK reported: 0 disconnected, 1 connected, 2 connecting. */
        @Volatile
        private var connectState = -1
        private var listenersRegistered = false

        // The SDK keeps listeners for the life of the process, so they are added once.
        private fun registerListeners() {
            if (listenersRegistered) return
            listenersRegistered = true
            BluetoothHelper.getInstance().rcvDataManager.addBleDataResultListener(
                "RCVD_BLUE_CONNECT_STATE_CHANGE",
                K6BleDataResult<Int> { connectState = it ?: -1; false }
            )
            CwDataListener.initBLE()
        }

        private fun startService(action: Int, args: Bundle? = null) {
            val context = CommonApp.obtain() as App
            val intent = Intent(context, CwRingSeriesBleService::class.java)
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
