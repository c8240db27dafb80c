package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.entity.TwAlarm
import kotlinx.coroutines.CoroutineScope

class TwSeriesAlarmFragmentBindEventClosure2x1x1(
    private val fragment: TwSeriesAlarmFragment,
    private val twAlarm: TwAlarm
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The alarm is added to the adapter first because buildAlarmCmd reads the adapter to build
        // the ten-slot command.
        fragment.twAlarmAdapter.addData(twAlarm)
        val family = fragment.familyUserId.isNullOrEmpty().not()
        val list = fragment.buildAlarmCmd()
        // The family flag picks which device receives the alarms, matching the settings source
        // chosen when the list loaded.
        try {
            TwSeriesNetworkService.setAlarms(family, list)
        } catch (e: Throwable) {
            // The device never got the list, so the alarm is taken out again; the error still shows.
            fragment.twAlarmAdapter.removeData(fragment.twAlarmAdapter.itemCount - 1)
            throw e
        }
        // Settings are fetched again after saving so the stored copy matches what was just sent.
        TwSeriesNetworkService.getAlertAndDeviceInfo()
    }
}
