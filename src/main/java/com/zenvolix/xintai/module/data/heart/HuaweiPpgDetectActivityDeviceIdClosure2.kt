package com.zenvolix.xintai.module.data.heart

import com.zenvolix.xintai.mmkv.DeviceConfigMMKV

/**
 * 华为设备id (the watch's MAC address, which the kit addresses it by)
 */
object HuaweiPpgDetectActivityDeviceIdClosure2 : () -> String {

    override fun invoke(): String {
        // Falls back to an empty string when no device info is stored.
        return DeviceConfigMMKV.deviceInfo?.mac ?: ""
    }
}
