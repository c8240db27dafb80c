/*
 * Suspending step that asks the network service to locate the device. It holds no fragment
 * reference and has no other effect.
 */
package com.zenvolix.xintai.module.connect.kSeries

import kotlinx.coroutines.CoroutineScope

internal class KSeriesDeviceSettingsFragmentOnMenuClickClosure5x1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        KSeriesNetworkService.findDevice()
    }
}
