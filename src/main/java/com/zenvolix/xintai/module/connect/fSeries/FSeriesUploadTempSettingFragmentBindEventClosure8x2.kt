/*
 * A no-argument callback that shows the fragment's progress dialog with the operating text.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.zenvolix.xintai.R

internal class FSeriesUploadTempSettingFragmentBindEventClosure8x2(private val fragment: FSeriesUploadTempSettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
