/*
 * A no-argument callback that shows the fragment's "operating" progress dialog when invoked.
 */
package com.zenvolix.xintai.module.connect.kbSeries

import com.zenvolix.xintai.R.string as RString

internal class KbSeriesDeviceSettingsFragmentBindEventClosure3x1x2(private val fragment: KbSeriesDeviceSettingsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.showProgressDialog(RString.operating)
    }

}
