/*
 * Activates the SIM card for the IMEI held in the saved F-series settings, then reports it and
 * reloads the settings.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit

internal class FSeriesDeviceSettingsFragmentDoExtraClosure1x2(private val fragment: FSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        runTask(fragment,
            {
                // fSettings may be null, and then a null IMEI is passed on; the toast and refresh
                // run only after activateCard returns without throwing.
                FSeriesNetworkService.activateCard(DeviceConfigMMKV.fSettings?.imei)
                ToastKit.show(R.string.activating_sim_card)
                fragment.refreshSetting()
            },
            null,
            {
                fragment.showProgressDialog(R.string.operating)
            },
            {
                fragment.dismissProgressDialog()
            }
        )
    }
}
