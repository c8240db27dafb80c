package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV

private fun saveConfig(deviceInfo: PlatformSupportDevice) {
    DeviceConfigMMKV.apply {
        // Drops all previous device settings before storing the new device, so nothing carries
        // over from an earlier watch.
        clearConfig()
        this.deviceInfo = deviceInfo
    }
}
