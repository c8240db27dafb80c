/*
 * Suspend block that ignores its scope argument and hands the captured K6_HrvStruct list to
 * CwDataListener.uploadStress, the stress upload path.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_HrvStruct
import kotlinx.coroutines.CoroutineScope

internal class CwDataListenerHrvCallbackClosure1x1(private val filterList: List<K6_HrvStruct>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CwDataListener.uploadStress(filterList)
    }
}
