/*
 * Drives a CoolWear ring session through the shared DeviceProxy and CommandSender singletons.
 * createSession runs a fixed 12-second scan whose callback collects results into
 * DeviceStateHolder. connectDevice resets CoolWearDataListener state, registers its listeners,
 * connects and polls pairingState until the ring answers or time runs out, then pushes a
 * measurement interval and an init command. disconnect clears the stored address, connect state
 * and saved mac, and release re-binds the proxy and command sender to the application context.
 */
package com.zenvolix.xintai.module.device.coolWear

import android.annotation.SuppressLint
import android.bluetooth.le.ScanResult
import android.content.Context
import app.support.AppContextHolder
import app.bluetooth.device.CommandSender
import app.bluetooth.device.DeviceProxy
import com.zenvolix.xintai.commonDevice.DeviceFeature
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.DeviceSessionHandler
import com.zenvolix.xintai.commonDevice.DeviceStateHolder
import com.zenvolix.xintai.entity.device.DeviceFunction
import com.zenvolix.xintai.entity.device.DeviceFunctionGroup
import com.zenvolix.xintai.entity.device.XtBleScanResult
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.ZhuoYiTongDetector
import kotlinx.coroutines.delay
import listener.DeviceScanCallback
import app.res.StringResIds
import ce.com.cenewbluesdk.entity.MyBleDevice
import app.storage.HealthDataStore

object CoolWearDeviceHandler : DeviceSessionHandler {

    override val product: String = DeviceModel.COOL_WEAR.product

    override val alias: String = DeviceModel.COOL_WEAR.alias

    override val supportedFunctions: Set<DeviceFeature> = setOf(
        DeviceFeature.HR,
        DeviceFeature.SPORT,
        DeviceFeature.SLEEP,
        DeviceFeature.SPO2,
        DeviceFeature.STRESS,
    )

    override val pageClass: Class<*> = CwDeviceSettingActivity::class.java

    override fun getExtraActivity(): Class<*>? {
        return null
    }

    /**
     * Builds a new list on each call, holding one settings group whose function ids are 0, 1, 2, 4
     * and 5, with no 3.
     */
    override fun getFunctionGroups(): List<DeviceFunctionGroup> =
        mutableListOf(
            DeviceFunctionGroup(
                0L,
                StringResIds.setting,
                listOf(
                    DeviceFunction(0L, StringResIds.hr_measure),
                    DeviceFunction(1L, StringResIds.spo2h_measure),
                    DeviceFunction(2L, StringResIds.hrv_measure),
                    DeviceFunction(4L, StringResIds.measure_interval_setting),
                    DeviceFunction(5L, StringResIds.find_device, false)
                )
            )
        )

    /** 扫描回调，用于记录扫描结果 */
    private val scanCallback = object : DeviceScanCallback {

        private fun MyBleDevice.describeDevice(): CharSequence {
            return "${this.name}-${this.macId},"
        }

        // A result with no BluetoothDevice is only logged. A mac already in the list is not added
        // a second time, but the new result is still posted to the state LiveData on every
        // sighting, repeats included.
        override fun onDeviceFound(result: ScanResult?, list: List<MyBleDevice>?, deviceInfo: MyBleDevice?) {
            AppLogger.log("CoolWearRing", "scanResult=$result oldList=${list?.joinToString { it.describeDevice() }} new=${deviceInfo?.name}-${deviceInfo?.macId}", true)
            if (result?.device != null) {
                val dev = XtBleScanResult(
                    result.device.name,
                    result.device.address,
                    result.rssi,
                    result
                )
                if (DeviceStateHolder.getDevices().none { it.mac == dev.mac }//不添加相同地址的设备
                ) {
                    DeviceStateHolder.getDevices().add(dev)
                }
                DeviceStateHolder.getState().postValue(dev)
            }
        }

        // Only logs; device collection happens in onDeviceFound.
        override fun onScanResult(result: ScanResult?) {
            AppLogger.log("CoolWearRing", "scanResult=$result", true)
        }
    }

    override fun enqueueSyncWork(z: Boolean) {

    }

    /**
     * Returns (0, null) once a pairing state is seen and the setup commands are sent, or (-1,
     * null) when none arrives. The worst-case wait before giving up is 2 s plus 28 s, with 3 s
     * more on the pre-scan path.
     */
    @SuppressLint("MissingPermission")
    override suspend fun connectDevice(context: Context, mac: String): Pair<Int, String?> {
        CoolWearDataListener.clearData()
        DeviceProxy.getInstance().deviceInfo.setConnectState(0)
        // The wait loop below treats any non-null pairingState as success, so a value left over
        // from an earlier session would end the wait at once.
        CoolWearDataListener.pairingState = null
        delay(2000)

        // 卓易通环境下，连接前先触发一次扫描
        if (ZhuoYiTongDetector.isZhuoYiTongEnvironment()) {
            AppLogger.log("CoolWearRing", "卓易通内，连接前先触发一次扫描方法", true)
            DeviceProxy.getInstance().startScan()
            delay(3000)
            DeviceProxy.getInstance().stopScan()
        }

        // The registry keeps a listener once under a packet handler's key, so registering again on each
        // connect is safe.
        CoolWearDataListener.registerListeners()
        DeviceProxy.getInstance().connect(mac, "")
        // 0..27 is inclusive, so this makes at most 28 one-second polls and exits early once the
        // listener sets pairingState.
        for (i in 0..27) {
            delay(1000)
            if (CoolWearDataListener.pairingState != null) {
                break
            }
        }

        AppLogger.log("CoolWearRing", "connect pairFlag=${CoolWearDataListener.pairingState}", true)

        if (CoolWearDataListener.pairingState == null) {
            return Pair(-1, null)
        }

        // 重试读取时间间隔配置
        var value: Int? = null
        // Makes up to 10 reads 500 ms apart and stops at the first value in 3..60. If no read
        // lands in range, value keeps the last read, and the fallback of 10 below applies only
        // when that read is null: a final read of 75 is sent as 75, while a final null becomes 10.
        for (count in 0 until 10) {
            delay(500)
            value = readTimeInterval()
            if (value != null && value in 3..60) {
                break
            }
        }
        delay(500)
        CommandSender.getInstance().setMeasureTimeInterval(1, 1, value ?: 10)
        delay(500)
        CommandSender.getInstance().initDevice()
        delay(500)

        return Pair(0, null)
    }

    /**
     * Scans for exactly 12 seconds, because the scanner timeout and the suspend delay are both
     * 12000 ms and stopScan is called afterwards. Callers see found devices only through
     * DeviceStateHolder, which scanCallback fills.
     */
    override suspend fun createSession(context: Context) {
        AppLogger.log("CoolWearRing", "bleScan", true)
        DeviceProxy.getInstance().initScanner(AppContextHolder.provider.context, scanCallback)
        DeviceProxy.getInstance().setTimeout(12000)
        DeviceProxy.getInstance().startScan()
        delay(12 * 1000L)

        DeviceProxy.getInstance().stopScan()
    }

    /**
     * Only stops a scan in progress and does not touch the connection.
     */
    override fun initialize(context: Context) {
        AppLogger.log("CoolWearRing", "stopScan", true)
        DeviceProxy.getInstance().stopScan()
    }

    private fun readTimeInterval(): Int? {
        // 设置值为 null 时返回 null，读取出错时也返回 null
        return try {
            // and(0xff) keeps the low 8 bits, so the result is always in 0..255. For example, a
            // stored 266 (0x10A) reads as 10.
            CoolWearDataListener.heartAutoLiveData.value?.timeInterval?.and(0xff)
        } catch (e: Throwable) {
            null
        }
    }

    override fun disconnect(context: Context, mac: String?): Pair<Int, String?> {

        // disMac only feeds the log line. When no mac is passed, it falls back to the cached
        // device's mac, which may itself be null. The proxy disconnect runs either way, and the
        // result is always (0, null).
        val disMac = if (mac == null) {
            DeviceRepository.getCachedDevice()?.mac
        } else {
            mac
        }
        DeviceProxy.getInstance().disConnect()
        DeviceProxy.getInstance().deviceInfo.setAddress("")
        DeviceProxy.getInstance().deviceInfo.setConnectState(0)
        HealthDataStore.saveMac("")

        AppLogger.log("CoolWearRing", "disconnect disMac=$disMac", true)

        return Pair(0, null)
    }

    override fun release() {
        // The parent cleanup runs first. Then the proxy delegate is reset, and the proxy and
        // command sender are re-initialised with the application context.
        super.release()
        DeviceProxy.getInstance().initDelegate()
        DeviceProxy.getInstance().init(AppContextHolder.provider.context)
        CommandSender.getInstance().setContext(AppContextHolder.provider.context)
    }
}
