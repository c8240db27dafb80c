/*
 * Runs when remote shutdown is confirmed: it sends shutdown command 3, then finishes the hosting
 * activity so the settings screen closes.
 */
package com.zenvolix.xintai.module.connect.twSeries

import kotlinx.coroutines.CoroutineScope

internal class TwSeriesDeviceSettingsFragmentRemoteShutdownConfirmClosure1x1(
    private val fragment: TwSeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Command 3: remote shutdown
        TwSeriesNetworkService.sendCmd(false, 3)
        fragment.supportActivity.finish()
    }
}
