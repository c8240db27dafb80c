/*
 * Disconnects a bound N126 series device through runTask, then finishes the host activity, with
 * callbacks that show and dismiss a progress dialog.
 */
package com.zenvolix.xintai.module.connect.n126Series

import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask

class N126SeriesDeviceSettingsFragmentBindEventClosure3x1(private val fragment: N126SeriesDeviceSettingsFragment) :
    () -> Unit {
    override fun invoke() {
        // With no bound model the action does nothing and no dialog appears.
        if (!DeviceConfigMMKV.isN126SeriesModelBound()) return
        fragment.runTask({
            N126SeriesNetWorkService.disconnectDevice()
            // Reached only if disconnectDevice returns without throwing.
            fragment.supportActivity.finish()
        }, null, {
            fragment.showProgressDialog(R.string.operating)
        }, {
            fragment.dismissProgressDialog()
        })
    }
}
