/*
 * Suspend block that ignores its scope and forwards its captured K6_Sport list to
 * CwDataListener.uploadSport.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import ce.com.cenewbluesdk.entity.k6.K6_Sport
import kotlinx.coroutines.CoroutineScope

internal class CwDataListenerSportCallbackClosure1x3(private val filterList: List<K6_Sport>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CwDataListener.uploadSport(filterList)
    }
}
