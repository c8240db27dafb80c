/*
 * Forwards each synced alarm list to SSeriesAlarmSettingFragment.setAlarmList as a named function
 * object.
 */
package com.zenvolix.xintai.module.connect.sSeries

import com.talbeto.sdk.bean.TGAlarm

class AlarmListSyncCallback(private val fragment: SSeriesAlarmSettingFragment) : (List<TGAlarm>) -> Unit {
    override fun invoke(it: List<TGAlarm>) {
        fragment.setAlarmList(it)
    }
}
