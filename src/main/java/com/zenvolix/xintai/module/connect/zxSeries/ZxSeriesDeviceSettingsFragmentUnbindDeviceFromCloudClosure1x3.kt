/*
 * Wraps the given fragment as a no-argument callback that dismisses the fragment's progress
 * dialog.
 */
package com.zenvolix.xintai.module.connect.zxSeries

internal class ZxSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x3(
    private val fragment: ZxSeriesDeviceSettingsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
