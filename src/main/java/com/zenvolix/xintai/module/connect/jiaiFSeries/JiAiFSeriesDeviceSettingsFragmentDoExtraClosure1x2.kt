/*
 * Callback that opens the contact screen, starting a new JiAiFSeriesContactFragment on each call.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

class JiAiFSeriesDeviceSettingsFragmentDoExtraClosure1x2(private val fragment: JiAiFSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.start(JiAiFSeriesContactFragment())
    }
}
