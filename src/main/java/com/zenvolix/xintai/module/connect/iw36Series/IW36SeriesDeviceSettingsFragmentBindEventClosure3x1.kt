/*
 * Suspend action that sends ringing(false) through IW36SeriesNetWorkService and shows the
 * command-sent toast only after that call returns without throwing.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

class IW36SeriesDeviceSettingsFragmentBindEventClosure3x1 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        IW36SeriesNetWorkService.ringing(false)
        ToastKit.show(R.string.command_sent)
    }
}
