/*
 * Runs as a suspending task after a function toggle changes. It sends the new switch value to the
 * server only for the step counting toggle. It then reloads the fragment's settings.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.DeviceFunction
import com.zenvolix.xintai.tools.getInt
import kotlinx.coroutines.CoroutineScope

internal class WSeriesDeviceSettingsFragmentOnToggleChangeClosure(
    private val function: DeviceFunction,
    private val checked: Boolean,
    private val fragment: WSeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the step counting toggle is sent to the server
        if (function.nameRes == R.string.count_step) {
            // The checked flag is turned into an Int by getInt before it is sent.
            WSeriesNetworkService.setStepRecordSwitch(checked.getInt())
        }
        // This runs for every toggle, so any other toggle only reloads the current settings.
        fragment.refreshSetting()
    }
}
