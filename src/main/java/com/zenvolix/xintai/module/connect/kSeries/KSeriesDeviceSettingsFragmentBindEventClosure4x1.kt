/*
 * Suspending step that sends the step-count flag to the network service and then reloads the
 * fragment's settings.
 */
package com.zenvolix.xintai.module.connect.kSeries

import kotlinx.coroutines.CoroutineScope

internal class KSeriesDeviceSettingsFragmentBindEventClosure4x1(
    private val flag: Boolean,
    private val fragment: KSeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        KSeriesNetworkService.setStepCountEnable(flag)

        // If setStepCountEnable throws, this refresh is skipped.
        fragment.refreshSetting()
    }
}
