/*
 * Dismisses the fragment's progress dialog, as a callback in the unbind-from-cloud confirmation
 * flow.
 */
package com.zenvolix.xintai.module.connect.twSeries

internal class TwSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x3(
    private val fragment: TwSeriesDeviceSettingsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
