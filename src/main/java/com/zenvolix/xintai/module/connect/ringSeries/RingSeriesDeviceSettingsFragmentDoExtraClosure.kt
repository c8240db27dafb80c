/*
 * Requests the ring's battery, suspends 500 ms without blocking the thread, then requests its
 * version.
 */
package com.zenvolix.xintai.module.connect.ringSeries

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RingSeriesDeviceSettingsFragmentDoExtraClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RingSeriesBleService.getBattery()
        delay(500L)
        RingSeriesBleService.getVersion()
    }
}
