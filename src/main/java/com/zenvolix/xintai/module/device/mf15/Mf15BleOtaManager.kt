package com.zenvolix.xintai.module.device.mf15

import androidx.lifecycle.MutableLiveData
import com.evmero.protocol.VPOperateManager
import com.evmero.protocol.listener.base.IConnectResponse
import com.inuker.bluetooth.library.Constants
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.response.SearchResponse
import com.zenvolix.xintai.entity.device.MF15FirmwareInfo
import com.zenvolix.xintai.entity.device.XtBleScanResult
import com.zenvolix.xintai.module.device.hBand.HBandCommandKit
import com.zenvolix.xintai.tools.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume

/**
 * The MF15 watch's firmware update over Bluetooth, driven by MF15BleOtaDialog: scans for the
 * watch and connects and checks it through the band SDK (VPOperateManager), reads its battery,
 * downloads the firmware the H5 page names and hands it to the watch. State, progress and the last
 * error are LiveData for the dialog.
 */
class Mf15BleOtaManager(private val firmwareInfo: MF15FirmwareInfo?) {

    enum class UpgradeState { IDLE, SCANNING, SCAN_STOPPED, CONNECTING, CONNECTED, CONNECT_FAILED, DOWNLOADING, UPGRADING, SUCCESS, FAILED }

    /** What the watch tells of its JieLi chip; the band SDK reports none, so all stay false. */
    class JlDeviceInfo {
        var isJLDevice = false
        var isJlDfuModel = false
        var isJLSDKFileSystemInit = false
    }

    val stateLiveData = MutableLiveData(UpgradeState.IDLE)
    val progressLiveData = MutableLiveData(0)
    val errorLiveData = MutableLiveData<String?>()
    val scanResultLiveData = MutableLiveData<List<XtBleScanResult>>(emptyList())

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val jlDeviceInfo = JlDeviceInfo()
    private val scanResults = mutableListOf<XtBleScanResult>()
    private var targetMac = ""
    private var connectingName: String? = null
    private var deviceName = ""
    private val operateManager: VPOperateManager get() = HBandCommandKit.vpOperateManager

    fun getFirmwareInfo(): MF15FirmwareInfo? = firmwareInfo

    fun getTargetMac(): String = targetMac

    /** The connected watch's name; empty until its notifications are on. */
    fun getDeviceName(): String = deviceName

    fun getJlDeviceInfo(): JlDeviceInfo = jlDeviceInfo

    fun reportError(message: String) {
        AppLogger.error("MF15BleOta", message, true)
        errorLiveData.postValue(message)
    }

    fun setUpgradeState(state: UpgradeState) {
        stateLiveData.postValue(state)
    }

    fun setProgress(progress: Int) {
        progressLiveData.postValue(progress)
    }

    /** Each scan starts an empty list; the list is posted strongest signal first. */
    fun startScan() {
        scanResults.clear()
        scanResultLiveData.postValue(emptyList())
        errorLiveData.postValue(null)
        setUpgradeState(UpgradeState.SCANNING)
        operateManager.startScanDevice(object : SearchResponse {
            override fun onSearchStarted() {}

            override fun onDeviceFounded(device: SearchResult) {
                val mac = device.address ?: return
                if (scanResults.any { it.mac == mac }) return
                scanResults.add(XtBleScanResult(device.name, mac, device.rssi, device))
                scanResultLiveData.postValue(scanResults.sortedByDescending { it.rssi })
            }

            override fun onSearchStopped() {
                if (stateLiveData.value == UpgradeState.SCANNING) setUpgradeState(UpgradeState.SCAN_STOPPED)
            }

            override fun onSearchCanceled() = onSearchStopped()
        })
    }

    fun stopScan() {
        operateManager.stopScanDevice()
    }

    /** Connects and checks the watch picked from the scan, then upgrades it. */
    fun upgrade(scanResult: XtBleScanResult) {
        stopScan()
        setUpgradeState(UpgradeState.CONNECTING)
        scope.launch { connectScanResult(scanResult) }
    }

    /** True once the watch is connected and its notifications are on. */
    suspend fun connectBle(mac: String, name: String?): Boolean = suspendCancellableCoroutine { cont ->
        deviceName = ""
        connectingName = name
        operateManager.connectDevice(mac, name ?: "", IConnectResponse { code, _, _ ->
            if (code != Constants.REQUEST_SUCCESS && cont.isActive) {
                reportError("蓝牙连接失败：$code")
                cont.resume(false)
            }
        }, NotifyStateCallback(cont, this, mac))
    }

    fun onNotifyReady(mac: String) {
        targetMac = mac
        deviceName = connectingName.orEmpty().ifEmpty { mac }
    }

    fun onConnected(mac: String) {
        AppLogger.log("MF15BleOta", "connected $mac $deviceName", true)
        setUpgradeState(UpgradeState.CONNECTED)
    }

    /** Needs 30% battery or more; then downloads the firmware, which goes on to upgradeFirmware. */
    fun startJlUpgrade(mac: String) {
        scope.launch {
            val batteryOk = suspendCancellableCoroutine<Boolean> { cont ->
                operateManager.readBattery(BatteryCommandWriteResponse(cont, this@Mf15BleOtaManager), BatteryDataListener(cont, this@Mf15BleOtaManager))
            }
            if (!batteryOk) {
                setUpgradeState(UpgradeState.FAILED)
                return@launch
            }
            val url = firmwareInfo?.fileUrl
            if (url.isNullOrEmpty()) {
                reportError("没有可升级的固件")
                setUpgradeState(UpgradeState.FAILED)
                return@launch
            }
            AppLogger.log("MF15BleOta", "download $url for $mac", true)
            setProgress(0)
            setUpgradeState(UpgradeState.DOWNLOADING)
            downloadFirmware(url)
        }
    }

    /**
     * Hands the firmware file to the watch. The watch takes firmware through the JieLi OTA
     * protocol, whose engine (the JieLi SDK) is not rebuilt here: the file is checked and the
     * update reported as not possible, so the watch keeps the firmware it has.
     */
    suspend fun upgradeFirmware(path: String): Boolean {
        val file = File(path)
        reportError(if (!file.exists() || file.length() == 0L) "升级包无效" else "手机上没有杰理固件升级组件，无法写入固件")
        return false
    }

    fun release() {
        stopScan()
        if (targetMac.isNotEmpty()) operateManager.disconnectWatch(DisconnectResponse)
        scope.cancel()
    }
}
