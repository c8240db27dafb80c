package com.zenvolix.xintai.module.connect.zxSeries

import kotlinx.coroutines.CoroutineScope

// Disconnects the device from the cloud, then closes the hosting activity
internal class ZxSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x1(
    private val fragment: ZxSeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The activity is closed only after the disconnect call returns; if that call throws,
        // finish is skipped and the screen stays open.
        ZxSeriesNetworkService.disconnectDevice()
        fragment.supportActivity.finish()
    }
}
