/*
 * Unbinds the bound K-series device from the cloud, using the IMEI stored in DeviceConfigMMKV.
 */
package com.zenvolix.xintai.module.connect.kSeries

import com.zenvolix.xintai.mmkv.DeviceConfigMMKV

internal class KSeriesDeviceSettingsFragmentBindEventClosure2x1(private val fragment: KSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        // If no model is bound, nothing happens and no unbind call is made.
        if (DeviceConfigMMKV.isKSeriesModelBound()) {
            fragment.unbindDeviceFromCloud(DeviceConfigMMKV.kSeriesDeviceIMEI)
        }
    }
}
