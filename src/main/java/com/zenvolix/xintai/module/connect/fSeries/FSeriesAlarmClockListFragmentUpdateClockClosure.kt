/*
 * Suspending closure that sends the given alarm-clock data to the device service and then has the
 * list fragment refresh its settings.
 */
package com.zenvolix.xintai.module.connect.fSeries

import kotlinx.coroutines.CoroutineScope

//更新闹钟
internal class FSeriesAlarmClockListFragmentUpdateClockClosure(
    private val datas: Array<String>,
    private val fragment: FSeriesAlarmClockListFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FSeriesNetworkService.setAlarmClock(datas)
        fragment.refreshSetting()
    }
}
