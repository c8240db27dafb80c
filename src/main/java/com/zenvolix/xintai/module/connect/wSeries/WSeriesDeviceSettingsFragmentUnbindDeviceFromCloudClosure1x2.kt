/*
 * Zero-argument callable that shows the given fragment's progress dialog with the operating
 * message when invoked.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.R

internal class WSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x2(
    private val fragment: WSeriesDeviceSettingsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
