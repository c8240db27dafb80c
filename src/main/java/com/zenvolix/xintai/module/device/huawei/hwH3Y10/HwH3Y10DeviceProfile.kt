/*
 * Registers the HUAWEI H3Y10 with the shared HwDeviceManager contract, exposing its product,
 * alias, feature set, settings activity and a BLE scan callback. The callback filters results by
 * advertised name, records each new MAC in DeviceStateHolder.devices and posts every matching
 * result to DeviceStateHolder.state.
 */
package com.zenvolix.xintai.module.device.huawei.hwH3Y10

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import com.zenvolix.xintai.commonDevice.DeviceFeature
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.DeviceStateHolder
import com.zenvolix.xintai.commonDevice.HwDeviceManager
import com.zenvolix.xintai.entity.device.XtBleScanResult

object HwH3Y10DeviceProfile:HwDeviceManager() {

    val PRODUCT = DeviceModel.HW_H3Y10.product
    val ALIAS = DeviceModel.HW_H3Y10.alias
    val FEATURES = setOf(
        DeviceFeature.HR,
        DeviceFeature.SPO2,
        DeviceFeature.SPORT,
        DeviceFeature.HRV,
        DeviceFeature.SLEEP
    )

    val SCAN_CALLBACK = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            result ?: return
            val deviceName = result.device?.name ?: return
            // Both substrings must appear, ignoring case; a name such as "huawei band h3y10"
            // passes, while "HUAWEI Watch" is dropped at the next check.
            if(!deviceName.contains("HUAWEI",true)) return
            if(!deviceName.contains("H3Y10",true)) return

            val xtResult = XtBleScanResult(
                result.device.name,
                result.device.address,
                result.rssi,
                result
            )
            // De-duplication is by MAC only, yet state is posted for every sighting, so repeated
            // scans of one device still notify observers.
            if(DeviceStateHolder.devices.firstOrNull { it.mac == xtResult.mac } == null){
                DeviceStateHolder.devices.add(xtResult)
            }
            DeviceStateHolder.state.postValue(xtResult)
        }
    }

    override val product: String
        get() = PRODUCT

    override val alias: String
        get() = ALIAS

    override val supportedFunctions: Set<DeviceFeature>
        get() = FEATURES

    override val pageClass: Class<*>
        get() = HwH3Y10SettingActivity::class.java

    override fun getExtraActivity(): Class<*>? =
        null

    override val scanCallback: ScanCallback
        get() = SCAN_CALLBACK

}
