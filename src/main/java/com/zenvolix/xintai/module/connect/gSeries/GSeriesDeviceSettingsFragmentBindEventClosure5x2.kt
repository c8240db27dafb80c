/*
 * When invoked, asks the BLE service to clear the device's stored data.
 */
package com.zenvolix.xintai.module.connect.gSeries

internal object GSeriesDeviceSettingsFragmentBindEventClosure5x2 : () -> Unit {
    override fun invoke() {
        GSeriesBleService.clearDeviceData()
    }
}
