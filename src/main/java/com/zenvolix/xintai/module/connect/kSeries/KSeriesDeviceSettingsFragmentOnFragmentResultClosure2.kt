/*
 * Stateless singleton error callback; any Throwable it receives is dropped without being logged or
 * rethrown.
 */
package com.zenvolix.xintai.module.connect.kSeries

internal object KSeriesDeviceSettingsFragmentOnFragmentResultClosure2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Errors are ignored.
    }
}
