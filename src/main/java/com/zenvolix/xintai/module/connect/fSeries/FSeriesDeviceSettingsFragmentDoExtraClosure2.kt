/*
 * Singleton error callback with an empty body, so any Throwable passed in is dropped.
 */
package com.zenvolix.xintai.module.connect.fSeries

internal object FSeriesDeviceSettingsFragmentDoExtraClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
