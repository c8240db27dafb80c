/*
 * Sends a remote turn-off request, then closes the host activity.
 */
package com.zenvolix.xintai.module.connect.fSeries

import kotlinx.coroutines.CoroutineScope

internal class FSeriesDeviceSettingsFragmentOnMenuClickClosure6x1(
    private val fragment: FSeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FSeriesNetworkService.remoteTurnOff()
        // Runs only when remoteTurnOff returns normally, so a thrown failure keeps the screen
        // open.
        fragment.supportActivity.finish()
    }
}
