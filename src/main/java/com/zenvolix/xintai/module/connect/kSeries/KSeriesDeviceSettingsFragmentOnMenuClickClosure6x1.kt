/*
 * Suspending step that sends a remote turn-off request to the device and then finishes the
 * activity hosting the fragment.
 */
package com.zenvolix.xintai.module.connect.kSeries

import kotlinx.coroutines.CoroutineScope

internal class KSeriesDeviceSettingsFragmentOnMenuClickClosure6x1(
    private val fragment: KSeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        KSeriesNetworkService.remoteTurnOff()

        // If remoteTurnOff throws, this line is skipped and the activity stays open.
        fragment.supportActivity.finish()
    }
}
