/*
 * Unbinds the ring through execute in the fragment's lifecycle scope, then disconnects the BLE
 * service and closes the host activity; the other lambdas show and dismiss an operating progress
 * dialog.
 */
package com.zenvolix.xintai.module.connect.ringSeries

import androidx.lifecycle.lifecycleScope

import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.connect.unbindRingSeries
import com.zenvolix.xintai.network.execute

class RingSeriesDeviceSettingsFragmentBindEventClosure6x1x1(private val fragment: RingSeriesDeviceSettingsFragment) :
    () -> Unit {
    override fun invoke() {
        execute(fragment.lifecycleScope, {
            unbindRingSeries()
            RingSeriesBleService.disconnectDeviceService()
            // Finishing comes last, so the activity closes only after unbind and disconnect
            // return.
            fragment.requireActivity().finish()
        }, null, {
            fragment.showProgressDialog(R.string.operating)
        }, { fragment.dismissProgressDialog() })
    }
}
