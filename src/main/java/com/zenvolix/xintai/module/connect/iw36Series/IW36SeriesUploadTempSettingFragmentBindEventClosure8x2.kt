/*
 * Zero-argument callback that shows the fragment's progress dialog with the operating text, which
 * the 8x3 closure dismisses.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R

internal class IW36SeriesUploadTempSettingFragmentBindEventClosure8x2(val fragment: IW36SeriesUploadTempSettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
