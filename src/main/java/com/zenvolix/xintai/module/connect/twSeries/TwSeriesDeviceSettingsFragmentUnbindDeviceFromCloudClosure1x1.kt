/*
 * When unbinding is confirmed, it disconnects the device through TwSeriesNetworkService, then
 * finishes the hosting activity so the settings screen closes.
 */
package com.zenvolix.xintai.module.connect.twSeries

import kotlinx.coroutines.CoroutineScope

internal class TwSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x1(
    private val fragment: TwSeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TwSeriesNetworkService.disconnectDevice()
        fragment.supportActivity.finish()
    }
}
