/*
 * Closure handing runTask a block that disconnects the device and finishes the activity, with
 * lambdas showing and dismissing the operating progress dialog.
 */
package com.zenvolix.xintai.module.connect.vPSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.runTask

internal class VpSeriesDeviceSettingsFragmentBindEventClosure3x1(
    private val fragment: VpSeriesDeviceSettingsFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.runTask(
            {
                VpSeriesNetworkService.disconnectDevice()
                // Reached only if disconnectDevice returns without throwing.
                fragment.supportActivity.finish()
            },
            null,
            { fragment.showProgressDialog(R.string.operating) },
            { fragment.dismissProgressDialog() }
        )
    }

}
