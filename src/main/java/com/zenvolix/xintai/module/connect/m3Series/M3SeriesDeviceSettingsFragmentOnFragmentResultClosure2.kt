/*
 * This error callback accepts a Throwable and does nothing with it.
 */
package com.zenvolix.xintai.module.connect.m3Series

internal object M3SeriesDeviceSettingsFragmentOnFragmentResultClosure2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Failures are ignored.
    }
}
