package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.JiAiAlarmClock
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope

// Sends the edited alarm clocks to the device, then confirms and closes the page
class JiAiFSeriesAlarmClockDetailFragmentBindEventClosure4x2(
    private val newAlarmClockList: List<JiAiAlarmClock>,
    private val fragment: JiAiFSeriesAlarmClockDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The list is sent whole with its size as the count, so the device receives every alarm in
        // one call. The toast and pop run only after this returns, and an exception here skips
        // both.
        JiAiFSeriesNetworkService.setAlarmClock(1, newAlarmClockList.size, newAlarmClockList)
        ToastKit.show(R.string.save_successful)
        fragment.pop()
    }
}
