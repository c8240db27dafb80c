/*
 * Activates the SIM card for the stored device IMEI through runTask. After the call it shows a
 * toast and refreshes the settings. Two further lambdas are passed that show and dismiss an
 * operating progress dialog.
 */
package com.zenvolix.xintai.module.connect.kSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit

internal class KSeriesDeviceSettingsFragmentDoExtraClosure1x2(private val fragment: KSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            runTask({
                // When kSettings is null, the safe call passes a null IMEI to activateCard.
                KSeriesNetworkService.activateCard(DeviceConfigMMKV.kSettings?.imei)

                ToastKit.show(R.string.activating_sim_card)

                refreshSetting()
            }, null, { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
        }
    }
}
