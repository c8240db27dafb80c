/*
 * Applies a toggle change by choosing the network call from the function's name resource, sending
 * the new on/off state, and then reloading the settings.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.DeviceFunction
import kotlinx.coroutines.CoroutineScope

internal class FSeriesDeviceSettingsFragmentOnToggleChangedClosure(
    private val function: DeviceFunction,
    private val isEnable: Boolean,
    private val fragment: FSeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The name resource picks the call: count_step with isEnable true calls
        // toggleCountStep(true), and a resource not listed here sends nothing.
        when (function.nameRes) {
            R.string.vibrate_remind -> {
                FSeriesNetworkService.toggleVibrate(isEnable)
            }
            R.string.count_step -> {
                FSeriesNetworkService.toggleCountStep(isEnable)
            }
            R.string.long_time_no_wear_remind -> {
                FSeriesNetworkService.toggleTakeOffReminder(isEnable)
            }
            R.string.low_battery_remind -> {
                FSeriesNetworkService.toggleLowPowerReminder(isEnable)
            }
        }
        // Runs for every function, listed or not, once the chosen request has returned.
        fragment.refreshSetting()
    }
}
