/*
 * Suspend block that only calls FSeriesNetworkService.findDevice and never uses the scope it is
 * given.
 */
package com.zenvolix.xintai.module.connect.fSeries

import kotlinx.coroutines.CoroutineScope

internal class FSeriesDeviceSettingsFragmentOnMenuClickClosure1x1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FSeriesNetworkService.findDevice()
    }
}
