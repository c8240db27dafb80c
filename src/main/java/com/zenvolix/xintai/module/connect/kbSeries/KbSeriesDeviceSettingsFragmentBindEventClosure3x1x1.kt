/*
 * A suspend block that asks VpSeriesNetworkService to disconnect the device and then finishes the
 * hosting activity, which happens only if the disconnect call returns without throwing.
 */
package com.zenvolix.xintai.module.connect.kbSeries

import com.zenvolix.xintai.module.connect.vPSeries.VpSeriesNetworkService
import kotlinx.coroutines.CoroutineScope

internal class KbSeriesDeviceSettingsFragmentBindEventClosure3x1x1(
    private val fragment: KbSeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VpSeriesNetworkService.disconnectDevice()
        fragment.supportActivity.finish()
    }
}
