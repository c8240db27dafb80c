/*
 * Wraps the given fragment as a no-argument callback that shows the fragment's progress dialog,
 * passing the operating string resource.
 */
package com.zenvolix.xintai.module.connect.zxSeries

import com.zenvolix.xintai.R

internal class ZxSeriesDeviceSettingsFragmentUnbindDeviceFromCloudClosure1x2(
    private val fragment: ZxSeriesDeviceSettingsFragment
) : () -> Unit {

    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
