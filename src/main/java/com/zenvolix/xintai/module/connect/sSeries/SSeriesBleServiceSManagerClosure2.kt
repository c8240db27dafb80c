/*
 * Returns the command manager of the shared SDK client on each call.
 */
package com.zenvolix.xintai.module.connect.sSeries

import com.talbeto.sdk.TGCommandManager

object SSeriesBleServiceSManagerClosure2 : () -> TGCommandManager {
    override fun invoke(): TGCommandManager = SSeriesBleService.sClient.commandManager
}
