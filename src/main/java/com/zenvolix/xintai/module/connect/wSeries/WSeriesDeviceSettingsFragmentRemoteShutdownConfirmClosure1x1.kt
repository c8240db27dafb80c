/*
 * Sends the remote shutdown request and then finishes the hosting activity. If the request throws,
 * the activity is not finished.
 */
package com.zenvolix.xintai.module.connect.wSeries

import kotlinx.coroutines.CoroutineScope

internal class WSeriesDeviceSettingsFragmentRemoteShutdownConfirmClosure1x1(
    private val fragment: WSeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WSeriesNetworkService.remoteShutdown()
        fragment.supportActivity.finish()
    }
}
