/*
 * Zero-argument callback that shows the fragment's progress dialog with the R.string.operating
 * resource.
 */
package com.zenvolix.xintai.module.connect.atSeries

import com.zenvolix.xintai.R

internal class AtSeriesUploadTempSettingFragmentBindEventClosure8x2(
    private val fragment: AtSeriesUploadTempSettingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
