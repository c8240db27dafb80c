/*
 * Shows the fragment's progress dialog with the operating message, which Closure1x3 dismisses.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.R

internal class WSeriesDeviceSettingsFragmentRemoteShutdownConfirmClosure1x2(
    private val fragment: WSeriesDeviceSettingsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
