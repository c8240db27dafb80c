/*
 * Callback that shows the fragment's progress dialog with the operating message, taking no
 * arguments.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.R

class JiAiFSeriesDeviceSettingsFragmentBindEventClosure4x2(private val fragment: JiAiFSeriesDeviceSettingsFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
