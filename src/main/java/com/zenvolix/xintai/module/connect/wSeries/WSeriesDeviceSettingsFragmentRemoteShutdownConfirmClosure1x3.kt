/*
 * Dismisses the fragment's progress dialog that the Closure1x2 counterpart shows.
 */
package com.zenvolix.xintai.module.connect.wSeries

internal class WSeriesDeviceSettingsFragmentRemoteShutdownConfirmClosure1x3(
    private val fragment: WSeriesDeviceSettingsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
