/*
 * Suspend callable that asks the network service to restart the device, then shows a done-icon
 * toast once that call returns.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.showIconToast
import kotlinx.coroutines.CoroutineScope

internal class WSeriesDeviceSettingsFragmentRestartConfirmClosure1x1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WSeriesNetworkService.restart()
        showIconToast(R.string.command_sent, R.drawable.ic_done)
    }
}
