/*
 * Suspend menu-click block that sends command 6 via TwSeriesNetworkService and shows a
 * confirmation toast only after sendCmd returns.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.R
import com.jstudio.jkit.ToastKit

import kotlinx.coroutines.CoroutineScope

class TwSeriesDeviceSettingsFragmentOnMenuClickClosure :suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TwSeriesNetworkService.sendCmd(false, 6)
        ToastKit.show(R.string.find_command_sent_with_ring)
    }
}
