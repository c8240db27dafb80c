/*
 * Suspending callback that sends a factory-reset command, then shows a toast; it needs no fragment
 * reference.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

/**
 * 恢复出厂设置，完成后提示指令已发送
 */
internal class JiAiFSeriesDeviceSettingsFragmentResetConfirmClosure1x1 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The toast appears only if this call returns normally.
        JiAiFSeriesNetworkService.resetSetting()
        ToastKit.show(R.string.command_sent)
    }
}
