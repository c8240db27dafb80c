/*
 * Suspending step that asks N126SeriesNetWorkService to reset settings, then shows a command sent
 * toast.
 */
package com.zenvolix.xintai.module.connect.n126Series

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

class N126SeriesDeviceSettingsFragmentOnMenuClickClosure7x1 : suspend (CoroutineScope)->Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        N126SeriesNetWorkService.resetSetting()
        // Shown only after resetSetting returns without throwing.
        ToastKit.show(R.string.command_sent)
    }
}
