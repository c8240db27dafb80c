/*
 * Serves as a suspend task block that sets one alarm's enabled flag, sends the whole alarm list to
 * the device and then refreshes alert and device info.
 */
package com.zenvolix.xintai.module.connect.twSeries

import kotlinx.coroutines.CoroutineScope

internal class TwSeriesAlarmFragmentBindEventClosure4x1(
        private val fragment: TwSeriesAlarmFragment,
        private val position: Int,
        private val enable: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The flag changes before buildAlarmCmd runs, so the sent command carries it; only the
        // failure path below redraws the row.
        fragment.twAlarmAdapter.getItem(position).isEnable = enable
        val familyUserId = fragment.familyUserId
        try {
            TwSeriesNetworkService.setAlarms(
                    !familyUserId.isNullOrEmpty(),
                    fragment.buildAlarmCmd()
            )
        } catch (e: Throwable) {
            // The device keeps the old state, so the item and its switch turn back; the error
            // still shows.
            fragment.twAlarmAdapter.getItem(position).isEnable = !enable
            fragment.twAlarmAdapter.notifyItemChanged(position)
            throw e
        }
        // Reached only when setAlarms returns without throwing.
        TwSeriesNetworkService.getAlertAndDeviceInfo()
    }
}
