/*
 * Shows the fragment's progress dialog with the operating message, as a callback in the
 * unbind-from-cloud confirmation flow.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.R

internal class TwSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x2(
    private val fragment: TwSeriesDeviceSettingsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
