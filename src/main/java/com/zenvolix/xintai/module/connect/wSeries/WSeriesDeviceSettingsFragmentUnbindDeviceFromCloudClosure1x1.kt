/*
 * Suspend callable that disconnects the device through the network service, then finishes the
 * fragment's host activity once that call returns.
 */
package com.zenvolix.xintai.module.connect.wSeries

import kotlinx.coroutines.CoroutineScope

internal class WSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x1(
    private val fragment: WSeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WSeriesNetworkService.disconnectDevice()
        fragment.supportActivity.finish()
    }
}
