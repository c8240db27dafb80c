/*
 * Unbinds the stored F-series IMEI from the cloud through the fragment, but only while the saved
 * device config says a model is bound.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.mmkv.DeviceConfigMMKV

internal class FSeriesDeviceSettingsFragmentBindEventClosure2x1(
    private val fragment: FSeriesDeviceSettingsFragment
) : () -> Unit {
    override fun invoke() {
        //解绑设备
        if (DeviceConfigMMKV.isFSeriesModelBound()) {
            fragment.unbindDeviceFromCloud(DeviceConfigMMKV.fSeriesDeviceIMEI)
        }
    }
}
