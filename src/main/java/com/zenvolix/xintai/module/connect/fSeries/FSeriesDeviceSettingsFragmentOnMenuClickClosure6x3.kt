/*
 * Dismisses the fragment's progress dialog, matching the callback that shows it.
 */
package com.zenvolix.xintai.module.connect.fSeries

internal class FSeriesDeviceSettingsFragmentOnMenuClickClosure6x3(private val fragment: FSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
