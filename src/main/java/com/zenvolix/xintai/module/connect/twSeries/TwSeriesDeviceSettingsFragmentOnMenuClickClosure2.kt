/*
 * Suspend menu-click block that sends command 7 via TwSeriesNetworkService, then shows a generic
 * command-sent toast once sendCmd returns.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit

import kotlinx.coroutines.CoroutineScope

class TwSeriesDeviceSettingsFragmentOnMenuClickClosure2 :suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        TwSeriesNetworkService.sendCmd(false, 7)
        ToastKit.show(R.string.command_sent)
    }
}
