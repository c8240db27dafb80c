/*
 * Builds a new SDK client from the application context on each invoke call.
 */
package com.zenvolix.xintai.module.connect.sSeries

import com.zenvolix.xintai.common.CommonApp
import com.talbeto.sdk.TGAPI

object SSeriesBleServiceCompanionSClientClosure2 : () -> TGAPI {
    override fun invoke(): TGAPI = TGAPI.Builder(CommonApp.obtain()).build()
}
