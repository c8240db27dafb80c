/*
 * Passes the stored Yak MAC to the fragment's cloud unbind only when the MMKV bound flag is set;
 * otherwise it unbinds with a null address.
 */
package com.zenvolix.xintai.module.connect.yakSeries

import com.zenvolix.xintai.mmkv.DeviceConfigMMKV

/**
 * 解绑当前设备，已绑定时带上设备的Mac地址
 */
class YakSeriesDeviceSettingsFragmentBindEventClosure2x1(private val fragment: YakSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        if (DeviceConfigMMKV.isYAKSeriesModelBound()) {
            fragment.unbindDeviceFromCloud(DeviceConfigMMKV.yakSeriesDeviceMac)
        } else {
            fragment.unbindDeviceFromCloud(null)
        }
    }
}
