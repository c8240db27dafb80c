/*
 * Zero-argument callback that dismisses the fragment's progress dialog when invoked.
 */
package com.zenvolix.xintai.module.connect.twSeries

class TwSeriesDeviceSettingsFragmentBindEventClosure4x3(val fragment: TwSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
