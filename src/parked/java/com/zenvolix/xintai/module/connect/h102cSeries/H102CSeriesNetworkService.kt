package com.zenvolix.xintai.module.connect.h102cSeries

import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV

private fun saveConfig(deviceInfo: PlatformSupportDevice) {
    val mmkv = DeviceConfigMMKV
    // Clearing before assigning means no setting from a previously stored device survives into the
    // new one.
    mmkv.clearConfig()
    mmkv.deviceInfo = deviceInfo
}
