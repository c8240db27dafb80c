/*
 * Describes the HAY10 model to the shared device manager: its alias and product come from
 * DeviceModel.HW_HAY10, its settings page is HwHAY10SettingActivity, it has no extra activity, and
 * it lists five supported features. Its BLE scan callback filters results by device name and feeds
 * each match into DeviceStateHolder, both its device list and its state value.
 */
package com.zenvolix.xintai.module.device.huawei.hwHAY10

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import com.zenvolix.xintai.commonDevice.DeviceFeature
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.DeviceStateHolder
import com.zenvolix.xintai.commonDevice.HwDeviceManager
import com.zenvolix.xintai.entity.device.XtBleScanResult

object HwHAY10DeviceConfig : HwDeviceManager() {

    override val alias: String = DeviceModel.HW_HAY10.alias
    override val product: String = DeviceModel.HW_HAY10.product


    /**
     * A getter, so the class is resolved on each access rather than stored in a field.
     */
    override val pageClass: Class<*> get() = HwHAY10SettingActivity::class.java
    override fun getExtraActivity(): Class<*>? = null

    override val supportedFunctions: Set<DeviceFeature> = setOf(
        DeviceFeature.HR,
        DeviceFeature.SPO2,
        DeviceFeature.SPORT,
        DeviceFeature.HRV,
        DeviceFeature.SLEEP
    )

    override val scanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // Both name checks ignore case, and a missing result, device or name ends the
            // callback. A name containing HUAWEI but not HAY10 is dropped by the next check.
            if (result?.device?.name?.contains("HUAWEI", true) != true) return
            if (result.device?.name?.contains("HAY10", true) != true) return
            val xtBleScanResult = XtBleScanResult(
                result.device.name,
                result.device.address,
                result.rssi,
                result
            )
            // Remember each device only once, but publish every scan result
            if (DeviceStateHolder.devices.firstOrNull { it.mac == xtBleScanResult.mac } == null) {
                DeviceStateHolder.devices.add(xtBleScanResult)
            }
            DeviceStateHolder.state.postValue(xtBleScanResult)
        }
    }
}
