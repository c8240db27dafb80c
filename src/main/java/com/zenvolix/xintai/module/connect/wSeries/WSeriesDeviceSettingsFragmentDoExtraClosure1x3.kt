/*
 * Opens the white list contact screen by starting a new WSeriesWhiteListContactFragment from the
 * fragment.
 */
package com.zenvolix.xintai.module.connect.wSeries

internal class WSeriesDeviceSettingsFragmentDoExtraClosure1x3(private val fragment: WSeriesDeviceSettingsFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.start(WSeriesWhiteListContactFragment())
    }
}
