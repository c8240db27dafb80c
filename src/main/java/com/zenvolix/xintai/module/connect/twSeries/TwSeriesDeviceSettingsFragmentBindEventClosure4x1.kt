/*
 * Runs as a suspend block that picks one of three device switches by the function item's label
 * resource. It sends the boolean state through TwSeriesNetworkService inside the fragment's
 * runTask. Each branch passes runTask callbacks that show and dismiss the fragment's operating
 * progress dialog.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.DeviceFunction
import com.zenvolix.xintai.network.runTask

import kotlinx.coroutines.CoroutineScope

class TwSeriesDeviceSettingsFragmentBindEventClosure4x1(
    private val funItem: DeviceFunction,
    private val fragment: TwSeriesDeviceSettingsFragment,
    private val flag: Boolean
) : suspend (CoroutineScope) -> Unit {


    override suspend fun invoke(scope: CoroutineScope) {
        // Each switch sends the new state, then reloads alert and device info
        when (funItem.nameRes) {
            R.string.calling_limit_switch -> fragment.runTask(
                {
                    // The flag becomes an integer: true sends 1 and false sends 0, so switching
                    // fall alert on calls setFallAlert(false, 1).
                    val value = if (flag) 1 else 0
                    TwSeriesNetworkService.setWhiteSwitch(false, value)
                    // Refetching comes after the set call in the same suspend block, so it runs
                    // only once that call has returned.
                    TwSeriesNetworkService.getAlertAndDeviceInfo()
                },
                null,
                { fragment.showProgressDialog(R.string.operating) },
                { fragment.dismissProgressDialog() }
            )
            R.string.fall_alert -> fragment.runTask(
                {
                    val value = if (flag) 1 else 0
                    TwSeriesNetworkService.setFallAlert(false, value)
                    TwSeriesNetworkService.getAlertAndDeviceInfo()
                },
                null,
                { fragment.showProgressDialog(R.string.operating) },
                { fragment.dismissProgressDialog() }
            )
            R.string.sos_sms -> fragment.runTask(
                {
                    val value = if (flag) 1 else 0
                    TwSeriesNetworkService.setSosSmsSwitch(false, value)
                    TwSeriesNetworkService.getAlertAndDeviceInfo()
                },
                null,
                { fragment.showProgressDialog(R.string.operating) },
                { fragment.dismissProgressDialog() }
            )
        }
    }

}
