/*
 * Zero-argument callback that, when invoked, shows the fragment's progress dialog with the
 * operating message.
 */
package com.zenvolix.xintai.module.connect.twSeries

import com.zenvolix.xintai.R

class TwSeriesDeviceSettingsFragmentBindEventClosure4x2(val fragment: TwSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
