package com.zenvolix.xintai.module.connect.ringSeries

import android.bluetooth.BluetoothAdapter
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
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.isRunning
import com.zenvolix.xintai.tools.safeCancel
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.LogKit
import com.lm.sdk.LmAPI
import com.lm.sdk.LmAPILite
import com.lm.sdk.LogicalApi
import com.lm.sdk.mode.BleDeviceInfo
import com.lm.sdk.utils.BLEUtils
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/**
 * Connection service of the ring series (the com.lm.sdk ring). Scans with BLEUtils, connects
 * through the SDK's BLEService and reports the states of BaseService; commands go through
 * LmAPILite from the companion.
 */
class RingSeriesBleService : BaseService() {

    private val scanCallback = BluetoothAdapter.LeScanCallback { device, rssi, scanRecord ->
        // Devices without an advertised name are skipped, and each address is listed once.
        if (device?.name.isNullOrEmpty()) return@LeScanCallback
        val info = LogicalApi.getBleDeviceInfoWhenBleScan(device, rssi, scanRecord, false)
            ?: return@LeScanCallback
        synchronized(bleDeviceInfos) {
            if (bleDeviceInfos.any { it.device.address == device.address }) return@LeScanCallback
            bleDeviceInfos.add(info)
            bleDeviceInfosLiveData.postValue(bleDeviceInfos.toList())
        }
    }

    override fun onCreate() {
        super.onCreate()
        LmAPILite.addWLSCmdListener(this, RingSeriesBleServiceIResponseListenerLiteClosure())
        LogicalApi.createToken("YOUR_LM_SDK_APP_KEY", UserConfigMMKV.user?.uid, RingSeriesBleServiceOnCreateClosure())
    }

    override fun onDestroy() {
        BLEUtils.stopLeScan(this, scanCallback)
        LmAPILite.removeWLSCmdListener(this)
        super.onDestroy()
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
     * Scans for 10 seconds from an empty list, then posts 23.
     */
    override fun scanDevice(filterName: String?) {
        liveScanDeviceState.postValue(SCAN_STATE_IDLE)
        BLEUtils.stopLeScan(this, scanCallback)
        synchronized(bleDeviceInfos) {
            bleDeviceInfos.clear()
            bleDeviceInfosLiveData.postValue(bleDeviceInfos.toList())
        }
        BLEUtils.startLeScan(this, scanCallback)
        liveScanDeviceState.postValue(SCAN_STATE_SCANNING)
        scanJob.safeCancel()
        scanJob = lifecycleScope.runTask {
            delay(10_000)
            stopScanDevice()
        }
    }

    private var scanJob: Job? = null

    override fun stopScanDevice() {
        BLEUtils.stopLeScan(this, scanCallback)
        liveScanDeviceState.postValue(SCAN_STATE_STOPPED)
    }

    override fun connectSavedDevice() {
        if (bindingDeviceJob.isRunning()) return
        val deviceInfo = DeviceConfigMMKV.deviceInfo ?: return
        if (deviceInfo.mac.isNullOrEmpty() || deviceInfo.name.isNullOrEmpty()) return
        bindDevice(deviceInfo, true)
    }

    /**
     * 32 connecting, 33 connected (from the SDK listeners), 38 and 139 once the device is matched
     * to the account; 134 when the ring does not connect, 137 when the match fails.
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
            loadLatestUpdateTime()
            val result = syncDeviceToCloud(deviceInfo)
            if (result.first) {
                liveConnectingDeviceState.postValue(CONNECT_STATE_SYNC_SUCCESS)
                DeviceConfigMMKV.clearConfig()
                DeviceConfigMMKV.deviceInfo = deviceInfo
                liveConnectingDeviceState.postValue(CONNECT_STATE_COMPLETE)
                getBattery()
                delay(500)
                getVersion()
                if (!watchDogJob.isRunning()) activeWatchDogForConnection()
            } else {
                liveConnectingDeviceState.postValue(CONNECT_STATE_SYNC_FAIL)
                delay(1000)
                result.second?.let { showErrorToast(it.getErrorMsg()) }
                disconnectDevice(isReconnect)
            }
        }
    }

    /**
     * Connects through BLEUtils and waits up to 15 seconds for the SDK to report the connection.
     */
    override suspend fun connectDevice(mac: String, name: String): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
        val device = synchronized(bleDeviceInfos) { bleDeviceInfos.firstOrNull { it.device.address == mac } }?.device
            ?: adapter.getRemoteDevice(mac)
        BLEUtils.setGetToken(false)
        BLEUtils.setMac(mac)
        BLEUtils.removeBond(device)
        BLEUtils.connectLockByBLE(this, device)
        repeat(30) {
            delay(500)
            if (BLEUtils.isGetToken()) return true
        }
        return false
    }

    /**
     * Every three minutes: reconnects the bound ring when Bluetooth is on, it is not connected
     * and no bind is running.
     */
    override fun activeWatchDogForConnection() {
        watchDogJob = lifecycleScope.runTask {
            while (true) {
                delay(180_000)
                if (liveBluetoothToggleState.value == false) continue
                if (!DeviceConfigMMKV.isRingSeriesModelBound()) continue
                if (liveConnectingDeviceState.value == CONNECT_STATE_COMPLETE) continue
                if (bindingDeviceJob.isRunning()) continue
                connectSavedDevice()
            }
        }
    }

    /**
     * Without preserveData the saved device is forgotten and the service stops; 201 is posted in
     * both cases.
     */
    override fun disconnectDevice(preserveData: Boolean) {
        BLEUtils.disconnectBLE(this)
        BLEUtils.setGetToken(false)
        if (!preserveData) {
            DeviceConfigMMKV.clearConfig()
            stopSelf()
        }
        liveConnectingDeviceState.postValue(CONNECT_STATE_DISCONNECT)
    }

    override suspend fun syncDeviceToCloud(deviceInfo: PlatformSupportDevice) =
        coroutineScope(RingSeriesBleServiceSyncDeviceToCloudClosure2(deviceInfo))

    companion object {
        /** Rings found by the current scan, refilled in place; posted whole on each new ring. */
        val bleDeviceInfos = arrayListOf<BleDeviceInfo>()
        val bleDeviceInfosLiveData = MutableLiveData<List<BleDeviceInfo>>()

        /** Software and hardware version of the connected ring. */
        val softAndHardLiveData = MutableLiveData<Pair<String, String>>()

        /** Start time of the history read: the time of the user's latest record on the server. */
        var latestUpdateTime: Long = 0
            private set

        private fun startService(action: Int, args: Bundle? = null) {
            val context = CommonApp.obtain() as App
            val intent = Intent(context, RingSeriesBleService::class.java)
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

        fun getBattery() {
            LmAPILite.GET_BATTERY(0, RingSeriesBleServiceCompanionGetBatteryClosure())
        }

        fun getVersion() {
            LmAPILite.GET_VERSION(true) { software, hardware ->
                softAndHardLiveData.postValue((software ?: "") to (hardware ?: ""))
            }
        }

        /** The collection interval in seconds, or 0 when the ring does not answer in 5.5 s. */
        suspend fun getInterval(): Int {
            val result = AtomicReference<Int?>(null)
            LmAPILite.GET_COLLECTION(RingSeriesBleServiceCompanionGetIntervalClosure2(result))
            return awaitReply(result) ?: 0
        }

        /** Sets the collection interval in seconds; true once the ring confirms it. */
        suspend fun setInterval(seconds: Int): Boolean {
            val result = AtomicReference<Int?>(null)
            LmAPILite.SET_COLLECTION(seconds, RingSeriesBleServiceCompanionSetIntervalClosure2(result))
            return awaitReply(result) == 1
        }

        /** Loads the time of the user's latest history record from the server into latestUpdateTime. */
        suspend fun loadLatestUpdateTime(): Long {
            val result = AtomicReference<Long?>(null)
            LogicalApi.loadUserLatestHistory(RingSeriesBleServiceCompanionGetLatestUpdateTimeClosure2(result))
            latestUpdateTime = awaitReply(result) ?: latestUpdateTime
            return latestUpdateTime
        }

        // Polls every 500 ms, at most 11 times, for the listener's reply.
        private suspend fun <T> awaitReply(result: AtomicReference<T?>): T? {
            repeat(11) {
                delay(500)
                result.get()?.let { return it }
            }
            return result.get()
        }

        /** Reads the ring's history of the given type from startTime and uploads it to the server. */
        fun readHistory1(type: Int, startTime: Long) {
            LmAPILite.READ_HISTORY_UPDATE_TO_SERVER(
                type.toByte(), startTime, DeviceConfigMMKV.deviceInfo?.mac,
                RingSeriesBleServiceCompanionReadHistory1Closure(),
                RingSeriesBleServiceCompanionReadHistory1Closure2()
            )
        }

        /** Reads the ring's new history and lets the SDK upload it to the server. */
        fun readHistory2() {
            LmAPILite.READ_HISTORY_AUTO_UPDATE_TO_SERVER(
                DeviceConfigMMKV.deviceInfo?.mac,
                RingSeriesBleServiceCompanionReadHistory2Closure(),
                RingSeriesBleServiceCompanionReadHistory2Closure2()
            )
        }

        fun measureHr(temArea: Int, heartArea: Int) {
            LmAPILite.GET_HEART_ROTA(temArea, heartArea, RingSeriesBleServiceCompanionMeasureHrClosure())
        }

        fun measureHrSpo2h(time: Byte) {
            LmAPILite.GET_HEART_Q2(time, RingSeriesBleServiceCompanionMeasureHrSpo2hClosure())
        }

        /** Factory reset of the ring. */
        fun reset() {
            LmAPI.RESET()
        }
    }
}
