/*
 * When restart is confirmed, it sends restart command 2 and then shows a toast with a done icon
 * saying the command was sent; the screen stays open.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.showIconToast

import kotlinx.coroutines.CoroutineScope

internal class TwSeriesDeviceSettingsFragmentRestartConfirmClosure1x1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Command 2: restart
        TwSeriesNetworkService.sendCmd(false, 2)
        showIconToast(R.string.command_sent, R.drawable.ic_done)
    }
}
