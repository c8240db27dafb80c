/*
 * Dismisses the fragment's progress dialog when invoked.
 */
package com.zenvolix.xintai.module.connect.kSeries

internal class KSeriesDeviceSettingsFragmentOnMenuClickClosure5x3(private val fragment: KSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
