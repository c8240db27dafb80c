/*
 * Shared singleton error callback; every use refers to the same stateless instance.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

object JiAiFSeriesDeviceSettingsFragmentDoExtraClosure2 : (Throwable) -> Unit {
    // Errors are deliberately ignored.
    override fun invoke(it: Throwable) {
    }
}
