/*
 * Callback that shows the fragment's progress dialog with the operating text.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.R

internal class JiAiFSeriesUploadTempSettingFragmentBindEventClosure8x2(private val fragment: JiAiFSeriesUploadTempSettingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }
}
