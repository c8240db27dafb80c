package com.zenvolix.xintai.module.connect.twSeries

import kotlinx.coroutines.CoroutineScope

internal class TwSeriesAlarmFragmentBindEventClosure4x1(
        private val fragment: TwSeriesAlarmFragment,
        private val position: Int,
        private val enable: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The adapter item is mutated in place before building the command, so the toggle is part
        // of what setAlarms sends.
        fragment.twAlarmAdapter.getItem(position).isEnable = enable
        val familyUserId = fragment.familyUserId
        // The flag is true only when familyUserId is neither null nor empty.
        TwSeriesNetworkService.setAlarms(
                !familyUserId.isNullOrEmpty(),
                fragment.buildAlarmCmd()
        )
        TwSeriesNetworkService.getAlertAndDeviceInfo()
    }
}
