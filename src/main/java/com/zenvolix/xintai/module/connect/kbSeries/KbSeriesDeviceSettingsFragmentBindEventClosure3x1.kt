/*
 * Starts a task tied to the fragment that runs the 3x1x1 closure and passes 3x1x2 as the fourth
 * argument; the trailing block dismisses the fragment's progress dialog.
 */
package com.zenvolix.xintai.module.connect.kbSeries

import com.zenvolix.xintai.network.runTask

internal class KbSeriesDeviceSettingsFragmentBindEventClosure3x1(private val fragment: KbSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        runTask(
            fragment, KbSeriesDeviceSettingsFragmentBindEventClosure3x1x1(fragment), null,
            KbSeriesDeviceSettingsFragmentBindEventClosure3x1x2(fragment)
        ) { fragment.dismissProgressDialog() }
    }
}
