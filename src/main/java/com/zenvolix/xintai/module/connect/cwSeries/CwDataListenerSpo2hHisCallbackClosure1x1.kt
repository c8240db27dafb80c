/*
 * Suspend block that ignores its scope and, like the Spo2h callback block, passes its
 * K6_DATA_TYPE_REAL_O2 list to CwDataListener.uploadSpo2h.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2
import kotlinx.coroutines.CoroutineScope

internal class CwDataListenerSpo2hHisCallbackClosure1x1(private val filterList: List<K6_DATA_TYPE_REAL_O2>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CwDataListener.uploadSpo2h(filterList)
    }
}
