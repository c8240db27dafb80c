/*
 * Zero-argument callable that closes the given fragment's progress dialog when invoked.
 */
package com.zenvolix.xintai.module.connect.wSeries

internal class WSeriesDeviceSettingsFragmentRestartConfirmClosure1x3(
    private val fragment: WSeriesDeviceSettingsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
