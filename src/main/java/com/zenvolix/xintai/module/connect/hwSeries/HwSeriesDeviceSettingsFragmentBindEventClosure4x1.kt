/*
 * A no-argument callback whose only action is calling the fragment's buildDisconnect.
 */
package com.zenvolix.xintai.module.connect.hwSeries

internal class HwSeriesDeviceSettingsFragmentBindEventClosure4x1(private val fragment: HwSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.buildDisconnect()
    }
}
