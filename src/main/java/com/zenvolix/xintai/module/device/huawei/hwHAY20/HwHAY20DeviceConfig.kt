/*
 * Describes the HAY20 model to the shared Huawei device manager: settings page, DeviceModel alias
 * and product, five features and no extra activity. Its scan callback keeps only matching BLE
 * results and hands them to DeviceStateHolder.
 */
package com.zenvolix.xintai.module.device.huawei.hwHAY20

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import com.zenvolix.xintai.commonDevice.DeviceFeature
import com.zenvolix.xintai.commonDevice.DeviceModel
import com.zenvolix.xintai.commonDevice.DeviceStateHolder
import com.zenvolix.xintai.commonDevice.HwDeviceManager
import com.zenvolix.xintai.entity.device.XtBleScanResult

object HwHAY20DeviceConfig:HwDeviceManager() {
    override val pageClass: Class<*>
        get() = HwHAY20SettingActivity::class.java
    override val alias: String = DeviceModel.HW_HAY20.alias
    override val product: String = DeviceModel.HW_HAY20.product
    override fun getExtraActivity(): Class<*>? =
        null


    override val supportedFunctions: Set<DeviceFeature> =
        setOf(DeviceFeature.HR,DeviceFeature.SPO2,DeviceFeature.SPORT,DeviceFeature.HRV,DeviceFeature.SLEEP)

    // One shared instance so that the same callback can be used to start and stop a scan
    override val scanCallback: ScanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                // Results without a device or a device name are dropped before any matching.
                if (result?.device?.name==null)
                    return
                // Both substrings must appear, ignoring case and in either order: "Huawei hay20"
                // matches, "HUAWEI Band" does not.
                if (result.device.name.contains("HUAWEI",true) && result.device.name.contains("HAY20",true) ) {
                    val data = XtBleScanResult(result.device.name,result.device.address, result.rssi, result)
                    // Each MAC is stored once. A later result for the same device is not stored
                    // again, but it is still posted below.
                    if (DeviceStateHolder.devices.find { (it as XtBleScanResult).mac == data.mac } == null) {
                        DeviceStateHolder.devices.add(data)
                    }
                    // Posted on every match, repeats included, so observers still see each new
                    // RSSI.
                    DeviceStateHolder.state.postValue(data)
                }
            }
        }



}
