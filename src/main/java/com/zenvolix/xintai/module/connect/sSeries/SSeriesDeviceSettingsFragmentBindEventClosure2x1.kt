/*
 * Calls the fragment's guideToRemoveBond with the stored S-series MAC when a model is bound, and
 * with null otherwise.
 */
package com.zenvolix.xintai.module.connect.sSeries

import com.zenvolix.xintai.mmkv.DeviceConfigMMKV

internal class SSeriesDeviceSettingsFragmentBindEventClosure2x1(
    private val fragment: SSeriesDeviceSettingsFragment
) : () -> Unit {

    override fun invoke() {
        if (DeviceConfigMMKV.isSSeriesModelBound()) {
            fragment.guideToRemoveBond(DeviceConfigMMKV.sSeriesDeviceMac)
        } else {
            fragment.guideToRemoveBond(null)
        }
    }
}
