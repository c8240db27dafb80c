/*
 * A no-argument callback that, when invoked, shows the fragment's progress dialog with the
 * operating message.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.zenvolix.xintai.R

internal class WSeriesUploadTempSettingFragmentBindEventClosure8x2(private val fragment: WSeriesUploadTempSettingFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
