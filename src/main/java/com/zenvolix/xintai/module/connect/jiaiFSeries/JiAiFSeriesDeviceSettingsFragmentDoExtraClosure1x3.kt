/*
 * Callback that opens the white-list contact screen, creating a fresh fragment instance on every
 * invocation.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

class JiAiFSeriesDeviceSettingsFragmentDoExtraClosure1x3(private val fragment: JiAiFSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.start(JiAiFSeriesWhiteListContactFragment())
    }
}
