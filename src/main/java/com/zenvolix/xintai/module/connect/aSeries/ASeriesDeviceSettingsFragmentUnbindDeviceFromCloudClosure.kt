package com.zenvolix.xintai.module.connect.aSeries

import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import kotlinx.coroutines.CoroutineScope

// Reports the unbind to the cloud, then stops the device service and closes the screen.
internal class ASeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure(
    private val mac: String?,
    private val fragment: ASeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * The cloud is told first, so a throw there skips the service disconnect and leaves the screen
     * open.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        DeviceConfigMMKV.syncUnbindStateToCloud(mac)
        ASeriesBleService.disconnectDeviceService()
        // Runs only after both calls above return, so the activity closes once the unbind is
        // reported and the service is stopped.
        fragment.supportActivity.finish()
    }
}
