package com.zenvolix.xintai.module.connect.jiaiFSeries

import kotlinx.coroutines.CoroutineScope

// Pushes the current alarm clock list to the device, then reloads the settings.
internal class JiAiFSeriesAlarmClockListFragmentBindEventClosure4x1(
    private val fragment: JiAiFSeriesAlarmClockListFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The count comes from the adapter, not from alarmClockList.size. The two must agree
        // before this call, or the device gets a mismatched count.
        JiAiFSeriesNetworkService.setAlarmClock(1, fragment.adapter.itemCount, fragment.alarmClockList)
        fragment.refreshSetting()
    }
}
