/*
 * Click callback that disconnects the bound IW36 device through the fragment's runTask, with a
 * progress dialog, and closes the host activity.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask

class IW36SeriesDeviceSettingsFragmentBindEventClosure4x1(private val fragment: IW36SeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        // With no bound model it returns at once, so no dialog is shown and no disconnect is sent.
        if (!DeviceConfigMMKV.isIW36SeriesModelBound()) {
            return
        }
        fragment.runTask(
            {
                IW36SeriesNetWorkService.disconnectDevice()
                // The activity closes only after disconnectDevice returns without throwing.
                fragment.supportActivity.finish()
            },
            null,
            { fragment.showProgressDialog(R.string.operating) },
            { fragment.dismissProgressDialog() }
        )
    }
}
