/*
 * Stops the measurement through DeviceHwSetKit.stopMeasurePpg with sendCmd set. The distinct why
 * string marks this call apart from the other stop paths.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import com.zenvolix.xintai.hwDevice.DeviceHwSetKit
import kotlinx.coroutines.CoroutineScope

internal class HwArrDetectActivityBindEventClosure5x1: suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
      DeviceHwSetKit.stopMeasurePpg(
        true, sendCmd = true,
        why = "主动停止2"
      )
    }
}
