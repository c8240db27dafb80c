package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV

private fun saveConfig(deviceInfo: PlatformSupportDevice) {
    // Clears first so fields from a previously bound device cannot survive.
    DeviceConfigMMKV.clearConfig()
    DeviceConfigMMKV.setDeviceInfo(deviceInfo)
}
