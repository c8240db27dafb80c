/*
 * A no-argument callback that calls the fragment's buildConnecting, then passes the stored device
 * info to HwSeriesBleService.connectDeviceService.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.tools.showErrorToast

internal class HwSeriesDeviceSettingsFragmentBindEventClosure4x2(private val fragment: HwSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.buildConnecting()
        val deviceInfo = DeviceConfigMMKV.deviceInfo
        // With no stored device info, it shows an error toast, calls buildDisconnect and returns
        // before any connection attempt.
        if (deviceInfo == null) {
            showErrorToast("未发现设备信息")
            fragment.buildDisconnect()
            return
        }
        HwSeriesBleService.connectDeviceService(deviceInfo)
    }
}
