/*
 * Sets one alarm's enable flag in the fragment's list, serializes every alarm with toStr, and
 * sends the full list through setAlarm. It then fetches alert and device info in the same
 * coroutine.
 */
package com.zenvolix.xintai.module.connect.zxSeries

import kotlinx.coroutines.CoroutineScope

internal class ZxSeriesAlarmFragmentBindEventClosure4x1(
    private val fragment: ZxSeriesAlarmFragment,
    private val index: Int,
    private val isEnable: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.alarmList[index].isEnable = isEnable
        val array = mutableListOf<String>()
        // Renumber alarm ids by position before sending the whole list
        fragment.alarmList.forEachIndexed { index, s6Alarm ->
            s6Alarm.id = index
            array.add(s6Alarm.toStr())
        }
        ZxSeriesNetworkService.setAlarm(false, array)
        // This runs only after setAlarm returns, so the refresh reflects the list just sent.
        ZxSeriesNetworkService.getAlertAndDeviceInfo()
    }

}
