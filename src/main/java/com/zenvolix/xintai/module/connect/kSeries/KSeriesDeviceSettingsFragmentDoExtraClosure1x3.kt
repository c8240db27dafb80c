/*
 * Opens the contact screen on top of the settings fragment.
 */
package com.zenvolix.xintai.module.connect.kSeries

internal class KSeriesDeviceSettingsFragmentDoExtraClosure1x3(private val fragment: KSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.start(KSeriesContactFragment())
    }
}
