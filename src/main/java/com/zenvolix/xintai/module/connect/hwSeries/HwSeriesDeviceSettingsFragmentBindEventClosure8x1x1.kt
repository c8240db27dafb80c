/*
 * A no-argument callback that hands runTask the unbind work, along with lambdas that show an
 * operating progress dialog and dismiss it.
 */
package com.zenvolix.xintai.module.connect.hwSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.connect.unbindHwSeries
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.showErrorToast

internal class HwSeriesDeviceSettingsFragmentBindEventClosure8x1x1(private val fragment: HwSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        // Inside the task, the steps are unbind, BLE disconnect, toast, then finishing the
        // activity, with finishing last; requireActivity throws if the fragment is no longer
        // attached.
        runTask(
            fragment,
            {
                unbindHwSeries()
                HwSeriesBleService.disconnectDeviceService()
                showErrorToast(R.string.device_is_disconnect)
                fragment.requireActivity().finish()
            },
            null,
            { fragment.showProgressDialog(R.string.operating) },
            { fragment.dismissProgressDialog() },
        )
    }
}
