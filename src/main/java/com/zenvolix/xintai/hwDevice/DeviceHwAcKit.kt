/*
 * Finds, connects and registers a wearable over Bluetooth LE through the HiHealthDataStore SDK,
 * then records the pairing with the backend. connectX is the entry point: it marks a connection in
 * progress in connectStatusLive, runs connectMatch and publishes the result code. connectMatch
 * first checks the SDK's device list; if the device is not there, it uses scan results that the
 * onScanResult callback collects into the shared scanResults list. It then connects through the
 * SDK, waits for a matching broadcast, confirms the device in the SDK list and calls
 * bindSyncDevice for the server requests. Scanning, SDK calls and polling all share this
 * singleton's state, so only one connect attempt is meant to run at a time.
 */
package com.zenvolix.xintai.hwDevice

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.entity.DeviceModelInfo
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.hwDevice.entity.HwConnectDevice
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyData
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.ResultBodyParser
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.toMD5
import com.altania.iwearkit.data.store.HiHealthDataStore
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One shared instance is also the ScanCallback passed to the LE scanner, so the results and live
 * values below are global to the app.
 */
object DeviceHwAcKit : ScanCallback() {
    private const val TAG = "DeviceHwAcKit"
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Resolved on first use from the application context; a device without Bluetooth LE gives a
     * null scanner, and the `?.` calls below then do nothing.
     */
    private val bleAdapter: BluetoothAdapter by lazy { (CommonApp.obtain<CommonApp>().getSystemService(BluetoothManager::class.java) as BluetoothManager).adapter }
    /**
     * connectX posts 1 while a connect runs, then the connect result code, so after a failure this
     * holds that error code instead of -1.
     */
    val connectStatusLive = MutableLiveData<Int>(-1) // -1未连接 0连接成功 1连接中
    /**
     * The first value is 1 while scanning and 0 once stopped; the second is the newly found
     * result, or null for a plain state change.
     */
    val scanResultLive = MutableLiveData<Pair<Int, ScanResult?>?>()
    /**
     * Filled only by onScanResult and cleared by startScan; connectMatch reads it to skip a new
     * scan when the device was already seen.
     */
    private val scanResults = mutableListOf<ScanResult>()
    /**
     * Set by connectX to the connected address on code 0 and reset to empty on any other result.
     */
    var hwDeviceMac = ""

    @SuppressLint("MissingPermission")
    fun startScan() {
        LogKit.d(TAG, "先停止扫描stopScan()")
        // Stopping first means a second call does not leave two scans registered with the same
        // callback; it also posts (0, null) just before (1, null).
        stopScan()
        scanResults.clear()
        scanResultLive.postValue(Pair(1, null))
        scope.launch {
            val scanSettings =
                ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setReportDelay(0).build()
            LogKit.d(TAG, "startScan")
            // No filters are passed, so every nearby device is reported and onScanResult does the
            // name filtering.
            bleAdapter.bluetoothLeScanner?.startScan(null, scanSettings, this@DeviceHwAcKit)
            // The scan stops itself after 8 seconds; this coroutine is not cancelled by a later
            // startScan or stopScan.
            delay(8000)
            stopScan()
        }
    }

    @SuppressLint("MissingPermission")
    fun stopScan() {
        LogKit.d(TAG, "stopScan")
        scanResultLive.postValue(Pair(0, null))
        bleAdapter.bluetoothLeScanner?.stopScan(this@DeviceHwAcKit)
    }

    /**
     *
     * @return code 0成功  -1错误未知  1正在连接中
     * 1001 未扫描到设备信息
     * 1002 SDK连接失败
     * 2000 连接设备失败
     * 3000 查询SDK中的设备绑定列表失败
     * 3001 未发现设备信息
     * 4000 绑定服务失败
     */
    suspend fun connectX(mac: String): Pair<Int, String?> {
        LogKit.d(TAG, "开始连接，start connectX($mac)", true)
        // A second call while one is running returns code 1 at once and does not touch the shared
        // state.
        if (connectStatusLive.value == 1) return Pair(1, "正在连接中，请稍后…")
        connectStatusLive.postValue(1)
        // connectMatch always returns a pair, so the -1 fallback covers only an exception thrown
        // inside it.
        val result = runCatching { connectMatch(mac) }.getOrNull() ?: Pair(-1, "unknown error")
        LogKit.d(TAG, "连接结果，$mac - $result", true)
        connectStatusLive.postValue(result.first)
        hwDeviceMac = if (result.first == 0) mac else ""
        delay(200)
        // The battery is read after every attempt, whatever the result, after a short pause.
        DeviceHwSetKit.getBattery()
        return result
    }

    @SuppressLint("MissingPermission")
    suspend fun getDeviceList(): Pair<Int, MutableList<HwConnectDevice>> = suspendCoroutine {
        HiHealthDataStore.getDeviceList(
            CommonApp.obtain() as Context,
            getDeviceListCallback(it)
        )
    }

    @SuppressLint("MissingPermission")
    suspend fun disconnect(): Pair<Int, Any?> = suspendCoroutine {
        HiHealthDataStore.unbindDevice(
            CommonApp.obtain() as Context,
            null,
            disconnectCallback(it)
        )
    }

    /**
     *
     * @return code 0成功
     * 1001 未扫描到设备信息
     * 1002 SDK连接失败
     * 2000 连接设备失败
     * 3000 查询SDK中的设备绑定列表失败
     * 3001 未发现设备信息
     * 4000 绑定服务失败
     */
    private suspend fun connectMatch(mac: String): Pair<Int, String?> {
        LogKit.d(TAG, "根据mac地址连接，connectMatch($mac)", true)
        // The status code is ignored here; a failed query gives a list with no match, so the scan
        // path follows.
        var connectedDevice = getDeviceList().second.firstOrNull { it.DeviceMac == mac }
        LogKit.d(TAG, "设备是否在连接列表中： $connectedDevice", true)
        // The device name check or a connect state of 1 starts a poll every 2 s for at most 5
        // rounds (about 10 s), stopping early once the state reaches 2.
        if (connectedDevice?.DeviceName?.contains("H3Y10") == true || connectedDevice?.DeviceConnectState == 1) {
            // 2s 查询一次，最多5次
            var connectCount = 0
            do {
                delay(2000)
                val deviceList = getDeviceList()
                connectedDevice = deviceList.second.firstOrNull { it.DeviceMac == mac }
            } while (connectedDevice?.DeviceConnectState != 2 && ++connectCount < 5)
        }
        // State 2 is treated as connected. On this path no scan, SDK connect or vibration takes
        // place.
        if (connectedDevice != null && connectedDevice.DeviceConnectState == 2) {
            // 已在SDK连接列表中，未在本地绑定列表中时调用服务端绑定
            val bindDevices = DeviceMMKV.getBoundDevices()
            // The address is compared with both the stored mac and imei, so a device stored under
            // either field counts as bound.
            val bindedDevice = bindDevices.firstOrNull { it.mac == mac || it.imei == mac }
            if (bindedDevice != null) return Pair(0, JsonKit.parseToJson(connectedDevice))
            // A server bind failure here returns 4000 without unbinding from the SDK, unlike the
            // fresh-connect path below.
            val bindResult = runCatching { bindSyncDevice(connectedDevice) }
            return if (bindResult.isSuccess) Pair(0, JsonKit.parseToJson(connectedDevice)) else Pair(
                4000,
                bindResult.exceptionOrNull()?.let { getErrorMsg(it) } ?: "unknown error"
            )
        }
        LogKit.d(TAG, "设备不在连接列表中，开始扫描$mac", true)
        // 扫描 获取 scanResult
        var matchedDevice: Pair<String?, String?> = Pair("", "")
        // A result from an earlier scan is reused; only when none matches is a fresh scan started,
        // which also clears the list.
        var matchedDeviceScanResult = scanResults.firstOrNull { it.device.address == mac }
        if (matchedDeviceScanResult == null) {
            startScan()
            var count = 0
            do {
                delay(500)
                matchedDeviceScanResult =
                    scanResults.firstOrNull { it.device.address == mac }
            } while (matchedDeviceScanResult == null && ++count < 16)
        }
        if (matchedDeviceScanResult != null) {
            matchedDevice =
                Pair(matchedDeviceScanResult.device.name, matchedDeviceScanResult.device.address)
            LogKit.d(
                TAG,
                "扫描到设备 ${matchedDevice.first}-${matchedDevice.second} 开始连接",
                true
            )
        } else {
            return Pair(1001, "未扫描到该设备");
        }
        // 连接
        HwDeviceBroadcastReceiver.hwConnectStatusBroadcastReceiver.postValue(null);
        // The scanned name is passed as well as the address; the broadcast wait below matches on
        // that name.
        val connectResult = connect(matchedDevice.first, matchedDevice.second)
        if (connectResult.first != 0) return Pair(1002, "华为SDK连接失败")
        // 等待连接结果
        LogKit.d(TAG, "等待连接结果回调($mac)", true)
        var i = 0;
        var connectState = -1
        do {
            delay(2000)
            val bleStateIntent = HwDeviceBroadcastReceiver.hwConnectStatusBroadcastReceiver.value
            if (bleStateIntent != null) {
                val deviceName = bleStateIntent.getStringExtra(
                    "deviceName"
                )
                // Only broadcasts for the scanned device name count; other devices' state changes
                // are ignored.
                if (deviceName == matchedDevice.first) {
                    connectState =
                        bleStateIntent.getIntExtra("state", -1)
                    if (connectState == 2) break
                }
            }
            i += 1
        } while (i < 30 && connectState != 2)
        LogKit.d(
            TAG,
            "连接广播监听结果 state = ${connectState} (state=2时为连接成功)",
            true
        )
        // 连接失败事件，错误码为2000加状态值
        if (connectState != 2) return Pair(
            connectState + 2000,
            "连接失败$connectState"
        )
        // 震动提示
        DeviceHwSetKit.activeShake(1, 500, 0)
        delay(200)
        LogKit.d(TAG, "查询SDK中的绑定设备列表，确认是否真的连接成功($mac)", true)
        // A second SDK query confirms that the device really appears as connected before the
        // server is called.
        val deviceListResult = getDeviceList()
        if (deviceListResult.first != 0) return Pair(
            3000,
            "华为SDK获取设备信息失败"
        )
        // 调用服务端绑定接口
        val bindDevice = deviceListResult.second.firstOrNull { it.DeviceMac == mac }
            ?: return Pair(3001, "未发现设备信息")
        LogKit.d(TAG, "调用服务端绑定接口($mac)", true)
        val bindResult = runCatching { bindSyncDevice(bindDevice) }
        if (bindResult.isSuccess) {
            // 通知WorkKit 单次强制执行WorkTask
            HwWorkerKit.setForceExecute()
            return Pair(0, JsonKit.parseToJson(bindDevice))
        }
        // The SDK unbind runs before returning 4000, so a failed server bind does not leave the
        // device attached in the SDK.
        disconnect()
        return Pair(4000, bindResult.exceptionOrNull()?.let { getErrorMsg(it) } ?: "unknown error")
    }

    /** 绑定设备 */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun bindSyncDevice(connectDevice: HwConnectDevice): ResultBodyData<Any> {
        // The response of this check is not used; it affects the outcome only by throwing, which
        // ends the bind with an error.
        getRequest(
            "/user/device/checkDeviceWarehoused",
            hashMapOf(Pair("sn", connectDevice.DeviceSn)),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
        var deviceModelInfo =
            getRequest(
                "/device/getDeviceListByUuid",
                hashMapOf(Pair("uuid", connectDevice.DeviceSn)),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyArrayParser<DeviceModelInfo>(typeOf<DeviceModelInfo>().javaType)).await().first()
        var platformDevice = getRequest(
            "/client/device/by/alias",
            hashMapOf(Pair("deviceAlias", deviceModelInfo.deviceAlias)),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType)).await()
        // Fields read from the device and model lookup replace those in the platform record before
        // they are sent.
        platformDevice = platformDevice
            .copy(
                deviceDuid = deviceModelInfo.deviceModelDuid,
                firmwareVersion = connectDevice.SoftVersion,
                mac = connectDevice.DeviceMac,
                name = connectDevice.DeviceName,
                sn = connectDevice.DeviceSn
            )
        return postRequest(
            "/user/device/match",
            hashMapOf(
                Pair("protocolMode", platformDevice.protocolMode),
                Pair("alias", platformDevice.deviceAlias ?: platformDevice.alias),
                Pair("product", platformDevice.product),
                Pair("type", platformDevice.type),
                Pair("country", HttpKit.currentCountry),
                Pair("lang", HttpKit.currentLanguage),
                Pair("name", platformDevice.name),
                Pair("deviceDuid", platformDevice.deviceDuid),
                Pair("uid", UserConfigMMKV.user?.uid),
                Pair("mac", platformDevice.mac),
                Pair("uuid", platformDevice.mac?.let { it.toMD5() }),
                Pair("password", ""),
                Pair("firmwareVersion", platformDevice.firmwareVersion),
                Pair("sn", platformDevice.sn)
            ),
            HttpKit.encryptFlag,
            false,
            CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyParser<Any>(typeOf<Any>().javaType)).await()
    }

    @SuppressLint("MissingPermission")
    private suspend fun connect(name: String?, mac: String?): Pair<Int, Any?> =
        suspendCoroutine {
            // Suspends until the SDK callback resumes; connectMatch treats any first value other
            // than 0 as an SDK connect failure (1002).
            HiHealthDataStore.connectDevice(
                CommonApp.obtain() as Context,
                name,
                mac,
                connectCallback(it)
            )
        }

    @SuppressLint("MissingPermission")
    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        // Results without a device name are dropped before the name filter.
        val deviceName = result?.device?.name ?: return
        // Names are matched without regard to case, so only devices whose names contain this
        // marker are kept.
        if (!deviceName.contains("HUAWEI", true)) return
        LogKit.d(TAG, "${result.device.name}-${result.device.address}")
        // Repeated reports of one device are all added; the lookups in connectMatch take the first
        // match.
        scanResults.add(result)
        scanResultLive.postValue(Pair(1, result))
    }
}
