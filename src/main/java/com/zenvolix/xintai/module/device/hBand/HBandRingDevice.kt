/*
 * Implements a handler for a Bluetooth ring as a single object. createSession runs a five-second
 * scan, and its callback records each found device in DeviceStateHolder. connectDevice either
 * reuses an existing link or scans, starts a connect and polls a result flag before checking a
 * password. That flag is a Ref.IntRef written by the connect callback and read by the polling
 * loop, and it is the only state they share. disconnect returns -1 on every call, and
 * enqueueSyncWork schedules one background sync job under a fixed unique name.
 */
package com.zenvolix.xintai.module.device.hBand

import android.content.Context
import app.support.AppContextHolder
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import com.zenvolix.xintai.App
import com.zenvolix.xintai.commonDevice.BaseDevice
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.DeviceSessionHandler
import com.zenvolix.xintai.commonDevice.DeviceStateHolder
import com.zenvolix.xintai.entity.device.DeviceFunction
import com.zenvolix.xintai.entity.device.DeviceFunctionGroup
import com.zenvolix.xintai.entity.device.XtBleScanResult
import com.zenvolix.xintai.tools.AppLogger
import com.inuker.bluetooth.library.model.BleGattProfile
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.response.SearchResponse
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.listener.base.IABleConnectStatusListener
import app.res.StringResIds
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

object HBandRingDevice : DeviceSessionHandler, BaseDevice {
    private const val TAG = "HBandDevice"
    private fun onDisconnectResponse(mac: String?, code: Int) {
        AppLogger.log(TAG, "disconnect $mac bleWriteResponse code=${code}", true)
    }

    /**
     * Only a zero code changes the flag, setting it to 0. Any other code leaves the preset -1, so
     * a failed connect shows up as the poll running out, not as a value written here.
     */
    private fun onConnectResponse(mac: String, connectResult: Ref.IntRef, code: Int, profile: BleGattProfile, isOadModel: Boolean) {
        AppLogger.log(TAG, "connect $mac connectResponse code=${code} isOadModel=${isOadModel}", true)
        if (code == 0) connectResult.element = 0
    }

    private fun onNotifyResponse(mac: String, state: Int) {
        AppLogger.log(TAG, "connect $mac notifyResponse state=${state}", true)
    }

    private fun createOperateManager(): VPOperateManager = VPOperateManager.getMangerInstance(AppContextHolder.getContext())
    /**
     * Built on first access from the application context, so every method here shares one manager
     * instance.
     */
    val manager by lazy { createOperateManager() }

    override val pageClass: Class<*> get() = HBandDeviceSettingActivity::class.java

    /**
     * This only stops a scan in progress, and createSession calls it to end its timed scan.
     */
    override fun initialize(context: Context) {
        AppLogger.log(TAG, "stopScan", true)
        manager.stopScanDevice()
    }

    override val alias = DeviceModel.HBAND_RING.alias
    override val product = DeviceModel.HBAND_RING.product
    private val searchCallback = object : SearchResponse {
        override fun onSearchStarted() {
            AppLogger.log(TAG, "onSearchStarted", true)
        }

        // Null results are dropped. A device whose mac is already listed is not added a second
        // time, but every sighting, repeat or not, is still posted to DeviceStateHolder.state.
        override fun onDeviceFounded(result: SearchResult?) {
            result ?: return
            AppLogger.log(TAG, "onDeviceFounded name=${result.device.name} mac=${result.device.address}", true)
            val device = XtBleScanResult(
                result.device.name,
                result.device.address,
                result.rssi,
                result,
            )
            if (DeviceStateHolder.devices.firstOrNull { it.mac == device.mac } == null) {
                DeviceStateHolder.devices.add(device)
            }
            DeviceStateHolder.state.postValue(device)
        }

        override fun onSearchStopped() {
            AppLogger.log(TAG, "onSearchStopped", true)
        }

        override fun onSearchCanceled() {
            AppLogger.log(TAG, "onSearchCanceled", true)
        }
    }

    /**
     * Starts a scan, suspends for 5000 ms while searchCallback gathers results, then stops the
     * scan, so a caller always waits at least five seconds.
     */
    override suspend fun createSession(context: Context) {
        AppLogger.log(TAG, "bleScan", true)
        manager.startScanDevice(searchCallback)
        delay(5000L)
        initialize(context)
    }

    private val connectListener: IABleConnectStatusListener = object : IABleConnectStatusListener {
        override fun onConnectStatusChanged(mac: String?, status: Int) {
            AppLogger.log(TAG, "connectListener $mac $status")
        }
    }

    /**
     * Returns 0 with null on success and -1 with null on failure. A device that is already
     * connected skips scanning and only has password "0000" checked, and a failed check
     * disconnects it.
     */
    override suspend fun connectDevice(context: Context, mac: String): Pair<Int, Any?> {
        AppLogger.log(TAG, "connect mac=${mac}", true)
        val isConnected = manager.isDeviceConnected(mac)
        AppLogger.log(TAG, "是否已经连接 ${isConnected} mac=${mac}", true)
        if (isConnected) {
            val authPassword = "0000"
            val authResult = HBandCommandKit.checkDevicePwd(authPassword)
            AppLogger.log(TAG, "已连接 设置密码 authPassword(${authPassword}) authResult=${authResult}", true)
            return if (authResult) {
                0 to null
            } else {
                disconnect(context, mac)
                (-1 to null)
            }
        }
        // Scanning first fills DeviceStateHolder.devices so the name lookup below can find this
        // mac; if it was not seen, null is passed as the name.
        createSession(context)
        val connectResult = Ref.IntRef()
        // Preset to -1 so that running out of polls without a successful callback reads as
        // failure.
        connectResult.element = -1
        manager.connectDevice(mac, DeviceStateHolder.devices.firstOrNull { it.mac == mac }?.name,
            { code, profile, isOadModel ->
                onConnectResponse(mac, connectResult, code, profile, isOadModel)
            }) {
            onNotifyResponse(mac, it)
        }
        var connectIndex = 0
        val maxRetries = 20
        // The index runs from 0 through 20, giving up to 21 checks two seconds apart, so a connect
        // that never succeeds costs about 42 seconds. Each check follows its delay, so even an
        // instant success costs two seconds.
        while (connectIndex <= maxRetries) {
            delay(2 * 1000L)
            if (connectResult.element == 0) break
            connectIndex += 1
        }
        AppLogger.log(TAG, "connect result=${connectResult.element}", true)
        return if (connectResult.element == 0) {
            // 才连接成功
            delay(500L)
            val authPassword = "0000"
            val authResult = HBandCommandKit.checkDevicePwd(authPassword)
            AppLogger.log(TAG, "authPassword(${authPassword}) authResult=${authResult}", true)
            // A failed check disconnects and overwrites the flag, so the pair returned below
            // carries -1 instead of 0.
            if (authResult == false) {
                disconnect(context, mac)
                connectResult.element = -1
            }
            connectResult.element to null
        } else (-1 to null)
    }

    override fun disconnect(context: Context, mac: String?): Pair<Int, Any?> {
        AppLogger.log(TAG, "disconnect mac=${mac}", true)
        // The manager is not given the mac; it appears only in the logged response.
        manager.disconnectWatch { code ->
            onDisconnectResponse(mac, code)
        }
        return (-1 to null)
    }

    override fun getExtraActivity(): Class<*>? = null

    override fun enqueueSyncWork(enabled: Boolean) {
        // The job runs only while a network is connected and the battery is not low.
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .build()

        // Tagged with the product name so the job can be looked up by that tag.
        val workRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<HBandDataSyncingWorker>()
            .setConstraints(constraints)
            .addTag(DeviceModel.HBAND_RING.product)
            .build()

        val uniqueWorkName = "hband_sync_work_name"

        val workManager = (AppContextHolder.getContext() as App).workManager

        val result: Operation = workManager.enqueueUniqueWork(
            uniqueWorkName,
            ExistingWorkPolicy.KEEP,
            workRequest
        )
        result.result
    }

    /**
     * Builds two groups: one holding a single reminder entry, and a settings group of measurement
     * entries with ids 9 to 14. The find-device entry passes false as a third argument, which the
     * other entries leave at its default.
     */
    override fun getFunctionGroups(): List<DeviceFunctionGroup> {
        return listOf(
            DeviceFunctionGroup(
                0L,
                StringResIds.notifications_and_reminders,
                listOf(
                    DeviceFunction(
                        0L,
                        StringResIds.alert_reminder
                    ),
                ),
            ),
            DeviceFunctionGroup(
                2L,
                StringResIds.setting,
                listOf(
                    DeviceFunction(
                        9L,
                        StringResIds.hr_measure
                    ),
                    DeviceFunction(
                        10L,
                        StringResIds.spo2h_measure
                    ),
                    DeviceFunction(
                        11L,
                        StringResIds.bp_measure
                    ),
                    DeviceFunction(
                        12L,
                        StringResIds.ecg_detect
                    ),
                    DeviceFunction(
                        13L,
                        StringResIds.measure_interval_setting
                    ),
                    DeviceFunction(14L, StringResIds.find_device, false)
                )
            )
        )
    }
}
