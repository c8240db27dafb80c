/*
 * Sets the G-series device password to the fixed literal when invoked.
 */
package com.zenvolix.xintai.module.connect.gSeries

internal object GSeriesDeviceSettingsFragmentBindEventClosure5x1 : () -> Unit {
    override fun invoke() {
        GSeriesBleService.setPassword("0000")
    }
}
