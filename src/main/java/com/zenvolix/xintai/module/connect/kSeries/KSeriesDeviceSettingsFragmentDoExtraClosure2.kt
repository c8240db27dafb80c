/*
 * Stateless singleton error callback; the Throwable is dropped without logging or rethrowing.
 */
package com.zenvolix.xintai.module.connect.kSeries

internal object KSeriesDeviceSettingsFragmentDoExtraClosure2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Errors are ignored.
    }
}
