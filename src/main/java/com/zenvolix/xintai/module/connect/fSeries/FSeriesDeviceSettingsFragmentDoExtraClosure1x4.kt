/*
 * Opens the white-list contact screen for a result, under the same request code 500.
 */
package com.zenvolix.xintai.module.connect.fSeries

internal class FSeriesDeviceSettingsFragmentDoExtraClosure1x4(private val fragment: FSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.startForResult(FSeriesWhiteListContactFragment(), 500)
    }
}
