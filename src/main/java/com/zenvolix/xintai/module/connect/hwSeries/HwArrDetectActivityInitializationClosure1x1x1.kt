/*
 * Leaves the screen. It disables the activity's callback, launches a task that stops the
 * measurement with a stop command, and then dispatches a back press.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.hwDevice.DeviceHwSetKit
import com.zenvolix.xintai.network.runTask

internal class HwArrDetectActivityInitializationClosure1x1x1(
  private val activity: HwArrDetectActivity,
):  () -> Unit {
    override fun invoke() {
      // The callback is disabled before onBackPressed below. If it stayed enabled, it could
      // receive that same back press again.
      activity.callback.isEnabled = false
      activity.lifecycleScope.runTask {
        DeviceHwSetKit.stopMeasurePpg(
          true, sendCmd = true,
          why = "主动停止1"
        )
      }
      activity.onBackPressedDispatcher.onBackPressed()
    }
}
