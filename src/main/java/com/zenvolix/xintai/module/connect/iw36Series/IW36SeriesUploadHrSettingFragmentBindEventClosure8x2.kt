/*
 * Callback that shows the fragment's progress dialog with the R.string.operating text each time it
 * is invoked.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R

internal class IW36SeriesUploadHrSettingFragmentBindEventClosure8x2(
    private val fragment: IW36SeriesUploadHrSettingFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
