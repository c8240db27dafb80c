/*
 * Runs as a coroutine body in three steps: it records the unbind of the given MAC (which may be
 * null) with the cloud, disconnects the BLE device service, and then finishes the hosting
 * activity.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import kotlinx.coroutines.CoroutineScope

internal class GSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure(
    private val mac: String?,
    private val fragment: GSeriesDeviceSettingsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DeviceConfigMMKV.syncUnbindStateToCloud(mac)
        GSeriesBleService.disconnectDeviceService()
        fragment.supportActivity.finish()
    }
}
