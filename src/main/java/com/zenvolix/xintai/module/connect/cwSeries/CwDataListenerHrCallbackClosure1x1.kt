/*
 * Suspend block that ignores the scope it is given and passes its captured K6_HeartStruct list to
 * CwDataListener.uploadHr.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_HeartStruct
import kotlinx.coroutines.CoroutineScope

internal class CwDataListenerHrCallbackClosure1x1(private val filterList: List<K6_HeartStruct>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CwDataListener.uploadHr(filterList)
    }
}
