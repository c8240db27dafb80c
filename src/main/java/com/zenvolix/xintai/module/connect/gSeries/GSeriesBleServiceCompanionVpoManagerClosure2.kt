/*
 * Supplies the protocol library's VPOperateManager singleton, calling init with CommonApp.obtain()
 * on every invocation before returning it.
 */
package com.zenvolix.xintai.module.connect.gSeries

import com.zenvolix.xintai.common.CommonApp
import com.evmero.protocol.VPOperateManager

internal object GSeriesBleServiceCompanionVpoManagerClosure2 : () -> VPOperateManager {

    override operator fun invoke(): VPOperateManager {
        return VPOperateManager.getInstance().also {
            it.init(CommonApp.obtain())
        }
    }
}
