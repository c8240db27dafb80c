/*
 * No-argument callback that shows the fragment's progress dialog with the operating message.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.R

internal class WSeriesUploadHrSpo2hSettingFragmentBindEventClosure9x2(
    private val fragment: WSeriesUploadHrSpo2hSettingFragment
) : () -> Unit {

    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
