/*
 * Callback that shows the given fragment's progress dialog with the operating message when
 * invoked.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.R

class FSeriesUploadHrSettingFragmentBindEventClosure8x2(
    private val fragment: FSeriesUploadHrSettingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
