/*
 * Dismisses the fragment's progress dialog, as a callback in the restart confirmation flow.
 */
package com.zenvolix.xintai.module.connect.twSeries

internal class TwSeriesDeviceSettingsFragmentRestartConfirmClosure1x3(
    private val fragment: TwSeriesDeviceSettingsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
