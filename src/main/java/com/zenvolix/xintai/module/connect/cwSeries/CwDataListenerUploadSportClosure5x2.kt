/*
 * Failure callback for a step upload: it logs the map's step, deviceModelDuid and imei entries
 * plus the error; absent keys print as null.
 */
package com.zenvolix.xintai.module.connect.cwSeries

import com.jstudio.jkit.LogKit

internal class CwDataListenerUploadSportClosure5x2(private val params: HashMap<String, Any?>) : (Throwable) -> Unit {
    override fun invoke(fail: Throwable) {
        LogKit.d(
            "CwDataListener",
            "提交数据 fail 步数 data=${params["step"]} modelDuid=${params["deviceModelDuid"]} imei=${params["imei"]} error=$fail",
            true
        )
    }
}
