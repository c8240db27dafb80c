/*
 * Hands the alarm list read from the device to the caller's function. A null list is dropped
 * without notice, and a failure is only logged.
 */
package com.zenvolix.xintai.module.connect.sSeries

import com.jstudio.jkit.LogKit
import com.talbeto.sdk.Callback
import com.talbeto.sdk.bean.TGAlarm

class SSeriesBleServiceCompanionSyncAlarmListClosure(private val getAlarms: ((List<TGAlarm>)->Unit)) : Callback<List<TGAlarm>> {
    override fun onSuccess(p0: List<TGAlarm>?) {
        if (p0 == null)
            return
        getAlarms(p0)
    }

    override fun onFailure(p0: Throwable?) {
        LogKit.d("javaClass.simpleName", "获取闹钟列表失败")
    }
}
