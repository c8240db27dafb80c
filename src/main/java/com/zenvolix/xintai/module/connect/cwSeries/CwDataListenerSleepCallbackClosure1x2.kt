/*
 * Suspend block that ignores the passed scope and forwards its single captured K6_sleepData object
 * to CwDataListener.uploadSleep.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.K6_sleepData
import kotlinx.coroutines.CoroutineScope

internal class CwDataListenerSleepCallbackClosure1x2(private val sleepData: K6_sleepData) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CwDataListener.uploadSleep(sleepData)
    }
}
