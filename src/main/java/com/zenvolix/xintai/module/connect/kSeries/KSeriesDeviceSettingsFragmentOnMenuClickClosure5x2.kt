/*
 * Shows the fragment's progress dialog with the operating message when invoked.
 */
package com.zenvolix.xintai.module.connect.kSeries

import com.zenvolix.xintai.R

internal class KSeriesDeviceSettingsFragmentOnMenuClickClosure5x2(private val fragment: KSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
