/*
 * No-argument callback that dismisses the fragment's progress dialog, closing the one the 9x2
 * callback shows.
 */
package com.zenvolix.xintai.module.connect.wSeries

internal class WSeriesUploadHrSpo2hSettingFragmentBindEventClosure9x3(
    private val fragment: WSeriesUploadHrSpo2hSettingFragment
) : () -> Unit {

    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
