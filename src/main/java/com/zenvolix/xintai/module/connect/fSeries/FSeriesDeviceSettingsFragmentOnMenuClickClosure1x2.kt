/*
 * Shows the fragment's progress dialog with the operating text; a separate callback dismisses it.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.R

internal class FSeriesDeviceSettingsFragmentOnMenuClickClosure1x2(private val fragment: FSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
