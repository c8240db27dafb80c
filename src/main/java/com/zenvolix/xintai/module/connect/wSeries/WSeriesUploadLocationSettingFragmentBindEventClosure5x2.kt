/*
 * No-argument callback that shows the fragment's progress dialog with the locating-device message.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.R

internal class WSeriesUploadLocationSettingFragmentBindEventClosure5x2(val fragment: WSeriesUploadLocationSettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.locating_device_plz_wait)
    }
}
