/*
 * Suspend coroutine body that requests a device restart and shows a command-sent toast once that
 * call returns without throwing.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

class JiAiFSeriesDeviceSettingsFragmentOnMenuClickClosure4 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        JiAiFSeriesNetworkService.reStartDevice()
        ToastKit.show(com.zenvolix.xintai.R.string.command_sent)
    }
}
