package com.zenvolix.xintai.module.connect.sSeries

import com.jstudio.jkit.LogKit
import com.talbeto.sdk.Callback

/**
 * Callback for the alarm-setting command; both outcomes are only logged, and the result value and
 * error are dropped.
 */
class SSeriesBleServiceCompanionConfigAlarmClockClosure : Callback<Int> {
    // 设置闹钟回调
    override fun onSuccess(data: Int?) {
        LogKit.d("javaClass.simpleName", "闹钟设置成功")
    }

    override fun onFailure(error: Throwable?) {
        LogKit.d("javaClass.simpleName", "闹钟设置失败")
    }
}
