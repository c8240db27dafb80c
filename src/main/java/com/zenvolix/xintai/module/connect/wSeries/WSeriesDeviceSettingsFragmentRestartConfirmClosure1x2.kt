/*
 * Zero-argument callable that opens the given fragment's progress dialog with the operating
 * message.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.R

internal class WSeriesDeviceSettingsFragmentRestartConfirmClosure1x2(
    private val fragment: WSeriesDeviceSettingsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
