/*
 * A suspend function object that sends the given alarm clock strings through
 * KSeriesNetworkService.setAlarmClock and, after that call returns without throwing, has the
 * fragment refresh its settings.
 */
package com.zenvolix.xintai.module.connect.kSeries

import kotlinx.coroutines.CoroutineScope

internal class KSeriesAlarmClockListFragmentUpdateClockClosure(
    private val rawStringArray: Array<String>,
    private val fragment: KSeriesAlarmClockListFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        KSeriesNetworkService.setAlarmClock(rawStringArray)
        fragment.refreshSetting()
    }
}
