/*
 * Turns the protocol library's password-check callback into a suspended coroutine result. The
 * continuation is resumed with true only for the two check-success statuses, which first publish
 * the received PwdData to GSeriesBleService.livePasswordSetting.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.jstudio.jkit.LogKit
import com.evmero.protocol.listener.data.IPwdDataListener
import com.evmero.protocol.model.datas.PwdData
import com.evmero.protocol.model.enums.EPwdStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GSeriesBleServiceAuthPasswordClosure2x1(private val continuation: Continuation<Boolean>) : IPwdDataListener {

    override fun onPwdDataChange(data: PwdData) {
        var success = false
        // Any status other than the three named ones is logged like CHECK_FAIL and leaves success
        // false.
        when (data.getmStatus()) {
            EPwdStatus.CHECK_AND_TIME_SUCCESS,
            EPwdStatus.CHECK_SUCCESS -> {
                GSeriesBleService.livePasswordSetting.postValue(data)
                success = true
                LogKit.d("VeeRing", "密码验证成功", true)
            }
            EPwdStatus.CHECK_FAIL -> {
                success = false
                LogKit.e("VeeRing", "密码验证失败", true)
            }
            else -> {
                LogKit.e("VeeRing", "密码验证失败", true)
            }
        }
        continuation.resume(success)
    }
}
