/*
 * Stops a running PPG measurement on the given activity. It cancels the activity's measure job and
 * clears the commander flag, then switches the title to the stopped text and the start button to a
 * refresh icon.
 */
package com.zenvolix.xintai.module.device.coolWear

import app.bluetooth.device.DeviceProxy
import com.zenvolix.xintai.tools.ResourceUtils
import kotlinx.coroutines.CoroutineScope
import app.res.DrawableResources

class StopMeasureCoroutine(private val activity: CwDetectPPGActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        ResourceUtils.cancelJob(activity.measureJob)
        DeviceProxy.getInstance().commander.setFlag(false)
        val binding = activity.binding
        binding.detectTitle.text = "测量已停止"
        binding.start.setImageResource(DrawableResources.ic_refresh)
    }
}
