/*
 * Adapts a BLE ring to the app's common device interfaces. It scans for nearby rings, keeps each
 * one found in DeviceStateHolder, connects to one picked by MAC, and queues a background data
 * sync. createSession must run before connectDevice, because connectDevice reads the BleDeviceInfo
 * that handleScanResult stored as originData during the scan. initSdk sets up both SDK entry
 * points and requests a token, and connectionListener then sets the BLEUtils connecting and token
 * flags as the SDK reports connection progress.
 */
package com.zenvolix.xintai.module.device.chipletRing

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import app.support.AppContextHolder
import app.res.StringResIds
import com.zenvolix.xintai.App
import com.zenvolix.xintai.commonDevice.BaseDevice
import com.zenvolix.xintai.commonDevice.DeviceFeature
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.DeviceSessionHandler
import com.zenvolix.xintai.commonDevice.DeviceStateHolder
import com.zenvolix.xintai.entity.device.DeviceFunction
import com.zenvolix.xintai.entity.device.DeviceFunctionGroup
import com.zenvolix.xintai.entity.device.XtBleScanResult
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.AppLogger
import com.lm.sdk.LmAPI
import com.lm.sdk.LmAPILite
import com.lm.sdk.LogicalApi
import com.lm.sdk.inter.ICreateToken
import com.lm.sdk.lmApiInter.IResponseListenerLite
import com.lm.sdk.mode.BleDeviceInfo
import com.lm.sdk.utils.BLEUtils
import kotlinx.coroutines.delay

object ChipletRingDevice : DeviceSessionHandler, BaseDevice {

    override val pageClass: Class<*> get() {
        return ChipletRingDeviceSettingActivity::class.java
    }

    override fun initialize(context: Context) {
        // Only stops a scan still running with this callback; nothing is started here.
        BLEUtils.stopLeScan(context, scanCallback)
    }

    override fun getFunctionGroups(): List<DeviceFunctionGroup> {
        return arrayOf(
            DeviceFunctionGroup(
                0L, StringResIds.setting,
                arrayOf(
                    DeviceFunction(0L, StringResIds.measure_hr_spo2h),
                    DeviceFunction(1L, StringResIds.ota_upgrade),
                    DeviceFunction(2L, StringResIds.factory_reset),
                ).asList()
            )
        ).asList()
    }

    override val product: String = DeviceModel.CHIPLET_RING.product
    override val alias: String = DeviceModel.CHIPLET_RING.alias
    override val supportedFunctions: Set<DeviceFeature> =
        setOf(DeviceFeature.TW, DeviceFeature.ECG, DeviceFeature.SLEEP, DeviceFeature.SPO2)

    override suspend fun createSession(context: Context) {
        // Empties the shared list so only rings seen in this scan remain selectable; connectDevice
        // later searches this same list by MAC.
        DeviceStateHolder.getDevices().clear()
        //scan
        BLEUtils.stopLeScan(context, scanCallback)
        BLEUtils.startLeScan(context, scanCallback)
        // The scan lasts 5 seconds (5 * 1000 ms), and the suspend call returns only after it
        // stops; it stops too when the caller is cancelled.
        try {
            delay(5 * 1000L)
        } finally {
            BLEUtils.stopLeScan(context, scanCallback)
        }
    }

    /**
     * The mac argument is not read, and the result is always code 0 with no payload.
     */
    override fun disconnect(context: Context, mac: String?): Pair<Int, Any?> {
        BLEUtils.disconnectBLE(context)
        return 0 to null
    }

    /**
     * The same callback object is passed to every start and stop call; each advertisement it
     * receives goes to handleScanResult.
     */
    private val scanCallback = BluetoothAdapter.LeScanCallback { device, rssi, scanRecord ->
        handleScanResult(device, rssi, scanRecord)
    }

    override fun getExtraActivity(): Class<*>? {
        return null
    }

    /**
     * The work runs only with a network connection and a battery that is not low, and it is tagged
     * with the product name. Because the policy is KEEP, a request is dropped while work named
     * "chiplet_sync_worker" is still pending or running.
     */
    override fun enqueueSyncWork(force: Boolean) {
        val workRequest =
            OneTimeWorkRequestBuilder<RingSeriesDataSyncingWorker>().setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build()).addTag(DeviceModel.CHIPLET_RING.product).build()
        (AppContextHolder.context as App).workManager.enqueueUniqueWork(
            "chiplet_sync_worker",
            ExistingWorkPolicy.KEEP,
            workRequest
        ).result
    }

    override suspend fun connectDevice(context: Context, mac: String): Pair<Int, Any?> {
        //connect
        //加载开始同步的时间戳信息
        ChipletCmdKit.loadLatestHistoryTime()
        delay(500L)
        // The listener is registered before the connection starts, so the SDK's connecting, failed
        // and succeeded callbacks for this attempt reach connectionListener.
        registerWlsListener(context)
        val device = DeviceStateHolder.getDevices().find { it.mac == mac }
        // If no scanned entry has this MAC, or its originData is not a BleDeviceInfo, this cast
        // throws instead of returning an error code.
        val deviceInfo = device?.originData as BleDeviceInfo
        // Any existing bond with the ring is removed before the connection is opened.
        BLEUtils.removeBond(deviceInfo.device)
        BLEUtils.connectLockByBLE(context, deviceInfo.device)
        var checkCount = 0
        var connected = false
        // Polls isConnected at most 11 times (checkCount 0 through 10) with a short delay after
        // each failed check. Returns -1 if no check saw a connection.
        while (checkCount <= 10 && !connected) {
            connected = BLEUtils.isConnected()
            checkCount++
            if (!connected) delay(500L)
        }
        // In the worst case, the wait here is 11 delays of 500 ms, about 5.5 s, on top of the 500
        // ms pause before the listener is registered.
        if (!connected) return -1 to null
        return 0 to null
    }

    override fun release() {
        // Uses BaseDevice's implementation, named explicitly through the super<BaseDevice>
        // qualifier.
        super<BaseDevice>.release()
    }

    val TAG = "ChipletRingDevice"

    /**
     * Connecting sets the connecting flag. A failure clears both the connecting and token flags,
     * and a success clears connecting and sets the token flag. saveData and timeOut only log.
     */
    private val connectionListener = object : IResponseListenerLite {
        override fun lmBleConnecting(oad: Int) {
            AppLogger.log(TAG, "lmBleConnecting($oad)")
            BLEUtils.setConnecting(true)
        }

        override fun lmBleConnectionFailed(oad: Int) {
            AppLogger.log(TAG, "lmBleConnectionFailed($oad)")
            BLEUtils.setConnecting(false)
            BLEUtils.setGetToken(false)
        }

        override fun lmBleConnectionSucceeded(oad: Int) {
            AppLogger.log(TAG, "lmBleConnectionSucceeded($oad)")
            BLEUtils.setConnecting(false)
            BLEUtils.setGetToken(true)
        }

        override fun saveData(result: String?) {
            AppLogger.log(TAG, "saveData($result)")
        }

        override fun timeOut(status: String?) {
            AppLogger.log(TAG, "timeOut($status)")
        }
    }

    /**
     * Both outcomes are only logged; no state changes on either.
     */
    class ChipletRingTokenCallback : ICreateToken {
        override fun error(msg: String?) {
            AppLogger.log(TAG, "LogicalApi.createToken error msg:$msg", true)
        }

        override fun getTokenSuccess() {
            AppLogger.log(TAG, "LogicalApi.createToken getTokenSuccess", true)
        }
    }

    /**
     *CreateToken（Token验证）
     */
    fun requestToken() {
        // The uid is null when no user is stored, and it is passed to createToken as is.
        val userFlag = UserRepository.getUser()
        LogicalApi.createToken(
            "YOUR_LM_SDK_APP_KEY",
            userFlag?.uid,
            ChipletRingTokenCallback()
        )
    }

    /**
     * start init fw sdk
     */

    fun initSdk() {
        // Both SDK entry points need the application context, and the cast fails if the holder's
        // context is not an Application. The token is requested only after both are initialised.
        LmAPI.init(AppContextHolder.context as Application)
        LmAPI.setDebug(true)
        LmAPILite.init(AppContextHolder.context as Application)
        LmAPILite.setDebug(true)
        requestToken()
    }

    fun handleScanResult(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
        device ?: return
        // Devices without a name are dropped before the SDK parses the advertisement.
        if (device.name == null || device.name.isEmpty()) return
        val bleDeviceInfo =
            LogicalApi.getBleDeviceInfoWhenBleScan(device, rssi, scanRecord, false)
                ?: return
        val scanResult =
            XtBleScanResult(
                bleDeviceInfo.device.name,
                bleDeviceInfo.device.address,
                rssi,
                bleDeviceInfo
            )
        // The list keeps one entry per MAC, and the first result stays without an RSSI update.
        // Every result is still posted, so a ring advertising three times gives one list entry and
        // three posts.
        val find = DeviceStateHolder.getDevices().find { it.mac == scanResult.mac }
        if (find == null) {
            DeviceStateHolder.getDevices().add(scanResult)
        }
        DeviceStateHolder.getState().postValue(scanResult)
    }

    fun registerWlsListener(
        context: Context
    ) {
        AppLogger.log(TAG, "LmAPILite.addWLSCmdListener", true)
        LmAPILite.removeWLSCmdListener(context)
        LmAPILite.addWLSCmdListener(context, connectionListener)
        // The user is read here only so its uid can be logged.
        val userFlag = UserRepository.getUser()
        AppLogger.log(
            TAG,
            "LogicalApi.createToken userFlag=${userFlag?.uid}",
            true
        )
    }

}
