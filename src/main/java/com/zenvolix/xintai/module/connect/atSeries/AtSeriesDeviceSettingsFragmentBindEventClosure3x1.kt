/*
 * Callback that, when isAtSeriesModelBound reports true, disconnects the device through runTask
 * and then closes the hosting activity. The last two lambdas show and dismiss the operating
 * progress dialog.
 */
package com.zenvolix.xintai.module.connect.atSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask

internal class AtSeriesDeviceSettingsFragmentBindEventClosure3x1(
    private val fragment: AtSeriesDeviceSettingsFragment,
) : () -> Unit {
    override fun invoke() {
        // With no bound model, the click returns at once, with no dialog.
        if (!DeviceConfigMMKV.isAtSeriesModelBound()) {
            return
        }

        runTask(
            fragment,
            {
                AtSeriesNetWorkService.disconnectDevice()
                // Reached only after disconnectDevice returns, so a throwing disconnect leaves the
                // activity open.
                fragment.supportActivity.finish()
            },
            null,
            { fragment.showProgressDialog(R.string.operating) },
            { fragment.dismissProgressDialog() }
        )
    }
}
