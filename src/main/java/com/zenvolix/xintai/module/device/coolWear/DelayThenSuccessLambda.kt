/*
 * Suspends three seconds without blocking, then posts SyncStatus.SUCCESS to
 * DeviceManager.syncStatus; it must run inside a coroutine.
 */
package com.zenvolix.xintai.module.device.coolWear

import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.SyncStatus
import kotlinx.coroutines.delay

class DelayThenSuccessLambda {
    suspend operator fun invoke() {
        delay(3_000)
        DeviceManager.syncStatus.postValue(SyncStatus.SUCCESS)
    }
}
