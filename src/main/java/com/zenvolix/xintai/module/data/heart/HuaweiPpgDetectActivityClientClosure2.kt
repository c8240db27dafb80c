/*
 * On each call, returns HiHealthKitApi.getInstance for the application object from
 * CommonApp.obtain().
 */
package com.zenvolix.xintai.module.data.heart

import com.zenvolix.xintai.common.CommonApp
import com.altania.iwear.HiHealthKitApi

object HuaweiPpgDetectActivityClientClosure2 : () -> HiHealthKitApi {

    override fun invoke(): HiHealthKitApi {
        return HiHealthKitApi.getInstance(CommonApp.obtain())
    }
}
