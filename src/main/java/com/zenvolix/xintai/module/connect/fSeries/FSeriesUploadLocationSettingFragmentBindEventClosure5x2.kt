/*
 * Shows the fragment's progress dialog with the "locating device, please wait" message.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.R

internal class FSeriesUploadLocationSettingFragmentBindEventClosure5x2(private val fragment: FSeriesUploadLocationSettingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.locating_device_plz_wait)
    }
}
