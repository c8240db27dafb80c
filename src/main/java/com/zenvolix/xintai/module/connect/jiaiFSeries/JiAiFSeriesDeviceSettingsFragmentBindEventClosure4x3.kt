/*
 * Callback that dismisses the fragment's progress dialog; it takes no arguments and returns
 * nothing.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

class JiAiFSeriesDeviceSettingsFragmentBindEventClosure4x3(private val fragment: JiAiFSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
