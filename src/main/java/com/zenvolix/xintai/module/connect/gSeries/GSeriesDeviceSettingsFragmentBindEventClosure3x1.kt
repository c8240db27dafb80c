/*
 * Unbinds the G-series device from the cloud when invoked, passing the stored MAC only when a
 * G-series model is recorded as bound, and null otherwise.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.zenvolix.xintai.mmkv.DeviceConfigMMKV

internal class GSeriesDeviceSettingsFragmentBindEventClosure3x1(
    private val fragment: GSeriesDeviceSettingsFragment,
) : () -> Unit {
    override fun invoke() {
        if (DeviceConfigMMKV.isGSeriesModelBound()) {
            fragment.unbindDeviceFromCloud(DeviceConfigMMKV.gSeriesDeviceMac)
        } else {
            fragment.unbindDeviceFromCloud(null)
        }
    }
}
