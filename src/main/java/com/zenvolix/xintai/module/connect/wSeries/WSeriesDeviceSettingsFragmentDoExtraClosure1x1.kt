/*
 * Activates the SIM card of the stored device through the fragment's runTask, then shows a toast
 * and reloads the settings. The last two lambdas show and dismiss the operating progress dialog
 * around the work.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit

internal class WSeriesDeviceSettingsFragmentDoExtraClosure1x1(private val fragment: WSeriesDeviceSettingsFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.runTask(
            {
                // Activate the SIM card of the bound device, then reload its settings
                WSeriesNetworkService.activateCard(DeviceConfigMMKV.wSeriesSettings?.imei)
                // This runs only after activateCard returns, so a thrown error skips both the
                // toast and the refresh.
                ToastKit.show(R.string.activating_sim_card)
                fragment.refreshSetting()
            },
            null,
            { fragment.showProgressDialog(R.string.operating) },
            { fragment.dismissProgressDialog() }
        )
    }
}
