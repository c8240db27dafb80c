/*
 * Callback that runs a fragment task to activate the SIM card for the stored IMEI, then shows a
 * toast and reloads settings; two further lambdas show and dismiss the progress dialog.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit

class JiAiFSeriesDeviceSettingsFragmentDoExtraClosure1x1(private val fragment: JiAiFSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.runTask(
            {
                // When no settings are stored, the safe call passes a null IMEI to activateCard.
                JiAiFSeriesNetworkService.activateCard(DeviceConfigMMKV.jiAiFSettings?.imei)
                ToastKit.show(R.string.activating_sim_card)
                fragment.refreshSetting()
            },
            null,
            { fragment.showProgressDialog(R.string.operating) },
            { fragment.dismissProgressDialog() }
        )
    }
}
