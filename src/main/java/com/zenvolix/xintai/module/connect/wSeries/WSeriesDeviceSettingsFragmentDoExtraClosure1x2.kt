/*
 * Opens the contact screen by starting a new WSeriesContactFragment from the fragment.
 */
package com.zenvolix.xintai.module.connect.wSeries

internal class WSeriesDeviceSettingsFragmentDoExtraClosure1x2(private val fragment: WSeriesDeviceSettingsFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.start(WSeriesContactFragment())
    }
}
