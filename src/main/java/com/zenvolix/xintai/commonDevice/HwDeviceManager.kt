/*
 * Connects to a wearable through the HiHealthDataStore SDK and Bluetooth LE scanning, and
 * schedules its background work. connectDevice drives the flow: it reads the SDK's device list and
 * polls while a connection is in progress. Otherwise it runs an 8 s scan through createSession,
 * finds the MAC in DeviceStateHolder.devices, asks the SDK to connect, and then polls the latest
 * connect-status broadcast. Each outcome is posted to DeviceManager.connectState. enqueueSyncWork
 * chains a data-sync worker before an order-push worker as one unique work chain.
 */
package com.zenvolix.xintai.commonDevice

import com.zenvolix.xintai.hwDevice.DeviceHwSetKit
import app.support.AppContextHolder
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanSettings
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import com.zenvolix.xintai.App
import com.zenvolix.xintai.entity.HwConnectDevice
import com.zenvolix.xintai.hwDevice.HwDeviceBroadcastReceiver
import com.zenvolix.xintai.module.device.huawei.HuaweiDeviceKit
import com.zenvolix.xintai.module.device.huawei.HwDtDataSyncingWorker
import com.zenvolix.xintai.module.device.huawei.HwDtOrderPushWorker
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.JsonUtils
import com.altania.iwear.listener.ResultCallback
import com.altania.iwearkit.data.store.HiHealthDataStore
import kotlinx.coroutines.delay
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

abstract class HwDeviceManager : DeviceSessionHandler {
    private val tag = "HwDevice"
    /**
     * Resolved once, on first use, from the application context; bluetoothLeScanner can be null,
     * so every scan call below uses ?. and does nothing in that case.
     */
    private val bluetoothAdapter by lazy {
        (AppContextHolder.appContext() as App).getSystemService(Context.BLUETOOTH_SERVICE)
            .let { it as BluetoothManager }.adapter
    }
    /**
     * Supplied by the subclass; Android matches stopScan to startScan by callback instance, so
     * this one object is used for both.
     */
    abstract val scanCallback: ScanCallback

    /**
     * Only stops a scan registered with scanCallback; nothing is started here.
     */
    override fun initialize(context: Context) {
        AppLogger.log(tag, "停止扫描", true)
        bluetoothAdapter.bluetoothLeScanner?.stopScan(scanCallback)
    }

    override suspend fun createSession(context: Context) {
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setReportDelay(0L)
            .build()

        AppLogger.log(tag, "开始扫描", true)
        bluetoothAdapter.bluetoothLeScanner?.startScan(null, settings, scanCallback)
        // Suspends the caller for the whole 8 s scan window; stopScan must use the same callback
        // instance that startScan registered, and runs even when the caller is cancelled.
        try {
            kotlinx.coroutines.delay(8000)
        } finally {
            AppLogger.log(tag, "结束扫描", true)
            bluetoothAdapter.bluetoothLeScanner?.stopScan(scanCallback)
        }
    }

    /**
     * Returns 0 to null right away; the unbind callback's result is not waited for or reported.
     */
    override fun disconnect(context: Context, mac: String?): Pair<Int, Any?> {
        AppLogger.log(tag, "断开连接 解除绑定 $mac", true)
        HiHealthDataStore.unbindDevice(AppContextHolder.appContext(), null,
            ResultCallback { _, _ -> })
        return 0 to null
    }

    /**
     * Both workers need a connected network and charging; with KEEP, a pending or running chain
     * named "hw_sync_work_name" makes this call enqueue nothing, and the push worker runs only
     * after the sync worker succeeds.
     */
    override fun enqueueSyncWork(force: Boolean) {
        val syncRequest = OneTimeWorkRequestBuilder<HwDtDataSyncingWorker>()
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresCharging(true).build()
            )
            .addTag(DeviceModel.HW.product)
            .build()
        val pushRequest = OneTimeWorkRequestBuilder<HwDtOrderPushWorker>()
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresCharging(true).build()
            )
            .addTag(DeviceModel.HW.product)
            .build()
        (AppContextHolder.appContext() as App).workManager
            .beginUniqueWork(
                "hw_sync_work_name",
                ExistingWorkPolicy.KEEP,
                syncRequest
            )
            .then(pushRequest)
            .enqueue()
    }

    /**
     * Turns the SDK callback into a suspend call; the error code is returned as-is next to the
     * device list, and callers here only read the list.
     */
    suspend fun queryDeviceList(): kotlin.Pair<Int, List<HwConnectDevice>> {
        val result = suspendCoroutine<kotlin.Pair<Int, MutableList<HwConnectDevice>>> { cont ->
            HiHealthDataStore.getDeviceList(AppContextHolder.appContext(), object : ResultCallback {
                override fun onResult(errorCode: Int, content: Any?) {
                    cont.resume(errorCode to (content as MutableList<HwConnectDevice>))
                }
            })
        }
        return result
    }

    /**
     * Result codes: 0 on success, 1 when the scan did not see the MAC, 2 when the SDK connect call
     * fails, and 2000 plus the last broadcast state otherwise, e.g. state 4 gives 2004.
     */
    override suspend fun connectDevice(context: Context, mac: String): Pair<Int, Any?> {
        AppLogger.log(tag, "连接 $mac", true)
        DeviceManager.connectState.postValue(ConnectState.CONNECTING)

        var deviceList = queryDeviceList()
        var deviceBean = deviceList.second.find { it.DeviceMac == mac }
        AppLogger.log(tag, "是否已在连接列表中(1) $deviceBean (0未知 1连接中 2连接成功 3连接断开 4连接失败 5SPP已被占用 7SPP被抢占 8SPP被蓝牙服务拒绝)", true)

        //成功
        if (deviceBean?.DeviceConnectState == 2) {
            DeviceManager.connectState.postValue(ConnectState.CONNECTED)
            // This early path returns the serial number, while the later success paths return the
            // device entry as JSON.
            return 0 to deviceBean.DeviceSn
        }
        //连接中
        else if (deviceBean?.DeviceName?.contains("H3Y10") == true || deviceBean?.DeviceConnectState == 1) {
            for (index in 0 until 5) {
                delay(2000)
                deviceList = queryDeviceList()
                deviceBean = deviceList.second.find { it.DeviceMac == mac }
                if (deviceBean?.DeviceConnectState == 1) {
                    delay(2000)
                }
                if (deviceBean?.DeviceConnectState == 2) {
                    break
                }
            }
        }
        AppLogger.log(tag, "是否已在连接列表中(2) $deviceBean (0未知 1连接中 2连接成功 3连接断开 4连接失败 5SPP已被占用 7SPP被抢占 8SPP被蓝牙服务拒绝)", true)
        if (deviceBean?.DeviceConnectState == 2) {
            DeviceManager.connectState.postValue(ConnectState.CONNECTED)
            return 0 to JsonUtils.toJson(deviceBean)
        }

        //重新扫描
        createSession(context)

        // The device is matched by MAC, and its scanned name and MAC are what the SDK connect call
        // receives.
        val scanRst = DeviceStateHolder.devices.find { it.mac == mac }
        AppLogger.log(tag, "是否在扫描结果中 $scanRst", true)
        if (scanRst == null) {
            DeviceManager.connectState.postValue(ConnectState.DISCONNECT)
            return 1 to "未发现该设备"
        }
        AppLogger.log(tag, "开始调用连接方法 $mac", true)
        val connectResult = suspendCoroutine<Pair<Int, Any?>> {
            HiHealthDataStore.connectDevice(
                context,
                scanRst.name,
                scanRst.mac,
                ResultCallback { errorCode, content ->
                    AppLogger.log(
                        tag,
                        "HiHealthDataStore SDK连接结果 $errorCode $content"
                    )
                    it.resume(errorCode to content)
                })
        }
        AppLogger.log(tag, "连接方法调用结果 $connectResult", true)
        if (connectResult.first != 0) {
            DeviceManager.connectState.postValue(ConnectState.DISCONNECT)
            return 2 to "连接失败，请稍候再试"
        } else {
            var result = 0
            // Up to 30 polls, 2 s apart (about 60 s); only a broadcast whose deviceName equals the
            // scanned name updates result, so broadcasts for other devices leave it unchanged, and
            // state 2 ends the wait early.
            for (index in 1..30) {
                delay(2000)
                val broadcastResultXt = HwDeviceBroadcastReceiver.hwConnectStatusBroadcastReceiver.value
                if (broadcastResultXt != null) {
                    if (broadcastResultXt.getStringExtra("deviceName") == scanRst.name) {
                        result = broadcastResultXt.getIntExtra("state", -1)
                        if (result == 2) {
                            break
                        }
                    }
                }
            }
            // Success needs both broadcast state 2 and the MAC appearing in a freshly queried
            // device list; the fresh entry becomes the returned JSON.
            deviceList = queryDeviceList()
            deviceBean = deviceList.second.find { it.DeviceMac == mac }
            AppLogger.log(
                tag,
                "连接结果广播监听 $deviceBean state=${result} (0未知状态 1连接中 2连接成功 3连接断开 4连接失败 5.SPP已经被占用 7.SPP被抢占 8.SPP被蓝牙服务拒绝)",
                true
            )
            if (result == 2 && deviceBean != null) {
                DeviceHwSetKit.activeShake(1, 500, 0)
                DeviceManager.connectState.postValue(ConnectState.CONNECTED)
                return 0 to JsonUtils.toJson(deviceBean)
            } else {
                DeviceManager.connectState.postValue(ConnectState.DISCONNECT)
                // If no matching broadcast ever arrives, result stays 0 and the code is 2000; a
                // matching broadcast without a "state" extra gives -1, so 1999.
                return result + 2000 to "连接失败${result}"
            }
        }
    }
}
