/*
 * Records the unbind for the MAC, which may be null, through DeviceConfigMMKV and then unbinds the
 * BLE service. If the first call throws, the second does not run, and the scope is unused.
 */
package com.zenvolix.xintai.module.connect.sSeries

import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import kotlinx.coroutines.CoroutineScope

internal class SSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x1(
    private val mac: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        DeviceConfigMMKV.syncUnbindStateToCloud(mac)
        SSeriesBleService.unbindDeviceService()
    }
}
