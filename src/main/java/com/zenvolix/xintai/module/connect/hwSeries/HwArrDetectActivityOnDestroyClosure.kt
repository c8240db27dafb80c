/*
 * Stops the measurement from a coroutine with sendCmd set. Its own why string identifies this stop
 * path among the four.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import com.zenvolix.xintai.hwDevice.DeviceHwSetKit
import kotlinx.coroutines.CoroutineScope

internal class HwArrDetectActivityOnDestroyClosure: suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
      DeviceHwSetKit.stopMeasurePpg(
        true, sendCmd = true,
        why = "主动停止4"
      )
    }
}
