/*
 * Suspend coroutine body that sends the white switch setting, encoded as 1 for true and 0 for
 * false.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import kotlinx.coroutines.CoroutineScope

class JiAiFSeriesDeviceSettingsFragmentBindEventClosure4x1(private val flag: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        JiAiFSeriesNetworkService.setWhiteSwitch(if (flag) 1 else 0)
    }
}
