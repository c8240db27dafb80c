/*
 * Opens the F-series contact screen from the settings fragment for a result, under request code
 * 500.
 */
package com.zenvolix.xintai.module.connect.fSeries

internal class FSeriesDeviceSettingsFragmentDoExtraClosure1x3(private val fragment: FSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.startForResult(FSeriesContactFragment(), 500)
    }
}
